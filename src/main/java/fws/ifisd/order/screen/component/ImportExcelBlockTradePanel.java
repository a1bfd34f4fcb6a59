/*
 * Imports block-trade orders from a semicolon-separated CSV file, shows them page by page in a
 * grid, and after the user confirms sends them one at a time and logs the results to a file named
 * for the weekday. A path chosen in the file dialog or typed into the text field opens the reader
 * fr. Import calls loadImportFile, which fills vec and paints a preview. Confirming with Y starts
 * sendOrder on a new thread, walking vec from indexOrd. When an order needs a forced send, the
 * loop posts a message and stops; update or the approval prompt then advances indexOrd and starts
 * the next send thread, and a timer thread marks any order left unanswered. The key and mouse
 * handlers, the send threads and the timer thread all share vec, indexOrd, TempRow, Page and
 * OrderTimeOutBoo.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.BlockTradeAccount;
import fws.ifisd.order.data.ObjectKeyOrderBlockTrade;
import fws.ifisd.order.data.ObjectOrderBlockTrade;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.RFt;
import fws.ifisd.order.screen.ImportExcelBlockTradeScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable: getGridToSetting hands the order grid to the column-setting code,
 * and the column settings are read and replaced through the getters and setters below.
 */
public class ImportExcelBlockTradePanel extends BaseOrderPanel implements ColumnSelectable  {
	private Button importButton = null;
	private String[] columnSettingDefault;
	private String[] columnSettingAll;
	private SecurityData sd = null;
    private ScsGrid orderGrid = null;
	/**
	 * The first token of each entry is one of the type names that setShowValue and setRowValue
	 * compare with a column's type to pick which order value goes into a cell.
	 */
	public String[] columnSettings = {"OrderNumber,25,R,NO","Side,40,C,SIDE","CPM,40,C,CPM","Symbol,150,L,INSTRUMENT","OrderVolume,50,R,QTY", "OrderPrice,76,R,PRICE","Buyer,60,C,BUYER","BuyerOT,40,C,OT","Seller,60,C,SELLER","SellerOT,40,C,OT","SetId,40,C,SET ID","Remark,300,L,Remark"};
	private FileDialog fileDialog = null;
	/**
	 * Reader opened by the browse button or by Enter in the path field and consumed by
	 * loadImportFile. It stays null when no file could be opened, and then an import yields no
	 * orders.
	 */
	private FileReader fr = null;
    private Label fileLabel = null;
	/**
	 * Rows per grid page and the page size used for all paging arithmetic. It starts at 20 and
	 * manageParameters can replace it.
	 */
	private int Rowcount = 20;
    private TextField textFile = null;
    private Button browseBtn = null;
    private Label labelError = null;
    private Label labelForHide = null;
    private Label labelStatus = null;
	private TextList confirmText = null;
	private TextList confirmApproveText = null;
	private Label confirmLabel = null;
	private Label labelMsgText = null;
	private Label lableFile = null;
	/**
	 * Orders parsed from the file, in file order. A new vector is created on each load, and clear
	 * sets it to null.
	 */
	private Vector<ObjectOrderBlockTrade> vec ;
	/**
	 * For each accepted order, the CountLine value at the moment it was accepted, kept parallel to
	 * vec.
	 */
	private Vector<Integer> vecLine ;
	public int PageCount = 1;
	public int Page = 1;
	public int DataCount = 0;
	private DPCompare compare;
	private Integer Objcount;
	/**
	 * Advanced for every line loadImportFile skips or accepts. It is reset to 1 by clear and by
	 * the send confirmation.
	 */
	private int CountLine = 1;
	private String[] fields;
	/**
	 * Index in vec of the order being sent. loadImportFile leaves it at vec.size(), and the
	 * timeout thread sets it back to that value; nextPage and prevPage act only while it equals
	 * vec.size().
	 */
	private int indexOrd = 0;
	/**
	 * Seconds the timeout thread waits for a reply. It is set to 10 when sending is confirmed.
	 */
	private int Timeout = 0;
	/**
	 * Next grid row to fill on the current page. Once it passes Rowcount - 1, setShowValue and
	 * setRowValue clear the grid and move on to the next page.
	 */
	private int TempRow = 0;
	/**
	 * True once setShowValue has painted preview rows. paintPage uses it to choose between preview
	 * painting and result painting, and the send confirmation resets it so later paging shows
	 * results.
	 */
	private boolean showData = false;
	/**
	 * Set by setRowValue after it writes a timed-out order. While it is true, setRowValue paints
	 * and logs nothing, and paging clears it.
	 */
	private boolean OrderTimeOutBoo = false;

	private ObjectKeyOrderBlockTrade ordkey;
	/**
	 * Result of the last checkKeyOrder call made in sendOrder.
	 */
	private int err;
	/**
	 * Read by sendOrder only when the second key check returns 1014. Together with beforsendFail
	 * it selects between failing the order and sending the forced buy.
	 */
	private boolean checkBeforsend = false;
	private boolean beforsendFail = false;
	
	/**
	 * Same char values that loadImportFile passes as literals to getOBlockTradeAccount.
	 */
	public static final char SIDE_LONG = 'L';
	public static final char SIDE_SHORT = 'S';
	public static final char TYPE_OPEN = 'O';
    public static final char TYPE_CLOSE = 'C';
	
	private MarketBestPricePanel marketBestPricePanel = null;
	/**
	 * Log text for one send run: a timestamp and header written on confirmation, then one line per
	 * order from setRowValue. writeLogExcel appends it to logFile.
	 */
	public StringBuffer data = new StringBuffer();
	/**
	 * Per-weekday log file chosen by createLogExcelFile when the panel is built.
	 */
	public File logFile = null;
	
	/**
	 * One listener instance serves all the controls; it tells them apart by event source.
	 */
	EventHandler eventHandler =  new EventHandler();

	/**
	 * Builds and adds the controls, attaches the listeners and prepares the day's log file through
	 * initialize.
	 */
	public ImportExcelBlockTradePanel() {
		super();
		initialize();
	}

	/**
	 * Routes mouse clicks and key presses to the handler method of the control that fired them, by
	 * comparing the event source with the lazily created controls. The other callbacks do nothing.
	 */
	class EventHandler implements KeyListener, MouseListener {
	
		@Override
		public void mouseClicked(MouseEvent e) {
		
			// Each check compares against a different control, so at most one handler runs per
			// click.
			if (e.getSource() == ImportExcelBlockTradePanel.this.getImportButton()) {ImportExcelBlockTradePanel.this.importButton_MouseClicked(e);}
			if (e.getSource() == ImportExcelBlockTradePanel.this.getBrowseBtn()){ImportExcelBlockTradePanel.this.browseBtn_MouseClicked(e);}
		}
		@Override
		public void mousePressed(MouseEvent e) {}
		@Override
		public void mouseReleased(MouseEvent e) {}
		@Override
		public void mouseEntered(MouseEvent e) {}
		@Override
		public void mouseExited(MouseEvent e) {}
		@Override
		public void keyTyped(KeyEvent e) {}
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ImportExcelBlockTradePanel.this.getImportButton()){ImportExcelBlockTradePanel.this.importButton_KeyPressed(e);}
			if (e.getSource() == ImportExcelBlockTradePanel.this.getConfirmText()){ImportExcelBlockTradePanel.this.confirmText_KeyPressed(e);}
			if (e.getSource() == ImportExcelBlockTradePanel.this.getConfirmApproveText()){ImportExcelBlockTradePanel.this.confirmApproveText_KeyPressed(e);}
			if (e.getSource() == ImportExcelBlockTradePanel.this.getTextFile()){ImportExcelBlockTradePanel.this.textFile_KeyPressed(e);}
			
		}
		@Override
		public void keyReleased(KeyEvent e) {}
	}

