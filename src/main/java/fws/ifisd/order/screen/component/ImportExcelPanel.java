/*
 * Imports orders from a comma-separated file, shows them in a paged grid and sends them one at a
 * time after the user confirms. A file is chosen by browsing or typing a path, which opens the
 * reader `fr`. The import step has `loadImportFile` turn each accepted line into an `ObjectOrder`
 * in `vec`, with the shown line number kept in `vecLine` at the same index. After a Y confirmation
 * (for investors, only after a PIN check through a `ucp` request and its `rcp` reply), `sendOrder`
 * runs on its own thread, checks the order at `indexOrd` with `ObjectKeyOrder`, may send an `A_5`
 * request first, and then sends the order. `update` and `updateMsgOrder` handle replies and move
 * `indexOrd` on to the next order, so that cursor, `statusFlag`, `sd` and `TempRow` are shared
 * between the sender threads and the message handler. The field setters lower down each validate
 * one value and leave their result code in `err`.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ObjectKeyOrder;
import fws.ifisd.order.data.ObjectOrder;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.order.msg.order_web.ucp;
import fws.ifisd.order.screen.ImportExcelScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Panel that imports orders from a CSV file, shows them in a grid and
 * sends them one by one after confirmation.
 */
public class ImportExcelPanel extends BaseOrderPanel implements ColumnSelectable {
	private java.awt.Label ivjpwdLabel = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjpwdText = null;
	private java.awt.Button ivjImportButton = null;
	/**
	 * One handler serves every component; its methods compare the event source with each component
	 * to choose the action.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * `sendOrder` sets this to null and then spins until `setSd` stores a value from another
	 * thread; being volatile, the spinning loop sees the new value.
	 */
	private volatile SecurityData sd = null;
	private MarketBestPricePanel ivjMarketBestPricePanel1 = null;
	private java.awt.Label ivjConfirmLabel = null;
	
	/**
	 * Holds orders in file order, but only lines whose first field is SELL, BUY, SHORT or LONG;
	 * the row index used by the grid, the sender and the reply handlers is an index into this
	 * vector.
	 */
	private Vector<ObjectOrder> vec;
	/**
	 * Parallel to `vec`, so the same index gives the number shown in the NO column for that order.
	 */
	private Vector<Integer> vecLine;
	/**
	 * Holds the fields of the line being parsed; it is reused for every line, so it only reflects
	 * the last line read.
	 */
	private String fields[];
	/**
	 * Index in `vec` of the order being sent; it equals `vec.size()` when no send is running, and
	 * `nextPage` and `prevPage` act only in that state.
	 */
	private int indexOrd = 0;
	/**
	 * Built once by `getObjectKeyOrder`; `null` until the first call.
	 */
	private ObjectKeyOrder ordkey;
	
	private String[] columnSettingDefault;
	private String[] columnSettingAll;
		
	private ScsGrid ivjOrderGrid = null;
	
	/**
	 * Column layout used when the current user type is 'I'. The first part of each entry is the
	 * column type that `setShowValue` and `setRowValue` match on.
	 */
	public String[] columnSettings = {
		// Column 1
				"OrderNumber,25,R,NO",
		// Column 2
				"Side,50,C,SIDE",
		// Column 3
				"Symbol,75,L,INSTRUMENT",
		// Column 4
				"OrderVolume,30,R,QTY",
		// Column 5
				"OrderPrice,40,R,PRICE",
		// Column 6
				"PublishVolume,40,R,PUBLISH",
		// Column 7			
				"Condition,40,C,CON.",
		// Column 8			
				"Date,50,R,DATE",			
		// Column 9			
				"Time,45,R,TIME",
		// Column 10			
				"Session,80,R,SESSION",
		// Column 11
				"OrderType,40,R,OT",
		// Column 12			
				"InstStCondition,75,C,INST.ST CON",
		// Column 13			
				"CaseStCondition,50,C,CASE ST CON",
		// Column 14			
				"PriceStCondition,40,C,PRICE_ST CON",
				
		// Column 15
				"Detail,300,L,DETAIL",
};

		/**
		 * Column layout for other users; it differs from the investor layout by the Account
		 * column, since those files carry an account per order.
		 */
		public String[] columnSettingsT = {
		// Column 1
				"OrderNumber,25,R,NO",
		// Column 2
				"Side,50,C,SIDE",
		// Column 3
				"Symbol,75,L,INSTRUMENT",
		// Column 4
				"OrderVolume,35,R,QTY",
		// Column 5
				"OrderPrice,40,R,PRICE",
		// Column 6
				"Account,45,C,ACCOUNT",
		// Column 7
				"PublishVolume,35,R,PUBLISH",
		// Column 8			
				"Condition,40,C,CON.",
		// Column 9			
				"Date,55,L,DATE",			
		// Column 10			
				"Time,50,L,TIME",
		// Column 11			
				"Session,90,R,SESSION",
		// Column 12
				"OrderType,40,R,OT",
		// Column 13			
				"InstStCondition,75,C,INST.ST CON",
		// Column 14			
				"CaseStCondition,50,C,CASE ST CON",
		// Column 15			
				"PriceStCondition,35,C,PRICE_ST CON",
		// Column 16
				"Detail,300,L,DETAIL",			
};
			
			private TextList ivjConfirmText = null;
			/**
			 * Rows per page, read from the "Rowcount" screen parameter; it sizes the grid in
			 * `resize` and drives every paging calculation.
			 */
			private int Rowcount = 20;
			private java.awt.Label ivjLabelMsgText = null;
			/**
			 * Page count and current page, 1-based; `loadImportFile` recomputes the count and the
			 * row setters advance the page as rows overflow.
			 */
			public int PageCount = 1;
			public int Page = 1;
			/**
			 * Number of orders loaded, set from `vec.size()` after parsing.
			 */
			public int DataCount =0;
			/**
			 * Formats each grid cell; it is created in `initScreenVariable`, so no row can be
			 * drawn before that runs.
			 */
			private DPCompare compare;
			private boolean canCondition;
			// Local Cut Foreign settings
			private String typeForLocalCutForeign = "C";

			private char localCutForeignStyle = 'N';
			private static char localCutForeign_Standart = '1';
			private static char localCutForeign_Partial = '2';
			private static char localCutForeign_AuthenApprove = '3';

			// LockStockSell & LockStockBuy
			// used for Lock for Sell foreshare & Lock for buy
			private boolean LockStockSell;
			private boolean WarningValueGT3million;
			private boolean LockStockBuy;
			private String MaxValue;
			private String MinValue;
			/**
			 * Read from the "StartATC" parameter and passed on to the order key object.
			 */
			private String StartATC = "";
			/**
			 * Read from the "waitSendOrder" parameter; a negative value is replaced by 6 in
			 * `manageParameters`.
			 */
			private int waitSendOrder = 6;
			/**
			 * Seconds the timeout thread waits for an order reply; confirming a send sets it to 5.
			 */
			private int Timeout = 0;
			/**
			 * Next grid row to fill on the current page. Once it passes `Rowcount - 1`, the row
			 * setters clear the grid, move to the next page and start again at 0.
			 */
			private int TempRow = 0;
			private Label ivjLabelForHide = null;
			private Label ivjLabelStatus = null;
			private Integer Objcount;
			/**
			 * Running file line counter. Blank lines and accepted orders advance it, but rejected
			 * non-blank lines do not.
			 */
			private int CountLine = 1;
			/**
			 * Set when a row for a timed-out order has been drawn; while true, `setRowValue` draws
			 * nothing until paging or a new send clears it.
			 */
			private boolean OrderTimeOutBoo = false;
			private java.awt.Label ivjLabelError = null;
			private Button ivjBrowseBtn = null;
			private java.awt.Label ivjLableFile = null;
			private TextField ivjTextFile = null;
			private FileDialog ivjFileDialog = null;
			/**
			 * Reader opened when a file is chosen and consumed and closed by `loadImportFile`;
			 * `null` means no file is ready.
			 */
			private FileReader fr = null;
			private Label ivjFileLabel = null;
			private boolean r_1IsUpdated = false;
			private boolean afterCloseFlag = false;
			private boolean pretradeRiskFail = false;
			/**
			 * True once `setShowValue` has drawn a row. `paintPage` then redraws plain imported
			 * values, while false makes it draw result rows with error details.
			 */
			private boolean showData = false;
			private boolean isInvestor = false;
			private char  condition = ' ';
			/**
			 * Result code of the last validation done by the setters below, or of the latest check
			 * in `sendOrder`.
			 */
			private int err;
			public boolean checkCombination = false;
			private boolean isCombination = false;
			private boolean isStopCombination = false;
			private boolean checkStopCombination = false;
			private static final String ENTRY_TYPE_FISBRK = "FISBRK";
			private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX"; // FISSTDX ->
																			// FISSTRDX
			private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
			private boolean FISBRK = false;
			private boolean FISSTDX = false;
			private boolean INVESTOR = true;
			private double price= 0;	
			private String showPrice;
			private String secSymbol;
			private long pubVolume =0;
			private long volume;
			private char board = MAINBOARD;
			private static final char MAINBOARD = 'M';
			private static final char ODDBOARD = 'O';
			private static final char FOREIGNBOARD = 'F';
			private static final char NOBOARD = ' ';
			public String expireDate = "";
			private static final int DATE_LENGTH = 10;
			private String stopSecSymbol = "";
			private boolean isInStopCondition = false;			
			private int[] stopCon_buy = { 0, 1, 5, 3, 2, 6, 4 };
			private int[] stopCon_sell = { 0, 2, 6, 4, 1, 5, 3 };
			private String stopCondition = "";
			private double stopPrice;
			/**
			 * Minimum publish volume used by `setPubVolume`, and the minimum order volume for
			 * publishing.
			 */
			public static int PUB_VOLUME = 10;
			private String normSymbol = null;
			private char orderType = 'P';
			private char side = ' ';
			private double closePrice = 0;
			private boolean IPO_ERROR = false;
			private boolean GT3million_error = false;
			private boolean defaultWarningValueGT3million = false;
			private boolean testIFISD = false;
			private String normStopSymbol = null;
			public static final char EXERCISE ='E';
			public static final char BUY ='B';		
			public static final char SELL ='S';
			private boolean checkBeforsend = false; 
			private boolean beforsendFail = false;
	
			/**
			 * Result of the position check: -1 while waiting; `update` sets 0, 1, 4 (refused) or
			 * 20 (passed). It is volatile because `sendOrder` spins on it from another thread.
			 */
			public volatile int statusFlag = -1;
			/**
			 * Per-instrument volumes from the latest `R_5` reply, indexed like `subCombination`.
			 */
			public long[] actual_vol;
			public long[] avail_vol;
			public long[] unmatch_vol;
			/**
			 * Index of the instrument in `subCombination` that decided the position check;
			 * `sendOrder` uses it to build the error text.
			 */
			public int countSubCombination;
			private int overrideFlag = 9;
			public String[] subCombination;
			
	/**
	 * Key presses are passed on for the password, import, confirm and file fields; mouse clicks
	 * only for the import and browse buttons.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ImportExcelPanel.this.getpwdText()) 
				connEtoC1(e);
			if (e.getSource() == ImportExcelPanel.this.getImportButton())
				connEtoC2(e);
			if (e.getSource() == ImportExcelPanel.this.getConfirmText()) 
				connEtoC3(e);
			if (e.getSource() == ImportExcelPanel.this.getTextFile()) 
				connEtoC6(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ImportExcelPanel.this.getImportButton()) 
				connEtoC4(e);
			if (e.getSource() == ImportExcelPanel.this.getBrowseBtn())
				connEtoC5(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
		
	};
	
	/**
	 * Only builds and wires the components; screen colours, parameters and the formatter are set
	 * later in `initScreenVariable`, which needs the screen.
	 */
	public ImportExcelPanel() {
		super();
		initialize();
	}
	/**
	 * Shows the file dialog and, when a name comes back, enables Import and opens a reader on the
	 * chosen path.
	 */
	public void browseBtn_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		try {
			// Clears any earlier import first, so the grid never shows rows from a different file
			// than the one now opened.
			clearAll();
			fr = null;
			getFileDialog().show();
			String curfile =	getFileDialog().getFile();
			// A cancelled dialog returns null from `getFile`, which throws here and ends in the
			// catch below, leaving Import disabled as `clearAll` left it.
			if(!getFileDialog().getFile().equalsIgnoreCase("")){
				getImportButton().setEnabled(true);
				getImportButton().requestFocus();
				String filedirec = getFileDialog().getDirectory();
				getTextFile().setText(filedirec + curfile);

				// Only opened here; `loadImportFile` reads from this reader rather than from the
				// path text, so the path shown must match the reader opened.
				fr = new FileReader(filedirec + curfile);
			}
		}
		catch (Exception e) {
			IFisdSystem.println("File not found");
		}
	}
/**
 * Return table data as String[][]
 * @return String[][]
 */
public String[][] getClipBoardString() {
	// Returns the grid contents as a table of strings for copying.
	return getOrderGrid().getGridString(true);
}
/**
 * Takes the order at `indexOrd` at the moment it starts, waits `Timeout` seconds, and acts only if
 * that order is still marked as timed out.
 */
