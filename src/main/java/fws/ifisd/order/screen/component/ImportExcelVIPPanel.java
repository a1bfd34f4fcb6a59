/*
 * Imports orders from a comma-separated file into a paged grid and submits them one by one after a
 * PIN check and a Y/N confirmation. A typed or browsed path opens a reader, which loadImportFile
 * parses; confirming starts callThreadsendOrder. sendOrder validates the order at indexOrd, may
 * request a position check and spin until update sets statusFlag, then sends the order and starts
 * a timeout thread. Each reply reaches updateMsgOrder, which marks the row, advances indexOrd and
 * starts the next send thread. So vec, indexOrd, TempRow, Page, sd and statusFlag are shared
 * across the AWT, message and worker threads. The remaining setters validate single values and
 * report through err.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ObjectKeyOrder;
import fws.ifisd.order.data.ObjectOrder;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.order.screen.ImportExcelVIPScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Implements ColumnSelectable so the column list can read and replace the grid layout through
 * getColumnSettings and setColumnSettings. In each setting string the first token is the type name
 * that setShowValue and setRowValue match to pick which order field goes in that column.
 */
public class ImportExcelVIPPanel extends BaseOrderPanel implements
		ColumnSelectable {

	private Label pwdLabel = null;
	private fws.ifisd.base.screen.component.TextFixLength pwdText = null;
	private java.awt.Button importButton = null;
	/**
	 * One listener serves every control; its methods compare the event source with each lazily
	 * built component and route the event to the matching connEtoC wrapper.
	 */
	IvjEventHandler eventHandler = new IvjEventHandler();

	/**
	 * sendOrder clears this and then spins until another thread sets it through setSd. Volatile
	 * lets the spinning worker see that write; without it the wait loop could miss the update.
	 */
	private volatile fws.ifisd.market.data.SecurityData sd = null;

	private fws.ifisd.order.screen.component.MarketBestPricePanel marketBestPricePanel1 = null;

	private java.awt.Label confirmLabel = null;

	/**
	 * The parsed orders in file order. The index into this vector is the key shared by paging,
	 * sending and row drawing.
	 */
	private java.util.Vector<ObjectOrder> vec;
	/**
	 * Runs parallel to vec: the entry at the same index holds the number shown in the OrderNumber
	 * column, taken from CountLine when the order was accepted.
	 */
	private java.util.Vector<Integer> vecLine;

	private String[] fields;
	/**
	 * Index of the order being sent. It equals vec.size() whenever nothing is in flight, and
	 * nextPage and prevPage only act in that state.
	 */
	private int indexOrd = 0;

	private ObjectKeyOrder ordkey;

	private String[] columnSettingDefault;
	private String[] columnSettingAll;

	private ScsGrid orderGrid = null;
	public String[] columnSettings = { 
			"OrderNumber,25,R,NO",
			"Side,50,C,SIDE",
			"Symbol,75,L,INSTRUMENT", 
			"OrderVolume,35,R,QTY", 
			"OrderPrice,40,R,PRICE",
			"PublishVolume,35,R,PUBLISH",
			"Condition,40,C,CON.",
			"Date,55,L,DATE",
			"Time,50,L,TIME",
			"Session,90,R,SESSION",
			"OrderType,40,R,OT",
			"InstStCondition,75,C,INST.ST CON",
			"CaseStCondition,50,C,CASE ST CON",
			"PriceStCondition,40,C,PRICE_ST CON",
			"Detail,300,L,DETAIL" };

	public String[] columnSettingsT = {
			"OrderNumber,30,R,NO",
			"Side,70,C,SIDE",
			"Symbol,75,L,INSTRUMENT", 
			"OrderVolume,72,R,QTY", 
			"OrderPrice,72,R,PRICE",
			"Account,72,C,ACCOUNT",
			"PublishVolume,72,R,PUBLISH",
			"Condition,60,C,CON.",
			"Date,60,R,DATE",
			"Time,60,R,TIME",
			"Session,100,R,SESSION",
			"OrderType,60,R,OT",
			"InstStCondition,80,C,INST.ST CON",
			"CaseStCondition,80,C,CASE ST CON",
			"PriceStCondition,35,C,PRICE_ST CON",
			"Detail,300,L,DETAIL" };

	private TextList confirmText = null;
	/**
	 * Rows per grid page, read from the "Rowcount" parameter in manageParameters. resize gives the
	 * grid this many rows, and the paging arithmetic divides by it.
	 */
	private int Rowcount = 20;
	private Label labelMsgText = null;

	/**
	 * Number of pages, computed in loadImportFile as the ceiling of DataCount divided by Rowcount.
	 */
	public int PageCount = 1;
	public int Page = 1;
	public int DataCount = 0;

	private fws.ifisd.base.component.DPCompare compare;
	private boolean canCondition;

	private String typeForLocalCutForeign = "C";
	private char localCutForeignStyle = 'N';
	private static char localCutForeign_Standart = '1';
	private static char localCutForeign_Partial = '2';
	private static char localCutForeign_AuthenApprove = '3';
	private boolean LockStockSell;
	private boolean WarningValueGT3million;
	private boolean LockStockBuy;
	private String MaxValue;
	private String MinValue;
	private String StartATC = "";
	/**
	 * Read from the "waitSendOrder" parameter; manageParameters resets a negative value to 6.
	 */
	private int waitSendOrder = 6;
	/**
	 * Seconds the timeout thread sleeps before checking a sent order. confirmText_KeyPressed sets
	 * it to 5, so the check runs after 5000 ms.
	 */
	private int Timeout = 0;
	/**
	 * The next grid row that setShowValue or setRowValue will write. Once it passes Rowcount - 1,
	 * those methods clear the grid and move to the next page.
	 */
	private int TempRow = 0;
	private Label labelForHide = null;
	private Label labelStatus = null;
	private Integer Objcount;
	/**
	 * Numbering counter for the OrderNumber column. It starts at 1, and only blank lines and
	 * accepted order lines advance it. Lines rejected for their side leave it unchanged, so with a
	 * header line, a BUY line, a blank line and a SELL line, the two orders are numbered 1 and 3.
	 */
	private int CountLine = 1;
	/**
	 * While true, setRowValue draws nothing and does not advance TempRow. It is set once a
	 * timed-out order is drawn, and paging, confirming and the timeout thread set it back to
	 * false.
	 */
	private boolean OrderTimeOutBoo = false;
	private Label labelError = null;
	private Button browseBtn = null;
	private Label lableFile = null;
	private TextField textFile = null;
	private FileDialog fileDialog = null;
	/**
	 * Opened by the browse dialog or by Enter in the file field; loadImportFile reads from it
	 * rather than from the path text and closes it through its BufferedReader.
	 */
	private FileReader fr = null;
	private Label fileLabel = null;
	private boolean r_1IsUpdated = false;
	private boolean afterCloseFlag = false;
	private boolean pretradeRiskFail = false;
	/**
	 * Chooses how paintPage draws rows: true draws plain imported values with setShowValue, and
	 * false draws send results with setRowValue. setShowValue sets it, and confirming clears it.
	 */
	private boolean showData = false;
	/**
	 * Set as a side effect of getColumnSettings from the current user type. It decides whether the
	 * import step asks for a PIN.
	 */
	private boolean isInvestor = false;
	/**
	 * Condition code produced by setCondition through getConditionValue; a space means no
	 * condition.
	 */
	private char condition = ' ';
	/**
	 * Result code of the most recent validating setter, or of the order checks in sendOrder.
	 */
	private int err;

	/************** Combination ************************/
	public boolean checkCombination = false;
	/**
	 * Consulted by the price, condition, publish-volume and R_5 position checks. When true, the
	 * R_5 check compares each available volume with the volume field instead of the order's own
	 * volume.
	 */
	private boolean isCombination = false;
	private boolean isStopCombination = false;
	private boolean checkStopCombination = false;
	/**
	 * Entry-type names returned by getEntryTypeFromUser and matched, ignoring case, by
	 * setEntryType.
	 */
	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
	private boolean FISBRK = false;
	private boolean FISSTDX = false;
	private boolean INVESTOR = true;
	private double price = 0;
	private String showPrice;
	private String secSymbol;
	private long pubVolume = 0;
	private long volume;
	
	/**
	 * Order board; setVolume resets it to MAINBOARD, and setPrice refuses ATO and ATC prices on
	 * ODDBOARD.
	 */
	private char board = MAINBOARD ;
	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';
	
	public String expireDate = "";
	private static final int DATE_LENGTH=10;
 
        /*************************STOP ORDER*********************************/
	private String stopSecSymbol = "";
	private boolean isInStopCondition = false;
	private int[] stopCon_buy = { 0, 1, 5, 3, 2, 6, 4 };
	private int[] stopCon_sell = { 0, 2, 6, 4, 1, 5, 3 };
	private String stopCondition = "";
	private double stopPrice;

	/**
	 * Minimum published volume: setPubVolume rejects a published volume below 10, and flags an
	 * order volume below 10.
	 */
	public static int PUB_VOLUME = 10;

	private String normSymbol = null;
	private char orderType = 'P';
	private char side = ' '; // 'B','S','E'
	private double closePrice = 0;
	private boolean IPO_ERROR = false;
	private boolean GT3million_error = false;
	private boolean defaultWarningValueGT3million = false;
	private boolean testIFISD = false;
	private String normStopSymbol = null;
	public static final char EXERCISE = 'E';
	public static final char BUY = 'B';
	public static final char SELL = 'S';
	private boolean checkBeforsend = false;
	private boolean beforsendFail = false;
	/**
	 * Position-check status shared between threads. It is -1 while a reply is pending; update sets
	 * it to 0, 1 or 4 for a refusal and 20 for a pass. The sendOrder loop spins while it is
	 * negative, so volatile is needed for that loop to see the write.
	 */
	public volatile int statusFlag = -1;
	/**
	 * These three arrays come from the last R_5 reply and are indexed by instrument, parallel to
	 * subCombination.
	 */
	public long[] actual_vol;
	public long[] avail_vol;
	public long[] unmatch_vol;
	/**
	 * Index of the instrument at which update stopped checking; sendOrder uses it to pick the
	 * symbol and available volume quoted in the error text.
	 */
	public int countSubCombination ;
	private int overrideFlag =9;
	public String[] subCombination ;
	
	/**
	 * Only keyPressed and mouseClicked do anything. The other listener methods are empty because
	 * the interfaces require them.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ImportExcelVIPPanel.this.getpwdText())
				connEtoC1(e);
			if (e.getSource() == ImportExcelVIPPanel.this.getImportButton())
				connEtoC2(e);
			if (e.getSource() == ImportExcelVIPPanel.this.getConfirmText())
				connEtoC3(e);
			if (e.getSource() == ImportExcelVIPPanel.this.getTextFile())
				connEtoC6(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ImportExcelVIPPanel.this.getImportButton())
				connEtoC4(e);
			if (e.getSource() == ImportExcelVIPPanel.this.getBrowseBtn())
				connEtoC5(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	/**
	 * Builds and wires the components; colours, parameters and grid size are applied later by
	 * initScreenVariable.
	 */
	public ImportExcelVIPPanel() {
		super();
		initialize();
	}

	/**
	 * Clears the previous import first, so an old reader never survives a new choice. The AWT
	 * FileDialog is modal, so show() blocks until the user picks or cancels. On cancel getFile()
	 * returns null, the comparison throws, and the catch only logs, leaving fr null.
	 */
	public void browseBtn_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		try {
			clearAll();
			fr = null;
			getFileDialog().show();
			String curfile = getFileDialog().getFile();
			if (!getFileDialog().getFile().equalsIgnoreCase("")) {
				getImportButton().setEnabled(true);
				getImportButton().requestFocus();
				String filedirec = getFileDialog().getDirectory();
				getTextFile().setText(filedirec + curfile);
				// The reader is opened here and kept in fr until the import action consumes it.
				fr = new FileReader(filedirec + curfile);
			}
		} catch (Exception e) {
			IFisdSystem.println("File not found");
		}
	}

	/**
	 * Grid text for copying; the flag passed to getGridString is forwarded unchanged.
	 */
	public String[][] getClipBoardString() {
		return getOrderGrid().getGridString(true);
	}

	/**
	 * Watchdog for the order just sent. It captures the order at indexOrd before sleeping, so a
	 * later change of indexOrd does not change which order is checked. If no reply has cleared the
	 * order's timeout flag after Timeout seconds, it draws the row as timed out and sets indexOrd
	 * to vec.size(), which stops the chain of sends and allows paging again.
	 */
	public void callThreadOrderTimeOut() {
		Thread t = new Thread("ImportExcelVIPPanel_callThreadOrderTimeOut") {
			public void run() {
				try {
					ObjectOrder ord = vec.elementAt(indexOrd);
					Thread.sleep(Timeout * 1000);
					if (ord.isOrderTimeOut()) {
						setRowValue(indexOrd);
						getLabelStatus().setVisible(true);
						getLabelStatus().setText("Order is Time out...");
						OrderTimeOutBoo = false;
						indexOrd = vec.size();
						requestFocus();
						IFisdSystem.println("--------Time out-----------");
					}

				} catch (Exception e) {
					IFisdSystem
							.println("Catch Exception in callThreadOrderTimeOut : ImportExcelVIPPanel");
					IFisdSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Runs sendOrder off the AWT thread, because sendOrder busy-waits for the security data and
	 * for position replies. Every later order is sent from a new thread started the same way, by
	 * sendOrder itself or by updateMsgOrder.
	 */
	public void callThreadsendOrder() {
		Thread t = new Thread("ImportExcelVIPPanel_callThreadesendOrder") {
			public void run() {
				try {
					sendOrder();

				} catch (Exception e) {
					IFisdSystem
							.println("Catch Exception in callThreadsendOrder : ImportExcelVIPPanel");
					IFisdSystem.println(e);
				}
			}
		};
		t.start();
	}

	/**
	 * Accepts every message unconditionally.
	 */
	protected boolean checkCancelMessage(int index,
			fws.ifisd.base.MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index,
			fws.ifisd.base.MessageBase msg) {
		return true;
	}

	/**
	 * Resets the import state: the grid, both vectors (set to null), the send index and the paging
	 * counters. It then repaints the page label. The cast requires the owning screen to be an
	 * ImportExcelVIPScreen.
	 */
	public void clear() {
		clearGrid();
		changeMessage(0, null);
		vec = null;
		vecLine = null;
		indexOrd = 0;
		PageCount = 1;
		Page = 1;
		DataCount = 0;
		TempRow = 0;
		CountLine = 1;
		OrderTimeOutBoo = false;
		setPage(Page);
		((fws.ifisd.order.screen.ImportExcelVIPScreen) getScreen())
				.setPageLabel();
	}

	/**
	 * Resets data and controls; resetText also empties the file field and the file label.
	 */
	public void clearAll() {
		clear();
		resetText();
	}

	/**
	 * Clears only the first Rowcount rows; repainting is turned off while the cells change so the
	 * grid redraws once.
	 */
	public void clearGrid() {
		setRepaint(false);
		for (int i = 0; i < Rowcount; i++) {
			for (int j = 0; j < getOrderGrid().getNumberOfColumns(); j++) {
				getOrderGrid().setGridCell(i, j, null);
				getOrderGrid().setCellBackColor(i, j, null);
			}
		}
		setRepaint(true);
	}

	/**
	 * Enter with Y starts sending; Enter with N goes back to the file field. Any other text is
	 * ignored.
	 */
	public void confirmText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {

			if (getConfirmText().getText().equalsIgnoreCase("y")) {

				// resetText wipes the file label, so its text is saved before the call and
				// restored after it.
				String TempFile = getFileLabel().getText();
				resetText();
				getFileLabel().setText(TempFile);
				
                                if(!getTextFile().getText().equalsIgnoreCase("")){
					getImportButton().setEnabled(true);
					}
                                getOrderGrid().requestFocus();
				getLabelStatus().setVisible(true);
				getLabelStatus().setText("Sending.....");
				Timeout = 5;
				// Page 1 is repainted while showData is still true from loading, so this page
				// shows the imported values before sending starts.
				setPage(1);
				((fws.ifisd.order.screen.ImportExcelVIPScreen) getScreen())
						.setPageLabel();
				paintPage();
				indexOrd = 0;
				Page = 1;
				DataCount = 0;
				// The row and line counters restart so that send results overwrite the grid from
				// its first row.
				TempRow = 0;
				CountLine = 1;
				OrderTimeOutBoo = false;
				// Later paging now draws send results through setRowValue instead of the plain
				// imported values.
				showData = false;
				// Sending runs on a worker thread so the busy-waits in sendOrder do not block the
				// AWT event thread.
				callThreadsendOrder();
			} else if (getConfirmText().getText().equalsIgnoreCase("n")) {
				getpwdText().setEnabled(true);
                                resetText();
                                getTextFile().requestFocus();
                                if(!getTextFile().getText().equalsIgnoreCase("")){
					getImportButton().setEnabled(true);
					}
			}
		}
	}

	/**
	 * Each connEtoC wrapper calls one handler and sends any Throwable to handleException, so a
	 * failing handler cannot propagate into the AWT event dispatch.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			pwdText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			importButton_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			confirmText_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			importButton_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			browseBtn_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			textFile_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Builds the PIN verification request for the current user, with flag '0' and the PIN from the
	 * field encrypted through PasswordString. The reply comes back as an rcp message in update.
	 * Returns null when the panel has no screen yet.
	 */
	private fws.ifisd.order.msg.order_web.ucp generateUcp() {
		if (getScreen() == null)
			return null;
		fws.ifisd.order.msg.order_web.ucp changePinMsg = new fws.ifisd.order.msg.order_web.ucp(
				getScreen());
		fws.ifisd.security.PasswordString ps = new fws.ifisd.security.PasswordString();

		changePinMsg.setAccID(getScreen().getApplet().getMsgM()
				.getCurrentUser().getUserID());
		changePinMsg.setFlag('0');
		ps.setPassword(getpwdText().getText().trim(), 10);
		changePinMsg.setPin(new java.lang.String(ps
				.getPasswordEncrypt()));

		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return changePinMsg;
	}

	private java.awt.Button getBrowseBtn() {
		if (browseBtn == null) {
			try {
				browseBtn = new java.awt.Button();
				browseBtn.setName("BrowseBtn");
				browseBtn.setBounds(230, 1, 68, 20);
				browseBtn.setLabel("BROWSE");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return browseBtn;
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	/**
	 * Investors (user type 'I') get the layout without the Account column; every other user type
	 * gets columnSettingsT. The method also updates isInvestor, which the import and reset logic
	 * read later.
	 */
	public String[] getColumnSettings() {
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			isInvestor = true;
			return columnSettings;
		} else {
			isInvestor = false;
			return columnSettingsT;
		}
	}

	private java.awt.Label getConfirmLabel() {
		if (confirmLabel == null) {
			try {
				confirmLabel = new java.awt.Label();
				confirmLabel.setName("ConfirmLabel");
				confirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				confirmLabel
						.setText("Please Confirm to Send order (Y/N)");
				confirmLabel.setBackground(java.awt.Color.black);
				confirmLabel.setBounds(198, 340, 233, 20);
				confirmLabel.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmLabel;
	}

	private TextList getConfirmText() {
		if (confirmText == null) {
			try {
				confirmText = new TextList();
				confirmText.setName("ConfirmText");
				String[] stringList = { "Y", "N" };
				confirmText.setStringList(stringList);
				char[] charList = { 'y', 'n' };
				confirmText.setCharList(charList);
				confirmText.setLength(1);
				confirmText.setBounds(434, 340, 27, 20);
				confirmText.setDisablePgUpPgDn(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmText;
	}

	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}

	/**
	 * The dialog starts in an ifisexcel folder on drive C, with *.csv as the preset file name. It
	 * is created once and reused, so later openings start where the last choice left it.
	 */
	private FileDialog getFileDialog() {
		if (fileDialog == null) {
			try {
				fileDialog = new FileDialog(new Frame());
				fileDialog.setName("FileDialog");
				String path = "C:\\";
				fileDialog.setDirectory(path + "ifisexcel");
				fileDialog.setLayout(null);
				fileDialog.setFile("*.csv");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return fileDialog;
	}

	private java.awt.Label getFileLabel() {
		if (fileLabel == null) {
			try {
				fileLabel = new java.awt.Label();
				fileLabel.setName("FileLabel");
				fileLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				fileLabel.setText("");
				fileLabel.setBackground(java.awt.Color.black);
				fileLabel.setBounds(378, 1, 422, 20);
				fileLabel.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return fileLabel;
	}

	public ScsGrid getGridToSetting() {
		return getOrderGrid();
	}

	private java.awt.Button getImportButton() {
		if (importButton == null) {
			try {
				importButton = new java.awt.Button();
				importButton.setName("ImportButton");
				importButton.setBounds(302, 1, 56, 20);
				importButton.setVisible(true);
				importButton.setLabel("IMPORT");
			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return importButton;
	}

	private java.awt.Label getLabelError() {
		if (labelError == null) {
			try {
				labelError = new java.awt.Label();
				labelError.setName("LabelError");
				labelError.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				labelError.setText("");
				labelError
						.setBackground(new java.awt.Color(230, 17, 18));
				labelError.setBounds(2, 338, 795, 20);
				labelError.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return labelError;
	}

	private java.awt.Label getLabelForHide() {
		if (labelForHide == null) {
			try {
				labelForHide = new java.awt.Label();
				labelForHide.setName("LabelForHide");
				labelForHide.setText("Label1");
				labelForHide.setBackground(java.awt.Color.black);
				labelForHide.setBounds(137, 337, 377, 23);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return labelForHide;
	}

	private java.awt.Label getLabelMsgText() {
		if (labelMsgText == null) {
			try {
				labelMsgText = new java.awt.Label();
				labelMsgText.setName("LabelMsgText");
				labelMsgText.setText("");
				labelMsgText.setBackground(java.awt.Color.black);
				labelMsgText.setBounds(141, 338, 164, 20);
				labelMsgText.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return labelMsgText;
	}

	private java.awt.Label getLabelStatus() {
		if (labelStatus == null) {
			try {
				labelStatus = new java.awt.Label();
				labelStatus.setName("LabelStatus");
				labelStatus.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				labelStatus.setText("");
				labelStatus.setBackground(java.awt.Color.black);
				labelStatus.setBounds(163, 337, 287, 23);
				labelStatus.setForeground(java.awt.Color.yellow);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return labelStatus;
	}

	private java.awt.Label getLableFile() {
		if (lableFile == null) {
			try {
				lableFile = new java.awt.Label();
				lableFile.setName("LableFile");
				lableFile.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				lableFile.setText("FILE  :");
				lableFile.setBackground(java.awt.Color.black);
				lableFile.setBounds(0, 0, 52, 20);
				lableFile.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lableFile;
	}

	public char getLocalCutForeignStyle() {
		return localCutForeignStyle;
	}

	private fws.ifisd.order.screen.component.MarketBestPricePanel getMarketBestPricePanel1() {
		if (marketBestPricePanel1 == null) {
			try {
				marketBestPricePanel1 = new fws.ifisd.order.screen.component.MarketBestPricePanel();
				marketBestPricePanel1.setName("MarketBestPricePanel1");
				marketBestPricePanel1.setLocation(46, 23);
				marketBestPricePanel1.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return marketBestPricePanel1;
	}

	public String getMaxValue() {
		return MaxValue;
	}

	public String getMinValue() {
		return MinValue;
	}

	/**
	 * Built once, on first use, from the parameter fields as they are at that moment.
	 * manageParameters calls this only after it has read those parameters, so the first build
	 * normally sees them. Later changes to the fields do not reach the object, except StartATC,
	 * the password and the after-close flags, which are set again explicitly. A blank MaxValue or
	 * MinValue is passed on as an empty string.
	 */
	public ObjectKeyOrder getObjectKeyOrder() {
		if (ordkey == null) {
			ordkey = new ObjectKeyOrder();
			ordkey.setBaseScreen(getScreen());
			ordkey.setCanCondition(isCanCondition());
			ordkey.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
			ordkey.setLockStockSell(isLockStockSell());
			ordkey.setLockStockBuy(isLockStockBuy());
			ordkey.setWarningValueGT3million(isWarningValueGT3million());
			ordkey.setStartATC(getStartATC());
			ordkey.setSkipWarning(true);
			if (!fws.ifisd.utils.StringUtils.blank(MaxValue))
				ordkey.setMaxValue(getMaxValue());
			else
				ordkey.setMaxValue("");
			if (!fws.ifisd.utils.StringUtils.blank(MinValue))
				ordkey.setMinValue(getMinValue());
			else
				ordkey.setMinValue("");
			ordkey.setKeyOrderType(2);
		}
		return ordkey;
	}

	/**
	 * Created with 16 rows; resize later sets the row count to Rowcount.
	 */
	private fws.ifisd.scs.awt.ScsGrid getOrderGrid() {
		if (orderGrid == null) {
			try {
				orderGrid = new fws.ifisd.scs.awt.ScsGrid();
				orderGrid.setName("OrderGrid");
				orderGrid.setRowGap(2);
				orderGrid.setHorizontalLines(true);
				orderGrid.setLineColor(java.awt.Color.gray);
				String causeGridColumnSettings[] = { "Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH" };

				orderGrid.setColumnSettings(causeGridColumnSettings);
				orderGrid.setRowSelectBorder(false);
				orderGrid.setRowSelectColor(java.awt.Color.white);
				orderGrid.setNumberOfRows(16);
				orderGrid.setVerticalLines(true);
				orderGrid.setCellSelection(false);
				orderGrid.setBounds(0, 30, 434, 58);
				orderGrid.setAllowGridMove(true);
				orderGrid.setRealBound(0, 0, 800, 360);
				orderGrid.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				orderGrid.setHeaderFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 10));

			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return orderGrid;
	}

	public int getPage() {
		return Page;
	}

	public int getPageCount() {
		return PageCount;
	}

	private java.awt.Label getpwdLabel() {
		if (pwdLabel == null) {
			try {
				pwdLabel = new java.awt.Label();
				pwdLabel.setName("pwdLabel");
				pwdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				pwdLabel.setText("PIN CODE :");
				pwdLabel.setBackground(java.awt.Color.black);
				pwdLabel.setBounds(3, 339, 65, 20);
				pwdLabel.setForeground(java.awt.Color.lightGray);
				pwdLabel.setVisible(false);
			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return pwdLabel;
	}

	private fws.ifisd.base.screen.component.TextFixLength getpwdText() {
		if (pwdText == null) {
			try {
				pwdText = new fws.ifisd.base.screen.component.TextFixLength();
				pwdText.setName("pwdText");
				pwdText.setEchoChar('*');
				pwdText.setBounds(71, 339, 64, 20);
				pwdText.setMaxLength(4);
				pwdText.setVisible(false);
			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return pwdText;
	}

	public int getRowcount() {
		return Rowcount;
	}

	public fws.ifisd.market.data.SecurityData getSd() {
		return sd;
	}

	public String getStartATC() {
		return StartATC;
	}

	private java.awt.TextField getTextFile() {
		if (textFile == null) {
			try {
				textFile = new java.awt.TextField();
				textFile.setName("TextFile");
				textFile
						.setBackground(java.awt.Color.white);
				textFile.setBounds(55, 1, 170, 20);
				textFile.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return textFile;
	}

	public String getTypeForLocalCutForeign() {
		return typeForLocalCutForeign;
	}

	public int getWaitSendOrder() {
		return waitSendOrder;
	}

	/**
	 * Writes the stack trace to standard output and continues.
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Like the mouse handler, this path treats only investors as an InvestorUser.
	 */
	public void importButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only Enter is acted on.
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			// Goes on when the dialog holds no file (the path was typed) or a non-empty file name.
			if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")) {
				// The path must contain ".csv" after its first character: "a.csv" gives index 1
				// and is accepted, while ".csv" gives index 0 and is refused.
				int i = getTextFile().getText().indexOf(".csv");
				if (i > 0) {
					getFileLabel().setBackground(getBackground("BACK1"));
					getFileLabel().setForeground(getForeground("FORE9"));
					getFileLabel().setText(getTextFile().getText());
					clearAll();
					// Reads from fr, which the browse dialog or the file field opened earlier; the
					// path text is not reopened here.
					loadImportFile();

					if (!isInvestor()) {
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
						return;
					}
					InvestorUser userP = (InvestorUser) getScreen()
							.getApplet().getMsgM().getCurrentUser();
					java.lang.String pin = userP.getPin();

					// The PIN step is skipped only when a PIN is stored, the screen parameter
					// allows keeping it, and the user chose to save it. In that case the encrypted
					// PIN is handed to the order checker directly.
					if (!fws.ifisd.utils.StringUtils.blank(pin)
							&& IFisScreenParameter.getSelf().isKeepCustPin()
							&& userP.isSavePin()) {
						getpwdText().setText(userP.getPin());

						fws.ifisd.security.PasswordString ps = new fws.ifisd.security.PasswordString(
								userP.getPin(), 10);
						getObjectKeyOrder().setPassword(
								new java.lang.String(ps
										.getPasswordEncrypt()));

						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					} else {
						// Otherwise the user types the PIN; pwdText_KeyPressed checks it and
						// update shows the confirmation after the server accepts it.
						getpwdText().setVisible(true);
						getpwdLabel().setVisible(true);
						getpwdText().setEnabled(true);
						getpwdText().requestFocus();
					}

				} else {
					getFileLabel().setBackground(getBackground("BACK5"));
					getFileLabel().setForeground(getForeground("FORE10"));
					getFileLabel().setText(
							"     Invalid File :  " + getTextFile().getText());
					getTextFile().requestFocus();
				}
			}
		}
	}

	/**
	 * The same flow as the key handler, but any click triggers it. Investors are routed to the
	 * saved-PIN shortcut or the PIN prompt, and all other users go straight to the Y/N
	 * confirmation.
	 */
	public void importButton_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")) {
			int i = getTextFile().getText().indexOf(".csv");
			if (i > 0) {
				getFileLabel().setBackground(getBackground("BACK1"));
				getFileLabel().setForeground(getForeground("FORE9"));
				getFileLabel().setText(getTextFile().getText());
				clearAll();
				loadImportFile();
				if (isInvestor()) {
					InvestorUser user = (InvestorUser) getScreen().getApplet()
							.getMsgM().getCurrentUser();
					java.lang.String pin = user.getPin();

					if (!fws.ifisd.utils.StringUtils.blank(pin)
							&& IFisScreenParameter.getSelf().isKeepCustPin()
							&& user.isSavePin()) {
						getpwdText().setText(user.getPin());

						fws.ifisd.security.PasswordString ps = new fws.ifisd.security.PasswordString(
								user.getPin(), 10);
						getObjectKeyOrder().setPassword(
								new java.lang.String(ps
										.getPasswordEncrypt()));

						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					} else {
						getpwdText().setVisible(true);
						getpwdLabel().setVisible(true);
						getpwdText().setEnabled(true);
						getpwdText().requestFocus();
					}

				} else {
					getConfirmLabel().setVisible(true);
					getConfirmText().setVisible(true);
					getConfirmText().requestFocus();
					getConfirmText().setText("N");
				}

			} else {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText(
						"     Invalid File :  " + getTextFile().getText());
				getTextFile().requestFocus();
			}
		}
	}

	/**
	 * Registers the one shared handler on the four keyboard sources and the two clickable buttons.
	 */
	private void initConnections() throws java.lang.Exception {

		getpwdText().addKeyListener(eventHandler);
		getImportButton().addKeyListener(eventHandler);
		getConfirmText().addKeyListener(eventHandler);
		getImportButton().addMouseListener(eventHandler);
		getBrowseBtn().addMouseListener(eventHandler);
		getTextFile().addKeyListener(eventHandler);
	}

	/**
	 * Adds every component under its own name, then wires the listeners.
	 */
	private void initialize() {
		try {
			setName("ImportExcelVIPPanel");
			setSize(800, 371);
			add(getImportButton(), getImportButton().getName());
			add(getpwdText(), getpwdText().getName());
			add(getpwdLabel(), getpwdLabel().getName());
			add(getOrderGrid(), getOrderGrid().getName());
			add(getConfirmLabel(), getConfirmLabel().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getMarketBestPricePanel1(), getMarketBestPricePanel1().getName());
			add(getLabelMsgText(), getLabelMsgText().getName());
			add(getLabelForHide(), getLabelForHide().getName());
			add(getLabelStatus(), getLabelStatus().getName());
			add(getLabelError(), getLabelError().getName());
			add(getLableFile(), getLableFile().getName());
			add(getBrowseBtn(), getBrowseBtn().getName());
			add(getTextFile(), getTextFile().getName());
			add(getFileLabel(), getFileLabel().getName());
			initConnections();

		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Runs outside the try, so the best price panel is linked to this panel even when building
		// a component failed.
		getMarketBestPricePanel1().setImportVIPExcel(this);
	}

	/**
	 * Parameters are read first so that resize can size the grid from Rowcount. Colours come from
	 * the screen schema by key, and the default column layout is remembered last.
	 */
	protected void initScreenVariable() {
		compare = new fws.ifisd.base.component.DPCompare(getSchema());
		manageParameters();

		this.setBackground(getBackground("FORE1"));
		this.setForeground(getForeground("FORE1"));
		getOrderGrid().setHeaderBackground(getBackground("TITLE1"));
		getOrderGrid().setHeaderColor(getForeground("BACK1"));
		getOrderGrid().setBackground(getBackground("FORE3"));
		getOrderGrid().setForeground(getForeground("FORE10"));
		getOrderGrid().setGridTextColor(getForeground("FORE10"));
		getOrderGrid().setHeaderEffect(3);
		getOrderGrid().refresh();
		getpwdText().setBackground(getBackground("BACK10"));
		getpwdText().setForeground(getForeground("FORE1"));
		getpwdLabel().setVisible(false);
		getpwdText().setVisible(false);
		getConfirmText().setBackground(getBackground("BACK10"));
		getConfirmText().setForeground(getForeground("FORE1"));
		resize();
		resetText();
		columnSettingDefault = getColumnSettings();
	}

	public boolean isCanCondition() {
		return canCondition;
	}

	public boolean isLockStockBuy() {
		return LockStockBuy;
	}

	public boolean isLockStockSell() {
		return LockStockSell;
	}

	public boolean isWarningValueGT3million() {
		return WarningValueGT3million;
	}

	/**
	 * Parses the whole file into vec and vecLine, then draws every order. After loading, Page is
	 * the last page and indexOrd equals vec.size(). Without a reader the vectors stay empty.
	 * Exceptions are only logged.
	 */
	public void loadImportFile() {
		vec = new java.util.Vector<ObjectOrder>();
		vecLine = new java.util.Vector<Integer>();
		try {

			if (fr != null) {
				BufferedReader br = new BufferedReader(fr);
				String s;
				while ((s = br.readLine()) != null) {
					// A blank line adds no order but still advances CountLine, so the numbers
					// shown keep gaps where the file had blank lines.
					if (s.equalsIgnoreCase("")) {
						CountLine++;
						continue;
					}
					// Every field gets a placeholder first, so columns missing from a short line
					// show a known value. The account is always the current user's.
					ObjectOrder ord = new ObjectOrder();
					ord.setSide("");
					ord.setSymbol(null);
					ord.setVolume(null);
					ord.setPrice(null);
					ord.setAccount(getScreen().getApplet().getMsgM()
							.getCurrentUser().getAccID());
					ord.setPublish(null);
					ord.setCondition(null);
					ord.setDate(" ");
					ord.setTime(null);
					ord.setTrusteeFlag("");
					ord.setOrderType(" ");
					ord.setInstCon(null);
					ord.setCaseCon(null);
					ord.setPriceCon(null);
					ord.setDetail(null);
					ord.setSession(null);
					// Fields are taken by position: side, symbol, volume, price, publish volume,
					// condition, date, time, session, order type, then three status conditions.
					// Fields past the thirteenth are ignored.
					fields = fws.ifisd.utils.FieldsList.list(s, ',');
					for (int i = 0; i < fields.length; i++) {
						switch (i) {
						case 0:
							if (fields[0].trim().length() == 1) {
								// The side is stored trimmed and upper-cased, so " buy" becomes
								// "BUY".
								ord.setSide(fields[0].toUpperCase().trim());
							} else if (fields[0].length() > 1) {
								ord.setSide(fields[0].toUpperCase().trim());
							}
							break;

						case 1:
							if (fields[1].trim().length() > 0) {
								ord.setSymbol(fields[1].toUpperCase());
							}
							break;
						case 2:
							if (fields[2].trim().length() > 0) {
								ord.setVolume(fields[2]);
							}
							break;
						case 3:
							if (fields[3].trim().length() > 0) {
								ord.setPrice(fields[3].toUpperCase());
							}
							break;
						case 4:
							if (fields[4].trim().length() > 0)
								ord.setPublish(fields[4]);
							break;
						case 5:
							// Unlike the other columns, the condition is stored even when blank,
							// upper-cased as it stands.
							if (fields[5].toUpperCase() == null)
								ord.setCondition(" ");
							else
								ord.setCondition(fields[5].toUpperCase());
							break;
						case 6:
							if (fields[6].trim().length() > 0) {
								if (fields[6].toUpperCase() == null) {
									ord.setDate(" ");
								} else {
									ord.setDate(fields[6].toUpperCase());
								}
							}
							break;
						case 7:
							if (fields[7].trim().length() > 0) {
								if (fields[7].toUpperCase() == null) {
									ord.setTime(" ");
								} else {
									ord.setTime(fields[7].toUpperCase());
								}
							}
							break;
						case 8:
							if (fields[8].trim().length() > 0) {
								if (fields[8].toUpperCase() == null)
									ord.setSession(" ");
								else
									ord.setSession(fields[8].toUpperCase());
							}
							break;
						case 9:
							if (fields[9].trim().length() > 0) {
								if (fields[9].toUpperCase() == null)
									ord.setOrderType(" ");
								else
									ord.setOrderType(fields[9].toUpperCase());
							}
							break;
						case 10:
							if (fields[10].trim().length() > 0) {
								if (fields[10].toUpperCase() == null)
									ord.setInstCon(" ");
								else
									ord.setInstCon(fields[10].toUpperCase());
							}
							break;
						case 11:
							if (fields[11].trim().length() > 0) {
								if (fields[11].toUpperCase() == null)
									ord.setCaseCon(" ");
								else
									ord.setCaseCon(fields[11].toUpperCase());
							}
							break;
						case 12:
							if (fields[12].trim().length() > 0) {
								if (fields[12].toUpperCase() == null)
									ord.setPriceCon(" ");
								else
									ord.setPriceCon(fields[12].toUpperCase());
							}
							break;
						}
					}//end for
					// Only lines whose first field is SELL, BUY, SHORT or LONG, in any case,
					// become orders; a header line or a line with any other first field is dropped
					// without taking a number.
					if (fields[0].trim().equalsIgnoreCase("SELL")
							|| fields[0].trim().equalsIgnoreCase("BUY")
							|| fields[0].trim().equalsIgnoreCase("SHORT")
							|| fields[0].trim().equalsIgnoreCase("LONG")) {
						vec.addElement(ord);
						Objcount = new Integer(CountLine++);
						vecLine.addElement(Objcount);
					}

				}
				// With Rowcount 20: 45 orders give 45 % 20 = 5, so 45 / 20 + 1 = 3 pages; 40
				// orders give exactly 2; 20 or fewer give 1.
				DataCount = vec.size();
				if (DataCount > Rowcount) {
					if (DataCount % Rowcount == 0)
						PageCount = DataCount / Rowcount;
					else
						PageCount = (DataCount / Rowcount) + 1;
				} else {
					PageCount = 1;
				}
				Page = 1;
				setPage(Page);
				((fws.ifisd.order.screen.ImportExcelVIPScreen) getScreen())
						.setPageLabel();
				br.close();
			}
			// setShowValue moves to the next page whenever TempRow passes the last row, so after
			// this loop the grid shows the last page. For 45 orders that is page 3, holding orders
			// 40 to 44.
			for (int i = 0; i < vec.size(); i++) {
				if (vec.get(i) != null) {
					setShowValue(i);
				}
			}
			// Marks the queue as idle so paging is allowed until sending starts.
			indexOrd = vec.size();
		} catch (Exception e) {
			IFisdSystem.println("ImportExcel === File IO Exception");
			IFisdSystem.println(e);
		}
	}

	/**
	 * Shows the panel alone in a frame; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			ImportExcelVIPPanel aImportExcelVIPPanel;
			aImportExcelVIPPanel = new ImportExcelVIPPanel();
			frame.add("Center", aImportExcelVIPPanel);
			frame.setSize(aImportExcelVIPPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame
					.setSize(frame.getWidth() + insets.left + insets.right,
							frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter is read from the screen properties, and the current field value serves as the
	 * default when the key is absent. The limit volume and limit value default to "0".
	 */
	public void manageParameters() {
		setRowcount(fws.ifisd.utils.Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "Rowcount", getRowcount()));
		setCanCondition(fws.ifisd.utils.Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "canCondition",
				isCanCondition()));
		setTypeForLocalCutForeign(fws.ifisd.utils.Parameter.getParameterString(
				getScreen().getPropertiesScreen(), "typeForLocalCutForeign",
				getTypeForLocalCutForeign()));
		setLockStockSell(fws.ifisd.utils.Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "LockStockSell",
				isLockStockSell()));
		setLockStockBuy(fws.ifisd.utils.Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "LockStockBuy",
				isLockStockBuy()));
		setWarningValueGT3million(fws.ifisd.utils.Parameter
				.getParameterBoolean(getScreen().getPropertiesScreen(),
						"WarningValueGT3million", isWarningValueGT3million()));
		setMaxValue(fws.ifisd.utils.Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "MaxValue", getMaxValue()));
		setMinValue(fws.ifisd.utils.Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "MinValue", getMinValue()));
		setStartATC(fws.ifisd.utils.Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "StartATC", getStartATC()));
		setWaitSendOrder(fws.ifisd.utils.Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "waitSendOrder", getWaitSendOrder()));
		if (getWaitSendOrder() < 0) 
			waitSendOrder = 6;

		// This call builds the order checker if needed, after the values above have been read, so
		// it captures them.
		getObjectKeyOrder().setLimitSecurityType(
				fws.ifisd.utils.Parameter.getParameterString(getScreen()
						.getPropertiesScreen(), "LimitSecurityType",
						getObjectKeyOrder().getLimitSecurityType()));
		getObjectKeyOrder().setLimitVolumeOfSecurityType(
				fws.ifisd.utils.KnFormat
						.stringToLong(fws.ifisd.utils.Parameter
								.getParameterString(getScreen()
										.getPropertiesScreen(),
										"LimitVolumeOfSecurityType", "0")));
		getObjectKeyOrder().setLimitValueOfSecurityType(
				fws.ifisd.utils.KnFormat
						.stringToDouble(fws.ifisd.utils.Parameter
								.getParameterString(getScreen()
										.getPropertiesScreen(),
										"LimitValueOfSecurityType", "0")));

		/************** Combination ********************************/
		setCheckCombination(fws.ifisd.utils.Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "checkCombination",
				isCheckCombination()));
		/************** Stop Order ********************************/
		setCheckStopCombination(fws.ifisd.utils.Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(), "checkStopCombination",
				isCheckStopCombination()));
		/**********************************************************/
		/************** test IFISD ********************************/
		setTestIFISD(fws.ifisd.utils.Parameter
				.getParameterBoolean(getScreen().getPropertiesScreen(),
						"test", isTestIFISD()));
		/**********************************************************/
	}

	/**
	 * Acts only when no order is in flight and there is more than one page. The grid is cleared
	 * before the page is redrawn so rows from the old page do not remain.
	 */
	public void nextPage() {
		if (indexOrd == vec.size()) {
			if (PageCount == 1)
				return;
			if (Page < PageCount) {
				clearGrid();
				setPage(++Page);
				((ImportExcelVIPScreen) getScreen()).setPageLabel();
				paintPage();
				OrderTimeOutBoo = false;
			}
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Redraws one page from the vector. With Rowcount 20, page 2 of 3 covers orders 20 to 39, and
	 * the last page runs to vec.size(), for example 40 to 44 out of 45. TempRow is reset because
	 * the drawing methods write at TempRow.
	 */
	public void paintPage() {
		int indexShowData = (Page - 1) * Rowcount;
		TempRow = 0;
		int CountShow = 0;
		if (Page == PageCount)
			CountShow = vec.size() ;
		else
			CountShow = indexShowData + Rowcount ;
		setRepaint(false);

		for (int i = indexShowData; i < CountShow; i++) {
			if (showData)
				setShowValue(i);
			else
				setRowValue(i);
		}
		setRepaint(true);
	}

	/**
	 * Mirror of nextPage: acts only when idle, with more than one page, and when not already on
	 * page 1.
	 */
	public void prevPage() {
		if (indexOrd == vec.size()) {
			if (PageCount == 1)
				return;
			if (Page > 1) {
				clearGrid();
				setPage(--Page);
				((ImportExcelVIPScreen) getScreen()).setPageLabel();
				paintPage();
				OrderTimeOutBoo = false;
			}
		}
	}

	/**
	 * On Enter the PIN is first checked against the local rule (rule 0). Only when it passes is it
	 * stored on the user and sent to the server; the server's answer arrives as rcp in update.
	 */
	public void pwdText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			getLabelStatus().setVisible(false);
			int SUCCESS = 0;
			int result = fws.ifisd.security.PinRule.checkPassword(0,
					getpwdText().getText().trim());
			if (result == SUCCESS) {
				java.lang.String Pin = getpwdText()
						.getText().trim();
				((InvestorUser)
			 	getScreen().getApplet().getMsgM().getCurrentUser()).setPin(Pin);
				changeMessage(0, generateUcp());
			}
		}
	}

	/**
	 * Sends focus to the file path field instead of the panel itself; the timeout thread and the
	 * PIN error handlers rely on this.
	 */
	public void requestFocus() {
		getTextFile().requestFocus();
	}

	public void resetMessage() {
	}

	/**
	 * Restores the idle state. File input is enabled, the import button is disabled until a file
	 * is opened, the PIN field is emptied and disabled, and the confirmation is hidden. An
	 * investor's PIN is cleared unless the user chose to save it. The import button is the last
	 * component to request focus.
	 */
	public void resetText() {
		getTextFile().setEnabled(true);
		getBrowseBtn().setEnabled(true);
		getImportButton().setEnabled(false); 
		getpwdLabel().setVisible(true);
		getpwdText().setVisible(true);
		getLabelForHide().setVisible(true);
		getConfirmText().setVisible(false);
		getConfirmLabel().setVisible(false);
		getLabelMsgText().setVisible(false);
		getImportButton().setVisible(true);
		getLabelForHide().setVisible(false);
		getLabelStatus().setVisible(false);
		getLabelError().setVisible(false);
		getpwdText().setText("");
		getTextFile().setText("");
		getFileLabel().setText("");
		getFileLabel().setBackground(getBackground("BACK1"));
		getFileLabel().setForeground(getForeground("FORE9"));
		getpwdText().setEnabled(false);
		if(isInvestor()){
			InvestorUser userP = (InvestorUser) getScreen().getApplet().getMsgM()
									.getCurrentUser();
			java.lang.String pin = userP.getPin();
			if(!fws.ifisd.utils.StringUtils.blank(pin) && !userP.isSavePin() ){
				((InvestorUser)
				 getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			}
		}
		getTextFile().requestFocus();
		getpwdText().requestFocus();
		getImportButton().requestFocus();
	}

	/**
	 * Sets the grid to Rowcount rows and then lines up the PIN, confirm and status controls just
	 * under it, at the grid height plus 35 (37 for the confirm label). The panel height becomes
	 * the grid height plus 60.
	 */
	public void resize() {
		getOrderGrid().setNumberOfRows(Rowcount);
		getImportButton().setLocation(getImportButton().getLocation().x,
				getImportButton().getLocation().y);
		getLableFile().setLocation(getLableFile().getLocation().x,
				getLableFile().getLocation().y);
		getTextFile().setLocation(getTextFile().getLocation().x,
				getTextFile().getLocation().y);
		getBrowseBtn().setLocation(getBrowseBtn().getLocation().x,
				getBrowseBtn().getLocation().y);
		getpwdLabel().setLocation(1, getOrderGrid().getSize().height + 35);
		getpwdText().setLocation(getpwdText().getLocation().x,
				getOrderGrid().getSize().height + 35);
		getConfirmLabel().setLocation(getConfirmLabel().getLocation().x,
				getOrderGrid().getSize().height + 37);
		getConfirmText().setLocation(getConfirmText().getLocation().x,
				getOrderGrid().getSize().height + 35);
		getLabelMsgText().setLocation(getLabelMsgText().getLocation().x,
				getOrderGrid().getSize().height + 35);
		getLabelForHide().setLocation(getLabelForHide().getLocation().x,
				getOrderGrid().getSize().height + 35);
		getLabelStatus().setLocation(getLabelStatus().getLocation().x,
				getOrderGrid().getSize().height + 35);
		getLabelError().setLocation(getLabelError().getLocation().x,
				getOrderGrid().getSize().height + 35);
		this.setSize(800, getOrderGrid().getSize().height + 60);
	}

	/**
	 * Returns false for an unknown symbol. It also returns false when the status code is 'N' and
	 * the day/night flag is 'D'. Otherwise the status code decides.
	 */
	public boolean isTradingTime(String symbol) {
		fws.ifisd.market.data.MarketStatus mkStatus = null;
		fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable
				.getSecBySymbol(symbol.trim());
		if (sec == null)
			return false;
		mkStatus = sec.getMkstatus();
		System.out.println("mkStatus.getScCode() = "+mkStatus.getScCode());
		if(mkStatus.getScCode() == 'N' && mkStatus.getDayNightFlag() == 'D'){
			System.out.println("mkStatus.getDayNightFlag()"+mkStatus.getDayNightFlag());
			return false;
		}
		return fws.ifisd.utils.MarketStatusFunction.isTradingTime(mkStatus
				.getScCode());
	}

	/**
	 * Handles one order per call. The loop only repeats, without a new thread, when an order fails
	 * the first check and is skipped; any other path ends in break. The chain of sends then
	 * continues from updateMsgOrder, the timeout thread or a newly started send thread.
	 */
	public void sendOrder() {
		try {
			ObjectOrder ord;
			int i = indexOrd;
			while (i < vec.size()) {
				ord = vec.elementAt(i);
				// sd is cleared so the wait below only ends when data arrives for this order's
				// symbol.
				setSd(null);
				fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable
						.getSecBySymbol(ord.getSymbol());

				getMarketBestPricePanel1().setScreen(getScreen());
				getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
				// For an unknown symbol no security data is awaited, and the order goes straight
				// to checkKeyOrder.
				if (sec != null) {
					// wait until the best price panel has delivered the security data
					while (getSd() == null) {
					}
					ord.setSecurityData(getSd());
					fws.ifisd.market.data.MarketStatus mktStatus = sec
							.getMkstatus();
					if(!isTradingTime(ord.getSymbol())){
						err = fws.ifisd.order.data.OrderErrorMsg.MARKET_NOT_FOR_TRADE;
					}
					// isATCPeriod always returns false here, so the after-close flags are always
					// cleared before checking.
					if (isATCPeriod()) {
						setAfterCloseFlag(true);
						getObjectKeyOrder().setAfterCloseTime(true);
						getObjectKeyOrder().setAfterCloseFlag(true);
					} else {
						setAfterCloseFlag(false);
						getObjectKeyOrder().setAfterCloseFlag(false);
						getObjectKeyOrder().setAfterCloseTime(false);
					}
					if ("DATE".equalsIgnoreCase(ord.getCondition())
							|| "TIME".equalsIgnoreCase(ord.getCondition())) {
						if (checkValidDate(ord.getDate()))
							ord.setDate(ord.getDate());
						else {
							err = fws.ifisd.order.data.OrderErrorMsg.CONDITION_NOT_ALLOW;
							ord.setErrorString("Invalid Date");
						}
					}
					err = fws.ifisd.order.data.OrderErrorMsg.NO_ERR;
					if (!fws.ifisd.utils.MarketStatusFunction.isOpen(mktStatus
							.getScCode())
							&& mktStatus.getScCode() == 'P') {
						err = checkInPreOpen();
					}
				}
				if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
					ord.setAccount(MsgManager.getInstance().getCurrentUser()
							.getAccID());
				}

				getObjectKeyOrder().setStartATC(getStartATC());
				// The branch taken below depends only on the value that checkKeyOrder returns.
				err = getObjectKeyOrder().checkKeyOrder(ord);
				String s = "" ;
				// The text is "Long(buy)" only when the side is exactly B, ignoring case; any
				// other side text, such as "BUY", gives "Short(sell)".
				if (ord.getSide().equalsIgnoreCase("B")) 
					s = "Long(buy)" ; 
				else 
					s = "Short(sell)" ;
				// With code 1023 the price-limit answer is set to 'Y' and the order is checked
				// again. It must then return 1013, or continue restarts the loop body for the same
				// order, because i is not advanced.
				if (err == 1023) {
					ord.setAnsApprovePriceLimit('Y');
					err = getObjectKeyOrder().checkKeyOrder(ord);
					if (err != 1013) {
						continue;
					}
					// Second pass with confirmation on: 1018 or 1015 lets the order go on. 1016 or
					// 1017 leaves it neither sent nor marked, and the loop ends at the break
					// below.
					ord.setConfirm(true);
					err = getObjectKeyOrder().checkKeyOrder(ord);
					if (err != 1018 && err != 1015) {
						if (err != 1017 && err != 1016) {
							ord.setError(true);
							ord.setErrorString(ord.getErrorString());
							setRowValue(i);
							++i;
							indexOrd = i;
							getMarketBestPricePanel1().cancelRequest();
							Thread.sleep(100);
							callThreadsendOrder();
							break;
						}
					} else if ( !isCheckBeforsend()) {
						//call A_5
						indexOrd = i;
						setStatusFlag(-1);
						// generateA5 sets checkBeforsend to true, and setCheckBeforsend(false)
						// clears it after each outcome so the next order gets its own position
						// check.
						changeMessage(0, generateA5(ord));
						// wait for the position reply
						while(getStatusFlag() < 0){}
						// update sets beforsendFail together with the flag. Flag 1 quotes the
						// available volume of the instrument that stopped the check, flag 4 says
						// to close (a single instrument) or quotes the volume (a combination), and
						// flag 0 reports no position.
						if(isBeforsendFail()){
						ord.setError(true);
						int countSub = getCountSubCombination();
						if(getStatusFlag() == 1)
							ord.setErrorString("Cannot open " + s
								+ " order with instrument " + getSubCombination()[countSub] + ", "
								+ "Need to close " + getAvail_vol()[countSub] + " contracts");
						else if(getStatusFlag() == 4){									
							if(getSubCombination().length > 1)
							ord.setErrorString("Cannot open " + s
									+ " order with this Combination , "
									+ "Need to close " + getAvail_vol()[countSub] + " contracts");
							else ord.setErrorString("Cannot open " + s
									+ " order with instrument " + getSubCombination()[countSub] + ", "
									+ "Change to Close Order");
						}
						else if(getStatusFlag() == 0){
								ord.setErrorString("Cannot open " + s
								+ " order with instrument " + getSubCombination()[countSub] + " & No Position to Close ");
						}
						setRowValue(i);
						++i;
						indexOrd = i;
						getMarketBestPricePanel1().cancelRequest();
						Thread.sleep(100);
						setCheckBeforsend(false);
						callThreadsendOrder();
						}
						else{
							// The check passed: the order is sent, and the timeout thread is
							// started after the timeout flag is set. updateMsgOrder clears that
							// flag if a reply arrives first.
							changeMessage(0, ord.getMessageOrder());
							indexOrd = i;
							setCheckBeforsend(false);
							ord.setOrderTimeOut(true);
							callThreadOrderTimeOut();
						}
					} else {
						changeMessage(0, ord.getMessageOrder());
						indexOrd = i;
						ord.setOrderTimeOut(true);
						callThreadOrderTimeOut();
					}
				} else {
					// Any result other than 1013 is an error: the row is marked and the loop moves
					// on to the next order in this same thread.
					if (err != 1013) {
						ord.setError(true);
						ord.setErrorString(ord.getErrorString());
						setRowValue(i);
						++i;
						getMarketBestPricePanel1().cancelRequest();
						continue;
					}
					// The confirmed check must return 1018 or 1015. Otherwise the order is marked
					// and a new thread continues with the next order.
					ord.setConfirm(true);
					err = getObjectKeyOrder().checkKeyOrder(ord);
					if (err != 1018 && err != 1015) {
						ord.setError(true);
						ord.setErrorString(ord.getErrorString());
						setRowValue(i);
						++i;
						indexOrd = i;
						getMarketBestPricePanel1().cancelRequest();
						Thread.sleep(100);
						callThreadsendOrder();
						break;
					}
					if (!isCheckBeforsend()) {
						//call A_5
						indexOrd = i;
						setStatusFlag(-1);
						changeMessage(0, generateA5(ord));
						// wait for the position reply
						while(getStatusFlag() < 0){}
						if(isBeforsendFail()){
						ord.setError(true);
						int countSub = getCountSubCombination();
						if(getStatusFlag() == 1)
						ord.setErrorString("Cannot open " + s
								+ " order with instrument " + getSubCombination()[countSub] + ", "
								+ "Need to close " + getAvail_vol()[countSub] + " contracts");
						else if(getStatusFlag() == 4){									
							if(getSubCombination().length > 1)
							ord.setErrorString("Cannot open " + s
									+ " order with this Combination , "
									+ "Need to close " + getAvail_vol()[countSub] + " contracts");
							else ord.setErrorString("Cannot open " + s
									+ " order with instrument " + getSubCombination()[countSub] + ", "
									+ "Change to Close Order");
						}
						else if(getStatusFlag() == 0){
								ord.setErrorString("Cannot open " + s
								+ " order with instrument " + getSubCombination()[countSub] + " & No Position to Close ");
						}
						setRowValue(i);
						++i;
						indexOrd = i;
						getMarketBestPricePanel1().cancelRequest();
						Thread.sleep(100);
						setCheckBeforsend(false);
						callThreadsendOrder();
						}else{
						changeMessage(0, ord.getMessageOrder());
						indexOrd = i;
						setCheckBeforsend(false);
						ord.setOrderTimeOut(true);
						callThreadOrderTimeOut();
						}
					}
				}
				break;
			}
			// Reached only when every remaining order was skipped as an error in this thread,
			// leaving i at vec.size().
			if (i == vec.size()) {
				indexOrd = vec.size();
				getLabelStatus().setVisible(true);
				getLabelStatus().setText("Send Order Complete.");
				getTextFile().setText("");
				getpwdText().setEnabled(false);
				getTextFile().requestFocus();
				getpwdText().setVisible(false);
				getpwdLabel().setVisible(false);
			}

		} catch (Exception e) {
			IFisdSystem.println("**********Error send Order ************");
			IFisdSystem.println(e);
		}
	}
	
	/**
	 * Asks for the position on the opposite side of the order. A buy (first character 'B' or 'L') queries
	 * sell positions, and anything else queries buy positions. setCheckBeforsend(true) marks that
	 * the position check has been asked for this order. Returns null if building the message
	 * throws.
	 */
	private MessageBase generateA5(ObjectOrder ord) {
		MessageBase msg = null;
		try {
			A_5 a5 = new A_5(getScreen());
			a5.setCust_id(ord.getAccount());
			if (ord.getSide().charAt(0) == 'B' || ord.getSide().charAt(0) == 'L')
				a5.setSide('S');
			else
				a5.setSide('B');
			a5.setStock_symbol(ord.getSymbol());
			a5.getMsg();
			setCheckBeforsend(true);
			return a5;
		} catch (Exception e) {
			IFisdSystem.println("Error Exception : ImportExcel : generateA_5");
		}
		return msg;
	}

	/**
	 * Accepts and ignores the value; the account comes from the current user.
	 */
	public void setAccID(String newAccID) {
	}

	public void setCanCondition(boolean newCanCondition) {
		canCondition = newCanCondition;
	}

	/**
	 * Also replaces the active layout, so both fields point to the same array afterwards.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * After the array is replaced, the column list is rebuilt from it and its parameters are
	 * applied to the grid.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setDefaultColumnSetting(String[] columnSetting) {
		setColumnSettings(columnSetting);
	}

	public void setLocalCutForeignStyle(char localCutForeignStyle) {
		this.localCutForeignStyle = localCutForeignStyle;
	}

	public void setLockStockBuy(boolean newLockStockBuy) {
		LockStockBuy = newLockStockBuy;
	}

	public void setLockStockSell(boolean newLockStockSell) {
		LockStockSell = newLockStockSell;
	}

	public void setMaxValue(String newMaxValue) {
		MaxValue = newMaxValue;
	}

	public void setMinValue(String newMinValue) {
		MinValue = newMinValue;
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}

	public void setRepaint(boolean r) {
		getOrderGrid().setRepaint(r);
	}

	public void setRowcount(int newRowcount) {
		Rowcount = newRowcount;
	}

	/**
	 * Draws the imported values of order Row at grid row TempRow. If the page is full, it clears
	 * the grid, advances Page, updates the label and calls itself once, so the row lands at the
	 * top of the new page.
	 */
	public void setShowValue(int Row) {
		if (TempRow > (Rowcount - 1)) {
			clearGrid();
			TempRow = 0;
			setPage(++Page);
			((fws.ifisd.order.screen.ImportExcelVIPScreen) getScreen())
					.setPageLabel();
			setShowValue(Row);
			return;
		}
		setRepaint(false);
		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row); 
			// Stops at the first column without type data. The number column shows the stored line
			// number, not the vector index.
			for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
				ColumnData cd = getColumnList().getColumnData(col);

				if (cd == null || cd.getType() == null)
					break;
				// compareD2 receives the side's first character only for orders that already have
				// an exchange order number; other orders, and the number column, use notCompare.
				if (ord.getOrderNo() > 0) {
					compare.compareD2((ord.getSide().charAt(0)), true);
				} else {
					compare.notCompare();
				}
				if (cd.getType().equalsIgnoreCase("OrderNumber")) {
					compare.notCompare();
					compare.setText((objInt.intValue()) + "");
				}
				else if (cd.getType().equalsIgnoreCase("Side"))
					compare.setText((ord.getSide()) + "");
				else if (cd.getType().equalsIgnoreCase("Symbol"))
					compare.setText(ord.getSymbol());
				else if (cd.getType().equalsIgnoreCase("OrderVolume"))
					compare.setText(ord.getVolume());
				else if (cd.getType().equalsIgnoreCase("OrderPrice"))
					compare.setText(ord.getPrice());
				else if (cd.getType().equalsIgnoreCase("Account"))
					compare.setText(ord.getAccount());
				else if (cd.getType().equalsIgnoreCase("PublishVolume"))
					compare.setText(ord.getPublish());
				else if (cd.getType().equalsIgnoreCase("Condition"))
					compare.setText(ord.getCondition());
				else if (cd.getType().equalsIgnoreCase("Date"))
					compare.setText(ord.getDate());
				else if (cd.getType().equalsIgnoreCase("Time"))
					compare.setText(ord.getTime());
				else if (cd.getType().equalsIgnoreCase("Session"))
					compare.setText(ord.getSession());
				else if (cd.getType().equalsIgnoreCase("OrderType"))
					compare.setText(ord.getOrderType());
				else if (cd.getType().equalsIgnoreCase("InstStCondition"))
					compare.setText(ord.getInstCon());
				else if (cd.getType().equalsIgnoreCase("CaseStCondition"))
					compare.setText(ord.getCaseCon());
				else if (cd.getType().equalsIgnoreCase("PriceStCondition"))
					compare.setText(ord.getPriceCon());
				else if (cd.getType().equalsIgnoreCase("Detail"))
					compare.setText(ord.getDetail());
				compare.displayField(getOrderGrid(), TempRow, col);
			}
			TempRow++;
		} catch (Exception e) {
			IFisdSystem
					.println("Catch Exception in setShowValue:ImportExcelVIPPanel");
			IFisdSystem.println(e);

		}
		setRepaint(true);
		showData = true;
	}

	/**
	 * Draws the send result of order Row. The paging overflow is handled the same way as in
	 * setShowValue. The side passed to compareD2 is reduced to 'S' for sell and 'B' for anything
	 * else, and the Detail column holds the outcome.
	 */
	public void setRowValue(int Row) {
		if (TempRow > (Rowcount - 1)) {
			clearGrid();
			TempRow = 0;
			setPage(++Page);
			((fws.ifisd.order.screen.ImportExcelVIPScreen) getScreen())
					.setPageLabel();
			setRowValue(Row);
			return;
		}
		setRepaint(false);
		try {
			ObjectOrder ord = vec.elementAt(Row);
			Integer objInt = vecLine.elementAt(Row); 
			// Skipped while an earlier timed-out row is displayed; TempRow then stays where it is.
			if (!OrderTimeOutBoo) {
				for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
					fws.ifisd.base.component.ColumnData cd = getColumnList()
							.getColumnData(col);

					if (cd == null || cd.getType() == null)
						break;
					if (ord.getOrderNo() > 0) {
						compare
								.compareD2((ord.getSide().charAt(0) == 'S' ? 'S'
										: 'B'), true);
					} else {
						compare.notCompare();
					}
					if (cd.getType().equalsIgnoreCase("OrderNumber")) {
						compare.notCompare();
						compare.setText((objInt.intValue()) + "");
					}
					else if (cd.getType().equalsIgnoreCase("Side"))
						compare.setText((ord.getSide()) + "");
					else if (cd.getType().equalsIgnoreCase("Symbol"))
						compare.setText(ord.getSymbol());
					else if (cd.getType().equalsIgnoreCase("OrderVolume"))
						compare.setText(ord.getVolume());
					else if (cd.getType().equalsIgnoreCase("OrderPrice"))
						compare.setText(ord.getPrice());
					else if (cd.getType().equalsIgnoreCase("Account"))
						compare.setText(ord.getAccount());
					else if (cd.getType().equalsIgnoreCase("PublishVolume"))
						compare.setText(ord.getPublish());
					else if (cd.getType().equalsIgnoreCase("Condition"))
						compare.setText(ord.getCondition());
					else if (cd.getType().equalsIgnoreCase("Date"))
						compare.setText(ord.getDate());
					else if (cd.getType().equalsIgnoreCase("Time"))
						compare.setText(ord.getTime());
					else if (cd.getType().equalsIgnoreCase("Session"))
						compare.setText(ord.getSession());
					else if (cd.getType().equalsIgnoreCase("OrderType"))
						compare.setText(ord.getOrderType());
					else if (cd.getType().equalsIgnoreCase("InstStCondition"))
						compare.setText(ord.getInstCon());
					else if (cd.getType().equalsIgnoreCase("CaseStCondition"))
						compare.setText(ord.getCaseCon());
					else if (cd.getType().equalsIgnoreCase("PriceStCondition"))
						compare.setText(ord.getPriceCon());
					else if (cd.getType().equalsIgnoreCase("Detail")) {
						// A timed-out order shows a fixed text. The locked-stock error template is
						// filled with the symbol and the account. Any other error string is shown
						// as it is.
						if (ord.isOrderTimeOut()) {
							compare.setText("Order is Time out "); 
						} else if (ord.getErrorString().equalsIgnoreCase(
								"Symbol: $$ has locked by Account#: $$")) {
							java.lang.String[] data = { ord.getSymbol(),
									ord.getAccount() };

							compare
									.setText(fws.ifisd.order.data.OrderErrorMsg
											.getInstance()
											.getMsg(
													fws.ifisd.order.data.OrderErrorMsg.LOCKED_STOCK,
													data));
						} else
							compare.setText(ord.getErrorString());
						// Orders without a positive order number are drawn with red in their
						// Detail cell; continue skips the general displayField call at the end of
						// the loop.
						if (ord.getOrderNo() <= 0) {
							compare
									.displayField(getOrderGrid(), TempRow,
											col, getForeground("FORE10"),
											java.awt.Color.red);
							continue;
						} else {
							compare.displayField(getOrderGrid(), TempRow, col);
							continue;
						}
					}
					compare.displayField(getOrderGrid(), TempRow, col);
				}
				TempRow++;
			}
			// Once a timed-out order has been drawn, later rows are held back until the flag is
			// cleared.
			if (ord.isOrderTimeOut())
				OrderTimeOutBoo = true;
		} catch (Exception e) {
			IFisdSystem
					.println("Catch Exception in setRowValue:ImportExcelVIPPanel");
			IFisdSystem.println(e);

		}
		setRepaint(true);
	}

	public void setSd(fws.ifisd.market.data.SecurityData newSd) {
		sd = newSd;
	}

	public void setStartATC(String newStartATC) {
		StartATC = newStartATC;
	}

	public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
		typeForLocalCutForeign = newTypeForLocalCutForeign;
	}

	public void setWaitSendOrder(int newWaitSendOrder) {
		waitSendOrder = newWaitSendOrder;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		WarningValueGT3million = newWarningValueGT3million;
	}

	/**
	 * Disables the import controls when the user is not authorized to enter orders.
	 * 
	 * @param userAuth
	 *            whether the user may enter orders.
	 */
	public void showScreen(boolean userAuth) {
		if (userAuth == false) {
			getTextFile().setEnabled(false);
			getBrowseBtn().setEnabled(false);
			getImportButton().setEnabled(false);
			getpwdText().setVisible(false);
			getpwdLabel().setVisible(false);
			getLabelError().setVisible(true);
			getLabelError().setBackground(getBackground("S3"));
			getLabelError().setForeground(getForeground("FORE10"));
			getLabelError().setText(" User not authorize to entry order");
			getLabelError().requestFocus();
		}
	}

	/**
	 * Enter with a non-empty path clears the old import and puts the typed path back. It then
	 * opens the file, which enables the import button. If opening throws, for example because the
	 * file is missing, the file label shows "File not found" and the path is selected for
	 * retyping.
	 */
	public void textFile_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			if (!getTextFile().getText().equalsIgnoreCase("")) {
				try {
					 String TempFile = getTextFile().getText();
					clearAll();
					getTextFile().setText(TempFile);
					fr = null;
					
					fr  = new FileReader(TempFile);
					if(fr!=null){
					getImportButton().setEnabled(true);
					getImportButton().requestFocus();
					}
				}catch (Exception e) {
					getFileLabel().setBackground(getBackground("BACK5"));
					getFileLabel().setForeground(getForeground("FORE10"));
					getFileLabel().setText("File not found");
					getTextFile().requestFocus();
					getTextFile().setSelectionStart(0);
					getTextFile().setSelectionEnd(getTextFile().getText().length());
				}
			}
		}
	}

	/**
	 * Every message first goes to the best price panel, which is how sd is delivered while
	 * sendOrder waits. A message that is not an R_5 position reply is then tried as an order
	 * reply. The rcp PIN reply is parsed after that, whichever branch ran.
	 */
	public void update(java.util.Observable msg) {
		getMarketBestPricePanel1().update(msg);
		try {
			R_5 r5 = null ;
			r5 = R_5.parse(msg) ;
			// statusFlag is reset to -1 by sendOrder before each A_5 request, so the wait loop there
			// only ends after a real R_5 has been processed.
			if(r5 == null){
				updateMsgOrder(msg);
			}
			else{
				// The reply is applied to the order currently being sent. statusFlag stays at -1
				// until a rule below decides, so the waiting sendOrder cannot resume early.
				ObjectOrder ord = vec.elementAt(indexOrd);
				int count = r5.getCount();
				int chk_for_auto_close_combinatiom = 0 ;
				/*** set symbol ***/
				setSubCombination(r5.getStock_symbol());
				setCountSubCombination(0);	              
				setActual_vol(r5.getActual_vol());
				setAvail_vol(r5.getAvail_vol());
				setUnmatch_vol(r5.getUnmatch_vol());
				setStatusFlag(-1);
				// If the reply allows positions in the same series, the result is a pass (20).
				// Otherwise the instruments are checked in order and the loop stops at the first
				// one that sets a flag.
				if(r5.getCan_pos_same_serie_flag() != 'Y') {
					for (int i = 0 ; i < count ; i++){
						setCountSubCombination(i);					
						if(avail_vol[i]!=0){
							if(!isCombination()){
								// Without a combination, any available volume refuses the order.
								// With an available volume of 300 and an order volume of 500 the
								// flag is 1, and the text asks to close 300 contracts; with 800
								// available it is 4.
								if( avail_vol[i] < KnFormat.stringToLong(ord.getVolume()) ){
										setStatusFlag(1);
										setBeforsendFail(true);
										ord.setErrorString("no position");
										ord.setError(true);
								}
								else{
										setStatusFlag(4);
										setBeforsendFail(true);
										ord.setErrorString("no position");
										ord.setError(true);		
								}
							}
							else{ // Combination
								// For a combination the volume field is compared instead of the
								// order volume. Instruments with enough volume only increase the
								// counter.
								if( avail_vol[i] < getVolume() ){
									setStatusFlag(1);
									setBeforsendFail(true);
									ord.setErrorString("no position");
									ord.setError(true);
								}
								else chk_for_auto_close_combinatiom++;
							}
						}
						else if (( actual_vol[i]+unmatch_vol[i])!=0) {
							setStatusFlag(0);
							setBeforsendFail(true);
							ord.setErrorString("no position");
							ord.setError(true);
						 }
						else{ 
								setStatusFlag(20);
								setBeforsendFail(false);
							}
						if(getStatusFlag() >= 0 ) break;
					}
					// If every instrument had enough volume, the combination is refused with flag
					// 4. When count is 0 the loop never runs and 0 == 0 also gives 4.
					if(chk_for_auto_close_combinatiom == count) {
						setStatusFlag(4);
						setBeforsendFail(true);
					}	
				}
				else {
					setStatusFlag(20);
					setBeforsendFail(false); 
				}
			}	

		} catch (Exception e) {
			IFisdSystem.println("Error Exception : ImportExcel : update");
		}
		fws.ifisd.order.msg.order_web.rcp resp = fws.ifisd.order.msg.order_web.rcp.parse(msg);
		// Only replies addressed to the current user's ID are handled. Each failure code empties
		// the PIN field and focuses it for another try; codes not listed change nothing.
		if ((resp != null)
				&& (resp.getAccID().equalsIgnoreCase(getScreen().getApplet()
						.getMsgM().getCurrentUser().getUserID()))) {
			switch (resp.getReturnCode()) {
			case 0:
				// success
				getpwdText().setEnabled(false);
				getLabelMsgText().setVisible(false);
				getConfirmLabel().setVisible(true);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
				// After the server accepts the PIN, the encrypted PIN is handed to the order
				// checker so the orders sent next carry it.
				fws.ifisd.security.PasswordString ps = new fws.ifisd.security.PasswordString(
						getpwdText().getText().trim(), 10);
				getObjectKeyOrder().setPassword(
						new java.lang.String(ps
								.getPasswordEncrypt()));
				break;
			case 10:
				// invalid account
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Account");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			case 11:
				// locked
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getpwdText().setText("");
				getLabelMsgText().setText(" Locked");
				getpwdText().requestFocus();
				break;
			case 12:
				// failed invalid pin code
			case 31:
				// failed invalid pin code
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Pin");
				getpwdText().setText("");
				getpwdText().requestFocus();
				break;
			case 13:
				// failed invalid pin code and locked
				requestFocus();
				getLabelMsgText().setBackground(getBackground("BACK5"));
				getLabelMsgText().setVisible(true);
				getLabelMsgText().setText(" Invalid Pin and Locked");
				getpwdText().setText("");
				getpwdText().requestFocus();

				break;
			}
		}

	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}

	/**
	 * Traders (type 'T') get the Obt or Obe reply and all other users the Obv or Obc reply, chosen
	 * by isATCPeriod. Messages of other types are ignored.
	 */
	public void updateMsgOrder(java.util.Observable msg) {
		fws.ifisd.order.msg.order_web.Obt od = null;
		fws.ifisd.order.msg.order_web.Obv ov = null;
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			if (isATCPeriod()) {
				od = fws.ifisd.order.msg.order_web.Obe.parse(msg);
			} else {
				od = fws.ifisd.order.msg.order_web.Obt.parse(msg);
			}
		} else {
			if (isATCPeriod()) {
				ov = fws.ifisd.order.msg.order_web.Obc.parse(msg);
			} else {
				ov = fws.ifisd.order.msg.order_web.Obv.parse(msg);
			}
		}
		if ((od == null) && (ov == null)) {
			return;
		}
		if (od != null) {
			try {
				// Clears the timeout flag first, so the watchdog thread finds nothing to do. It
				// then records the reply and any positive order number, rechecks and draws the
				// row. Finally it advances indexOrd, stops the price request and, after 100 ms,
				// starts the send thread for the next order.
				ObjectOrder ord = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(od);
				if (od.getOrderNo() > 0)
					ord.setOrderNo(od.getOrderNo());
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			} catch (Exception e) {
				IFisdSystem
						.println("ImportExcel : Waiting Send Order fail");
			}
		} else if (ov != null) {
			try {
				ObjectOrder ord = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(ov);
				if (ov.getOrderNo() > 0)
					ord.setOrderNo(ov.getOrderNo());
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();
			} catch (Exception e) {
				IFisdSystem
						.println("ImportExcel : Waiting Send Order fail");
			}
		}
	}

	public boolean isR_1IsUpdated() {
		return r_1IsUpdated;
	}

	public void setR_1IsUpdated(boolean r_1IsUpdated) {
		this.r_1IsUpdated = r_1IsUpdated;
	}

	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public void setAfterCloseFlag(boolean afterCloseFlag) {
		this.afterCloseFlag = afterCloseFlag;
	}

	/**
	 * Always false here, so the ATC reply parsers and the after-close settings in sendOrder are
	 * never selected.
	 */
	public boolean isATCPeriod() {
		return false;
	}

	public boolean isPretradeRiskFail() {
		return pretradeRiskFail;
	}

	public void setPretradeRiskFail(boolean pretradeRiskFail) {
		this.pretradeRiskFail = pretradeRiskFail;
	}

	public boolean isInvestor() {
		return isInvestor;
	}

	public void setInvestor(boolean isInvestor) {
		this.isInvestor = isInvestor;
	}
	
	public char getCondition() {
        return condition;
    }

    /**
     * Set order condition with validation.
     * - No condition. "Left Blank"
     * - Fill or Kill (FOK)
     * - IOC = Immediate or Cancel
     * @param value condition attached.
     * @return false if value not valid. else return true.
     */
   public boolean setCondition(String value) {
    	// Because the default is set first, every refused value leaves the condition blank.
    	condition = ' ';	// assign default first.
    	int ret = OrderErrorMsg.NO_ERR;    	
    	value = value.trim();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		// An unknown symbol accepts any value but keeps the blank condition.
		if(sec == null) 
			return true ;
		fws.ifisd.market.data.MarketStatus mktStatus = sec.getMkstatus();
		char scCode = mktStatus.getScCode();
    	// In pre-open: an ATO price needs IOC, other open-condition prices refuse IOC, and a
    	// combination refuses MTL.
    	if (MarketStatusFunction.isPreOpen(scCode)) {
    		if (getShowPrice().equals("ATO") && !value.equalsIgnoreCase("IOC")) {
    			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
    			return false;
    		}
    		else if (OrderControlFunction.isConditionPriceOpen(getShowPrice()) && value.equalsIgnoreCase("IOC")) {
    			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
    			return false;
    		}
			else if (isCombination && getShowPrice().equals("MTL")) {
				err = OrderErrorMsg.CONDITION_NOT_ALLOW;
				return false;
			}
    	}
    	if (getShowPrice().equals("MKT") && 
    		(value.equals("TIME") || value.equals("SESS"))){
    		err = OrderErrorMsg.CONDITION_NOT_ALLOW;
			return false;
    	}
    	if (getShowPrice().equals("MKT") && (!value.equals("IOC") && !value.equals("FOK")))
    		err = OrderErrorMsg.CONDITION_NOT_ALLOW;
    	// For example, with a MKT price and an empty value the first MKT test does not match, and
    	// this returns false with the need-condition code.
    	if ( getShowPrice().equals("MKT") && (value == null || value.length() == 0) ) {
    		err = OrderErrorMsg.MKT_PREOPEN_NEED_CONDITION;
			return false;
    	}
    	if (value.equalsIgnoreCase("")) {
    		err = OrderErrorMsg.NO_ERR;
    		return true;
    	}
    	// DATE or EXP with a MKT price while the market is open is refused; every other value is
    	// checked by checkForKeyCondition against the stored publish volume, board, price and
    	// volume.
    	if (!value.equalsIgnoreCase("FOK") && 
    		(value.equalsIgnoreCase("DATE") || value.equalsIgnoreCase("EXP")) && 
    		MarketStatusFunction.isOpen(scCode) && getShowPrice().equalsIgnoreCase("MKT")) {					
					err = OrderErrorMsg.CANNOT_DATEEXP_WITH_MP_OPEN;
					return false;
				}
    	else {	
       		ret = OrderControlFunction.checkForKeyCondition(
    					isCanCondition(), 
    					getPubVolume(), 
    					getBoard(),
    					getShowPrice(), 
    					getVolume());
        	if ( ret == OrderErrorMsg.NO_ERR) {
        		condition = getConditionValue(value);
        		err = ret;
        		return true;
        	}
        		else {
        			err = ret;
        			return false;
        		}
    			}
	}

    /**
     * The comparison is exact, so only upper-case IOC, FOK, DATE, EXP and TIME map to a letter;
     * "ioc" or any other text gives ' '.
     */
    public char getConditionValue(String condition) {
		if(condition.equals("IOC")){
            return 'I';
        }
        else if (condition.equals("FOK")){
            return 'F';
        }
        else if (condition.equals("DATE"))
            return 'D';
        else if (condition.equals("EXP"))
            return 'E';
        else if (condition.equals("TIME"))
            return 'T';
        else return ' ';
    }
/************** Combination ********************************/	
	public boolean  isCheckCombination() {
		return checkCombination;
	}

	public void setCheckCombination(boolean checkCombination) {
		this.checkCombination = checkCombination;
	}
	
	public boolean  isStopCombination(){
		return isStopCombination;
	}

	public void setStopCombination(boolean isStopCombination){
		this.isStopCombination = isStopCombination;
	}
/*************** Stop Order ***********************/	
	public boolean isCheckStopCombination() {
		return checkStopCombination;
	}

	public void setCheckStopCombination(boolean checkStopCombination) {
		this.checkStopCombination = checkStopCombination;
	}

	/**
	 * Types 'A' and 'I' count as investors; for other users isFisstdxStyle chooses between the two
	 * broker entry types.
	 */
	public String getEntryTypeFromUser(){
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'A'|| user.getUserType() == 'I')
			return ENTRY_TYPE_INVESTOR;
		else if (isFisstdxStyle())
            return ENTRY_TYPE_FISSTDX;
        else
            return ENTRY_TYPE_FISBRK;
	}	
	/**
	 * Only sets the matching flag to true and never clears the others; null and unknown names
	 * change nothing. INVESTOR already starts as true.
	 */
	public void setEntryType(String entryString){
		if (entryString == null)
	          return;
		if(entryString.equalsIgnoreCase(ENTRY_TYPE_FISBRK))
			setFISBRK(true);
		else if(entryString.equalsIgnoreCase(ENTRY_TYPE_FISSTDX))
			setFISSTDX(true);
		else if(entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR))
			setINVESTOR(true);
	}
	
	public boolean isFISBRK(){
		return FISBRK;
	}

	public void setFISBRK(boolean FISBRK){
		this.FISBRK = FISBRK;
	}
	
	public boolean isFISSTDX(){
		return FISSTDX;
	}

	public void setFISSTDX(boolean FISSTDX){
		this.FISSTDX = FISSTDX;
	}
	
	public boolean isINVESTOR(){
		return INVESTOR;
	}

	public void setINVESTOR(boolean INVESTOR){
		this.INVESTOR = INVESTOR;
	}
	
	public double getPrice() {
		return price ;
	}
	
	public void setPrice(double price) {
		this.price = price ;
	}
	
	 public String getShowPrice(){
	    	return showPrice;
	    }
	    
	    public void setShowPrice(String showPrice){
	    	this.showPrice = showPrice;
	    }
	    
	public String getSecSymbol(){
    	return secSymbol;
	    }
    
    public void setSecSymbol(String secSymbol){
    	this.secSymbol = secSymbol;
    }
    
    public char getBoard()
    {
        return board;
    }
    
    public void setBoard(char board)
    {
        this.board = board;
    }
    
    public long getPubVolume(){
    	return pubVolume;
    }
    
	/**
	 * The stored value is reset first and updated only when every check passes. A blank value is
	 * accepted as no publish volume.
	 */
	public boolean setPubVolume(String value) {
	    pubVolume = 0 ;
	           // if there is no pub. vol. 
	        if (value == null || value.trim().length() == 0 ) {
	            err = OrderErrorMsg.NO_ERR ;
	            return true;
	        }
	        long pub = KnFormat.stringToLong(value);
	        err = OrderErrorMsg.NO_ERR;
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	        fws.ifisd.market.data.MarketStatus mktStatus = sec.getMkstatus();
	        if (MarketStatusFunction.isOpen(mktStatus.getScCode())){
	    		if(value.equalsIgnoreCase("FOK") && pub > 0 && pub < getVolume()){
	    			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
					return false;
	    		}
	    		else if(isCombination && value.equalsIgnoreCase("FOK") && 
	    			pub > 0 && pub < getVolume()) {
	    			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
					return false;
				}	
			}
			// Later checks overwrite earlier codes. With volume 5 and publish volume 20, the code
			// is first "volume small", then "greater than volume", and the method returns false
			// with the second code.
			if ( getVolume() < PUB_VOLUME )
			   err = OrderErrorMsg.PUB_VOLUME_SMALL;
			if (pub < PUB_VOLUME ) {
				err = OrderErrorMsg.PUB_INVALID;
			}
			if ( pub > getVolume()) {
				err = OrderErrorMsg.PUB_GREATER_VOL;
			}
			// Publishing is allowed only under status codes 'O', 'I', 'S' or 'P', and never for a
			// combination.
			if (!(mktStatus.getScCode() == 'O'  ||
					mktStatus.getScCode() == 'I' ||
					mktStatus.getScCode() == 'S' ||
					mktStatus.getScCode() == 'P')) {
	            err = OrderErrorMsg.NOT_TIME_FOR_PUBLISH;
	            return false;
			}
			if (isCombination) {
	            err  = OrderErrorMsg.PUB_CANNOT_COMBINATION;
	            return false;
			}
	        if ( err != OrderErrorMsg.NO_ERR) {
	        	return false;
	        }
    		else {
	        	pubVolume = pub;
		        return true;
	    		}
	}
	
	public long getVolume(){
    	return volume ;
    }
	
	/**
	 * Blank text or exactly "0" gives NO_VOLUME. Text that converts to zero or below gives
	 * VOLUME_OVER_MIN. Each call also resets the board to MAINBOARD.
	 */
	public boolean setVolume(String vol) {
    	volume = 0 ;
    	if (vol == null || vol.trim().length() == 0 || vol.trim().equalsIgnoreCase("0") ) {
    		err = OrderErrorMsg.NO_VOLUME;
    		return false;
    	}
    	long volume_long = KnFormat.stringToLong(vol);
   		setBoard(MAINBOARD);

		if ( volume_long <= 0) {	
			err = OrderErrorMsg.VOLUME_OVER_MIN;
			return false;
		}
		volume = volume_long;
		err = OrderErrorMsg.NO_ERR;
			return true;
    }
	
	public String getExpireDate()
	{
	    return expireDate;
	}
	    
	public void setExpireDate(String expireDate)
	{
	    this.expireDate = expireDate;
	}
	
	/**
	 * Leaves err as set by the last call: setStopSecSymbol("") sets NO_STOCK, and
	 * setStopPrice("0") then sets NO_PRICE, or NO_ERR when isStopCombination is true.
	 */
	public void clearStopCond(){
		isInStopCondition = false;
		setStopSecSymbol("");
		setStopCondition("0");
		setStopPrice("0");
	}
	/**
	 * checks whether a date is valid.
	 * @param checkDate date with format "DD/MM/YYYY" to be checked.
	 * @return true if checkDate is a valid date, false otherwise
	 */
	public static boolean checkValidDate(String checkDate) {
	    int day=0;
	    int month=0;
		int year=0;
		// Only a 10-character text is parsed. The parts go into a lenient GregorianCalendar and
		// are formatted back, so day 31 in a 30-day month rolls over to the 1st of the next month,
		// the text differs, and the result is false.
		if (checkDate.length()==DATE_LENGTH)
		{ 
		    try {
		    StringTokenizer tok = new StringTokenizer(checkDate, "/");
		    if (tok.hasMoreTokens())
		    {
		        day= Integer.parseInt(tok.nextToken());
		    }
	        if (tok.hasMoreTokens())
	        {
	            month= Integer.parseInt(tok.nextToken());
			}
			if (tok.hasMoreTokens())
			{
			    year= Integer.parseInt(tok.nextToken());
			}
			GregorianCalendar g = new GregorianCalendar(year, month-1, day);
			Date date = g.getTime();
			SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			String formatDate = sp.format(date);
			if(formatDate.equalsIgnoreCase(checkDate))
			{
				return true;
			}
		    } catch (NumberFormatException e) {
		        return false;
		    }
		}
		return false;
	}
	public String getStopSecSymbol(){
	    return stopSecSymbol;
	}
	    
	/**
	 * The field takes the raw symbol before any check, so a refused symbol is still stored. A
	 * leading dot on a valid stock or underlying, or ".SET50", is removed and accepted.
	 */
	public boolean setStopSecSymbol(String symbol){
		stopSecSymbol = symbol;
		fws.ifisd.market.data.MarketStatus mkStatus;
		if(symbol==null || symbol.trim().length()==0){
	        	err = OrderErrorMsg.NO_STOCK;
	        	return false;
	    	}
		else if((SecurityFunction.isValidStockOrUnderlying(symbol) ||
				symbol.equals(".SET50")) && symbol.charAt(0) == '.') {
			stopSecSymbol = symbol.substring(1);
			err = OrderErrorMsg.NO_ERR;
			return true;
		} 
		else {
			// Other symbols are normalised and looked up without their suffix, and only valid
			// stocks can pass. A day instrument is refused during the night session. In the night
			// session an instrument at or after its expiration date is refused unless it may be
			// keyed on its last trading date.
			String normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol).trim();
			String symbol_no_ttf = SecurityFunction.getSecSymbol(normStopSymbol, "").trim();
			Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);
			if(SecurityFunction.isValidStock(symbol)){
				mkStatus = sc.getMkstatus();
				char dn_flag = MsgManager.getInstance().getMktStatus().getDayNightFlag();
				if(mkStatus.getDayNightFlag()=='D' && dn_flag=='N') {
					err = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
					return false;
				}
				if(mkStatus.getDayNightFlag()=='N') {
					try{
						String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
	            		String tmpExp = sc.getExpirationDate();
	            		if(!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp)) && 
	            			!SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
	                    	err = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
	                    	return false;
	                    }
					}catch(Exception e){}
				}
				if (SecurityFunction.isStockExpire(sc.getSecSymbol()))
	    	        err = OrderErrorMsg.STOCK_IS_EXPIRE;
				// A combination instrument sets isStopCombination, which setStopPrice reads.
				// Investors are refused when checkStopCombination is on.
				if(sc.getCombinationFlag()=='Y') {
					isStopCombination = true ;
					if(isINVESTOR() && isCheckStopCombination()){
						err = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
						return false;
					}
				}
				else isStopCombination = false ;
				stopSecSymbol = symbol;
				err =OrderErrorMsg.NO_ERR;
				return true;
			}
		}
		err = OrderErrorMsg.STOCK_INVALID;
		return false;
	}
	
	/**
	 * Only an FOK condition is checked: FOK needs a stop symbol, and with a stop symbol it must
	 * have no publish volume.
	 */
	public int checkInPreOpen(){
		int error = OrderErrorMsg.NO_ERR;
		char cCondition = getCondition();
		if(cCondition == 'F') {
			String stopCon = getStopSecSymbol();
			if (StringUtils.blank(stopCon))
				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE;
			else if(getPubVolume() != 0)
				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE;
	 	}
	  	return error;
	}

	public int[] getStopCon_buy() {
		return stopCon_buy;
	}

	public void setStopCon_buy(int[] stopCon_buy) {
		this.stopCon_buy = stopCon_buy;
	}

	public int[] getStopCon_sell() {
		return stopCon_sell;
	}

	public void setStopCon_sell(int[] stopCon_sell) {
		this.stopCon_sell = stopCon_sell;
	}

	public String getStopCondition() {
		return stopCondition;
	}

	public void setStopCondition(String stopCondition) {
		this.stopCondition = stopCondition;
	}
	
	public double getStopPrice(){
		return stopPrice;
	}
	
	public void setStopPrice(double stopPrice){
		this.stopPrice = stopPrice;
	}
	
    public boolean setStopPrice(String value)
    {
    	setIPO_ERROR(false);
    	setGT3million_error(false); 
		double aPrice = 0;
    	normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getStopSecSymbol());
    	SecuritiesTable.getSecBySymbol(normStopSymbol);
    	// | binds tighter than ||, so a null value still short-circuits before trim is called.
    	if ( value == null || value.trim().length() == 0 | value.trim().equals(".")) {
    		err = OrderErrorMsg.NO_PRICE;
    		return false;
    	}
    	 if(getStopSecSymbol() == null){
         	err = OrderErrorMsg.NO_STOCK;
         	return false;
         }
    	// When the text ends with '.', cutComma strips any commas, for example "1,250." becomes
    	// "1250.".
    	if (value.charAt(value.trim().length() - 1) == '.') {
    		value = cutComma(value);
    	}
    	aPrice = KnFormat.stringToDouble(value);
    	setStopPrice(aPrice);
    	// A zero price passes only for a stop combination. A negative price is refused unless this
    	// is a combination and the investor combination check is off.
    	if (aPrice != 0 || isStopCombination) {
    	if ( aPrice < 0) {
    		if(isINVESTOR() && isCheckStopCombination()){
    			err = OrderErrorMsg.PRICE_LOWER_FLOOR;
    			return false;
    		}
    		else if(!isStopCombination){
    			err = OrderErrorMsg.PRICE_LOWER_FLOOR;
    			return false;
    		}
    	}
    	int chk = OrderErrorMsg.NO_ERR;
    	setStopPrice(aPrice);
    	err = OrderErrorMsg.NO_ERR;
    	return true;
    	}
    	err = OrderErrorMsg.NO_PRICE;
    	return false;
    }
	
	/**
	 * Validates a limit or condition price and stores the numeric price. showPrice keeps the text,
	 * such as ATO, ATC or a number, which setCondition later reads. Returns false with err set on
	 * refusal.
	 */
	public boolean setPrice(String value) {
		setIPO_ERROR(false);
    	setGT3million_error(false); 
		double aPrice = 0;
		normSymbol = getSecSymbol();	
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
		if (sec == null) {
			err = OrderErrorMsg.STOCK_INVALID;
			return false;
		}
		fws.ifisd.market.data.MarketStatus mkStatus = sec.getMkstatus();
		double cprice=0;
		// Reference price: the daily settlement price unless the day/night flag is 'D', or is 'N'
		// with status code 'T'; in those cases the close price is used.
		if (mkStatus.getDayNightFlag() != 'D'
				&& (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')) {
				cprice=sec.getDailySettlementPrice();
		}
		else
		{
				cprice = sec.getClosePrice();
		}
		if (value == null || value.trim().length() == 0 | value.trim().equals("."))
		{
			err = OrderErrorMsg.NO_PRICE;
			return false;
		}  
        // Must check secSymbol != null.
		if(getSecSymbol() == null){
        	err = OrderErrorMsg.NO_STOCK;
        	return false;
        }
		if (value.charAt(value.trim().length() - 1) == '.') {
			value = cutComma(value);
		}
		if(isCombination){
			if (value.equals("ATO") || value.equals("ATC")){
				err = OrderErrorMsg.PRICE_CON_COMBINATION;
				return false;
			}
			if (MarketStatusFunction.isPreOpen(mkStatus.getScCode()) && value.equals("MTL")) {
				err = OrderErrorMsg.PRICE_CON_COMBINATION;
				return false;
			}
		}
        setShowPrice(value);
		// For ATO the price is computed from the current best prices, opens, projected close and
		// last sale in sd, so the security data must already be loaded.
		if (value.equals("ATO")) {
			if (! isCanCondition()) {
				err = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
				return false;
			}
			if ((! MarketStatusFunction.isATOTime (mkStatus.getScCode()) )  && ! isAfterCloseFlag()) {
				err = OrderErrorMsg.NOT_TIME_FOR_ATO;
				return false;
			}
			if (getBoard() == ODDBOARD) {
				err = OrderErrorMsg.PRICE_CON_ODD;
				return false;
			}
			ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
			chkPriceObj.setPrice(value);
			chkPriceObj.setSide(getSide());
			chkPriceObj.setOrdType(getOrderType());
			chkPriceObj.setVolume("" + getVolume());
			chkPriceObj.setSymbol(getSecSymbol());
				chkPriceObj.setOfferPrice(sd.getTopPrice(0)
						.getOfferPrice());
				chkPriceObj.setBidPrice(sd.getTopPrice(0)
						.getBidPrice());
				chkPriceObj.setOpen1(sd.getOpen1st());
				chkPriceObj.setOpen2(sd.getOpen2nd());
				chkPriceObj.setProjectClose(sd.getProjClose());
            	chkPriceObj.setLast_Execute(sd.getLastSale());
        	aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);
       	}
        else if (OrderControlFunction.isConditionPriceOpen(value)) {
            aPrice = 0 ;
        }
        else if(value.equals("ATC"))
        {
        	 // For ATC, when there is no reference price the second open from sd is used, and sd
        	 // must belong to this security. A foreign symbol uses the reference price. Without
        	 // floor and ceiling the first positive of projected close, second open and first open
        	 // is used, else the reference price. Otherwise the ceiling is used.
        	 if (!MarketStatusFunction.isATCTime(mkStatus.getScCode()) ) {
             	//if condition ATC and not for ATC time
             	err = OrderErrorMsg.NOT_TIME_FOR_ATC;
             	return false;
             }
        	 if(getBoard() == ODDBOARD) {
			   	err = OrderErrorMsg.PRICE_CON_ODD;
			   	return false;
        	 }
        	 if(getPubVolume()>0L && getPubVolume()!=getVolume()) {
			  	err = OrderErrorMsg.PRICE_CON_PUBVOL;
			  	return false;
        	 }
        	 if (cprice <= 0) {
            	if ((sd.getSecNumber() != sec.getSecNumber())) {
                	err = OrderErrorMsg.NO_STOCK_INFO;
					return false;
            	}
				if (sd.getOpen2nd() <= 0) {
            	    err = OrderErrorMsg.PRICE_ATC_NO_OPEN2;
                    return false;
            	}
				aPrice = sd.getOpen2nd();;
             }
             else if(SecurityFunction.isForeign(normSymbol)) {
              		aPrice = cprice;
               }
              else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
            	  	if(sd.getProjClose() > 0)
            	  		aPrice=sd.getProjClose();
            	  	else if(sd.getOpen2nd() > 0)
            	  		aPrice=sd.getOpen2nd();
            	  	else if(sd.getOpen1st() > 0)
            	  		aPrice=sd.getOpen1st();
	            	else
            	  		aPrice = cprice;
             }
             else
            	 aPrice = sec.getCeiling();
       }
		else {
			aPrice = KnFormat.stringToDouble(value) ;
			setPrice(aPrice);
			if (aPrice == 0 && !isCombination) {
				err = OrderErrorMsg.NO_PRICE;
				return false;
			}
			int chk = OrderErrorMsg.NO_ERR;	
       		if (aPrice < 0) {
            	if(isINVESTOR() && isCheckCombination()){
    				err = OrderErrorMsg.PRICE_LOWER_FLOOR;
    				return false;
            	}
             	else if (!isCombination) {
            		err = OrderErrorMsg.PRICE_LOWER_FLOOR;
            		return false;
             	}
            }
        	// The price range check is skipped after close. The spread check always runs.
        	if (!isAfterCloseFlag() && !OrderControlFunction.isConditionPriceOpen(value)) {
        		chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
        		if (chk != OrderErrorMsg.NO_ERR) {
        			err = chk;
        			return false;
        		}
        	}
      		chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
        	if (chk != OrderErrorMsg.NO_ERR) {
        		err = chk ;
        		return false ;
        	}
	    // Only a numeric price stores the close price here.
	    closePrice = cprice ;
    	if (sd == null) {
    		return false;
    	}
   	
	    // When configured, a value warning code still returns true with err holding the warning;
	    // any other value error refuses the price. The min/max form is used when MaxValue is set.
	    if (isWarningValueGT3million()) {
	    	setGT3million_error(true);
	    	if(isConfigMaxValue(getMaxValue()))
	    		chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(),getMaxValue());
	    	else 
	    		chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice); 
	    	if (chk != OrderErrorMsg.NO_ERR) {
				err = chk;
				if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION 
					|| chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
		    		return true;
				}
				else
	    			return false;
	    	}
	    }
    	}    	
        // Outside test mode, a security that is still trading with a benefit flag and split marker
        // 'S' stores the price but returns false with the warning code.
        if (!isTestIFISD() && sd != null && sd.getSecNumber() == sec.getSecNumber() &&
        		sd.getLastSale() > 0 && sec.getBenefit() != ' ' && sec.getSplit() == 'S' ) {
        		setPrice(aPrice);
        		err = OrderErrorMsg.WARNNING;
        		return false;
        }
    	setPrice(aPrice);
    	err = OrderErrorMsg.NO_ERR;
    	return true;
    }
		
	/**
	 * Removes every comma, scanning from the end so each removal leaves the earlier indexes valid;
	 * "1,234,567" becomes "1234567". An exception returns an empty string.
	 */
	public String cutComma(java.lang.String value) {
		try {
			if( value.indexOf(',') != -1 ){
				for( int point = value.length()-1 ; point>=0 ; point-- ){
					if( value.charAt(point) == ',' )
						value = value.substring(0,point)+ value.substring(point+1,value.length());
				}
			}
			return value;
		}catch (Exception e) {
			IFisdSystem.println("Exception at cutComma : AOrderEntryControlPanel");
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * @return Returns the orderType.
	 */
	public char getOrderType() {
		// A blank or 'O' type reads as 'P', and that value is also stored back in the field.
		if( orderType == ' ' || orderType == 'O') {
			orderType = 'P' ;
		}
		return orderType;
	}

	/**
	 * @param value The orderType to set.
	 */ 
	public boolean setOrderType(String value) {
		value = value.trim();
		orderType = ' ' ;
		// Only the first character counts; an empty value throws here before anything is stored.
		char ot = value.trim().charAt(0);
		err = OrderErrorMsg.NO_ERR ;
		if ( ot == ' ' || ot == 'O') {
				orderType = 'P' ;
		}
		else
			orderType = ot ;
		return true;
	}

	/**
	 * @return Returns the side.
	 */
	public char getSide() {
		return side ;
	}

	/**
	 * @param side The side to set.
	 */
	public boolean setSide(java.lang.String side) {
		char s = ' ' ;
		// Only upper-case B, S or E is accepted; "buy" starts with 'b', so it returns false and
		// leaves the side unchanged.
		s = side.charAt(0);
		if(s != BUY && s != SELL && s != EXERCISE) return false;
		if(s==BUY) {
				this.side = BUY ;
		}
		else if(s == SELL) {
				this.side = SELL ;
		}
		else if(s == EXERCISE) {
			this.side = EXERCISE;
		}
		return true;
	}
	
	public double getClosePrice()
    {
        return closePrice;
    }

    public void setClosePrice(double closePrice)
    {
        this.closePrice = closePrice;
    }
    
    public boolean isIPO_ERROR() {
    	return IPO_ERROR;
    }
    public void setIPO_ERROR(boolean iPO_ERROR){
    	IPO_ERROR = iPO_ERROR;
    }
    public boolean isGT3million_error() {
    	return GT3million_error;
    }
    public void setGT3million_error(boolean gT3million_error){
    	GT3million_error = gT3million_error;
    }
    /**
     * True for any non-null, non-empty text, which selects the min/max form of the value check in
     * setPrice.
     */
    public boolean isConfigMaxValue(String maxValue){
		if (maxValue ==null)
			return false;
		else if (maxValue.equalsIgnoreCase(""))
			return false;
		else 
			return true;
    }
    public boolean isTestIFISD() {
		return testIFISD;
	}

	public void setTestIFISD(boolean testIFISD) {
		this.testIFISD = testIFISD;
	}
/** 
     * Reformats a date to "DD/MM/YYYY".
     * @param unDate the date to convert, with or without "/" separators.
     * @param twoDecimalFullYear leading year digits prepended to a two digit year; 0 keeps the year as it is.
     * @return formatted date.
     */
    public static String convertToDateFormat(String unDate, int twoDecimalFullYear) {
    	String text_date = "";
    	String date = "" , temp = "";
    	if ( unDate == null) {
    		return "";
    	}
    	if( unDate.trim().equalsIgnoreCase(""))
    		return "";
    	text_date = unDate;
    	// 1. remove "/" 
    	StringTokenizer tok = new StringTokenizer(text_date, "/");
    	temp = "" ;
    	while (tok.hasMoreTokens()) {
    		temp += tok.nextToken();
    	}
    	// 2. Put "/"
    	text_date = "" ;
    	for ( int i = 0; i < temp.length() ; i++) {
    		// Digits are regrouped as two, two and the rest: "123456" becomes "12/34/56".
    		if (i == 1 || i == 3)
    			text_date += temp.charAt(i) + "/" ;
    		else
    			text_date += temp.charAt(i) ;
    	}
    	// 3. Expand a two digit year
    	if ( twoDecimalFullYear != 0) {
	    	String day = "" ;
	    	String month = "" ;
	    	String year = "";
	    	StringTokenizer tok2 = new StringTokenizer(text_date,"/");
	    	int count = 0 ;
	    	while (tok2.hasMoreTokens()){
	    		temp = tok2.nextToken();
	    		if(count == 0){
	    			day = temp;
	    		}
	    		else if (count == 1) {
	    			month = temp;
	    		}
	    		else {
	    			year = temp ;
	    		}
	    		count++;
	    	}
	    	// After three parts, temp holds the last token, which is the year. The number is
	    	// prepended as text, so 7 and "56" give "756"; a year that is not two characters is
	    	// kept.
	    	if ( year.trim().length() == 2) {
	    		year = twoDecimalFullYear + temp;
	    	}    	
	    	text_date = day + "/" + month + "/" + year ;
    	}
    	date = text_date ;
    	return date;
    }
    
    public boolean isCheckBeforsend() {
		return checkBeforsend;
	}

	public void setCheckBeforsend(boolean checkBeforsend) {
		this.checkBeforsend = checkBeforsend;
	}
	/**
	 * Read by the spinning sendOrder thread and written by update; see the field for the values.
	 */
	public int getStatusFlag() {
		return statusFlag;
	}

	public void setStatusFlag(int statusFlag) {
		this.statusFlag = statusFlag;
	}

	public long[] getActual_vol() {
		return actual_vol;
	}

	public void setActual_vol(long[] actual_vol) {
		this.actual_vol = actual_vol;
	}

	public long[] getAvail_vol() {
		return avail_vol;
	}

	public void setAvail_vol(long[] avail_vol) {
		this.avail_vol = avail_vol;
	}

	public long[] getUnmatch_vol() {
		return unmatch_vol;
	}

	public void setUnmatch_vol(long[] unmatch_vol) {
		this.unmatch_vol = unmatch_vol;
	}
	public int getCountSubCombination() {
		return countSubCombination;
	}

	public void setCountSubCombination(int countSubCombination) {
		this.countSubCombination = countSubCombination;
	}
	
	public String[] getSubCombination() {
		return subCombination;
	}

	public void setSubCombination(String[] subCombination) {
		this.subCombination = subCombination;
	}
	
	public boolean isCombination() {
		return isCombination;
	}

	public void setCombination(boolean isCombination){
		this.isCombination = isCombination;
	}
	public boolean isBeforsendFail() {
		return beforsendFail;
	}

	public void setBeforsendFail(boolean beforsendFail) {
		this.beforsendFail = beforsendFail;
	}
}