/**
 * Runs after initialize has added the controls. Each getter returns the instance already added, so
 * the listeners attach to the visible controls.
 */
private void initConnections() throws java.lang.Exception {
	getImportButton().addKeyListener(eventHandler);
	getImportButton().addMouseListener(eventHandler);
	getTextFile().addKeyListener(eventHandler);
	getBrowseBtn().addMouseListener(eventHandler);
	getConfirmText().addKeyListener(eventHandler);
	getConfirmApproveText().addKeyListener(eventHandler);
}

/**
 * If any step throws, handleException prints it and the remaining steps, including the listener
 * wiring and log preparation, are skipped.
 */
private void initialize() {
	try {
		setName("ImportExcelBlockTradePanel");
		// Provisional size; resize later sets the height from the grid.
		setSize(800, 371);
		add(getConfirmApproveText(), getConfirmApproveText().getName());
		add(getImportButton(),getImportButton().getName());
		add(getOrderGrid(), getOrderGrid().getName());
		add(getConfirmLabel(), getConfirmLabel().getName());
		add(getConfirmText(), getConfirmText().getName());
		add(getLabelMsgText(), getLabelMsgText().getName());
		add(getLabelForHide(), getLabelForHide().getName());
		add(getLabelStatus(), getLabelStatus().getName());
		add(getLabelError(), getLabelError().getName());
		add(getLableFile(), getLableFile().getName());
		add(getBrowseBtn(), getBrowseBtn().getName());
		add(getTextFile(), getTextFile().getName());
		add(getFileLabel(), getFileLabel().getName());
		initConnections();
		createLogExcelFile();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * If the dialog is cancelled, getFile returns null and the comparison below throws. The catch then
 * prints a message and fr stays null, so a later import finds no reader.
 */
public void browseBtn_MouseClicked(MouseEvent mouseEvent) {
	try {
		clearAll();
		// Dropped first so that a failed pick leaves no reader from an earlier file.
		fr = null;
		getFileDialog().show();
		String curfile = getFileDialog().getFile();
			if (!getFileDialog().getFile().equalsIgnoreCase("")){	
				getImportButton().setEnabled(true);
				getImportButton().requestFocus();
				String filedirec = getFileDialog().getDirectory();
				getTextFile().setText(filedirec + curfile);
				// This reader is what loadImportFile reads; the Import button only checks the path
				// text before using it.
				fr = new FileReader(filedirec + curfile);
			}
	}		
	catch (Exception e){
		IFisdSystem.println("File not found");

	}	
}

/**
 * clear resets the grid and the paging and send counters, and resetText returns the controls to
 * their idle state.
 */
public void clearAll() {
	clear();
	resetText();
}

/**
 * Restores the idle layout: the path field and browse button are enabled, every prompt and status
 * label is hidden, the import button is shown, the file label and path are emptied, and focus goes
 * to the path field.
 */
public void resetText() {
	getTextFile().setEnabled(true);
	getBrowseBtn().setEnabled(true);
	getLabelForHide().setVisible(true);
	getConfirmText().setVisible(false);
	getConfirmLabel().setVisible(false);
	getLabelMsgText().setVisible(false);
	getImportButton().setVisible(true);
	// The hide label was made visible a few lines above; it ends up hidden.
	getLabelForHide().setVisible(false);
	getLabelStatus().setVisible(false);
	getLabelError().setVisible(false);
	getConfirmApproveText().setVisible(false);
	getFileLabel().setText("");
	getTextFile().setText("");
	getFileLabel().setBackground(getBackground("BACK1"));
	getFileLabel().setForeground(getForeground("FORE9"));
	getTextFile().requestFocus();
	
}

/**
 * @return true if the market of the security is in the day session and open
 * @param sec the security to check
 */
public boolean isTradingTime(Securities sec) {
	MarketStatus mkStatus = null;

	mkStatus = sec.getMkstatus();
	// Any flag other than 'D' returns false before the session code is looked at. A day-session
	// market with code 'O' returns true; any other code returns false.
	if (mkStatus.getDayNightFlag() != 'D') {
		return false;
	}
	if (mkStatus.getScCode() == 'O') {
		return true;
	} else {
		return false;
	}
}

public String[] getColumnSettingAll() {
	return null;
}

public String[] getColumnSettingDefault() {
	return null;
}

/**
 * Returns the current columnSettings array, so after a setColumnSettings call the default follows
 * the change.
 */
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}

public ScsGrid getGridToSetting() {
	return getOrderGrid();
}

public void onLogin() {}

public void onLogout() {}

public void resetMessage() {}

public void setAccID(String newAccID) {

}

/**
 * Stores the same array in both fields; a later setColumnSettings replaces only columnSettings.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	this.columnSettingDefault = newColumnSetting;
	this.columnSettings = newColumnSetting;
}

public void setDefaultColumnSetting(String[] columnSetting) {
	setColumnSettings(columnSetting);
}

	/**
	 * Accepts every index and message.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
/**
 * Clear grid and reset variable
 */
public void clear() {
	// Besides the cells, message slot 0 receives null; this is the same slot every order message
	// in this class is sent through.
	clearGrid();
	changeMessage(0, null);
	
	//reset variable
	vec = null;
	// With vec null, nextPage, prevPage and sending would fail until the next loadImportFile
	// creates a new vector.
	vecLine = null;
	indexOrd = 0;
	PageCount = 1;
	Page = 1;
	DataCount = 0;
	TempRow = 0;
	CountLine = 1;
	OrderTimeOutBoo = false;

	// The page label refresh that follows casts the owning screen, so this panel must belong to an
	// ImportExcelBlockTradeScreen.
	setPage(Page);
	((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
}
/**
 * Initializes the screen variables and colors.
 */
protected void initScreenVariable() {
	// The comparer formats every cell that setShowValue and setRowValue display, so it must exist
	// before any order is painted.
	compare = new DPCompare(getSchema());
	// Parameters are read before resize so that the grid gets the configured Rowcount.
	manageParameters();
	
	// set color for background
	setBackground(getBackground("FORE1"));
	setForeground(getForeground("FORE1"));
	
	// set color for order grid
	getOrderGrid().setHeaderBackground(getBackground("TITLE1"));
	getOrderGrid().setHeaderColor(getForeground("BACK1"));
	getOrderGrid().setBackground(getBackground("FORE3"));
	getOrderGrid().setForeground(getForeground("FORE10"));
	getOrderGrid().setGridTextColor(getForeground("FORE10")); 
	getOrderGrid().setHeaderEffect(3);
	getOrderGrid().refresh();

	// set color for confirm text
	getConfirmText().setBackground(getBackground("BACK10"));
	getConfirmText().setForeground(getForeground("FORE1"));
	
	resize();
	resetText();
	// Captured only after the column settings are in place.
	columnSettingDefault = getColumnSettings();
}
/**
 * Reads the row count from the screen parameters.
 */
public void manageParameters() {
	// Rowcount starts at 20; the screen parameter named Rowcount replaces it with the value
	// returned here.
	setRowcount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Rowcount", getRowcount()));
}
/**
 * Lays out the grid and places the controls below it.
 */
public void resize() {
	// The top-row controls keep the positions their getters gave them. The prompts and status
	// labels move to just below the grid (grid height + 35, the confirm label + 37), and the panel
	// height becomes grid height + 60. For example, a grid 300 high puts the prompts at y 335 and
	// makes the panel 800 by 360.
	getOrderGrid().setNumberOfRows(Rowcount);
	// set location of labels
	getImportButton().setLocation(getImportButton().getLocation().x, getImportButton().getLocation().y);
	getLableFile().setLocation(getLableFile().getLocation().x, getLableFile().getLocation().y);
	getTextFile().setLocation(getTextFile().getLocation().x, getTextFile().getLocation().y);
    getBrowseBtn().setLocation(getBrowseBtn().getLocation().x, getBrowseBtn().getLocation().y);
    getConfirmLabel().setLocation(getConfirmLabel().getLocation().x, getOrderGrid().getSize().height + 37);
	getConfirmText().setLocation(getConfirmText().getLocation().x, getOrderGrid().getSize().height + 35);
	getConfirmApproveText().setLocation(getConfirmApproveText().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelMsgText().setLocation(getLabelMsgText().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelForHide().setLocation(getLabelForHide().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelStatus().setLocation(getLabelStatus().getLocation().x, getOrderGrid().getSize().height + 35);
	getLabelError().setLocation(getLabelError().getLocation().x, getOrderGrid().getSize().height + 35);
	
	// set size of panel import
	setSize(800, getOrderGrid().getSize().height + 60);
}

/**
 * Callers wrap bulk cell updates in false and then true so the grid is not repainted after every
 * cell.
 */
public void setRepaint(boolean r) {
	getOrderGrid().setRepaint(r);
}
/**
 * Handles the reply to the order currently being sent.
 * @param msg the received message
 */
public void update(Observable msg) {
	// Every message goes to the best-price panel first; only an RFt reply goes further, and it is
	// applied to the order at indexOrd. An exception, such as vec being null or indexOrd past the
	// end, is caught and only logs a line.
	getMarketBestPricePanel().update(msg);
	try{
		RFt rft = RFt.parse(msg);
		
		if (rft != null){
			getMarketBestPricePanel().cancelRequest();
			ObjectOrderBlockTrade ord = vec.elementAt(indexOrd);
			
			switch (rft.getReasonCode()){
				// Reason '0': the reply text becomes the order's error, the row is painted,
				// indexOrd moves on, and after 100 ms a new thread sends the rest.
				case '0' :
					ord.setErrorString(rft.getReasonText());
					ord.setError(true);
					ord.setOrderTimeOut(false);
					ord.setUpdateMsg(rft);
					setRowValue(indexOrd);
					indexOrd++;
					getMarketBestPricePanel().cancelRequest();
					Thread.sleep(100);
					callThreadsendOrder();
					break;
				// Reason '1': after a forced buy alone, the forced sell is posted and the order
				// stays current for the next reply. Once a forced sell has been sent, the buy and
				// sell messages are posted, the row is painted as a success, and sending moves to
				// the next order. In any other state nothing changes.
				case '1':
					if (ord.isSendForceBuy() && !ord.isSendForceSell() ) {
						ord.setSendForceSell(true);
						ord.setOrderTimeOut(false);
						ord.setUpdateMsg(rft);
						changeMessage(0, ord.getMessageOrderForceSell());
					} else if (ord.isSendForceSell() && ord.isSendForceSell() ) {
						ord.setOrderTimeOut(false);
						ord.setErrorString("Send Success");
						changeMessage(0, ord.getMessageOrderBuy());
						changeMessage(0, ord.getMessageOrderSell());
						setRowValue(indexOrd);
						indexOrd++;
						getMarketBestPricePanel().cancelRequest();
						Thread.sleep(100);
						callThreadsendOrder();
					}
					
					break;
				// Reason '2': shows an approval prompt to the right of the confirm label with Y
				// preselected. Sending waits until Enter is pressed in that field, which
				// confirmApproveText_KeyPressed handles.
				case '2' :
					getLabelStatus().setVisible(false);
					ord.setOrderTimeOut(false);
					ord.setUpdateMsg(rft);
					ord.setApproveByYou(true);
					getConfirmLabel().setVisible(true);
					getConfirmLabel().setBackground(Color.black);
					getConfirmLabel().setForeground(Color.orange);
					getConfirmLabel().setAlignment(Label.RIGHT);
					getConfirmLabel().setText("NEED APPROVE TO SEND ORDER. [Y/N] ");
					getConfirmApproveText().setLocation(getConfirmLabel().getSize().width+getConfirmLabel().getLocation().x, getConfirmLabel().getLocation().y);
					getConfirmApproveText().setVisible(true);
					getConfirmApproveText().setText("Y");
					getConfirmApproveText().requestFocus();
					break;
				default:
					break;
				}
				
			}
	} catch (Exception e ){
		IFisdSystem.println("Error Exception : ImportExcelBlockTrade : update");
    }
}

public void updateBsctByTime(Object[] updatedBsctObj) {}

public void updateBsctSometimes(Object[] updatedBsctObj) {}

/**
 * Uncaught exception handler.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Prints the exception to standard output; the calling getter still returns its field, so a
	// control may be only partly configured.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

	private java.awt.FileDialog getFileDialog() {
	    // Built once, owned by a new Frame, with a preset start directory and a *.csv filter.
	    if (fileDialog == null) {
	        try {
	            fileDialog = new java.awt.FileDialog (new Frame());
	            fileDialog.setName("FileDialog");
	            fileDialog.setDirectory( "C:\\ifisexcel");
	            fileDialog.setLayout(null);
	            fileDialog.setFile( "*.csv");
	        } catch (java.lang.Throwable exc) {
	            handleException(exc);
	        }
	    }
	    return fileDialog;
	}

	private java.awt.Label getFileLabel() {
	    if (fileLabel == null) {
	        try {
	            fileLabel = new Label();
	            fileLabel.setName("FileLabel");
	            fileLabel.setFont( new Font("dialog", Font.BOLD, 12));
	            fileLabel.setText( "");
	            fileLabel.setBackground(Color.black);
	            fileLabel.setBounds(378, 1, 422, 20);
	            fileLabel.setForeground(Color.yellow);
	        } catch (java.lang.Throwable exc) {
	            handleException(exc);
	        }
	    }
	    return fileLabel;
	}

	private ScsGrid getOrderGrid() {
		// Created with 16 rows; resize later sets the row count to Rowcount.
		if (orderGrid == null) {
			try {
				orderGrid = new ScsGrid();
				orderGrid.setName("OrderGrid");
				orderGrid.setRowGap(2);
				orderGrid.setHorizontalLines(true);
				orderGrid.setLineColor(Color.gray);
			 String[] gridColumnSettings = {"Col1|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
				orderGrid.setColumnSettings(gridColumnSettings);
				orderGrid.setRowSelectBorder(false);
				orderGrid.setRowSelectColor(Color.white);
				orderGrid.setNumberOfRows(16);
				orderGrid.setVerticalLines(true);
				orderGrid.setCellSelection(false);
				orderGrid.setBounds(0, 30, 434, 58);
				orderGrid.setAllowGridMove(true);
				orderGrid.setRealBound(0,0,800,360);
				orderGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				orderGrid.setHeaderFont(new Font("dialog", Font.BOLD, 10));
				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return orderGrid;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}
	
	/**
	 * The column list is refreshed and re-parameterized right away, so the new column types take
	 * effect on the next paint.
	 */
	public void setColumnSettings(String[] columnSettings) {
		this.columnSettings = columnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	
	public void setColumnSettingAll(String[] columnSettingAll) {
		this.columnSettingAll = columnSettingAll;
	}
	
	private Button getImportButton() {
		if (importButton == null) {
			try {
				importButton = new Button();
				importButton.setName("ImportButton");
				importButton.setBounds(302, 1, 56, 20);
				importButton.setVisible(true);
				importButton.setLabel( "IMPORT");
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return importButton;
	}
	
	/**
	 * Returns the grid's cell texts, passing true to getGridString.
	 */
	public String[][] getClipBoardString() {
		return getOrderGrid().getGridString(true);
	}

	/**
	 * Clears text and background colour in the first Rowcount rows with repainting suspended. This
	 * matches the grid only after resize has set its row count to Rowcount.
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
	 * @return Returns the rowcount.
	 */
	public int getRowcount() {
		return Rowcount;
	}
	
	/**
	 * @param rowcount The rowcount to set.
	 */
	public void setRowcount(int rowcount) {
		Rowcount = rowcount;
	}

private TextField getTextFile() {
    if (textFile == null) {
        try {
            textFile = new TextField();
            textFile.setName("TextFile");
            textFile.setBackground(Color.white);
            textFile.setBounds(55, 1, 170, 20);
            textFile.setForeground(Color.black);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return textFile;
}

private Button getBrowseBtn() {
    if (browseBtn == null) {
        try {
        	browseBtn = new Button();
        	browseBtn.setName("BrowseBtn");
        	browseBtn.setBounds(230, 1, 68, 20);
			browseBtn.setLabel( "BROWSE");
    } catch (java.lang.Throwable exc) {
        handleException(exc);
    }
}
    return browseBtn;
}
private Label getLabelError() {
    if (labelError == null) {
        try {
            labelError = new Label();
            labelError.setName("LabelError");
            labelError.setFont( new Font("dialog", Font.BOLD, 14));
            labelError.setText( "");
            labelError.setBackground(new Color(230, 17, 18));
            labelError.setBounds(2, 338, 795, 20);
            labelError.setForeground(Color.lightGray);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return labelError;
}
private Label getLabelForHide() {
    if (labelForHide == null) {
        try {
            labelForHide = new Label();
            labelForHide.setName("LabelForHide");
            labelForHide.setText( "Label1");
            labelForHide.setBackground(Color.black);
            labelForHide.setBounds(137, 337, 377, 23);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }
    return labelForHide;
}

/**
 * One-character prompt limited to Y or N, with the string and char lists pairing the two choices.
 * Enter in it is handled by confirmText_KeyPressed.
 */
private fs.ifisd.awt.TextList getConfirmText() {
    if (confirmText == null) {
        try {
            confirmText = new  fs.ifisd.awt.TextList();
            confirmText.setName("ConfirmText");
			String[] stringList = {"Y","N"};
			confirmText.setStringList(stringList);
			char[] charList = {'y','n'};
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

/**
 * Same Y/N prompt, used only for the approval step started by reply code '2'.
 */
private fs.ifisd.awt.TextList getConfirmApproveText() {
	if (confirmApproveText == null) {
		try {
			confirmApproveText = new  fs.ifisd.awt.TextList();
			confirmApproveText.setName("ConfirmApproveText");
			String[] stringList = {"Y","N"};
			confirmApproveText.setStringList(stringList);
			char[] charList = {'y','n'};
			confirmApproveText.setCharList(charList);
			confirmApproveText.setLength(1);
			confirmApproveText.setBounds(434, 380, 27, 20);
			confirmApproveText.setDisablePgUpPgDn(true);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return confirmApproveText;
}

private java.awt.Label getConfirmLabel() {
    if (confirmLabel == null) {
        try {
            confirmLabel = new java.awt.Label();
            confirmLabel.setName("ConfirmLabel");
            confirmLabel.setFont( new java.awt.Font("dialog",Font.BOLD,12));
            confirmLabel.setText( "Please Confirm to Send order (Y/N)");
            confirmLabel.setBackground(Color.black);
            confirmLabel.setBounds(198, 340, 240, 20);
            confirmLabel.setForeground(Color.lightGray);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }    
    return confirmLabel;
}

private java.awt.Label getLabelMsgText() {
    if (labelMsgText == null) {
        try {
            labelMsgText = new java.awt.Label();
            labelMsgText.setName("LabelMsgText");
            labelMsgText.setText( "");
            labelMsgText.setBackground(Color.black);
            labelMsgText.setBounds(141, 338, 164, 20);
            labelMsgText.setForeground(Color.white);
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
            labelStatus.setFont( new java.awt.Font("dialog",Font.BOLD,12));
            labelStatus.setText( "");
            labelStatus.setBackground(Color.black);
            labelStatus.setBounds(163, 337, 287, 23);
            labelStatus.setForeground(Color.yellow);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }    
    return labelStatus;
}
/**
 * Enter runs the same steps as a mouse click. The path must contain the lowercase text .csv after
 * its first character: "a.csv" passes with index 1, while ".csv" (index 0) and "DATA.CSV" are
 * shown as invalid. A valid path loads the file and opens the confirm prompt set to N.
 */
public void importButton_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
		if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")) {
			int i = getTextFile().getText().indexOf(".csv");
			if (i > 0) {
				getFileLabel().setBackground(getBackground("BACK1"));
				getFileLabel().setForeground(getForeground("FORE9"));
				clearAll();
				getFileLabel().setText(getTextFile().getText());
				loadImportFile();
				getConfirmLabel().setVisible(true);
				// The prompt is placed at the confirm label's right edge, on the same row.
				getConfirmText().setLocation(getConfirmLabel().getSize().width + getConfirmLabel().getLocation().x,getConfirmLabel().getLocation().y);
				getConfirmText().setVisible(true);
				getConfirmText().requestFocus();
				getConfirmText().setText("N");
			} else {
				getFileLabel().setBackground(getBackground("BACK5"));
				getFileLabel().setForeground(getForeground("FORE10"));
				getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
				getTextFile().requestFocus();
			}
		}					
	}
}

/**
 * Mouse path, identical to pressing Enter on the import button.
 */
public void importButton_MouseClicked(MouseEvent mouseEvent) {
	if (getFileDialog().getFile() == null || !getFileDialog().getFile().equalsIgnoreCase("")) {
		int i = getTextFile().getText().indexOf(".csv");
		if (i > 0) {
			getFileLabel().setBackground(getBackground("BACK1"));
			getFileLabel().setForeground(getForeground("FORE9"));
			clearAll();
			getFileLabel().setText(getTextFile().getText());
			loadImportFile();
			getConfirmLabel().setVisible(true);
			getConfirmText().setLocation(getConfirmLabel().getSize().width + getConfirmLabel().getLocation().x,getConfirmLabel().getLocation().y);
			getConfirmText().setVisible(true);
			getConfirmText().requestFocus();
			getConfirmText().setText("N");
		} else {
			getFileLabel().setBackground(getBackground("BACK5"));
			getFileLabel().setForeground(getForeground("FORE10"));
			getFileLabel().setText("     Invalid File :  " + getTextFile().getText());
			getTextFile().requestFocus();
		}
	}
		
	
}

	/**
	 * Linear scan of the control table that returns the first account whose side and order type
	 * both match, or an empty string when none does. loadImportFile asks for ('S','O') as the
	 * seller for a BUY row and ('L','O') as the buyer for any other row.
	 */
	private String getOBlockTradeAccount(char side, char orderType){
		BlockTradeAccount[] btaArr = OrderControlTable.getBlocktradeAccount();
		for (int i=0;i<btaArr.length;i++) {
			if (btaArr[i].getSide() == side && btaArr[i].getOrderType() == orderType) {
				return btaArr[i].getAccount();
			}
		}
		return "";
	}


	/**
	 * Decodes the bytes as UTF-16 (taken as big-endian unless a byte-order mark says otherwise),
	 * re-encodes the text as UTF-8, and decodes those bytes as Cp1252.
	 */
	public String ucs2ToUTF8(byte[] ucs2Bytes) throws UnsupportedEncodingException
	{
		String unicode = new String(ucs2Bytes, "UTF-16");
		return new String(unicode.getBytes("UTF-8"), "Cp1252");
	} 
     
/**
 * Reads the orders from the CSV file into the order vector.
 */
public void loadImportFile() { 
	// Both vectors are replaced before reading, so a missing reader still leaves empty, non-null
	// vectors; the paint loop then draws nothing and indexOrd becomes 0.
	vec = new Vector<ObjectOrderBlockTrade>();
	vecLine = new Vector<Integer>();
	try { 
		if (fr != null) {
			BufferedReader br = new BufferedReader(fr);
			String s;
			int lineCnt = 0;    			
			while ((s = br.readLine()) != null) {
				lineCnt++;
				// the first four lines are the file header
				if (!s.equalsIgnoreCase("") && (lineCnt >= 5)) {
					// A line StringUtils.blank accepts gives back its lineCnt step, so the next
					// order takes the number this line would have had. Empty lines go to the else
					// branch, keep their step and leave a gap.
					if (StringUtils.blank(s)){
						CountLine ++;
						lineCnt--;
					} else { 
						ObjectOrderBlockTrade ord = new ObjectOrderBlockTrade();
						ord.setNo("");
						ord.setSide("");
						ord.setCpm("");
						ord.setSymbol(null);
						ord.setVolume(null);
						ord.setPrice(null);
						ord.setBuyer(null);
						ord.setBuyerOt(null);
						ord.setSeller(null);
						ord.setSellerOt(null);
						ord.setSetId(null);
						ord.setSendForceBuy(false);
						ord.setSendForceSell(false);

						ord.setNo((lineCnt-4) + "");//NO
						s = ucs2ToUTF8(s.getBytes());
						// fields is read again after the loop at index 6, so a line with fewer
						// than seven fields throws. The outer catch then ends the load at that
						// line, skipping the count, paging and painting steps.
						fields = s.split(";");
						String acc = "";
						// Only positions 1 and 5 to 9 are read: account, symbol, side, in/out
						// flag, volume and price. Symbol and price are upper-cased but not
						// trimmed.
						for (int i = 0; i < fields.length; i++) {								
							switch (i) {
								case 1:
									// The account is kept in acc until case 7 knows the side.
									// Ascending indexes guarantee that cases 1 and 6 have already
									// run.
									if (fields[1].trim().length() > 0) {
										acc = fields[1].trim();
									}
									break;
								case 5:
									if (fields[5].trim().length() > 0) {
										ord.setSymbol(fields[5].toUpperCase());
									}
									break;
								case 6:
									if (fields[6].trim().length() > 0) {
										ord.setSide(fields[6].toUpperCase().trim());
									}
									break;
								case 7:
									if (fields[7].trim().length() > 0) {
										// For BUY, the file account is the buyer and the seller is
										// the block-trade account for ('S','O') with OT OPEN. The
										// buyer's OT is CLOSE only when the raw field equals OUT,
										// ignoring case; IN or any other text gives OPEN. Every
										// other side, including LONG, takes the seller branch with
										// ('L','O') as the buyer.
										if ("BUY".equalsIgnoreCase(ord.getSide())) {
											ord.setBuyer(acc);
											if ("OUT".equalsIgnoreCase(fields[7])) {
												ord.setBuyerOt("CLOSE");
												ord.setSeller(getOBlockTradeAccount('S','O'));
												ord.setSellerOt("OPEN");
											} else if ("IN".equalsIgnoreCase(fields[7])) {
												ord.setBuyerOt("OPEN");
												ord.setSeller(getOBlockTradeAccount('S','O'));
												ord.setSellerOt("OPEN");
											} else {
												ord.setBuyerOt("OPEN");
												ord.setSeller(getOBlockTradeAccount('S','O'));
												ord.setSellerOt("OPEN");
											}
										} else {
											ord.setSeller(acc);
											if ("OUT".equalsIgnoreCase(fields[7])) {
												ord.setSellerOt("CLOSE");
												ord.setBuyer(getOBlockTradeAccount('L','O'));
												ord.setBuyerOt("OPEN");
											} else if ("IN".equalsIgnoreCase(fields[7])) {
												ord.setSellerOt("OPEN");
												ord.setBuyer(getOBlockTradeAccount('L','O'));
												ord.setBuyerOt("OPEN");
											} else {
												ord.setSellerOt("OPEN");
												ord.setBuyer(getOBlockTradeAccount('L','O'));
												ord.setBuyerOt("OPEN");
											}
										}
									}
									break;
								case 8:
									if (fields[8].trim().length() > 0) {
										// drop the decimal part of the volume
										String tmp = fields[8];
										// For example, "1500.00" becomes "1500", and ".5" becomes
										// an empty string because the dot is at index 0.
										if (tmp.indexOf(".") != -1) {
											tmp = tmp.substring(0,tmp.indexOf("."));
										}
										ord.setVolume(tmp);
									}
									break;
								case 9:
									if (fields[9].trim().length() > 0) {
										ord.setPrice(fields[9].toUpperCase());
									}
									break;
								default:
								 break;
							}
							
						}
						
						// Only these four sides are kept; any other row is parsed but dropped
						// without advancing CountLine.
						if (fields[6].trim().equalsIgnoreCase("SELL") || fields[6].trim().equalsIgnoreCase("BUY") ||  fields[6].trim().equalsIgnoreCase("SHORT") || fields[6].trim().equalsIgnoreCase("LONG")) {
							vec.addElement(ord);
							// Boxes the value before the increment, so the first accepted order
							// records 1 if no line advanced CountLine earlier.
							Objcount = new Integer(CountLine++);
							vecLine.addElement(Objcount);
						}
					}
					} else {
						CountLine++;
					}
					
			} // end while
			// Page count is the ceiling of orders over Rowcount: with 20 rows per page, 45 orders
			// give 2 + 1 = 3 pages, 40 give exactly 2, and 0 to 20 give 1.
			DataCount = vec.size();
			if(DataCount>Rowcount){
				if (DataCount % Rowcount == 0){
					PageCount = DataCount/Rowcount;
				}else{
					PageCount = (DataCount/Rowcount)+1;
				} 
			}else{
				PageCount = 1;
			}
			Page = 1;
			setPage(Page);
			((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
			br.close();
		}
		// setShowValue turns the page each time the grid fills, so with 45 orders Page ends at 3
		// and the last page stays on screen.
		setRepaint(false);
		for(int i =0; i<vec.size();i++){
				if (vec.get(i)!=null){
					setShowValue(i);
				}
		}
		setRepaint(true);
		// Marks nothing as pending, which is what nextPage and prevPage require.
		indexOrd = vec.size();
	}	catch (Exception e){
		IFisdSystem.println("ImportExcelBlockTrade === File IO Exception");
		IFisdSystem.println(e);
	}	
	
}

/**
 * Shows an imported order in the grid, moving to the next page when the grid is full.
 * @param Row index of the order
 */
public void setShowValue(int Row){
	// A full grid is cleared and the page advanced, and then the call repeats once with TempRow at
	// 0 so the order lands on the first row of the new page.
	if(TempRow > Rowcount - 1){
	   clearGrid();
	   TempRow = 0;
	   setPage(++Page);
	   ((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
	   setShowValue(Row);
	   return;  
	}
	try{
		ObjectOrderBlockTrade ord = vec.elementAt(Row);
		
		for (int col= 0; col < getOrderGrid().getNumberOfColumns(); col++) {
			ColumnData cd = getColumnList().getColumnData(col);
			// The first column without data or type ends the row; columns after it are left as
			// they were.
			if (cd == null || cd.getType() == null){
				break;
			}
			if (cd.getType().equalsIgnoreCase("OrderNumber")) {
				compare.notCompare();
				compare.setText(ord.getNo()+"");
			} else if (cd.getType().equalsIgnoreCase("Side")) {
				compare.setText("INT");
			} else if(cd.getType().equalsIgnoreCase("CPM")){
				compare.setText(ord.getCpm()+"");
			} else if (cd.getType().equalsIgnoreCase("Symbol")) {
				compare.setText(ord.getSymbol());
			} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
				compare.setText(ord.getVolume());
				
			} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
				compare.setText(ord.getPrice());
			} else if (cd.getType().equalsIgnoreCase("Buyer")) {
				compare.setText(ord.getBuyer());
			} else if (cd.getType().equalsIgnoreCase("BuyerOT")) {
				compare.setText(ord.getBuyerOt());
			} else if (cd.getType().equalsIgnoreCase("Seller")) {
				compare.setText(ord.getSeller());
			} else if (cd.getType().equalsIgnoreCase("SellerOT")) {
				compare.setText(ord.getSellerOt());
			} else if (cd.getType().equalsIgnoreCase("SetId")) {
				compare.setText(ord.getSetId());
			} else if (cd.getType().equalsIgnoreCase("Remark")) {
				compare.setText(ord.getRemark());
			}
			compare.displayField(getOrderGrid(), TempRow, col);
			
		}
		TempRow++;
	}
		catch (Exception e){
			IFisdSystem.println("Catch Exception in setShowValue:ImportExcelPanel");
			IFisdSystem.println(e);
			
		}
	// Set even when an exception stopped the row, so later paging keeps using preview painting.
	showData = true;
}


public int getPage() {
	return Page;
}

public void setPage(int page) {
	this.Page = page;
}

public void nextPage() {
	// Paging works only while no send is in progress and there is more than one page.
	if(indexOrd == vec.size()){
		if(PageCount == 1)return;
		if(Page < PageCount){
			clearGrid();
			Page++;
			setPage(Page); 
			((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
			paintPage();
			// Clearing the flag lets setRowValue paint rows again after a timeout.
			OrderTimeOutBoo = false;
		}
	}
	
}

public void prevPage() {
	// Same guards as nextPage, moving back one page.
	if(indexOrd == vec.size()){
		if(PageCount == 1)return;
		if(Page > 1){
			clearGrid();
			Page--;
			setPage(Page); 
			((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
			paintPage();
		
			OrderTimeOutBoo = false;
		}
	}
}

public void confirmText_KeyPressed(KeyEvent keyEvent) {
	if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// Y keeps the file label text, repaints page 1 from the preview, resets the counters and
		// starts a new log buffer, then starts sending on another thread so this key handler
		// returns at once.
		if(getConfirmText().getText().equalsIgnoreCase("y")){
			String TempFile = getFileLabel().getText();
			resetText();
			getFileLabel().setText(TempFile);
			if (!getTextFile().getText().equalsIgnoreCase("")) {
				getImportButton().setEnabled(true);	
			}
			getOrderGrid().requestFocus();
			getLabelStatus().setVisible(true);
			getLabelStatus().setText("Sending.....");
			// The timeout thread waits this many seconds: 10, that is 10000 ms.
			Timeout = 10;
			setPage(1);
			((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
			paintPage();
			//-----set zero----
			indexOrd = 0;
			Page = 1;
			DataCount = 0;
			TempRow = 0;
			CountLine = 1;
			OrderTimeOutBoo = false;
			showData = false;
			data = null;
			data = new StringBuffer();
			SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			String datetime = sp.format(new Date()); 
			data.append(datetime + "\n");
			// Header names follow the default column order. setRowValue appends values in the
			// grid's current column order, so the two line up only while that order is kept.
			data.append("NO, SIDE, CPM, SYMBOL, QTY, PRICE, BUYER, BUYER OT, SELLER, SELLER OT, SET ID, REMARK\n");

			callThreadsendOrder();	
		} else if(getConfirmText().getText().equalsIgnoreCase("n")){
			resetText();
			getTextFile().requestFocus();
			if (!getTextFile().getText().equalsIgnoreCase("")) {
					getImportButton().setEnabled(true);	
			}
		}
	}	
}

public void confirmApproveText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// Y applies the same two-step forced-sell handling as reply code '1' in update, then
		// resumes sending after 100 ms when both sides are done.
		if (getConfirmApproveText().getText().equalsIgnoreCase("y")) {
			getConfirmLabel().setVisible(false);
			getConfirmApproveText().setVisible(false);
			ObjectOrderBlockTrade ord = vec.elementAt(indexOrd);
			if (ord.isSendForceBuy() && !ord.isSendForceSell() ) {
				ord.setSendForceSell(true);
				ord.setOrderTimeOut(false);
				changeMessage(0, ord.getMessageOrderForceSell());
				
			} else if (ord.isSendForceSell() && ord.isSendForceSell() ) { 
				ord.setOrderTimeOut(false);
				ord.setErrorString("Send Success");
				changeMessage(0, ord.getMessageOrderBuy());
				changeMessage(0, ord.getMessageOrderSell());
				setRowValue(indexOrd);
				indexOrd++;
				getMarketBestPricePanel().cancelRequest();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				callThreadsendOrder();
			}
			
		} else if (getConfirmApproveText().getText().equalsIgnoreCase("n")) {
			// N records the order with the text Send Success, paints it and moves on without
			// posting further messages.
			getConfirmLabel().setVisible(false);
			getConfirmApproveText().setVisible(false);
			ObjectOrderBlockTrade ord = vec.elementAt(indexOrd);
			ord.setOrderTimeOut(false);
			ord.setErrorString("Send Success");
			setRowValue(indexOrd);
			indexOrd++;
			getMarketBestPricePanel().cancelRequest();
			callThreadsendOrder();
		}
	}
	
}

public void paintPage() {
	// Rows shown run from (Page-1)*Rowcount to the end of the page, or to vec.size() on the last
	// page. With 45 orders and 20 rows, page 3 paints indexes 40 to 44.
	int indexShowData = (Page-1)*Rowcount;
	TempRow = 0;
	int CountShow = 0;
	if (Page == PageCount){
		CountShow = vec.size(); 
	}else{
		CountShow = indexShowData+Rowcount; 
	}
	setRepaint(false);
	for(int i = indexShowData ; i < CountShow; i++){
	    // showData chooses between preview rows and result rows.
	    if(showData){
			setShowValue(i);	
	    } else {
			setRowValue(i);
		}
	}
	setRepaint(true);
}

public void textFile_KeyPressed(KeyEvent keyEvent) {
	if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter with a non-empty path clears the screen but keeps the typed path, then tries
			// to open it. On success the import button is enabled and focused; on failure the file
			// label shows an error and the whole path is selected for retyping.
			if (!getTextFile().getText().equalsIgnoreCase("")) {
				try	{
					String TempFile = getTextFile().getText();
					clearAll();
					getTextFile().setText(TempFile);
					fr = null;
					fr = new FileReader(TempFile);
					if (fr != null) {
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
 * Shows the result of a sent order in the grid and appends it to the log data.
 * @param Row index of the order
 */
public void setRowValue(int Row){
	
	// Pages the same way as setShowValue. Each displayed column also appends its value and a comma
	// to data, and the Remark column ends the log line. A row is skipped entirely while
	// OrderTimeOutBoo is set.
	if(TempRow > Rowcount - 1){ 
	   clearGrid();
	   TempRow = 0;
	   setPage(++Page);
	   ((ImportExcelBlockTradeScreen) getScreen()).setPageLabel();
	   setRowValue(Row);
	   return;  
	}
	setRepaint(false);
	
	try{ 
		ObjectOrderBlockTrade ord = vec.elementAt(Row);
			if (!OrderTimeOutBoo){
				for (int col= 0; col < getOrderGrid().getNumberOfColumns(); col++) {
					ColumnData cd = getColumnList().getColumnData(col);
					if (cd == null || cd.getType() == null){
						break;
					}
					if (cd.getType().equalsIgnoreCase("OrderNumber")) {
						compare.notCompare();
						compare.setText(ord.getNo()+"");
						data.append(ord.getNo()+ " ,");
					} else if (cd.getType().equalsIgnoreCase("CPM")) {
						compare.setText(ord.getCpm()+"");
						data.append(ord.getCpm()+ ",");
					} else if (cd.getType().equalsIgnoreCase("Side")) {
						compare.setText("INT");
						data.append(ord.getSide()+ " ,");
					}else if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(ord.getSymbol());
						data.append((ord.getSymbol() == null ? "" : ord.getSymbol()) + " ,");
					} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
						compare.setText(ord.getVolume());
						data.append((ord.getVolume() == null ? "" : ord.getVolume()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("OrderPrice")){
						compare.setText(ord.getPrice());
						data.append((ord.getPrice() == null ? "" : ord.getPrice()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("Buyer")){
						compare.setText(ord.getBuyer());
						data.append((ord.getBuyer() == null ? "" : ord.getBuyer()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("BuyerOT")){
						compare.setText(ord.getBuyerOt());
						data.append((ord.getBuyerOt() == null ? "" : ord.getBuyerOt()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("Seller")){
						compare.setText(ord.getSeller());
						data.append((ord.getSeller() == null ? "" : ord.getSeller()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("SellerOT")){
						compare.setText(ord.getSellerOt());
						data.append((ord.getSellerOt() == null ? "" : ord.getSellerOt()) + " ,");
					} else if(cd.getType().equalsIgnoreCase("SetId")){
						compare.setText(ord.getSetId());
						data.append((ord.getSetId() == null ? "" : ord.getSetId()) + ",");
					} else if (cd.getType().equalsIgnoreCase("Remark")) {
						// A timed-out order shows a fixed text in place of its error string.
						if (ord.isOrderTimeOut()) {
							compare.setText("Order is Time out ");
							data.append("Order is Time out\n");
						} else {
							compare.setText(ord.getErrorString());
							// The reason is quoted and its line breaks turned into spaces so that
							// a multi-line reason stays in one CSV cell.
							data.append("\"" + ord.getErrorString().replace('\n', ' ') + "\"" + "\n");
						}
						// An empty error or "Send Success" is drawn in the normal colours; any
						// other text is drawn with red as the cell colour.
						if (StringUtils.blank(ord.getErrorString()) || "Send Success".equals(ord.getErrorString())){
							compare.displayField(getOrderGrid(), TempRow, col);
						} else {
							compare.displayField(getOrderGrid(), TempRow, col, getForeground("FORE10"), Color.red);
						}
						// Skips the plain displayField below so it does not overwrite the coloured
						// cell.
						continue;
					}
					
					compare.displayField(getOrderGrid(), TempRow, col);
				}
				TempRow++;
			}
			// Set after the row is painted, so the timed-out order itself appears before painting
			// stops.
			if (ord.isOrderTimeOut()){
				OrderTimeOutBoo = true;
			}
			
    	} catch (Exception e ){
    		IFisdSystem.println("Catch Exception in setRowValue:ImportExcelBlockTradePanel");
    		IFisdSystem.println(e);
    	}
	
	setRepaint(true);
             
}

/**
 * Each call starts a fresh thread that runs sendOrder from the current indexOrd. update, the
 * approval handler and sendOrder itself call it to continue after an order finishes.
 */
public void callThreadsendOrder(){
	Thread t = new Thread("ImportExcelBlockTradePanel_callThreadesendOrder"){
		public void run(){
			try{
				sendOrder();
			} catch (Exception e){
				IFisdSystem.println("Catch Exception in callThreadsendOrder : ImportExcelBlockTradePanel");
				IFisdSystem.println(e);
			}
		}
	};
	t.start();
}

/**
 * Created once with the screen attached, then reused for every order's key check.
 */
public ObjectKeyOrderBlockTrade getObjectKeyOrder(){
	if(ordkey == null){
		ordkey = new ObjectKeyOrderBlockTrade();
		ordkey.setBaseScreen(getScreen());
	}
	return ordkey;
}
/**
 * Sends the imported orders, starting at indexOrd.
 */
public void sendOrder() {
	// Each pass points the best-price panel at the order's symbol and runs the key check. A first
	// result other than 1013 paints the row and continues on this thread. After a recheck, 1014
	// posts a forced buy and stops the loop to wait for a reply, and any other result fails the
	// order and hands over to a new thread.
	try{ 
		int i = indexOrd;
		while (i < vec.size()){
			ObjectOrderBlockTrade ord = vec.elementAt(i);

			getMarketBestPricePanel().setScreen(getScreen());
			getMarketBestPricePanel().setSecSymbol(ord.getSymbol());
			
			Securities sec = SecuritiesTable.getSecBySymbol(ord.getSymbol());
			if (sec != null){
				if (!isTradingTime(sec)){
					err = OrderErrorMsg.MARKET_NOT_FOR_TRADE;
				}
				err = OrderErrorMsg.NO_ERR;
			}
			
			err = getObjectKeyOrder().checkKeyOrder(ord);
			
			String s = "";
			if (ord.getSide().equalsIgnoreCase("B")){
				s = "Long(buy)";
			} else {
				s = "Short(sell)";
			}
			
			// A first result of 1013 marks the order confirmed and checks it again; only the
			// second result decides the branch.
			if (err == 1013){
				ord.setConfirm(true);
				err = getObjectKeyOrder().checkKeyOrder(ord);
				if (err == 1014){
					if(!isCheckBeforsend()){
						// With checkBeforsend false and beforsendFail true, the order is failed
						// and a new thread continues from the next index, while this loop stops at
						// the break below.
						if (isBeforsendFail()){
							ord.setError(true);	
							setRowValue(i);
							i++; 
							getMarketBestPricePanel().cancelRequest();
							indexOrd = i;
							Thread.sleep(100);
							setCheckBeforsend(false);
							callThreadsendOrder();
							
						} else {
							ord.setSendForceBuy(true);
							changeMessage(0, ord.getMessageOrderForceBuy());
							indexOrd = i;
							setCheckBeforsend(false);
							// The flag is set before the timer starts; the reply handlers clear it
							// when an answer arrives in time.
							ord.setOrderTimeOut(true);
							callThreadOrderTimeOut();
						}
					} else {
						ord.setSendForceBuy(true);
						changeMessage(0, ord.getMessageOrderForceBuy());
						indexOrd = i;
						ord.setOrderTimeOut(true);    
						callThreadOrderTimeOut();
					}
					// Leaves i below vec.size(), so the completion block below does not run while
					// a reply is awaited.
					break;
				} else {
					ord.setError(true);	
					ord.setErrorString(ord.getErrorString());
					setRowValue(i);
					i++;
					indexOrd = i;
					getMarketBestPricePanel().cancelRequest();
					Thread.sleep(100);
					callThreadsendOrder();
					// This thread ends here, and the new thread carries on from the next order.
					return;
				}
			} else {
				setRowValue(i);
				i++;
			}
		}
		// Reached only when every order was processed on this thread without a break; the log is
		// then written once for the run.
		if (i == vec.size()) {
			indexOrd = vec.size();
			getLabelStatus().setVisible(true);
			getLabelStatus().setText("Send Order Complete.");
			getTextFile().setText("");
			getTextFile().requestFocus();
			writeLogExcel();
		}
	} catch (Exception e) {
		IFisdSystem.println("**********Error send Order ************");
		IFisdSystem.println(e);
	}
}
/**
 * Marks the current order as timed out when no reply arrives within Timeout seconds.
 */
public void callThreadOrderTimeOut(){
	// The order is captured before sleeping, so a later change to indexOrd does not change which
	// order is checked. If it is still flagged after Timeout seconds, it is painted as timed out,
	// the run stops with indexOrd at vec.size() (which enables paging again), and no log is
	// written.
	Thread t = new Thread("ImportExcelBlockTradePanel_callThreadOrderTimeOut"){
		public void run(){
			try{
				ObjectOrderBlockTrade ord = vec.elementAt(indexOrd);
				Thread.sleep(Timeout * 1000);
				if (ord.isOrderTimeOut()){
					
					setRowValue(indexOrd);
					getLabelStatus().setVisible(true);
					getLabelStatus().setText("Order is Time out...");
					// setRowValue has just set this flag for the timed-out row; clearing it lets
					// later paging paint rows.
					OrderTimeOutBoo = false;
					indexOrd = vec.size();
					requestFocus();
					IFisdSystem.println("--------Time out-----------");
				}
			} catch (Exception e){
				IFisdSystem.println("Catch Exception in callThreadOrderTimeOut : ImportExcelPanel");
				IFisdSystem.println(e);
			}
		}
	};
	t.start();
}
private java.awt.Label getLableFile() {
	if (lableFile == null) {
		try {
			lableFile = new java.awt.Label();
			lableFile.setName("LableFile");
			lableFile.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
			lableFile.setText("FILE  :");
			lableFile.setBackground(Color.black);
			lableFile.setBounds(0, 0, 52, 20);
			lableFile.setForeground(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lableFile;
}
	private void writeLogExcel() {
		// Appends the buffer and a blank line to the log, using the platform's default encoding. A
		// failure is only reported.
		try {
			FileOutputStream fos = new FileOutputStream(logFile, true);
			data.append("\n");
			fos.write(data.toString().getBytes());
			fos.close();
		} catch (Exception ex) {
			IFisdSystem.printerr("", ex);
		}
	}
	
	public boolean isCheckBeforsend() {
		return checkBeforsend;
	}
	
	public void setCheckBeforsend(boolean checkBeforsend) {
		this.checkBeforsend = checkBeforsend;
	}
	
	public boolean isBeforsendFail() {
		return beforsendFail;
	}

	public void setBeforsendFail(boolean beforsendFail) {
		this.beforsendFail = beforsendFail;
	}
	/**
	 * Created hidden and not added by initialize. This class uses it for its update, setScreen,
	 * setSecSymbol and cancelRequest calls.
	 */
	private MarketBestPricePanel getMarketBestPricePanel() {
		if (marketBestPricePanel == null) {
			try {
				marketBestPricePanel = new fws.ifisd.order.screen.component.MarketBestPricePanel();
				marketBestPricePanel.setName("MarketBestPricePanel");
				marketBestPricePanel.setLocation(46, 23);
				marketBestPricePanel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marketBestPricePanel;
	}
		
	 /**
		 * Disables the import controls when the user may not enter orders.
		 * @param userAuth boolean
		 */
		public void showScreen(boolean userAuth) {
			// Only false changes anything: the import controls are disabled and an error line is
			// shown. True leaves the controls as they are.
			if (!userAuth){ 
				getTextFile().setEnabled(false);
				getBrowseBtn().setEnabled(false);
				getImportButton().setEnabled(false);
				getLabelError().setVisible(true);
				getLabelError().setBackground(getBackground("S3"));
				getLabelError().setForeground(getForeground("FORE10"));
				getLabelError().setText(" User not authorize to entry order");
				getLabelError().requestFocus();
			}
		}
		/**
		 * Prepares the log file of the current weekday; a log holding another date is replaced.
		 */
		public void createLogExcelFile() {
			// The weekday is inserted before the extension, for example
			// log/ImportExcelBlockTrade_MON.csv. The file's first non-blank line is compared with
			// today's dd-MM-yyyy date; if it differs, the file is deleted and recreated with
			// today's date as its first line. Each weekday file therefore keeps only its latest
			// date's runs.
			String strLogFile = "log/ImportExcelBlockTrade.csv";
			String[] arrDayOfWeek = {"SUN","MON","TUE","WED","THU","FRI","SAT"};
			GregorianCalendar g = new GregorianCalendar();
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives array
			// indexes 0 to 6.
			String strDayOfWeek = arrDayOfWeek[g.get(GregorianCalendar.DAY_OF_WEEK)-1];
			SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy");
			String formatDate = sp.format(g.getTime());
			int p = strLogFile.lastIndexOf(".");
			if (p >= 0) {
				strLogFile = strLogFile.substring(0,p) + "_" + strDayOfWeek + strLogFile.substring(p);
			}
			logFile = new File(strLogFile);
			if (logFile.exists()) {
				try {
					FileReader fr = new FileReader(logFile);
					BufferedReader br = new BufferedReader(fr);
					String str = "";
					boolean found = false;
					while(br.ready()) {
						str = br.readLine();
						if (!str.trim().equalsIgnoreCase("")) {
							found = true;
							break;
						}	
					}
					// a file without any non-blank line is kept as it is
					if (found) {
						br.close();
						fr.close();
						if (!str.trim().equalsIgnoreCase(formatDate)) {
							logFile.delete();
						}
					}
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}			
			}
			if (!logFile.exists())	 {
				try {
					// The directory part, log, is resolved against the working directory and
					// created when it is absent.
					p = strLogFile.lastIndexOf("/");
					if (p >= 0) 
					{
						File dir = new File(strLogFile.substring(0,p));
						if (!dir.exists()) {
							dir.mkdirs();
						}
					}
					logFile.createNewFile();
					FileWriter fw = new FileWriter(logFile);
					BufferedWriter bw = new BufferedWriter(fw);
					// This date line is what the check above compares on the next start.
					bw.write(formatDate);
					bw.newLine();
					bw.close();
					fw.close();
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}			
			}
		}

	/**
	 * Sends focus to the path field; the timeout thread relies on this to return the user to file
	 * entry.
	 */
	@Override
	public void requestFocus() {
		getTextFile().requestFocus();
	}
	 
}