public void callThreadOrderTimeOut() {
	Thread t = new Thread("ImportExcelPanel_callThreadOrderTimeOut") {
		public void run() {
			try {
				// `updateMsgOrder` clears the order's timeout flag when a reply arrives, so a
				// reply within the wait makes this thread do nothing.
				ObjectOrder ord  = vec.elementAt(indexOrd);
				// With the value 5 set on confirmation, the wait is 5000 ms.
				Thread.sleep(Timeout*1000);
				if(ord.isOrderTimeOut()){
					setRowValue(indexOrd);
					getLabelStatus().setVisible(true);
					getLabelStatus().setText("Order is Time out...");
					OrderTimeOutBoo = false;
					// Setting the cursor to the end stops the run: no further order is sent and
					// paging becomes possible again.
					indexOrd = vec.size();
					requestFocus();
					IFisdSystem.println("--------Time out-----------"); 
				}
			}
			catch (Exception e) {
				IFisdSystem.println("Catch Exception in callThreadOrderTimeOut : ImportExcelPanel");
				IFisdSystem.println(e);
			}
		}
	};
	t.start();
}
/**
 * `sendOrder` blocks in busy-wait loops for market data and replies, so it runs on its own thread
 * instead of the AWT event thread.
 */
public void callThreadsendOrder() {
		Thread t = new Thread("ImportExcelPanel_callThreadesendOrder") {
			public void run() {
				try {
					sendOrder();
				}
				catch (Exception e) {
					IFisdSystem.println("Catch Exception in callThreadsendOrder : ImportExcelPanel");
					IFisdSystem.println(e);
				}
			}
		};
		t.start();
}
/**
 * Accepts every message; the panel does no per-message filtering.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
}
/**
 * Resets the paging counters and the send cursor and drops the loaded orders, so a new file always
 * starts from page 1.
 */
public void clear() {
	clearGrid();
	changeMessage(0, null);
	vec =null;
	vecLine = null;
	indexOrd = 0;
	PageCount = 1;
	Page = 1;
	DataCount = 0;
	TempRow = 0;
	CountLine = 1;
	OrderTimeOutBoo = false;

	// The page label is refreshed after the page is set, so it reads the reset values.
	setPage(Page);
	((ImportExcelScreen)getScreen()).setPageLabel();

}
/**
 * Clear the grid and reset all input fields.
 */
public void clearAll() {
	// `clear` empties the data and `resetText` restores the input fields, in that order.
	clear();
	resetText();
}
/**
 * Clears text and colour of the first `Rowcount` rows. Redrawing is suspended until every cell is
 * reset and then turned back on.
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
 * Enter with Y starts sending from the first order; Enter with N returns to file entry without
 * sending.
 */
public void confirmText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (getConfirmText().getText().equalsIgnoreCase("y")) {
			// `resetText` blanks the file label, so its text is saved first and put back
			// afterwards.
			String TempFile =	getFileLabel().getText();
			resetText();
			getFileLabel().setText(TempFile);
			if (!getTextFile().getText().equalsIgnoreCase("")) {
				getImportButton().setEnabled(true);
			}
			
				getOrderGrid().requestFocus();
				getLabelStatus().setVisible(true);
				getLabelStatus().setText("Sending.....");
				// Each order gets 5 seconds for a reply before the timeout thread stops the run.
				Timeout = 5;
				setPage(1);
				((ImportExcelScreen)getScreen()).setPageLabel();
				paintPage();
				// Resets the cursor and row counters so that sending and redrawing both start at
				// order 0 on page 1.
				indexOrd =0;
				Page = 1;
				DataCount = 0;
				TempRow = 0;
				CountLine = 1;
				OrderTimeOutBoo = false;
				// From here on, `paintPage` draws result rows with details instead of the plain
				// imported values.
				showData = false;
				// Started last, after all counters are reset, because the sender thread reads them
				// right away.
				callThreadsendOrder();
		}
		else if (getConfirmText().getText().equalsIgnoreCase("n")) {
			// N re-enables the PIN field and resets the inputs, so the user can pick or re-import
			// a file.
			getpwdText().setEnabled(true);
			resetText();
			getTextFile().requestFocus();
			if (!getTextFile().getText().equalsIgnoreCase("")) {
				getImportButton().setEnabled(true);
			}
		}
	}
}
/**
 * Each `connEtoC` method calls one handler and passes any `Throwable` to `handleException`, so
 * nothing escapes into the AWT listener.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		this.pwdText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.importButton_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.confirmText_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(java.awt.event.MouseEvent arg1) {
	try {
		this.importButton_MouseClicked(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(java.awt.event.MouseEvent arg1) {
	try {
		this.browseBtn_MouseClicked(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		this.textFile_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Builds the PIN-check request for the current user; returns null when the panel has no screen.
 * The reply is handled in `update` under the `rcp` branch.
 */
private ucp generateUcp() {
	if (getScreen() == null) {
		return null;
	}
	
	ucp changePinMsg = new ucp(getScreen());
	PasswordString ps = new PasswordString();

	changePinMsg.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID()); 
	changePinMsg.setFlag('0');
	// The typed PIN goes through `PasswordString` with length 10, and only its encrypted form is
	// put in the message.
	ps.setPassword(getpwdText().getText().trim(), 10);
	changePinMsg.setPin(new String(ps.getPasswordEncrypt()));
	changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());

	return changePinMsg;
}
/**
 * Each component getter creates its component on first call and returns the same instance
 * afterwards. If creation throws, the error is printed and the field stays null.
 */
private Button getBrowseBtn() {
	if (ivjBrowseBtn == null) {
		try {
			ivjBrowseBtn = new Button();
			ivjBrowseBtn.setName("BrowseBtn");
			ivjBrowseBtn.setBounds(230, 1, 68, 20);
			ivjBrowseBtn.setLabel("BROWSE");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBrowseBtn;
}
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}
/**
 * Besides choosing the layout, this sets the investor flag from the user type; `isInvestor` only
 * holds a correct value after this has run once.
 */
public String[] getColumnSettings() {
	if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
		setInvestor(true); 
		return columnSettings;
	}
	setInvestor(false);
		return columnSettingsT;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getConfirmLabel() {
	if (ivjConfirmLabel == null) {
		try {
			ivjConfirmLabel = new java.awt.Label();
			ivjConfirmLabel.setName("ConfirmLabel");
			ivjConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjConfirmLabel.setText("Please Confirm to Send order (Y/N)");
			ivjConfirmLabel.setBackground(java.awt.Color.black);
			ivjConfirmLabel.setBounds(198, 340, 233, 20);
			ivjConfirmLabel.setForeground(java.awt.Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmLabel;
}
/**
 * @return fs.ifisd.awt.TextList
 */
private TextList getConfirmText() {
	if (ivjConfirmText == null) {
		try {
			ivjConfirmText = new TextList();
			ivjConfirmText.setName("ConfirmText");
			String[] ivjLocal41stringList ={"Y","N"};
			ivjConfirmText.setStringList(ivjLocal41stringList);
			char[] ivjLocal41charList={'y','n'}; 
			ivjConfirmText.setCharList(ivjLocal41charList);
			ivjConfirmText.setLength(1);
			ivjConfirmText.setBounds(434, 340, 27, 20);
			ivjConfirmText.setDisablePgUpPgDn(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmText;
}
/**
 * Delegates to `getColumnSettings`, so it also sets the investor flag.
 */
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}
/**
 * The dialog starts with the `*.csv` pattern as its file name.
 */
private FileDialog getFileDialog() {
	if (ivjFileDialog == null) {
		try {
			ivjFileDialog = new FileDialog(new Frame());
			ivjFileDialog.setName("FileDialog");
			ivjFileDialog.setDirectory("C:\\ifisexcel");
			ivjFileDialog.setLayout(null);
			ivjFileDialog.setFile("*.csv");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileDialog;
}
private java.awt.Label getFileLabel() {
	if (ivjFileLabel == null) {
		try {
			ivjFileLabel = new java.awt.Label();
			ivjFileLabel.setName("FileLabel");
			ivjFileLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjFileLabel.setText("");
			ivjFileLabel.setBackground(Color.black);
			ivjFileLabel.setBounds(378, 1, 422, 20);
			ivjFileLabel.setForeground(Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileLabel;
}
/**
 * Return reference to OrderGrid
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	return getOrderGrid();
}
/**
 * @return java.awt.Button
 */
private java.awt.Button getImportButton() {
	if (ivjImportButton == null) {
		try {
			ivjImportButton = new java.awt.Button();
			ivjImportButton.setName("ImportButton");
			ivjImportButton.setBounds(302, 1, 56, 20);
			ivjImportButton.setVisible(true);
			ivjImportButton.setLabel("IMPORT");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImportButton;
}
private java.awt.Label getLabelError() {
	if (ivjLabelError == null) {
		try {
			ivjLabelError = new java.awt.Label();
			ivjLabelError.setName("LabelError");
			ivjLabelError.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLabelError.setText("");
			ivjLabelError.setBackground(new java.awt.Color(230, 17, 18));
			ivjLabelError.setBounds(2, 338, 795, 20);
			ivjLabelError.setForeground(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelError;
}
private Label getLabelForHide() {
	if (ivjLabelForHide == null) {
		try {
			ivjLabelForHide = new java.awt.Label();
			ivjLabelForHide.setName("LabelForHide");
			ivjLabelForHide.setText("Label1");
			ivjLabelForHide.setBackground(Color.black);
			ivjLabelForHide.setBounds(137, 337, 377, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelForHide;
}
/**
 * Label used as a message box.
 * 
 */
private java.awt.Label getLabelMsgText() {
	if (ivjLabelMsgText == null) {
		try {
			ivjLabelMsgText = new java.awt.Label();
			ivjLabelMsgText.setName("LabelMsgText");
			ivjLabelMsgText.setText("");
			ivjLabelMsgText.setBackground(Color.black);
			ivjLabelMsgText.setBounds(141, 338, 164, 20);
			ivjLabelMsgText.setForeground(Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelMsgText;
}
private Label getLabelStatus() {
	if (ivjLabelStatus == null) {
		try {
			ivjLabelStatus = new java.awt.Label();
			ivjLabelStatus.setName("LabelStatus");
			ivjLabelStatus.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjLabelStatus.setText("");
			ivjLabelStatus.setBackground(Color.black);
			ivjLabelStatus.setBounds(163, 337, 287, 23);
			ivjLabelStatus.setForeground(Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelStatus;
}
private java.awt.Label getLableFile() {
	if (ivjLableFile == null) {
		try {
			ivjLableFile = new java.awt.Label();
			ivjLableFile.setName("LableFile");
			ivjLableFile.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLableFile.setText("FILE  :");
			ivjLableFile.setBackground(Color.black);
			ivjLableFile.setBounds(0, 0, 52, 20);
			ivjLableFile.setForeground(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLableFile;
}
public char getLocalCutForeignStyle() {
	return localCutForeignStyle;
}
/**
 * @return MarketBestPricePanel
 */
private MarketBestPricePanel getMarketBestPricePanel1() {
	if (ivjMarketBestPricePanel1 == null) {
		try {
			ivjMarketBestPricePanel1 = new MarketBestPricePanel();
			ivjMarketBestPricePanel1.setName("MarketBestPricePanel1");
			ivjMarketBestPricePanel1.setLocation(46, 23);
			ivjMarketBestPricePanel1.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMarketBestPricePanel1;
}
/**
 * Get String for showing in LabelMax Value.
 * @return String
 */
public String getMaxValue() {
	return MaxValue;
}
/**
 * Get String for showing in LabelMin Value.
 * @return String
 */
public String getMinValue() {
	return MinValue;
}
/**
 * Built once. The limit and warning settings are copied in at that moment, so `manageParameters`
 * sets those fields before its first call here. Blank maximum or minimum values are stored as "".
 */
public ObjectKeyOrder getObjectKeyOrder(){
	if(ordkey==null){
		ordkey = new ObjectKeyOrder();
				
		ordkey.setBaseScreen(getScreen());
		ordkey.setCanCondition(isCanCondition());
		ordkey.setTypeForLocalCutForeign(getTypeForLocalCutForeign());
		ordkey.setLockStockSell(isLockStockSell());
		ordkey.setLockStockBuy(isLockStockBuy());
		ordkey.setWarningValueGT3million(isWarningValueGT3million()); 
		ordkey.setStartATC(getStartATC());
		ordkey.setSkipWarning(true);
		
		if (!StringUtils.blank(MaxValue)) {
			ordkey.setMaxValue(getMaxValue());	
		} else {
			ordkey.setMaxValue("");
		}

		if (!StringUtils.blank(MinValue)) {
			ordkey.setMinValue(getMinValue());
		} else {
			ordkey.setMinValue("");
		}
		
		ordkey.setKeyOrderType(2);
	}
	
	return ordkey;
}
/**
 * Starts with one placeholder column and 16 rows; `resize` later sets the row count to `Rowcount`.
 */
private fws.ifisd.scs.awt.ScsGrid getOrderGrid() {
	if (ivjOrderGrid == null) {
		try {
			ivjOrderGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjOrderGrid.setName("OrderGrid");
			ivjOrderGrid.setRowGap(2);
			ivjOrderGrid.setHorizontalLines(true);
			ivjOrderGrid.setLineColor(java.awt.Color.gray);
			String[] ivjLocal39columnSettings ={"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
			ivjOrderGrid.setColumnSettings(ivjLocal39columnSettings);
			ivjOrderGrid.setRowSelectBorder(false);
			ivjOrderGrid.setRowSelectColor(java.awt.Color.white);
			ivjOrderGrid.setNumberOfRows(16);
			ivjOrderGrid.setVerticalLines(true);
			ivjOrderGrid.setCellSelection(false);
			ivjOrderGrid.setBounds(0, 30, 434, 58);
			ivjOrderGrid.setAllowGridMove(true);
			ivjOrderGrid.setRealBound(0,0,800,360);
			ivjOrderGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjOrderGrid.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderGrid;
}
public int getPage() {
	return Page;
}
public int getPageCount() {
	return PageCount;
}
/**
 * @return java.awt.Label
 */
private java.awt.Label getpwdLabel() {
	if (ivjpwdLabel == null) {
		try {
			ivjpwdLabel = new java.awt.Label();
			ivjpwdLabel.setName("pwdLabel");
			ivjpwdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjpwdLabel.setText("PIN CODE :");
			ivjpwdLabel.setBackground(java.awt.Color.black);
			ivjpwdLabel.setBounds(3, 339, 65, 20);
			ivjpwdLabel.setForeground(Color.lightGray);
			ivjpwdLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpwdLabel;
}
/**
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private fws.ifisd.base.screen.component.TextFixLength getpwdText() {
	// Takes at most 4 characters, echoed as '*', and stays hidden until an investor must type a
	// PIN.
	if (ivjpwdText == null) {
		try {
			ivjpwdText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjpwdText.setName("pwdText");
			ivjpwdText.setEchoChar('*');
			ivjpwdText.setBounds(71, 339, 64, 20);
			ivjpwdText.setMaxLength(4);
			ivjpwdText.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpwdText;
}
/**
 * @return int
 */
public int getRowcount() {
	return Rowcount;
}
/**
 * @return the sd
 */
public SecurityData getSd() {
	return sd;
}
/**
 * Get String for StartATC.
 * @return String
 */
public String getStartATC() {
	return StartATC;
}
private TextField getTextFile() {
	if (ivjTextFile == null) {
		try {
			ivjTextFile = new TextField();
			ivjTextFile.setName("TextFile");
			ivjTextFile.setBackground(Color.white);
			ivjTextFile.setBounds(55, 1, 170, 20);
			ivjTextFile.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextFile;
}
public String getTypeForLocalCutForeign() {
	return typeForLocalCutForeign;
}
/**
 * Number of second for waitting order message
 * @return int
 */
public int getWaitSendOrder() {
	return waitSendOrder;
}
/**
 * Print uncaught exceptions to stdout.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);

}
/**
 * Enter on Import does the same as a click. It checks the path, loads the file, and then asks for
 * a PIN or goes straight to confirmation.
 */
public void importButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// Passes when the dialog has no file name (the path was typed) or when the name is
		// non-empty.
		if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")){
			// The path must contain ".csv" after its first character. For example, "a.csv" gives
			// index 1 and passes, while ".csv" gives 0 and is shown as invalid.
			int i = getTextFile().getText().indexOf(".csv");
			if (i > 0) {
				getFileLabel().setBackground(getBackground("BACK1"));
				getFileLabel().setForeground(getForeground("FORE9"));
				getFileLabel().setText(getTextFile().getText());
				clearAll();
				// Parsing reads from the reader opened at browse or path entry, not from the text
				// in the field.
				loadImportFile();
				
				if(isInvestor())
				{
					InvestorUser userP = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
					
					String pin = userP.getPin();
					
					// A stored PIN is reused only if it is non-blank, the screen parameter allows
					// keeping customer PINs, and the user chose to save it.
					if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && userP.isSavePin() ) {
						/*when 'Save Trading Pin' is checked, user will not need to enter Trading PIN again*/
						getpwdText().setText(userP.getPin());
						
						// The saved PIN is encrypted the same way as a typed PIN after a
						// successful check, so the order key gets the same form either way.
						PasswordString ps = new PasswordString(userP.getPin(), 10);
						getObjectKeyOrder().setPassword( new String(ps.getPasswordEncrypt()) ) ;
						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);		
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}
					else
					{
						// Otherwise the PIN field is shown. Its Enter key starts the check in
						// `pwdText_KeyPressed`, and confirmation appears only after a success
						// reply.
						getpwdText().setVisible(true);
						getpwdLabel().setVisible(true);
						getpwdText().setEnabled(true);
						getpwdText().requestFocus();
					}						
					
				}
				else
				{
					// Users other than investors need no PIN and go straight to the Y/N prompt,
					// which defaults to N.
					getConfirmLabel().setVisible(true);
					getConfirmText().setVisible(true);		
					getConfirmText().requestFocus();
					getConfirmText().setText("N");
				}		
							
			}
			else {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
				getTextFile().requestFocus();
				}	
		}
	}
}
/**
 * Event handler for when mouse is used to import the data and show it in the grid.
 * @param mouseEvent
 * @see fs.ifisd.awt.TextList
 * @see fws.ifisd.order.screen.component.ImportExcelPanel
 */
public void importButton_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Same steps as `importButton_KeyPressed`; the two must be changed together.
		if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")){
			int i = getTextFile().getText().indexOf(".csv");
			if (i > 0) {
				

				getFileLabel().setBackground(getBackground("BACK1"));
				getFileLabel().setForeground(getForeground("FORE9"));
				getFileLabel().setText(getTextFile().getText());			
				
				clearAll();
				loadImportFile();
				if(isInvestor())
				{
					InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
					
					String pin = user.getPin();	
					
					if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin() ) {
						/*when 'Save Trading Pin' is checked, user will not need to enter Trading PIN again*/
						getpwdText().setText(user.getPin());
												
						PasswordString ps = new PasswordString(user.getPin(), 10);
						getObjectKeyOrder().setPassword( new String(ps.getPasswordEncrypt()) ) ;
							
						getpwdText().setVisible(false);
						getpwdLabel().setVisible(false);
						getConfirmLabel().setVisible(true);
						getConfirmText().setVisible(true);		
						getConfirmText().requestFocus();
						getConfirmText().setText("N");
					}
					else
					{
						getpwdText().setVisible(true);
						getpwdLabel().setVisible(true);
						getpwdText().setEnabled(true);
						getpwdText().requestFocus();
					}						
					
				}
				else
				{
					getConfirmLabel().setVisible(true);
					getConfirmText().setVisible(true);		
					getConfirmText().requestFocus();
					getConfirmText().setText("N");
				}				
			}
			else {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
				getTextFile().requestFocus();
				}		
			}	
}
/**
 * Register the event listeners on the components.
 */
private void initConnections() throws java.lang.Exception {
	getpwdText().addKeyListener(ivjEventHandler);
	getImportButton().addKeyListener(ivjEventHandler);
	getConfirmText().addKeyListener(ivjEventHandler);
	getImportButton().addMouseListener(ivjEventHandler);
	getBrowseBtn().addMouseListener(ivjEventHandler);
	getTextFile().addKeyListener(ivjEventHandler);
}
/**
 * Build the panel and its components.
 */
private void initialize() {
	try {
		setName("ImportExcelPanel");

		setSize(800, 371);
		add(getImportButton(), getImportButton().getName());
		add(getpwdText(), getpwdText().getName());
		add(getpwdLabel(), getpwdLabel().getName());
		add(getOrderGrid(), getOrderGrid().getName());
		add(getConfirmLabel(), getConfirmLabel().getName());
		add(getConfirmText(), getConfirmText().getName());
		add(getMarketBestPricePanel1(), getMarketBestPricePanel1().getName());
		add(getLabelMsgText(), getLabelMsgText().getName());
		add(getLabelForHide(),getLabelForHide().getName());
		add(getLabelStatus(),getLabelStatus().getName());
		add(getLabelError(), getLabelError().getName());
		add(getLableFile(), getLableFile().getName());
		add(getBrowseBtn(), getBrowseBtn().getName());
		add(getTextFile(), getTextFile().getName());	
		add(getFileLabel(), getFileLabel().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Gives the best-price panel a reference back to this panel.
	getMarketBestPricePanel1().setImportExcel(this);
}
/**
 * Initialize variable in screen
 */
protected void initScreenVariable() {
	// Must run before any row is drawn, since both row setters use `compare`.
	compare = new DPCompare(getSchema());
	
	// Loads the parameters before `resize`, so the grid gets the configured row count.
	manageParameters();
	setBackground(getBackground("FORE1"));
	setForeground(getForeground("FORE1"));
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
	// This runs before `getColumnSettings` below sets the investor flag, so on the first call
	// `resetText` sees the default value of false.
	resetText();

	columnSettingDefault = getColumnSettings();	
}
/**
 * Get the Flag from Properties.Screen.
 * @return boolean
 */
public boolean isCanCondition() {
	return canCondition;
}
/**
 * Get the Flag of LockStockBuy from Properties.screen
 * @return boolean
 */
public boolean isLockStockBuy() {
	return LockStockBuy;
}
/**
 * Get the Flag of LockStockSell from Properties.screen
 * @return boolean
 */
public boolean isLockStockSell() {
	return LockStockSell;
}
/**
 * Get Flag check value order over 3 Million for alert warning.
 * @return boolean
 */
public boolean isWarningValueGT3million() {
	return WarningValueGT3million;
}
/**
 * Builds `vec` and `vecLine` from the open reader, works out the paging and draws every loaded
 * row. With no reader, both vectors stay empty.
 */
public void loadImportFile() {
	vec = new Vector<ObjectOrder>();
	vecLine = new Vector<Integer>();
	try {
		if(fr!=null){
			BufferedReader br = new BufferedReader(fr);
			String s;
			while((s = br.readLine()) != null){
				// A blank line still advances the line counter, so shown numbers follow the file's
				// line positions.
				if(s.equalsIgnoreCase("")){
					CountLine++;
					continue;
				}
			  // Every field starts with a default, and blank fields below keep it. Condition is
			  // the exception: it is stored as given, even when blank.
			  ObjectOrder ord = new ObjectOrder();
			  ord.setSide("");
			  ord.setSymbol(null);
			  ord.setVolume(null);
			  ord.setPrice(null);
			  ord.setAccount(null);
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
			  // Field order for broker users: side, symbol, volume, price, account, publish,
			  // condition, date, time, session, order type, and the three stop conditions. Fields
			  // after index 13 are ignored. An investor's file has no account column (the account is
			  // set when the order is sent), so an empty one is put in its place.
			  fields = FieldsList.list(s, ',');
			  // For example, an investor line "BUY,ABC,100,5.5,,IOC" has six fields. After the
			  // insertion, "" is at index 4 and the publish and condition values move to 5 and 6.
			  // A line with four fields or fewer needs no shift.
			  if(isInvestor() && fields.length > 4){
				  Vector<String> withAccount = new Vector<String>(java.util.Arrays.asList(fields));
				  withAccount.insertElementAt("", 4);
				  fields = withAccount.toArray(new String[0]);
			  }
			  for (int i = 0; i < fields.length; i++) { 
			 	switch (i) {
			  		case 0:
						// The side is upper-cased and trimmed whatever its length, so "buy"
						// becomes "BUY".
						if(fields[0].trim().length()==1){
							ord.setSide(fields[0].toUpperCase().trim());
						}
						else if(fields[0].length()>1){
							ord.setSide(fields[0].toUpperCase().trim());
						}
						
			  		    break;	 
			   		case 1:
						if(fields[1].trim().length()>0){
						ord.setSymbol(fields[1].toUpperCase());
							}
			  		    break;
			   		case 2:
						if(fields[2].trim().length()>0){
						ord.setVolume(fields[2]);
							}
			  		    break;
			   		case 3:
						if(fields[3].trim().length()>0){
						ord.setPrice(fields[3].toUpperCase());															
							}
			  		    break;
			   		case 4:
						if(fields[4].trim().length()>0){
						ord.setAccount(fields[4]);
							}
			  		    break;
			   		case 5:
						if(fields[5].trim().length()>0){
						ord.setPublish(fields[5]);
							}
			  		    break;
			   		case 6:
						if(fields[6].toUpperCase()==null){
						ord.setCondition(" ");
						}
			  		    else				  			
						ord.setCondition(fields[6].toUpperCase());
						
					    break;
			   		case 7:
			   			if(fields[7].trim().length()>0){
			   				if(fields[7].toUpperCase()==null){
			   				ord.setDate(" ");
			   				}
			   				else			   				
			   				ord.setDate(fields[7].toUpperCase());
			   			}
			   			
			   		   break;
			   		case 8:
			   			if(fields[8].trim().length()>0){
							if(fields[8].toUpperCase()==null){
							ord.setTime(" ");
			   				}  						
							else			 
							ord.setTime(fields[8].toUpperCase());
			   			}
			  		    break;
			   		case 9:
			   			if(fields[9].trim().length()>0){
						if(fields[9].toUpperCase()==null){
						ord.setSession(" ");
			   				}   						
						else	
						ord.setSession(fields[9].toUpperCase());
			   			}
			  		    break;
			   		case 10:
			   			if(fields[10].trim().length()>0){
						if(fields[10].toUpperCase()==null){
						ord.setOrderType(" ");
			   				}    						
						else
						ord.setOrderType(fields[10].toUpperCase());
			   			}
			  		    break;
			   		case 11:
			   			if(fields[11].trim().length()>0){
						if(fields[11].toUpperCase()==null){
						ord.setInstCon(" ");
						}   						 						
						else	
						ord.setInstCon(fields[11].toUpperCase());
			   			}
			  		    break;
			   		case 12:
			   			if(fields[12].trim().length()>0){
						if(fields[12].toUpperCase()==null){
						ord.setCaseCon(" ");
			   				}   						 						
						else				 
						ord.setCaseCon(fields[12].toUpperCase());
			   			}
			  		    break;
			   		case 13:
			   			if(fields[13].trim().length()>0){
						if(fields[13].toUpperCase()==null){
						ord.setPriceCon(" ");	
						}  						
						else				 			
						ord.setPriceCon(fields[13].toUpperCase());
			   			}
						break;
			   		default:
			   			break;
			  		}   		
					}
			  // Only full words are accepted, compared without regard to case. A one-letter side
			  // such as "B", a header line or any other text is dropped and does not advance the
			  // line counter.
			  boolean Check = (fields[0].trim().equalsIgnoreCase("SELL")|| fields[0].trim().equalsIgnoreCase("BUY")||fields[0].trim().equalsIgnoreCase("SHORT")||fields[0].trim().equalsIgnoreCase("LONG"));
				
				if(Check)	
				{
			  vec.addElement(ord);
			  // For example, a header line, then BUY, a blank line, SELL gives the numbers 1 and
			  // 3: the header does not count, and the blank line does.
			  Objcount = new Integer(CountLine++);
			  vecLine.addElement(Objcount);
				}
			}
			// The page count rounds up. With `Rowcount` 20, 45 orders give 45 % 20 = 5, so 2 + 1 =
			// 3 pages; 40 orders give exactly 2, and any count up to 20 gives 1.
			DataCount = vec.size();		
			if(DataCount>Rowcount){
			if(DataCount%Rowcount==0){
				PageCount = DataCount/Rowcount;
			}
			else
				PageCount = (DataCount/Rowcount)+1;			
			}
			else
				PageCount = 1;
			Page = 1;
			setPage(Page);
			((ImportExcelScreen)getScreen()).setPageLabel();
			br.close();
		}
		// Each `setShowValue` call moves to the next page when the grid is full, so drawing all
		// rows ends on the last page. With 45 orders and 20 rows, the grid finally shows orders 41
		// to 45 on page 3.
		for(int i =0; i<vec.size(); i++){
			if(vec.get(i) != null)
				setShowValue(i);
		}
		// Marks the panel as idle, so paging works until a send starts.
		indexOrd = vec.size();
	}	catch (Exception e) {
	IFisdSystem.println("ImportExcel === File IO Exception");
	IFisdSystem.println(e);
	}   
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		
		ImportExcelPanel aImportExcelPanel;
		aImportExcelPanel = new fws.ifisd.order.screen.component.ImportExcelPanel();
		frame.add("Center", aImportExcelPanel);
		frame.setSize(aImportExcelPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Manage every parameter at this screen.
 */
public void manageParameters() {
	setRowcount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Rowcount", getRowcount()));

	setCanCondition(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "canCondition", isCanCondition()));
	setTypeForLocalCutForeign(Parameter.getParameterString(getScreen().getPropertiesScreen(), "typeForLocalCutForeign", getTypeForLocalCutForeign()));
	// Lock for sell/buy
	setLockStockSell(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockSell", isLockStockSell()));
	setLockStockBuy(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "LockStockBuy", isLockStockBuy()));
	// Value Warning > 3 Million
	setWarningValueGT3million(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "WarningValueGT3million", isWarningValueGT3million()));
	setMaxValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MaxValue", getMaxValue()));
	setMinValue(Parameter.getParameterString(getScreen().getPropertiesScreen(), "MinValue", getMinValue()));
	setStartATC(Parameter.getParameterString(getScreen().getPropertiesScreen(), "StartATC", getStartATC()));	

	setWaitSendOrder(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "waitSendOrder", getWaitSendOrder()));

	if (getWaitSendOrder() < 0) // Check for default value
	{
		waitSendOrder = 6;
	}
	// These limits go straight to the order key object; the last two fall back to "0" when the
	// parameter is missing.
	getObjectKeyOrder().setLimitSecurityType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitSecurityType", getObjectKeyOrder().getLimitSecurityType()));
	getObjectKeyOrder().setLimitVolumeOfSecurityType(KnFormat.stringToLong(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitVolumeOfSecurityType", "0")));
	getObjectKeyOrder().setLimitValueOfSecurityType(KnFormat.stringToDouble(Parameter.getParameterString(getScreen().getPropertiesScreen(), "LimitValueOfSecurityType", "0")));

	setCheckCombination(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "checkCombination", isCheckCombination()));
	setCheckStopCombination(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "checkStopCombination", isCheckStopCombination()));
	setTestIFISD(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "test", isTestIFISD()));
}
/**
 * Ignored while a send is running (`indexOrd` below `vec.size()`), since the sender is placing
 * rows on the current page.
 */
public void nextPage(){
	
	if(indexOrd==vec.size()){
	if (PageCount == 1)
		return;
	if (Page < PageCount) {
		clearGrid();
		Page++;	
		setPage(Page);
		((ImportExcelScreen)getScreen()).setPageLabel();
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
 * Draws the rows of the current page, starting from grid row 0. For example, page 3 with 20 rows
 * starts at index 40 and, as the last page of 45 orders, ends at index 44.
 */
public void paintPage(){
	int indexShowData = (Page-1)*Rowcount;
	TempRow = 0;
	int CountShow = 0;
	if(Page == PageCount)
	{
	CountShow = vec.size();
	}
	else
	{
		CountShow = indexShowData + Rowcount ;
	}
	setRepaint(false);
	for(int i = indexShowData; i  < CountShow; i++){
		// Before a send (`showData` true) the plain imported values are drawn; after one, the
		// result rows with their error details.
		if(showData){
			setShowValue(i);
		}else
		setRowValue(i);
		}
	setRepaint(true);
	}
/**
 * Follows the same idle rule as `nextPage` before moving back one page.
 */
public void prevPage() {	 			
	if(indexOrd==vec.size()){
	if (PageCount == 1)
		return;
	if (Page <= PageCount) {
		clearGrid();	
		Page--;
		setPage(Page);
		((ImportExcelScreen)getScreen()).setPageLabel();
		paintPage();	
		OrderTimeOutBoo = false;
		}
	}
}
/**
 * Enter checks the PIN against local rules first; only when the check returns 0 is the PIN stored
 * on the user and the `ucp` request sent. A PIN that fails the rule leaves the field as it is.
 */
public void pwdText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		getLabelStatus().setVisible(false);
		int SUCCESS = 0;
		
		int result = PinRule.checkPassword(0,getpwdText().getText().trim());
		if( result == SUCCESS  ){			
			((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());						
			// The reply arrives in `update`. A return code of 0 shows the Y/N prompt; other codes
			// clear the field for another try.
			changeMessage(0,generateUcp());
		}
	}
}
/**
 * Give the focus to the file text field.
 */
public void requestFocus() {
	getTextFile().requestFocus();

}
public void resetMessage() {
}
/**
 * Puts the controls back into the file-selection state: Import is disabled, the prompts are
 * hidden, and the text and PIN fields are emptied.
 */
public void resetText() {
	getTextFile().setEnabled(true);
	getBrowseBtn().setEnabled(true);
	getImportButton().setEnabled(false);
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
	
	// An investor's PIN held on the user object is cleared unless the user chose to save it, so an
	// unsaved PIN is asked for again on the next import.
	if(isInvestor())
	{
		InvestorUser userP = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
		
		String pin = userP.getPin();
		
		if(!StringUtils.blank(pin)&& !userP.isSavePin() )
		{
			((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
		}								
		
	}
	
	getTextFile().requestFocus();
}
/**
 * The controls under the grid are placed just below its current height, and the panel is resized
 * to match. For example, a grid 300 pixels high puts them at y 335 and makes the panel 360 high.
 */
public void resize() {
	getOrderGrid().setNumberOfRows(Rowcount);
	getImportButton().setLocation(getImportButton().getLocation().x, getImportButton().getLocation().y);
	getLableFile().setLocation(getLableFile().getLocation().x, getLableFile().getLocation().y);
	getTextFile().setLocation(getTextFile().getLocation().x, getTextFile().getLocation().y);
	getBrowseBtn().setLocation(getBrowseBtn().getLocation().x, getBrowseBtn().getLocation().y);
	getpwdLabel().setLocation(1, getOrderGrid().getSize().height + 35);
	getpwdText().setLocation(getpwdText().getLocation().x, getOrderGrid().getSize().height + 35);
	getConfirmLabel().setLocation(getConfirmLabel().getLocation().x, getOrderGrid().getSize().height + 37);
	getConfirmText().setLocation(getConfirmText().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelMsgText().setLocation(getLabelMsgText().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelForHide().setLocation(getLabelForHide().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelStatus().setLocation(getLabelStatus().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelError().setLocation(getLabelError().getLocation().x, getOrderGrid().getSize().height + 35);
	setSize(800, getOrderGrid().getSize().height + 60);
}
/**
 * Returns false for an unknown symbol, or when the status code is 'N' and the day/night flag is
 * 'D'; otherwise the result comes from `MarketStatusFunction.isTradingTime`.
 */
public boolean isTradingTime(String symbol)
{
Securities sec;
MarketStatus mkStatus =	null;

	sec = SecuritiesTable.getSecBySymbol(symbol.trim());
	if(sec == null)
	{
		return false;
	}
	mkStatus = sec.getMkstatus();

	System.out.println("mkStatus.getScCode() = " + mkStatus.getScCode());
	if (mkStatus.getScCode() == 'N' && mkStatus.getDayNightFlag() == 'D')
	{
			System.out.println("mkStatus.getDayNightFlag()"+mkStatus.getDayNightFlag());
			return false;
	}

	if(!MarketStatusFunction.isTradingTime(mkStatus.getScCode()))
	{
		return false;
	}	
	return true;
}
/**
 * Each run starts at `indexOrd` and stops after one order has been sent. Orders refused by the
 * first check are only marked, and the same loop moves on. A failure after confirmation starts a
 * new thread for the next order. A sent order continues through the reply handler or the timeout
 * thread.
 */
public void sendOrder() { 		
	try {	
		int i = indexOrd;
		while(i < vec.size()){			
			ObjectOrder ord  = vec.elementAt(i);
		// Cleared before the best-price panel is given the new symbol, so the wait below can only
		// end with data set after this point.
		setSd(null);
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
		getMarketBestPricePanel1().setScreen(getScreen());			
		getMarketBestPricePanel1().setSecSymbol(ord.getSymbol());
			if(sec != null)
			{
				// Waits with no time limit. An order whose symbol is unknown skips this wait and
				// goes straight to the checks.
				while(getSd()==null){
				//Wait until the best price panel delivers the security data
				}
				ord.setSecurityData(getSd());
				MarketStatus mktStatus = sec.getMkstatus();					
				// Codes set in this block are replaced by the `checkKeyOrder` result further down,
				// which decides whether the order is sent. An invalid date leaves its error string
				// on the order.
				if(!isTradingTime(ord.getSymbol()))
				{
					err = OrderErrorMsg.MARKET_NOT_FOR_TRADE;
				}	
				
				if (isATCPeriod())
					setAfterCloseFlag(true);
				else
					setAfterCloseFlag(false);
				if (ord.getCondition() != null && (ord.getCondition().equalsIgnoreCase("DATE") || ord.getCondition().equalsIgnoreCase("TIME"))) {
					if (checkValidDate(ord.getDate())) {
							ord.setDate(ord.getDate());
							}
							else {								
								err = OrderErrorMsg.CONDITION_NOT_ALLOW;
								ord.setErrorString("Invalid Date");		
								}
								
				}
				err = OrderErrorMsg.NO_ERR;
		
				if (!MarketStatusFunction.isOpen(mktStatus.getScCode()) && mktStatus.getScCode() == 'P') {
					err = checkInPreOpen();
				}
			}
			// Investor files carry no account, so the user ID becomes the account before the order
			// is checked.
			if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I'){
				ord.setAccount(MsgManager.getInstance().getCurrentUser().getUserID());			
				
			}
			//Check order error; the numbers below are result codes of checkKeyOrder
			err = getObjectKeyOrder().checkKeyOrder(ord);
			// Label used only in the position-check error texts; a side of exactly "B" reads as
			// buy, and anything else as sell.
			String s = "";
			if(ord.getSide().equalsIgnoreCase("B")){
			 s = "Long(buy)";	
			}
			else
				s = "Short(sell)";			
			// Result 1023 gets a second pass with price-limit approval set to 'Y'. The order is
			// then confirmed and checked a third time. Only the send results 1015 to 1018 (an
			// investor's 1015/1018, a broker's 1016/1017) let the order go on to be sent.
			if( err == 1023 ){					
					// The second check runs with price-limit approval set; any result other than
					// 1013 goes back to the top of the loop for the same index.
					ord.setAnsApprovePriceLimit('Y');
					err = getObjectKeyOrder().checkKeyOrder(ord);
					if( err != 1013 ){
						continue;
					}
					ord.setConfirm(true);
					err = getObjectKeyOrder().checkKeyOrder(ord);
					// Any result outside the send codes marks the order, draws its row, moves the
					// cursor past it and hands the rest of the list to a fresh thread.
					if(err != 1018 && err != 1015){
						if(err != 1017 && err != 1016){
							ord.setError(true);
							ord.setErrorString(ord.getErrorString());
							setRowValue(i);
							i++;
							indexOrd = i;
							getMarketBestPricePanel1().cancelRequest();
							Thread.sleep(100);
							callThreadsendOrder();
							break;
						}
						indexOrd = i;
						// Reset to -1 before the position request goes out, so the wait below
						// lasts until `update` stores the reply's outcome.
						setStatusFlag(-1);
							
							// False means no position request is pending. `generateA5` sets it,
							// and both outcomes below clear it again.
							if (!isCheckBeforsend())	{							
								changeMessage(0, generateA5(ord));
								// Wait for the position check reply
								while (getStatusFlag() < 0);
								// The reply has set `statusFlag` and `beforsendFail`, and
								// `countSubCombination` points at the instrument that decided the
								// result.
								if(isBeforsendFail()){		
									ord.setError(true);								
										{
											int countSub = getCountSubCombination();
								
											// The flag chooses the message. 1 means the held
											// volume is too small and reports how much must be
											// closed; 4 says to close the combination or change to
											// a close order; 0 means there is no position to
											// close.
											if(getStatusFlag() == 1)
												ord.setErrorString("Cannot open " + s +" order with instrument " + getSubCombination()[countSub]
														+ ", Need to close " + getAvail_vol()[countSub] + " contracts");
											else if(getStatusFlag() == 4) {
												if(getSubCombination().length > 1)
												{
													ord.setErrorString("Cannot open " + s
															+ " order with this Combination , Need to close " + getAvail_vol()[countSub] + " contracts");
												}
												else
													ord.setErrorString("Cannot open " + s +" order with instrument " + getSubCombination()[countSub]
														+ ", Change to Close Order");
											}
											else if(getStatusFlag() == 0)
												ord.setErrorString("Cannot open " + s + " order with instrument " + getSubCombination()[countSub]
														+ " & No Position to Close ");
										}
									setRowValue(i);							
									i++;
									getMarketBestPricePanel1().cancelRequest();
									Thread.sleep(100);		
									indexOrd = i;
									setCheckBeforsend(false);
									callThreadsendOrder();
								}else {
									// The order itself is sent here, and the cursor stays on it;
									// `updateMsgOrder` or the timeout thread decides what happens
									// next.
									changeMessage(0, ord.getMessageOrder());									
									indexOrd = i;
									setCheckBeforsend(false);
									ord.setOrderTimeOut(true);
									callThreadOrderTimeOut();
								}
									
							}								
							else {
								changeMessage(0, ord.getMessageOrder());									
								indexOrd = i;
								ord.setOrderTimeOut(true);
								callThreadOrderTimeOut();
							}
					}
				}else { 
					
						// A first result other than 1013 draws the row with its error and
						// continues the loop with the next order on this thread; the cursor is not
						// moved here.
						if(err != 1013){
					
						setRowValue(i);
						i++;
						getMarketBestPricePanel1().cancelRequest();						
						continue;
				
					}
					
						// The confirmed check decides sending exactly as in the approval branch:
						// 1015 to 1018 go on, and anything else is marked and skipped.
						ord.setConfirm(true);			
						err = getObjectKeyOrder().checkKeyOrder(ord);
						if(err != 1017 && err != 1016 && err != 1018 && err != 1015){
							ord.setError(true);
							ord.setErrorString(ord.getErrorString());
							setRowValue(i);
							i++;
							indexOrd = i;
							getMarketBestPricePanel1().cancelRequest();
							Thread.sleep(100);
							callThreadsendOrder();
							break;
						}
						indexOrd = i;
						setStatusFlag(-1);
								if (!isCheckBeforsend())	{								
								changeMessage(0, generateA5(ord));
								// Wait for the position check reply
								while (getStatusFlag() < 0);
								if(isBeforsendFail()){	
									ord.setError(true);							
										{
											int countSub = getCountSubCombination();
											if(getStatusFlag() == 1)
												ord.setErrorString("Cannot open " + s +" order with instrument " + getSubCombination()[countSub]
														+ ", Need to close " + getAvail_vol()[countSub] + " contracts");
											else if(getStatusFlag() == 4) {
												if(getSubCombination().length > 1)
												{
													ord.setErrorString("Cannot open " + s
															+ " order with this Combination , Need to close " + getAvail_vol()[countSub] + " contracts");
												}
												else
													ord.setErrorString("Cannot open " + s +" order with instrument " + getSubCombination()[countSub]
														+ ", Change to Close Order");
											}
											else if(getStatusFlag() == 0)
												ord.setErrorString("Cannot open " + s + " order with instrument " + getSubCombination()[countSub]
														+ " & No Position to Close ");
										}
										setRowValue(i);		
										i++;
										indexOrd = i;
										getMarketBestPricePanel1().cancelRequest();
										Thread.sleep(100);									
										setCheckBeforsend(false);
										callThreadsendOrder();
									}
								else {
									changeMessage(0, ord.getMessageOrder());									
									indexOrd = i;
									setCheckBeforsend(false);
									ord.setOrderTimeOut(true);
									callThreadOrderTimeOut();
								}
								
							}else {
								changeMessage(0, ord.getMessageOrder());									
								indexOrd = i;
								ord.setOrderTimeOut(true);
								callThreadOrderTimeOut();
							}
				}
				// Reached after one order is sent or handed to another thread, so a single run
				// never has two orders waiting for a reply.
				break;
			}	
	// True only when this run's loop reached the end of the list, which shows the completion
	// status and returns to file entry.
	if(i==vec.size()){		
		indexOrd = vec.size();
		getLabelStatus().setVisible(true);
		getLabelStatus().setText("Send Order Complete.");
		getTextFile().setText("");	
		getpwdText().setEnabled(false);
		getTextFile().requestFocus();
		getpwdText().setVisible(false);
		getpwdLabel().setVisible(false);
	}	
	}
	catch (Exception e) {
		IFisdSystem.println("**********Error send Order ************");
		IFisdSystem.println(e);
	}
}
	/**
	 * Builds the position request for the order's account and symbol with the side reversed. A
	 * side starting with 'B' or 'L' (for example "BUY" or "LONG") asks with 'S', and any other
	 * side asks with 'B'.
	 */
	private MessageBase generateA5(ObjectOrder ord) {
		MessageBase msg =null;
		try{
		
		A_5 a5 = new A_5(getScreen());
	
		a5.setCust_id(ord.getAccount());
		if(ord.getSide().charAt(0) == 'B' || ord.getSide().charAt(0) == 'L')
		{
			a5.setSide('S');
		}
		else
		{
			a5.setSide('B');
		}
		a5.setStock_symbol(ord.getSymbol());			
		a5.getMsg();					
		// Marks a request as pending; `sendOrder` clears the mark once the reply has been handled.
		setCheckBeforsend(true);
		return a5;
		
		
		}
		catch (Exception e ) {
			IFisdSystem.println("Error Exception : ImportExcel : generatePreTradeRisk");					
		}
		// Reached only when building the request threw, so the caller gets null.
		return msg;	
		
		}
	public void setAccID(String newAccID) {
	}
/**
 * set Flag to show Condition field on Order-Screen.
 * @param newCanCondition boolean
 */
public void setCanCondition(boolean newCanCondition) {
	canCondition = newCanCondition;
}
/**
 * Replaces both the default and the active investor layout with the same array.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * The column list is refreshed right after the change so the grid picks up the new layout.
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
public void setDefaultColumnSetting(String[] columnSetting) {
	setColumnSettings(columnSetting);
}
/**
 * Mutator method to assign localCutForeignStyle
 * @param newLocalCutForeignStyle
 * @see localCutForeignStyle
 */
public void setLocalCutForeignStyle(char newLocalCutForeignStyle) {
	localCutForeignStyle = newLocalCutForeignStyle;
}
/**
 * Set the Lock Value from Properties.screen
 * @param newLockStockBuy boolean
 */
public void setLockStockBuy(boolean newLockStockBuy) {
	LockStockBuy = newLockStockBuy;
}
/**
 * Set the Lock Value from Properties.screen
 * @param newLockStockSell boolean
 */
public void setLockStockSell(boolean newLockStockSell) {
	LockStockSell = newLockStockSell;
}
/**
 * Set String for showing in Label to MaxValue from Properties.screen.
 * @param newMaxValue String
 */
public void setMaxValue(String newMaxValue) {
	MaxValue = newMaxValue;
}
/**
 * Set String for showing in Label to MinValue from Properties.screen.
 * @param newMinValue String
 */
public void setMinValue(String newMinValue) {
	MinValue = newMinValue;
}
/**
 * @param newPage int
 */
public void setPage(int newPage) {
	Page = newPage;
}
public void setPageCount(int newPageCount) {
	PageCount  = newPageCount;
}
public void setRepaint(boolean r){
	getOrderGrid().setRepaint(r);
}
/**
 * @param newRowcount int
 */
public void setRowcount(int newRowcount) {
	Rowcount = newRowcount;
}
/**
 * Draws order `Row` at grid row `TempRow`. When the page is full, it clears the grid, moves to the
 * next page and calls itself again for the same order, so no order is skipped.
 */
public void setShowValue(int Row){
	if(TempRow > Rowcount-1 ) {
		clearGrid();
		TempRow = 0;
		setPage(++Page);
		((ImportExcelScreen)getScreen()).setPageLabel();
		setShowValue(Row);
		return;
	}
	setRepaint(false);
	try {
		ObjectOrder ord  = vec.elementAt(Row);
		Integer objInt = vecLine.elementAt(Row);
		for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
			// Columns are filled from the left until the first one with no column data or no type;
			// the rest stay empty.
			ColumnData cd = getColumnList().getColumnData(col); 			
			if(cd == null || cd.getType() == null) 
				break;
			// An order that already has an exchange order number is formatted by its side ('S', or
			// else 'B'); other cells get plain formatting.
			if(ord.getOrderNo() >0){				
				//if Order complete				
				compare.compareD2(ord.getSide().charAt(0) == 'S' ? 'S' : 'B', true);
			}
			else{
				compare.notCompare();
				}
			if(cd.getType().equalsIgnoreCase("OrderNumber")){
				compare.notCompare();
				// The NO column shows the file line number from `vecLine`, not the exchange order
				// number.
				compare.setText(objInt.intValue()+"");
			} 
			else if (cd.getType().equalsIgnoreCase("Side"))
				compare.setText(ord.getSide() + "");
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
			else if (cd.getType().equalsIgnoreCase("Detail")){
								compare.setText(ord.getDetail());			
				}
				
				compare.displayField(getOrderGrid(), TempRow, col);
				
		}
		TempRow++;
	}
	catch (Exception e) {
		IFisdSystem.println("Catch Exception in setShowValue:ImportExcelPanel");
		IFisdSystem.println(e);
	}
	setRepaint(true);
	// Tells `paintPage` that plain imported values are being shown.
	showData = true;	
}
/**
 * Draws an order with its send result in the Detail column. Page overflow works as in
 * `setShowValue`. Nothing is drawn, and `TempRow` stays put, once a timed-out row has been drawn.
 */
public void setRowValue(int Row){
	if(TempRow > Rowcount-1 ) {
		clearGrid();
		TempRow = 0;
		setPage(++Page);
		((ImportExcelScreen)getScreen()).setPageLabel();
		setRowValue(Row);

		return;
	}
	setRepaint(false);
	try{
	ObjectOrder ord  = vec.elementAt(Row);
	Integer objInt = vecLine.elementAt(Row);
	if( !OrderTimeOutBoo){
	for (int col = 0; col < getOrderGrid().getNumberOfColumns(); col++) {
		ColumnData cd = getColumnList().getColumnData(col); 
		if(cd == null || cd.getType() == null) 
			break;
		if(ord.getOrderNo() >0){		
			//if Order complete	
			compare.compareD2(ord.getSide().charAt(0) == 'S' ? 'S' : 'B', true);
		}
		else{
			compare.notCompare();
			}
		if(cd.getType().equalsIgnoreCase("OrderNumber")){
			compare.notCompare();
			compare.setText(objInt.intValue()+"");
		} 
		else if (cd.getType().equalsIgnoreCase("Side"))
			compare.setText(ord.getSide() + "");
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
		else if (cd.getType().equalsIgnoreCase("Detail")){
			// A timed-out order shows a fixed text. The placeholder form of the locked-stock error
			// is filled with the order's symbol and account; any other error string is shown as it
			// is.
			if(ord.isOrderTimeOut())
				compare.setText("Order is Time out ");
			else if(ord.getErrorString().equalsIgnoreCase("Symbol: $$ has locked by Account#: $$")) {
						String[] data ={ord.getSymbol(),ord.getAccount()};
						compare.setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.LOCKED_STOCK, data)); 	
			}
			else
						compare.setText(ord.getErrorString());
			// Detail is drawn red when the order has no exchange order number, and in normal
			// colours once a number has been assigned.
			if(ord.getOrderNo() >0 )
					compare.displayField(getOrderGrid(), TempRow, col);
			else
					compare.displayField(getOrderGrid(), TempRow, col, getForeground("FORE10"), Color.red);														
					continue;
			}
			
			compare.displayField(getOrderGrid(), TempRow, col);
	}	
	TempRow++;	
	}	
	// Set after drawing, so the timed-out row itself appears and only later rows are held back.
	if(ord.isOrderTimeOut()){
		OrderTimeOutBoo = true;
	}
	}
		catch (Exception e) {
			IFisdSystem.println("Catch Exception in setRowValue:ImportExcelPanel");
			IFisdSystem.println(e);
		}
	setRepaint(true);	
}
/**
 * @param newSd the sd to set
 */
public void setSd(SecurityData newSd) {
	
	// Ends the wait in `sendOrder`.
	this.sd = newSd;
}
/**
 * Set String for StartATC.
 * @param newStartATC String
 */
public void setStartATC(String newStartATC) {
	StartATC = newStartATC;
}
public void setTypeForLocalCutForeign(String newTypeForLocalCutForeign) {
	typeForLocalCutForeign = newTypeForLocalCutForeign;
}
/**
 * Set Number of second for waitting order message.
 * @param newWaitSendOrder int
 */
public void setWaitSendOrder(int newWaitSendOrder) {
	waitSendOrder = newWaitSendOrder;
}
/**
 * Set Flag to check Value Order over 3Million.
 * @param newWarningValueGT3million boolean
 */
public void setWarningValueGT3million(boolean newWarningValueGT3million) {
	WarningValueGT3million = newWarningValueGT3million;
}
/**
 * Acts only when the user is not authorised: every input is disabled and an error bar replaces the
 * controls. An authorised user leaves the panel unchanged.
 */
public void showScreen(boolean userAuth) {
	if (!userAuth) {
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
 * Enter in the path field clears any earlier import, keeps the typed path and opens a reader on
 * it. A missing file shows "File not found" and selects the text for retyping.
 */
public void textFile_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if(!getTextFile().getText().equalsIgnoreCase("")){
			try{
			String TempFile = getTextFile().getText();			
			clearAll();
			getTextFile().setText(TempFile);
			fr = null;
			fr = new FileReader(TempFile);
			
			if(fr!=null){
				getImportButton().setEnabled(true);
				getImportButton().requestFocus();
				}
		}
			catch (Exception e) {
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
 * Handle message arrived from socket.
 * @param msg Observable
 */
public void update(Observable msg) {
	getMarketBestPricePanel1().update(msg);						 
	
	try {
		R_5 r5 = null;

		r5 = R_5.parse(msg);
		if (r5 == null ) {			
				updateMsgOrder(msg);
		}
		else {
			ObjectOrder ord  = vec.elementAt(indexOrd);
			//R_5 Respond from server			
			int count = r5.getCount();
			// Counts the combination instruments with enough volume. If all of them have enough,
			// the order is refused with flag 4 below.
			int chk_for_auto_close_combinatiom = 0;
			
			setSubCombination(r5.getStock_symbol());
			setCountSubCombination(0);			
			setActual_vol(r5.getActual_vol());
			setAvail_vol(r5.getAvail_vol());
			setUnmatch_vol(r5.getUnmatch_vol());
			setStatusFlag(-1);
			// When the reply's flag is 'Y' the check passes at once with 20. Otherwise each
			// instrument is tested in turn, and the first one that gives a flag of 0 or more ends
			// the loop.
			if(r5.getCan_pos_same_serie_flag() != 'Y') {
				for(int i=0;i<count;i++) {
					setCountSubCombination(i);
					if (avail_vol[i] != 0)
					{
						if (!isCombination()){
							// The volume is compared with the order's own volume. For example, 50
							// available against "100" ordered gives flag 1, while 150 available
							// gives flag 4.
							if (avail_vol[i] < KnFormat.stringToLong(ord.getVolume())) {
								//Update statusFlag for not pass Pretrade risk
								setStatusFlag(1);
								setBeforsendFail(true);
								ord.setErrorString("no position");
								ord.setError(true);
							}
							else {
								//Update statusFlag for close all position
								setStatusFlag(4);
								setBeforsendFail(true);
								ord.setErrorString("no position");	
								ord.setError(true);
							}
						}
						else {
							// For a combination, the panel's `volume` field is compared instead of
							// the order's volume.
							if (avail_vol[i] < getVolume()) {
								setStatusFlag(1);
								setBeforsendFail(true);
								ord.setErrorString("no position");	
								ord.setError(true);
							}
							else
								chk_for_auto_close_combinatiom++;
						}
						
					}
					else if (actual_vol[i] + unmatch_vol[i] != 0)
					{
						setStatusFlag(0);
						setBeforsendFail(true);
						ord.setErrorString("no position");
						ord.setError(true);
					}
					else 
					{
						setStatusFlag(20);
						setBeforsendFail(false);
					}
					
					if(getStatusFlag()>=0)
						break;
				}
				// Also true when the reply lists no instruments: a count of 0 matches the
				// counter's 0 and gives flag 4.
				if(chk_for_auto_close_combinatiom == count){		
					setStatusFlag(4);
					setBeforsendFail(true);
				}
			}
			else{
				setStatusFlag(20);
				setBeforsendFail(false);
			}
		}
	}

	catch (Exception e ) {
		IFisdSystem.println("Error Exception : ImportExcel : update");					
	}
	// Only replies for the current user ID are handled. Return code 0 shows the Y/N prompt and
	// stores the encrypted PIN; codes 10, 11, 12, 13 and 31 show an error and clear the PIN field;
	// other codes change nothing.
	rcp resp = rcp.parse(msg);
	if (resp != null && resp.getAccID().equalsIgnoreCase(getScreen().getApplet().getMsgM().getCurrentUser().getUserID())) {
	  switch (resp.getReturnCode()) {
		case 0 :
			getpwdText().setEnabled(false);
			getLabelMsgText().setVisible(false);
			getConfirmLabel().setVisible(true);
			getConfirmText().setVisible(true);		
			getConfirmText().requestFocus();
			getConfirmText().setText("N");
			PasswordString ps = new PasswordString(getpwdText().getText().trim(), 10);
			getObjectKeyOrder().setPassword( new String(ps.getPasswordEncrypt()) ) ;
			break;
		case 10 :
			this.requestFocus();
			getLabelMsgText().setBackground(getBackground("BACK5"));
			getLabelMsgText().setVisible(true);
			getLabelMsgText().setText(" Invalid Account");
			getpwdText().setText("");
			getpwdText().requestFocus();
			break;
		case 11 :
			this.requestFocus();
			getLabelMsgText().setBackground(getBackground("BACK5"));
			getLabelMsgText().setVisible(true);
			getpwdText().setText("");
			getLabelMsgText().setText(" Locked");
			getpwdText().requestFocus();
			break;
		case 12 :
		case 31 :
			this.requestFocus();
			getLabelMsgText().setBackground(getBackground("BACK5"));
			getLabelMsgText().setVisible(true);
			getLabelMsgText().setText(" Invalid Pin");
			getpwdText().setText("");
			getpwdText().requestFocus();
			break;
		case 13 :
			this.requestFocus();
			getLabelMsgText().setBackground(getBackground("BACK5"));
			getLabelMsgText().setVisible(true);
			getLabelMsgText().setText(" Invalid Pin and Locked");
			getpwdText().setText("");
			getpwdText().requestFocus();
			break;
	  	}
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	// Do nothing --> Ignore
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Do nothing --> Ignore
}
/**
 * User type 'T' reads order replies as `Obt`, and other users as `Obv`. The `Obe` and `Obc` forms
 * are used only when `isATCPeriod` is true, which it never is here.
 */
public void updateMsgOrder(Observable msg) {
	Obt od  = null;
	Obv ov = null;
	
	if(MsgManager.getInstance().getCurrentUser().getUserType() == 'T')
	{
		if(isATCPeriod()){	
			od = Obe.parse(msg);
		}else{
			od = Obt.parse(msg);
		}	
	}else{ 
		if(isATCPeriod()){	
			ov = Obc.parse(msg);
		}else{
			ov= Obv.parse(msg);
		}	
	}
			
	if(od != null || ov != null  )
	{
		if(od!=null)
		{
			try {
				// The reply applies to the order at the cursor. Clearing its timeout flag first
				// makes the pending timeout thread do nothing when it wakes.
				ObjectOrder ord  = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(od);
				if(od.getOrderNo()>0){
					ord.setOrderNo(od.getOrderNo());
				}
				// Checks the order again once the reply is stored; the return value is not used,
				// and the row is redrawn right after.
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				// Moves to the next order and starts a new sender thread for it, after cancelling
				// the best-price request for this symbol.
				indexOrd ++ ;
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();	
			}catch (Exception e) {
				IFisdSystem.println("ImportExcel : Waiting Send Order fail");			
			}	
		}else if(ov!=null)
		{
			try {
				ObjectOrder ord  = vec.elementAt(indexOrd);
				ord.setOrderTimeOut(false);
				ord.setUpdateMsg(ov);
				if(ov.getOrderNo()>0){
					ord.setOrderNo(ov.getOrderNo());
				}
				getObjectKeyOrder().checkKeyOrder(ord);
				setRowValue(indexOrd);
				indexOrd ++ ;  
				getMarketBestPricePanel1().cancelRequest();
				Thread.sleep(100);
				callThreadsendOrder();	
			}catch (Exception e) {
				IFisdSystem.println("ImportExcel : Waiting Send Order fail");			
			}	
		}
	}	
}
public boolean isR_1IsUpdated() {
	return r_1IsUpdated;
}
public void setR_1IsUpdated(boolean r_1IsUpdated) {
	this.r_1IsUpdated = r_1IsUpdated;
}
/**
 * Get afterCloseFlag
 * return boolean
 */
public boolean isAfterCloseFlag() {
	return afterCloseFlag;
}
public void setAfterCloseFlag(boolean afterCloseFlag) {
	this.afterCloseFlag = afterCloseFlag;
}
/**
 * Always false, so the ATC branches in `sendOrder` and `updateMsgOrder` are never taken.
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

/**
 * @return char
 */
public char getCondition() {
	return condition;
}
/**
 * Set condition in Investor & Broker Case.
 * 
 * @param value
 * @return boolean
 */
public boolean setCondition(String value) {
	condition = ' ';
	value = value.trim();

	int ret = OrderErrorMsg.NO_ERR;
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	// An unknown symbol returns true with the condition left as ' '.
	if (sec == null)
		return true;
	MarketStatus mktStatus = sec.getMkstatus();
	char scCode = mktStatus.getScCode();

	if (MarketStatusFunction.isPreOpen(scCode)) {
		if(getShowPrice().equals("ATO") && (!value.equalsIgnoreCase("IOC"))){
			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
			return false;
		}else if(OrderControlFunction.isConditionPriceOpen(getShowPrice()) && (value.equalsIgnoreCase("IOC"))){
			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
			return false;
		}
		// ===== use for combination =========
		else if(isCombination && getShowPrice().equals("MTL")){
			err = OrderErrorMsg.CONDITION_NOT_ALLOW;
			return false;
		}
	}
	// For example, price "MKT" with "TIME" or "SESS" fails here with CONDITION_NOT_ALLOW.
	if (getShowPrice().equals("MKT") && (value.equals("TIME") || value.equals("SESS"))) {
		err = OrderErrorMsg.CONDITION_NOT_ALLOW;
		return false;
	}
	if(getShowPrice().equals("MKT")&&((!value.equals("IOC"))&&(!value.equals("FOK")))){
		err = OrderErrorMsg.CONDITION_NOT_ALLOW;
	}
	// For example, price "MKT" with a blank condition first gets CONDITION_NOT_ALLOW from the
	// check above, which this one replaces with MKT_PREOPEN_NEED_CONDITION before returning false.
	if(getShowPrice().equals("MKT") && (value ==null || value.length() ==0)){

		err = OrderErrorMsg.MKT_PREOPEN_NEED_CONDITION;
		return false;
		
	}
	// A blank condition with any other price is accepted, and the condition stays ' '.
	if (value.equalsIgnoreCase("")) {
		err = OrderErrorMsg.NO_ERR;
		return true;
	}	
	if ((!value.equalsIgnoreCase("FOK")) && (value.equalsIgnoreCase("DATE") || value.equalsIgnoreCase("EXP"))
			&& MarketStatusFunction.isOpen(scCode) && getShowPrice().equalsIgnoreCase("MKT")) {
		err = OrderErrorMsg.CANNOT_DATEEXP_WITH_MP_OPEN;
		return false;
	} else 
	{	
		// The remaining conditions go through `checkForKeyCondition` with the stored publish
		// volume, board, price text and volume. For example, "IOC" on an accepted price becomes
		// 'I' when that check returns NO_ERR.
		ret = OrderControlFunction.checkForKeyCondition(isCanCondition(), getPubVolume(), getBoard(), getShowPrice(), getVolume());
		if (ret == OrderErrorMsg.NO_ERR) {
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
 * Matches case-sensitively: "IOC", "FOK", "DATE", "EXP" and "TIME" map to 'I', 'F', 'D', 'E' and
 * 'T'; anything else, including "SESS", gives ' '.
 */
public char getConditionValue(String condition){
	if (condition.equals("IOC") )
		return 'I';
	else if (condition.equals("FOK") )
		return 'F';
	else if (condition.equals("DATE") )
		return 'D';
	else if (condition.equals("EXP") )
		return 'E';
	else if (condition.equals("TIME") )
		return 'T';
	 return ' ';
}
public boolean isCheckCombination() {				
	return checkCombination;
}
public void setCheckCombination(boolean checkCombination) {
	this.checkCombination = checkCombination;
}
/**
 * @return Returns the isStopCombination.
 */
public boolean isStopCombination() {
	return isStopCombination;
}
/**
 * @param isStopCombination
 *            The isStopCombination to set.
 */
public void setStopCombination(boolean isStopCombination) {
	this.isStopCombination = isStopCombination;
}
public boolean isCheckStopCombination() {
	return checkStopCombination;
}
public void setCheckStopCombination(boolean checkStopCombination) {
	this.checkStopCombination = checkStopCombination;
}
/**
 * User types 'A' and 'I' get the investor entry type; other users get one of the two broker types,
 * depending on `isFisstdxStyle`.
 */
public String getEntryTypeFromUser() {
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if (user.getUserType() == 'A' || user.getUserType() == 'I') {		
		return ENTRY_TYPE_INVESTOR;
	}
	else
	if (isFisstdxStyle())
		return ENTRY_TYPE_FISSTDX;
	else
		return ENTRY_TYPE_FISBRK;
}
/**
 * Sets the flag of the matching type only; no other flag is cleared, and null or an unknown type
 * changes nothing.
 */
public void setEntryType(String entryString) {
	if (entryString == null)
		return;
	if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISBRK))
		setFISBRK(true);
	else
	if (entryString.equalsIgnoreCase(ENTRY_TYPE_FISSTDX))

		setFISSTDX(true);

	else if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR))

		setINVESTOR(true);
}
public boolean isFISBRK() {
	return FISBRK;
}
public void setFISBRK(boolean fISBRK) {
	FISBRK = fISBRK;
}
public boolean isFISSTDX() {
	return FISSTDX;
}
public void setFISSTDX(boolean fISSTDX) {
	FISSTDX = fISSTDX;
}
public boolean isINVESTOR() {
	return INVESTOR;
}
public void setINVESTOR(boolean iNVESTOR) {
	INVESTOR = iNVESTOR;
}
public String getShowPrice() {
	return showPrice;
}
public void setShowPrice(String showPrice) {
	this.showPrice = showPrice;
	
}
public String getSecSymbol() {
	return secSymbol;
}
public void setSecSymbol(String secSymbol) {
	this.secSymbol = secSymbol;
}
public char getBoard() {
	return board;
}
public void setBoard(char board) {
	this.board = board;
}
public long getPubVolume() {
	return pubVolume;
}
/**
 * Checks a publish volume against the volume and the market state. The symbol and volume must be
 * set first, and the symbol must exist, since its status is read without a null check. Blank input
 * means no publish volume and passes.
 */
public boolean setPubVolume(String value) {

	pubVolume = 0;
	
	if (value == null || value.trim().length() == 0)
	{
		err = OrderErrorMsg.NO_ERR;
		return true;
	}

	long pub = KnFormat.stringToLong(value);
	err = OrderErrorMsg.NO_ERR;

	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	MarketStatus mktStatus = sec.getMkstatus();
	if (MarketStatusFunction.isOpen(mktStatus.getScCode())) {
		if ((value.equalsIgnoreCase("FOK")) && (pub > 0))
	
			if (pub < getVolume()) {
				err = OrderErrorMsg.CONDITION_NOT_ALLOW;
				return false;
			}
			else if(isCombination && (value.equalsIgnoreCase("FOK")) && pub > 0 ){
					if(pub < getVolume()){
						err = OrderErrorMsg.CONDITION_NOT_ALLOW;
						return false;
					}
			}
	}
	
	// Later checks replace earlier codes. For example, volume 100 with publish 5 ends in
	// PUB_INVALID, while publish 150 ends in PUB_GREATER_VOL.
	if (getVolume() < PUB_VOLUME)
		err = OrderErrorMsg.PUB_VOLUME_SMALL;
	if (pub < PUB_VOLUME)
		err = OrderErrorMsg.PUB_INVALID;
	if (pub > getVolume())
		err = OrderErrorMsg.PUB_GREATER_VOL;
	// Whatever the volumes, a status code other than 'O', 'I', 'S' or 'P' refuses publishing with
	// its own code.
	if ((mktStatus.getScCode() != 'O')
			&& (mktStatus.getScCode() != 'I')
			&& (mktStatus.getScCode() != 'S')
			&& (mktStatus.getScCode() != 'P')) {
		err = OrderErrorMsg.NOT_TIME_FOR_PUBLISH;
		return false;
	}	
	 if(isCombination)
	{
		err = OrderErrorMsg.PUB_CANNOT_COMBINATION;
		return false;
	}
	// The value is stored only when no check set an error; every failure leaves `pubVolume` at 0.
	if (err == OrderErrorMsg.NO_ERR) {
			pubVolume = pub;
			return true;
	}
	return false;
}
public long getVolume() {
	return volume;
}
/**
 * Null, blank or "0" is refused with NO_VOLUME. The board is reset to the main board before the
 * volume check, and `volume` is set only on success, so a failure leaves it at 0.
 */
public boolean setVolume(String vol) {
	
	volume = 0;

	if ((vol == null) || (vol.trim().length() == 0) || vol.trim().equalsIgnoreCase("0")) {
		err = OrderErrorMsg.NO_VOLUME;
		return false;
	}

	long volume_long = KnFormat.stringToLong(vol);
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);	
	
	setBoard(MAINBOARD);
		
	int chk = OrderErrorMsg.NO_ERR;
		
	try {
		chk = OrderControlFunction.checkVolume(volume_long, sec);
		if (chk != OrderErrorMsg.NO_ERR) {
			err = chk;
			return false;
		}
	} catch (Exception e) {
		IFisdSystem.println("catch exception in OrderControlFunction");
	}
	volume = volume_long;
	err = OrderErrorMsg.NO_ERR;
	return true;

}
public String getExpireDate() {
	return expireDate;
}
public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;	
}
/**
 * Method use for clear all stop condition
 */

public void clearStopCond() {
	isInStopCondition = false;
	setStopSecSymbol("");
	setStopCondition("0");
	setStopPrice("0");
}
/*
 * Return true if checkDate is a valid date in dd/MM/yyyy format.
 */
public static boolean checkValidDate(String checkDate) {
	int day = 0, month = 0, year = 0;
	if (checkDate.length() == DATE_LENGTH) {
		try {
		StringTokenizer tok = new StringTokenizer(checkDate, "/");
		if (tok.hasMoreTokens())
			day = Integer.parseInt(tok.nextToken());
		if (tok.hasMoreTokens())
			month = Integer.parseInt(tok.nextToken());
		if (tok.hasMoreTokens())
			year = Integer.parseInt(tok.nextToken());
		
		GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
		Date date = g.getTime();
		SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		String formatDate = sp.format(date);
		if (formatDate.equalsIgnoreCase(checkDate))
		
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	return false;
	}
public String getStopSecSymbol() {
	return stopSecSymbol;

}
/**
 * A symbol starting with '.' that is a valid stock or underlying, or the ".SET50" index, is stored
 * without the dot. Any other symbol must be a valid stock and is checked against day/night trading
 * and, for combinations, against the investor setting.
 */
public boolean setStopSecSymbol(String symbol) {
	stopSecSymbol = symbol;
	
	if (symbol == null || symbol.trim().length() == 0) 
	{
			err = OrderErrorMsg.NO_STOCK;
			return false;
	}	
		// Stock Index can be keyed
	else if ((SecurityFunction.isValidStockOrUnderlying(symbol) || symbol.equals( ".SET50" )) && symbol.charAt(0) == '.' )
	{
		stopSecSymbol = symbol.substring(1);
		err = OrderErrorMsg.NO_ERR;
		return true;
	}else{
		String normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(symbol).trim();
		String symbol_no_ttf = SecurityFunction.getSecSymbol(normStopSymbol, "").trim();
		Securities sc = SecuritiesTable.getSecBySymbol(symbol_no_ttf);
		if (!SecurityFunction.isValidStock(symbol))
		{
			err = OrderErrorMsg.STOCK_INVALID;
			return false;
		}
		MarketStatus mkStatus = sc.getMkstatus();
		char dn_flag = MsgManager.getInstance().getMktStatus().getDayNightFlag();

		// A day-session instrument cannot be keyed while the market's own flag says night.
		if (mkStatus.getDayNightFlag() == 'D' && dn_flag == 'N') {
			err = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
			return false;
		} else
		// can entry stop condition with next symbol
		if (mkStatus.getDayNightFlag() == 'N') {
			try {
				String tmpToday = MsgManager.getInstance().getMarketIndicatorTable()
						.getTodayMarketIndicator().getServerDate();
				String tmpExp = sc.getExpirationDate();
				// A night-session instrument can be keyed before its expiry date, or on its last
				// trading date when `cankeyAtLastTradingDate` allows it. Any exception in this
				// check is ignored.
				if (KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp)) || SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
					// Can Key
				} else {
					err = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
					return false;
				}
			} catch (Exception e) {
			}
		}
		if (SecurityFunction.isStockExpire(sc.getSecSymbol()))
		{
			err = OrderErrorMsg.STOCK_IS_EXPIRE;
		}
		// checking Combination
		if (sc.getCombinationFlag() == 'Y')
		{
			isStopCombination = true;
			if (isINVESTOR() && isCheckStopCombination()) {
				err = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
				return false;
			}
		}else
		{
			isStopCombination = false;
		}
		stopSecSymbol = symbol;
		err = OrderErrorMsg.NO_ERR;
		return true;
	}
}
/**
 * Only an FOK condition is checked. Without a stop symbol one error is returned; with a stop
 * symbol and a publish volume another; otherwise NO_ERR.
 */
public int checkInPreOpen()
{

	int error = OrderErrorMsg.NO_ERR;
	char cCondition = getCondition();
	if (cCondition == 'F') {
		String stopCon = getStopSecSymbol();
		if (StringUtils.blank(stopCon))
			error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE;
		else if (getPubVolume() != 0)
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
public double getStopPrice() {
	return stopPrice;
}
public void setStopPrice(double stopPrice) {
	this.stopPrice = stopPrice;
}
/**
 * Null, blank or "." is refused with NO_PRICE. Zero is allowed only for a stop combination, and a
 * negative price only for a combination when the investor combination check is off.
 */
public boolean setStopPrice(String value) {			
	setIPO_ERROR(false);
	setGT3million_error(false);			
	double aPrice = 0;
	normStopSymbol = SecurityFunction.TTF_TDR_ToNormalStock(getStopSecSymbol());
	SecuritiesTable.getSecBySymbol(normStopSymbol);			
	if ((value == null) || (value.trim().length() == 0) | (value.trim().equals("."))) 
	{
		err = OrderErrorMsg.NO_PRICE;
		return false;
	}
	if (getStopSecSymbol() == null) {
		err = OrderErrorMsg.NO_STOCK;
		return false;
	}	
	if (value.charAt(value.trim().length() - 1) == '.') {
		value = cutComma(value);
	}
	aPrice = KnFormat.stringToDouble(value);
	setStopPrice(aPrice);
	if ((aPrice == 0)   && (!isStopCombination )) {
		err = OrderErrorMsg.NO_PRICE;
		return false;
	}
	if (aPrice < 0 ){
		if (isINVESTOR() && isCheckStopCombination())
		{
			err = OrderErrorMsg.PRICE_LOWER_FLOOR;
			return false;
		}
		else
		if(!isStopCombination) 
		{
			err = OrderErrorMsg.PRICE_LOWER_FLOOR;
			return false;
		}
	}
		int chk = OrderErrorMsg.NO_ERR;

		setStopPrice(aPrice);			
		err = OrderErrorMsg.NO_ERR;
	return true;
}
public double getPrice() {
	return price;
}
/**
 * Set price
 * @param price double
 */
public void setPrice(double price) {
	this.price = price;
}
/**
 * Validate the price text and set the price
 * @return boolean
 * @param value java.lang.String
 */
public boolean setPrice(String value) {
  	setIPO_ERROR(false);
  	setGT3million_error(false);			
	Securities sec;
	double aPrice = 0;
	normSymbol = getSecSymbol();
	sec = SecuritiesTable.getSecBySymbol(normSymbol);
	if (sec == null) 
	{
		err = OrderErrorMsg.STOCK_INVALID;
		return false;
	}
	MarketStatus mkStatus = sec.getMkstatus();
	double cprice = 0;
	
	// The reference price is the close price when the day/night flag is 'D', or when it is 'N'
	// with status code 'T'; in every other case it is the daily settlement price.
	if (mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T'))
	{
		cprice = sec.getDailySettlementPrice();
	} else {
		cprice = sec.getClosePrice();
}

	if ((value == null) || (value.trim().length() == 0) | (value.trim().equals("."))) 
	{
		err = OrderErrorMsg.NO_PRICE;
		return false;
	}
	if (getSecSymbol() == null) {
			err = OrderErrorMsg.NO_STOCK;
			return false;
	}				

	if (value.charAt(value.trim().length() - 1) == '.') {
			value = cutComma(value);
	}
	//===== use for combination
	if (isCombination) {
		if (value.equals("ATO") || value.equals("ATC")) {
			err = OrderErrorMsg.PRICE_CON_COMBINATION;
			return false;
		}
		if(MarketStatusFunction.isPreOpen(mkStatus.getScCode()) && value.equals("MTL") ){
			err = OrderErrorMsg.PRICE_CON_COMBINATION;
			return false;
		}
	} 
	//  ===== end
	
	setShowPrice(value);
	if (value.equals("ATO")) {
		if (!isCanCondition()) {
				err = OrderErrorMsg.PRICE_CON_NOT_ALLOW;
				return false;
		}
		if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseFlag()) {
			err = OrderErrorMsg.NOT_TIME_FOR_ATO;
			return false;
		}
		if (getBoard() == ODDBOARD) {
			err = OrderErrorMsg.PRICE_CON_ODD;
			return false;
		}
		// The ATO price is worked out by `assignConditionPrice` from the best bid and offer, the
		// open prices, the projected close and the last sale in `sd`, which must not be null here.
		ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
		chkPriceObj.setPrice(value);
		chkPriceObj.setSide(getSide());
		chkPriceObj.setOrdType(getOrderType());
		chkPriceObj.setVolume("" + getVolume());
		chkPriceObj.setSymbol(getSecSymbol());
		chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
		chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());
		chkPriceObj.setOpen1(sd.getOpen1st());
		chkPriceObj.setOpen2(sd.getOpen2nd());
		chkPriceObj.setProjectClose(sd.getProjClose());
		chkPriceObj.setLast_Execute(sd.getLastSale()); // for ATO price
		aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);
			
	} else if (OrderControlFunction.isConditionPriceOpen(value)) {
		aPrice = 0;
	} else if (value.equals("ATC")) {
		if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
			err = OrderErrorMsg.NOT_TIME_FOR_ATC;
			return false;
		}
		if (getBoard() == ODDBOARD) {
			err = OrderErrorMsg.PRICE_CON_ODD;
			return false;
		}
		if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
			err = OrderErrorMsg.PRICE_CON_PUBVOL;
			return false;
		}
		// Without a reference price, the ATC price is the second open price from the best-price
		// data, which must belong to the same security. For example, a second open of 12.5 gives
		// 12.5.
		if (cprice <= 0) {
			if (sd.getSecNumber() != sec.getSecNumber()) {
				err = OrderErrorMsg.NO_STOCK_INFO;
					return false;
			}
			if (sd.getOpen2nd() <= 0) {
				err = OrderErrorMsg.PRICE_ATC_NO_OPEN2;
				return false;
			}
			aPrice = sd.getOpen2nd();
		} else {
			// Otherwise a foreign symbol takes the reference price. A symbol without floor and
			// ceiling takes the first positive value of projected close, second open and first
			// open, then the reference price. Any other symbol takes the ceiling.
			if (SecurityFunction.isForeign(normSymbol)) {
				aPrice = cprice;
			}
			else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
				if (sd.getProjClose() > 0) {
					aPrice = sd.getProjClose();
				} else if (sd.getOpen2nd() > 0) {
					aPrice = sd.getOpen2nd();
				} else if (sd.getOpen1st() > 0) {
					aPrice = sd.getOpen1st();
				} else {
					aPrice = cprice;
				}
			} else {
					aPrice = sec.getCeiling();
				}		
			}
	} else {
							
			// A numeric price is parsed and stored at once. Zero is refused unless this is a
			// combination, and a negative price follows the same rule as in the stop price.
			aPrice = KnFormat.stringToDouble(value);
			setPrice(aPrice);
			if ((aPrice == 0)   && (!isCombination )) {
				err = OrderErrorMsg.NO_PRICE;
				return false;
			}
			int chk = OrderErrorMsg.NO_ERR;
			if (aPrice < 0 ){
				if (isINVESTOR() && isCheckCombination())
				{
					err = OrderErrorMsg.PRICE_LOWER_FLOOR;
					return false;
				}
				else
				if(!isCombination) 
				{
					err = OrderErrorMsg.PRICE_LOWER_FLOOR;
					return false;
				}
			}
		// The range check is skipped after the close and for condition prices; the spread check
		// always runs.
		if (!isAfterCloseFlag() && !OrderControlFunction.isConditionPriceOpen(value)) {
			chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);
				if (chk != OrderErrorMsg.NO_ERR) {
						err = chk;
						return false;
				}
			}
		chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
		if (chk != OrderErrorMsg.NO_ERR) {
			err = chk;
			return false;
		}			
		closePrice = cprice;
		if (sd == null) {
			return false;
		}
			
		if (isWarningValueGT3million()) 
		{					
			setGT3million_error(true);
			if (isConfigMaxValue(getMaxValue()))
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(),  getMaxValue());
			else
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice); 
			if (chk != OrderErrorMsg.NO_ERR) 
			{
				err = chk;
				// Value warnings return true with the warning code left in `err`, so a caller has
				// to read `err` as well as the result.
				if(chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)
					return true;
				
				return false;
			}										
		}
		}
		// Outside test mode, a security with a benefit mark and split flag 'S' that has traded
		// gets the price stored and WARNNING returned as false.
		if ((!isTestIFISD())) {
			if (sd != null && sd.getSecNumber() == sec.getSecNumber() && sd.getLastSale() > 0 && sec.getBenefit() != ' ' && sec.getSplit() == 'S') {
				setPrice(aPrice);
				err = OrderErrorMsg.WARNNING;
				return false;
			}
}
		setPrice(aPrice);

		err = OrderErrorMsg.NO_ERR;						
		return true;
}
/**
 * Remove commas from price
 * 
 * @return java.lang.String
 * @param value
 *            java.lang.String
 */
public String cutComma(String value) {
	try {
		if (value.indexOf(',') != -1) {
			for (int point = value.length() - 1; point >= 0; point--)
				if (value.charAt(point) == ',') {
				value = (value.substring(0, point) + value.substring(point + 1, value.length()));
			}
		}
		return value;
	} catch (Exception e) {
			IFisdSystem.println("Exception at cutComma : AOrderEntryControlPanel");
			e.printStackTrace();
	}
	return "";
}	
/**
 * An unset (' ') or 'O' order type reads as 'P'; that is also the starting value.
 */
public char getOrderType() {
	if((orderType == ' ') || (orderType == 'O')) orderType = 'P';
	return orderType;
}
/**
 * Keeps only the first character, with ' ' and 'O' stored as 'P'. The value must be non-empty
 * after trimming, otherwise `charAt` throws; the result is always true.
 */
public boolean setOrderType(String value) {	
	value = value.trim();
	
	orderType = ' ';
	char ot = value.trim().charAt(0);
	err = OrderErrorMsg.NO_ERR;
	if ((ot == ' ') || (ot == 'O'))
		orderType = 'P';
	else
		orderType = ot;
	return true;
	}
	public char getSide() {				
	return side;	
}
/**
 * Only the first character counts, so "BUY" sets 'B'. A first character other than 'B', 'S' or 'E'
 * returns false and leaves the side unchanged.
 */
public boolean setSide(String side) 
{

	char s = ' ';
	s = side.charAt(0);
	if ((s != 'B') && (s != 'S') && (s != EXERCISE))
		return false;

	else
	if (s == 'B') 
	{
		this.side = BUY;
	} 
	else
	if (s == 'S') 
	{
		this.side = SELL;
	} 
	else
	if (s == EXERCISE) 
	{
		this.side = EXERCISE;
	}
	
	return true;	
}
/**
 * @return Returns the closePrice.
 */
public double getClosePrice() {				
	return closePrice;
}
/**
 * @param closePrice The closePrice to set.
 */
public void setClosePrice(double closePrice) 
{				
	this.closePrice = closePrice;
}
/**
 * @return the iPO_ERROR
 */
public boolean isIPO_ERROR() 
{
	return IPO_ERROR;
}
/**
 * @param iPO_ERROR the iPO_ERROR to set
 */
public void setIPO_ERROR(boolean iPO_ERROR) 
{
	IPO_ERROR = iPO_ERROR;
}
  
/**
 * @return the gT3million_error
 */
public boolean isGT3million_error() 
{
	return GT3million_error;
}
 
/**
 * @param gT3million_error the gT3million_error to set
 */
public void setGT3million_error(boolean gT3million_error) 
{
	GT3million_error = gT3million_error;
}

/**
 * A null or empty maximum means none is configured, so `setPrice` uses the two-argument value
 * check.
 */
public boolean isConfigMaxValue(String maxValue)
{
	if(maxValue == null)return false;
	if(maxValue.equalsIgnoreCase(""))return false;
	return true;
}
public boolean isTestIFISD() 
{
	return testIFISD;
}
public void setTestIFISD(boolean testIFISD) {
	this.testIFISD = testIFISD;
}
/**
 * Removes every slash and puts one back after the second and fourth characters, so the input needs
 * two-digit day and month. With a non-zero second argument, a two-digit year is prefixed with that
 * number; for example, 20 with year digits yy gives 20yy.
 */
public static String convertToDateFormat(String unDate, int twoDecimalFullYear) {
	String date = "";
	String temp = "";
	String text_date = "";
	
	if (unDate == null)
		return "";
	if (unDate.trim().equalsIgnoreCase(""))
		return "";
	
	text_date = unDate;
	
	StringTokenizer tok = new StringTokenizer(text_date, "/");
	temp = "";
	while (tok.hasMoreTokens())
		temp = temp + tok.nextToken();
	text_date = "";
	for (int i = 0; i < temp.length(); i++) {
		if (i == 1 || i == 3)
			text_date = text_date + temp.charAt(i) + "/";
		else
			text_date = text_date + temp.charAt(i);
	}

	if (twoDecimalFullYear != 0) {
		String day = "";
		String month = "";
		String year = "";
		StringTokenizer tok2 = new StringTokenizer(text_date, "/");
		int count = 0;
		while (tok2.hasMoreTokens()) {
			temp = tok2.nextToken();
			if (count == 0)
				day = temp;
			else if (count == 1)
				month = temp;
			else
				year = temp;
			count++;
		}

		if (year.trim().length() == 2)
			year = twoDecimalFullYear + temp;
		text_date = day + "/" + month + "/" + year;
	}
	date = text_date;
	return date;
}
public boolean isCheckBeforsend() {
	return checkBeforsend;
}
/**
 * Set by `generateA5` and cleared by `sendOrder` after the position reply has been handled.
 */
public void setCheckBeforsend(boolean checkBeforsend) {
	this.checkBeforsend = checkBeforsend;
}
public int getStatusFlag() {
	return statusFlag;
}
/**
 * -1 while a position reply is awaited; `update` sets 0, 1 or 4 for refusal and 20 for success.
 */
public void setStatusFlag(int statusFlag) {
	this.statusFlag = statusFlag;
}
public long[] getActual_vol() {
	return actual_vol;
}
/**
 * The three volume arrays come from the same `R_5` reply and must stay the same length as
 * `subCombination`.
 */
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
/**
 * `update` sets this to the instrument being tested, so after the loop it points at the one that
 * decided the flag.
 */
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
public void setCombination(boolean isCombination) {
	this.isCombination = isCombination;
}
public boolean isBeforsendFail() {
	return beforsendFail;
}
/**
 * Set by `update` together with the status flag; `sendOrder` reads it once the flag is 0 or more.
 */
public void setBeforsendFail(boolean beforsendFail) {
	this.beforsendFail = beforsendFail;
}
}
