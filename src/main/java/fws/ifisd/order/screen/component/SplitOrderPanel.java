/*
 * Lets the user split one confirmed order's volume into up to ten quantities and submit them as a
 * single Opt message. setOrderObj calls showOrderInfo, which checks the account, split permission,
 * session, service type and holding state. On failure it shows only an error line; otherwise it
 * shows the order in the confirm panel above a one-row grid of ten columns. Each Enter in the
 * quantity field stores a value in the column that CountQty points to, keeping the grid total
 * within the order volume; reaching the volume locks the field and focuses the SPLIT button. The
 * button puts a confirm prompt in the error label, and Enter there sends the grid through
 * changeMessage and raises the screen's back key.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Opt;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Components are built lazily by their getters at fixed bounds and wired to one IvjEventHandler in
 * initConnections. The fields below carry split-entry state shared by the key and mouse handlers.
 */
public class SplitOrderPanel extends BaseOrderPanel  implements ColumnSelectable {
	private fws.ifisd.scs.awt.ScsGrid ivjSplitGrid = null;
	private java.awt.Button ivjSplitButton = null;
	private java.awt.Label ivjErrorLable = null;
	private java.awt.Label ivjQTYLabel = null;
	/**
	 * Header effect style read from the WindowStyle screen parameter; a value of 0 or less leaves
	 * the grid header untouched.
	 */
	private int WinStyle ;
	private DPCompare compare ;
	private fs.ifisd.awt.TextVolume ivjQtyText = null;
	/**
	 * One-based index of the grid column the next Enter writes to; requestFocus wraps it from 11
	 * back to 1, so entry cycles over the ten columns.
	 */
	private int CountQty = 1;
	/**
	 * Total of the filled columns plus the typed quantity, as computed on the last Enter.
	 */
	private int CalculateQTY = 0;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private AViewConfirmPanel ivjAViewConfirmPanel1 = null;
	private java.awt.Label ivjTitleLabel = null;
	private OrdersConfirmT orderObj;
	public  String[] columnSettings;
	private String[] columnSettingAll     ;
	private String[] columnSettingDefault ;
	/**
	 * When true, the next Enter blanks the current column before summing, so a value typed over an
	 * earlier entry replaces it instead of adding to it. Grid clicks and arrow keys on the error
	 * label set it; completing the split clears it.
	 */
	private boolean MouseFlag = false ;
	/**
	 * Set by showOrderInfo and cleared only by a key release in the quantity field; while it is
	 * set, Enter on the error label goes back without sending a split.
	 */
	private boolean FirstFlagKeypress = false ;
	/**
	 * Column last chosen by clicking a non-null cell; clicking a null cell moves entry back to
	 * this column.
	 */
	private int tmpCol = 0;
/**
 * SplitOrderPanel constructor.
 */
public SplitOrderPanel() {
	super();
	// Builds, places and wires every component; colours and parameters are applied separately in
	// initScreenVariable.
	initialize();
}
public void splitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Any key, not only Enter, shows the prompt here; the split itself is sent from
	// errorLable_KeyPressed when Enter is pressed on that prompt.
	showConfirm();
	return;
}
public void splitButton_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	showConfirm();
	return;
}
protected boolean checkCancelMessage(int bsctRow, fws.ifisd.base.MessageBase message) {
	// Accepts every message; this panel does no per-row check.
	return true;
}
protected boolean checkRequestMessage(int bsctRow, fws.ifisd.base.MessageBase message) {
	return true;
}
public void clear() {
	// Each cell of the single row is set to null, which splitGrid_MousePressed treats as an
	// unfilled column.
	for (int i=0 ; i < getSplitGrid().getNumberOfColumns() ; i++) {
		getSplitGrid().setGridCell( 0 , i , null);
	}
	
	// Entry restarts at column 1 with no running total; the label loses its column number until
	// requestFocus sets it again.
	CountQty = 1;
	tmpCol = 1;
	CalculateQTY = 0 ;
	getQTYLabel().setText("QTY : ") ;
	getQtyText().setText("");
	getErrorLable().setVisible(false);
	getQtyText().setEnabled(true);
	getSplitGrid().setSelectedCell( 1 , 0);
	
}
/**
 * connEtoC1:  (SplitGrid.mouse.mousePressed(java.awt.event.MouseEvent) --> SplitOrderPanel.splitGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC1(java.awt.event.MouseEvent arg1) {
	// Every connEtoC wrapper runs its handler inside a catch that passes any Throwable to
	// handleException, which discards it, so a failing handler stops midway with no output.
	try {
		this.splitGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		this.qtyText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * connEtoC3:  (ErrorLable.key.keyPressed(java.awt.event.KeyEvent) --> SplitOrderPanel.errorLable_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.errorLable_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * connEtoC4:  (SplitButton.key.keyPressed(java.awt.event.KeyEvent) --> SplitOrderPanel.splitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		this.splitButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * connEtoC5:  (SplitButton.mouse.mousePressed(java.awt.event.MouseEvent) --> SplitOrderPanel.splitButton_MousePressed(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC5(java.awt.event.MouseEvent arg1) {
	try {
		this.splitButton_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * connEtoC6:  (QtyText.key.keyReleased(java.awt.event.KeyEvent) --> SplitOrderPanel.qtyText_KeyReleased(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		this.qtyText_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


public void errorLable_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter sends the split, built from the grid by generateOpt, as message 0, but only if a key
	// has been released in the quantity field since showOrderInfo. While an error is shown no send
	// happens. In every case the panel then goes back.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (!FirstFlagKeypress) {
			changeMessage(0 , generateOpt()) ;
		}
		generateBackKey();
		getErrorLable().setVisible(false);
	} else
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT ||
		keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getErrorLable().setVisible(false);
			getSplitButton().setEnabled(false);
			getQtyText().setEnabled(true);
			getQtyText().requestFocus();
				MouseFlag = true ;
		}
	return;
}
/**
 * Marks both the applet and the order for expansion, then synthesizes a press of the screen's back
 * key.
 */
private void generateBackKey() {
	getScreen().getApplet().setBackToExpand(true) ;
	orderObj.setIsExpand(true);
	generateKeyEvent( KeyEvent.KEY_PRESSED , getScreen().getBackKey());
}
/**
 * Fills the request with the order's trade number, order number and symbol and the current user's
 * ID. Grid columns 0 to 9 become volumes 1 to 10 in order, parsed with strToLong. The market trade
 * ID and ledger date and sequence come from the order's sub confirmation.
 */
private Opt generateOpt() {
	Opt opt = new Opt(getScreen()) ;
	User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
	opt.setTradeNo(getOrderObj().getTradeNo());
	opt.setOrderNo(getOrderObj().getOrderNo());
	opt.setSymbol(getOrderObj().getSecSymbol());
	opt.setTraderID(trader_user.getUserID());
	opt.setVol1(StringUtils.strToLong(getSplitGrid().getGridCell(0, 0)));
	opt.setVol2(StringUtils.strToLong(getSplitGrid().getGridCell(0, 1)));
	opt.setVol3(StringUtils.strToLong(getSplitGrid().getGridCell(0, 2)));
	opt.setVol4(StringUtils.strToLong(getSplitGrid().getGridCell(0, 3)));
	opt.setVol5(StringUtils.strToLong(getSplitGrid().getGridCell(0, 4)));
	opt.setVol6(StringUtils.strToLong(getSplitGrid().getGridCell(0, 5)));
	opt.setVol7(StringUtils.strToLong(getSplitGrid().getGridCell(0, 6)));
	opt.setVol8(StringUtils.strToLong(getSplitGrid().getGridCell(0, 7)));
	opt.setVol9(StringUtils.strToLong(getSplitGrid().getGridCell(0, 8)));
	opt.setVol10(StringUtils.strToLong(getSplitGrid().getGridCell(0, 9)));

	opt.setMktTradeNo(getOrderObj().getSubVconf().getMktTradeID()) ;
	opt.setLedgerDate(getOrderObj().getSubVconf().getLedgerDate());
	opt.setLedgerSequence(getOrderObj().getSubVconf().getLedgerSeq());
	return opt;
	
	
}
/**
 * Return the AViewConfirmPanel1 property value.
 * @return fws.ifisd.order.screen.component.AViewConfirmPanel
 */
private AViewConfirmPanel getAViewConfirmPanel1() {
	// Sits at the top across the full 800-pixel panel width, with one row that holds the order
	// being split.
	if (ivjAViewConfirmPanel1 == null) {
		try {
			ivjAViewConfirmPanel1 = new fws.ifisd.order.screen.component.AViewConfirmPanel();
			ivjAViewConfirmPanel1.setName("AViewConfirmPanel1");
			ivjAViewConfirmPanel1.setNumRow(1);
			ivjAViewConfirmPanel1.setNumberOfRow(1);
			ivjAViewConfirmPanel1.setBounds(0, 0, 800, 52);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAViewConfirmPanel1;
}
/**
 * Return the SplitButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getSplitButton() {
	if (ivjSplitButton == null) {
		try {
			ivjSplitButton = new java.awt.Button();
			ivjSplitButton.setName("Button1");
			ivjSplitButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjSplitButton.setBounds(319, 127, 60, 20);
			ivjSplitButton.setLabel("SPLIT");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSplitButton;
}
/**
 * Return the ColumnSettingAll property value.
 * @return java.lang.String[]
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}
	/**
	 * Return the ColumnSettingDefault property value.
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	/**
	 * Return the ColumnSettings property value.
	 * @return java.lang.String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Return the column settings of the confirm panel.
	 * @return java.lang.String[]
	 */
	public String[] getDefaultColumnSetting() {
		// Comes from the confirm panel, not from the columnSettingDefault field.
		return getAViewConfirmPanel1().getColumnSettings();
	}
/**
 * Return the ErrorLable property value.
 * @return java.awt.Label
 */
private java.awt.Label getErrorLable() {
	// Serves as both the error line and the confirm prompt; it takes focus when shown, so its key
	// presses reach errorLable_KeyPressed.
	if (ivjErrorLable == null) {
		try {
			ivjErrorLable = new java.awt.Label();
			ivjErrorLable.setName("ErrorLable");
			ivjErrorLable.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjErrorLable.setText("");
			ivjErrorLable.setBackground(java.awt.Color.red);
			ivjErrorLable.setBounds(388, 127, 413, 23);
			ivjErrorLable.setForeground(java.awt.Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorLable;
}
/**
 * Return the null property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
	return null;
}
/**
 * @return fws.ifisd.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrderObj() {
	return orderObj;
}
/**
 * Return the QTYLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getQTYLabel() {
	if (ivjQTYLabel == null) {
		try {
			ivjQTYLabel = new java.awt.Label();
			ivjQTYLabel.setName("QTYLabel");
			ivjQTYLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjQTYLabel.setText("QTY :");
			ivjQTYLabel.setBounds(187, 127, 52, 23);
			ivjQTYLabel.setForeground(java.awt.Color.orange);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQTYLabel;
}
/**
 * Return the QtyText property value.
 * @return fs.ifisd.awt.TextVolume
 */
private fs.ifisd.awt.TextVolume getQtyText() {
	if (ivjQtyText == null) {
		try {
			ivjQtyText = new fs.ifisd.awt.TextVolume();
			ivjQtyText.setName("QtyText");
			ivjQtyText.setBackground(java.awt.Color.white);
			ivjQtyText.setBounds(245, 127, 70, 20);
			ivjQtyText.setForeground(java.awt.Color.black);
			ivjQtyText.setLenght(8);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQtyText;
}
/**
 * Return the SplitGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getSplitGrid() {
		if (ivjSplitGrid == null) {
			try {
				ivjSplitGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjSplitGrid.setName("SplitGrid");
				ivjSplitGrid.setCellSelectBack(java.awt.Color.cyan);
				ivjSplitGrid.setHorizontalLines(false);
				ivjSplitGrid.setLineColor(java.awt.Color.lightGray);
				// The ten column settings differ only in name. generateOpt reads the columns as
				// volumes 1 to 10, and splitGrid_MousePressed maps clicks by dividing by column
				// 0's width.
				ivjSplitGrid.setColumnSettings(new String[] {"QTY1|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY2|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY3|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"QTY4|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY5|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY6|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"QTY7|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY8|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH","QTY9|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"QTY10|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"});
				ivjSplitGrid.setRowSelectBorder(false);
				ivjSplitGrid.setForeground(java.awt.Color.white);
				// One row only; every cell read and write in this class uses row 0.
				ivjSplitGrid.setNumberOfRows(1);
				ivjSplitGrid.setVerticalLines(true);
				ivjSplitGrid.setColumnGap(2);
				ivjSplitGrid.setLocation(0, 83);
				ivjSplitGrid.setGridTextColor(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSplitGrid;
	}
/**
 * Return the TitleLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getTitleLabel() {
	if (ivjTitleLabel == null) {
		try {
			ivjTitleLabel = new java.awt.Label();
			ivjTitleLabel.setName("TitleLabel");
			ivjTitleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjTitleLabel.setText("    Split Order to.");
			ivjTitleLabel.setBackground(java.awt.Color.black);
			ivjTitleLabel.setBounds(0, 58, 165, 23);
			ivjTitleLabel.setForeground(java.awt.Color.red);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTitleLabel;
}
/**
 * @return int
 */
public int getWinStyle() {
	return WinStyle;
}
/**
 * Exceptions raised while building or wiring the components are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * initConnections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// One handler receives all events and dispatches them by source component in IvjEventHandler.
	getSplitGrid().addMouseListener(ivjEventHandler);
	getQtyText().addKeyListener(ivjEventHandler);
	getErrorLable().addKeyListener(ivjEventHandler);
	getSplitButton().addKeyListener(ivjEventHandler);
	getSplitButton().addMouseListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("SplitOrderPanel");
		setSize(800, 170);
		add(getTitleLabel(), getTitleLabel().getName());
		add(getSplitGrid(), getSplitGrid().getName());
		add(getQtyText(), getQtyText().getName());
		add(getSplitButton(), getSplitButton().getName());
		add(getQTYLabel(), getQTYLabel().getName());
		add(getErrorLable(), getErrorLable().getName());
		add(getAViewConfirmPanel1(), getAViewConfirmPanel1().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	compare = new DPCompare(getSchema()) ;	
	getAViewConfirmPanel1().setBackground(java.awt.Color.black);
	getForeground("FILTER2") ;
	getBackground("FILTER2") ;
	getForeground("BASE1") ;
	
	getBackground("BASE1") ;
	getSplitGrid().setHeaderColor(getForeground("BACK9"));
	getSplitGrid().setHeaderBackground(java.awt.Color.getHSBColor(13, 240, 150));
	getSplitGrid().setBackground(getBackground("BASE1"));
	getSplitGrid().setForeground(getForeground("BASE1"));
	getSplitGrid().setCellSelectBack(getBackground("HL1"));
	getSplitGrid().setGridTextColor(getForeground("BASE1"));

	getErrorLable().setBackground(getBackground("S3")) ;
	// WindowStyle must be read here, before the style test just below.
	manageParameter();
	if (getWinStyle() > 0) {
		getSplitGrid().setHeaderEffect(getWinStyle());
		getSplitGrid().refresh();
	} 
	// Starts with no message and the button locked; qtyText_KeyPressed unlocks the button once the
	// grid total reaches the order volume.
	getErrorLable().setVisible(false);
	getSplitButton().setEnabled(false);
	requestFocus() ;
	return;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Standalone preview of the panel in a frame; closing the window exits the process.
		java.awt.Frame frame = new java.awt.Frame();
		SplitOrderPanel aSplitOrderPanel;
		aSplitOrderPanel = new SplitOrderPanel();
		frame.add("Center", aSplitOrderPanel);
		frame.setSize(aSplitOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Once the frame is shown its insets are known, so the frame grows by them to give the
		// panel its full size inside the borders.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
public void onLogin() {}
public void onLogout() {}
/**
 * On Enter, stores the typed quantity in the current split column,
 * keeping the total of all columns within the order volume.
 */
public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Runs for every key, so any keystroke relocks the SPLIT button until an Enter completes the
	// total again.
	getSplitGrid().setSelectedCell( 1 , 0);
	getSplitButton().setEnabled(false);
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		int TmpCalculateQTY = 0 ;
		int i;
		// The current column is blanked first so its old value is left out of the sum below and
		// the typed value replaces it.
		if (MouseFlag) {
			 getSplitGrid().setGridCell(0,CountQty-1,"");
		}
		
		
		// TmpCalculateQTY is the amount already allotted in non-blank columns, without the typed
		// value.
		for ( i=0 ; i < getSplitGrid().getNumberOfColumns() ; i++) {
			if (!StringUtils.blank(getSplitGrid().getGridCell(0, i))) {
				TmpCalculateQTY += StringUtils.strToInt(getSplitGrid().getGridCell(0, i)) ;
			}
		}
		CalculateQTY = TmpCalculateQTY + StringUtils.strToInt(getQtyText().getText()) ;
			// Below the volume, the typed value is stored and entry moves on. Example, volume
			// 1000: typing 300 in column 1 gives 300 < 1000, so column 1 holds 300 and CountQty
			// becomes 2.
			if (CalculateQTY < getOrderObj().getVolume()) {
				getSplitGrid().setGridCell(0,CountQty-1,getQtyText().getText());
				CountQty++;
				requestFocus();
			} else	 if (CalculateQTY > getOrderObj().getVolume()) {
				int z = StringUtils.strToInt(getOrderObj().getVolume()+"") - TmpCalculateQTY ;
				// A filled current column, possible when MouseFlag was not set, takes the
				// remainder and entry moves on while something is still unallotted. Otherwise the
				// split is complete.
				if (!StringUtils.blank(getSplitGrid().getGridCell(0,CountQty-1))) {
					if (TmpCalculateQTY  <  getOrderObj().getVolume()) {
						getSplitGrid().setGridCell(0,CountQty-1,z+"" );
						CountQty++;
						requestFocus();
					}
					else {
						getQtyText().setEnabled(false);
						getSplitButton().setEnabled(true) ;
						getSplitButton().requestFocus();
						MouseFlag = false ;
					}
				} else {
					// An empty current column takes z, or stays blank if nothing remains, and the
					// split is complete. In the example, column 3 gets 200, the field shows 200
					// and the SPLIT button takes focus.
					if (z == 0) {
						getSplitGrid().setGridCell(0,CountQty-1, "" );
						getQtyText().setText("") ;
					} else {
						getSplitGrid().setGridCell(0,CountQty-1,z+"" );
						getQtyText().setText(z+"") ;
					}
					getQtyText().setEnabled(false);
					getSplitButton().setEnabled(true) ;
					getSplitButton().requestFocus();
					MouseFlag = false ;
				}
				return;
			} else if (CalculateQTY == getOrderObj().getVolume()) {
				// At exactly the volume, a filled current column is overwritten and entry moves
				// on. An empty one takes the value and completes the split, e.g. 300 in column 1
				// then 700 in column 2.
				if (!StringUtils.blank(getSplitGrid().getGridCell(0,CountQty-1))) {
					getSplitGrid().setGridCell(0,CountQty-1,getQtyText().getText());
					CountQty++;
					requestFocus();
				} else {
					getSplitGrid().setGridCell(0,CountQty-1,getQtyText().getText());
					getQtyText().setEnabled(false);
					getSplitButton().setEnabled(true) ;
					getSplitButton().requestFocus();
					MouseFlag = false ;
				}
				return;
			}
		// Reached only from the below-volume branch, since the other two return. A zero entry
		// undoes the increment so the pointer stays on the same column.
		if (StringUtils.strToInt(getQtyText().getText())==0) {
			CountQty--;
			requestFocus();
		}
	} // end of enter 
}
public void qtyText_KeyReleased(java.awt.event.KeyEvent keyEvent)  {
	// The first key release after showOrderInfo wipes the field once before normal entry starts.
	if (FirstFlagKeypress ) {
		getQtyText().setText("");
		getQtyText().requestFocus();
		FirstFlagKeypress = false ;
	}
}
/**
 * Moves the input to the current split column and preselects its value.
 */
public void requestFocus() {
	// Wraps after column 10 so entry cycles back to column 1.
	if (CountQty >=11) {
		CountQty = 1 ;
	}
	getQTYLabel().setText("QTY : "+CountQty) ;
	// A filled column preloads its value; an empty one leaves the previous text in place. Either
	// way the whole text is then selected, so the next keystroke replaces it.
	if (!StringUtils.blank(getSplitGrid().getGridCell(0,CountQty-1))) {
		getQtyText().setText(getSplitGrid().getGridCell(0,CountQty-1)) ;
	}
	getQtyText().requestFocus();
	getQtyText().setSelectionStart(0);
	getQtyText().setSelectionEnd(getQtyText().getText().length()) ;
}
public void resetMessage() {

}
public void resize() {
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
}
/**
 * @param newColumnSetting java.lang.String[]
 */
public void setColumnSettingDefault(final String[] newColumnSetting) {
	// Sets both the default and the active settings, without the column-list refresh that
	// setColumnSettings does.
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}
/**
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(final String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}
/**
 * @param columnSetting java.lang.String[]
 */
public void setDefaultColumnSetting(final String[] columnSetting) {
	setColumnSettings(columnSetting) ;
}
/**
 * @param err java.lang.String
 */
public void setErrorMessage(String err) {
	// Moves the label to the left edge at the grid's width and the button's height, then gives it
	// focus so Enter or an arrow key reaches errorLable_KeyPressed.
	getErrorLable().setVisible(true);
	getErrorLable().setLocation(0, getErrorLable().getLocation().y);
	getErrorLable().setSize(getSplitGrid().getSize().width, getSplitButton().getSize().height);
	getErrorLable().setText(err);
	getErrorLable().requestFocus();
}
/**
 * @param newOrderObj fws.ifisd.order.data.OrdersConfirmT
 */
public void setOrderObj(OrdersConfirmT newOrderObj) {
	// The confirm panel is reset before the null check, so a null order leaves the panel empty and
	// keeps the previous orderObj.
	getAViewConfirmPanel1().setNumberOfRow(1);
	getAViewConfirmPanel1().clearViewConfirmGrid();
	if (newOrderObj == null) return;
	orderObj = newOrderObj;
	showOrderInfo() ;
}
/**
 * @param repaint boolean
 */
public void setRepaint(boolean repaint) {
	getSplitGrid().setRepaint(repaint);
}
/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
	WinStyle = newWinStyle;
}
public void showConfirm() {
		// Unlike setErrorMessage, this keeps the label's x, which showOrderInfo puts right of the
		// button, and stretches the label to the grid's right edge. With x = 389, the width is the
		// grid width minus 389.
		getErrorLable().setVisible(true);
		getErrorLable().setLocation(getErrorLable().getLocation().x, getErrorLable().getLocation().y);
		getErrorLable().setSize(getSplitGrid().getSize().width - getErrorLable().getLocation().x, getSplitButton().getSize().height);
		getErrorLable().setText("      Press Enter to Confirm Split Order !!!!! ");
		getErrorLable().requestFocus();
}
public void showOrderInfo() {
	int pos = 0;
	int i = 0;
	boolean err = false;
	FirstFlagKeypress = true ;
	getOrderObj().getStatus();
	// An invalid account returns at once, skipping the error layout below, so the components keep
	// their current visibility.
	if (!((fws.ifisd.base.BaseOrderScreen)getScreen()).checkValidAccount(getOrderObj().getAccID())) {
		setErrorMessage("Invalid Account ID");
		getErrorLable().requestFocus();
		return;
	}
	String err_msg = "";
	// The remaining checks all run, and each failure overwrites the text, so the label shows the
	// last failure found.
	TraderUser view_user = (TraderUser)getScreen().getApplet().getMsgM().getCurrentUser();
	if (!view_user.isCanSplit()) {
		err_msg = " Your UserID No Authorize to Split Order.  Press [ENTER] to continue";
		setErrorMessage(err_msg);
		err = true;
	}
	err_msg = SecurityFunction.checkOrderSessionDayorNight(getScreen(), getOrderObj(), getScreen().getApplet().getTimeCurrent());
	if (!StringUtils.blank(err_msg)) {
		setErrorMessage(err_msg);			
		err = true;
	}
	
	// The holding-state check runs only when the service type passes.
	if (!OrderControlFunction.checkCrossServiceType('M', getOrderObj().getServiceType())) {
		err_msg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Split Order. Press [ENTER] to continue";
		setErrorMessage(err_msg);			
		err = true;
	} else if (getOrderObj().getStateFlag() == 'H') {
		err_msg = "Can't Split order state Holding. Press [ENTER] to continue";
		setErrorMessage(err_msg);			
		err = true;
	}
	// Any failure hides everything but the error line, which takes focus so Enter can lead back.
	if (err) {
		getAViewConfirmPanel1().setVisible(false);
		getSplitGrid().setVisible(false);
		getQTYLabel().setVisible(false);
		getQtyText().setVisible(false);
		getTitleLabel().setVisible(false);
		getSplitButton().setVisible(false);
		getErrorLable().setVisible(true);
		getErrorLable().requestFocus();
		return;
	}
	// Places the label 10 pixels right of the button: with the button at x 319 and 60 wide, that
	// is x = 389.
	getErrorLable().setLocation(getSplitButton().getLocation().x+ getSplitButton().getSize().width + 10 ,getErrorLable().getLocation().y );
		getAViewConfirmPanel1().setVisible(true);
		getSplitGrid().setVisible(true);
		getQTYLabel().setVisible(true);
		getQtyText().setVisible(true);
		getTitleLabel().setVisible(true);
		getSplitButton().setVisible(true);
		getErrorLable().setVisible(false);
		// Split grid repainting is suspended while the order is loaded into the confirm panel.
		setRepaint(false);
		getAViewConfirmPanel1().assignAllData_RTs(getOrderObj(),0);
		setRepaint(true);
		getOrderObj().setSplitFlag(true);
		getAViewConfirmPanel1().setSelectedRow(-1);
		getScreen().getApplet().setCanOpenOrderEntrySubKey(true);
}
public void splitGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	getErrorLable().setVisible(false);
	int colWidth; 
	int y;
	int x;
	int rowHeight;
	int row;
	int col;
	// Clicks on the header are consumed and ignored.
	if (mouseEvent.getY() <= getSplitGrid().getHeaderHeight()) {
		mouseEvent.consume();
		return;
	}
		
	try {
		getQtyText().setEnabled(true) ;
		// Marks that the next Enter replaces the clicked column's value.
		MouseFlag = true ;
		
		if (getSplitGrid().isEnabled()) {
			colWidth = getSplitGrid().getColumn(0).getWidth();
			y = getSplitGrid().getLocation().y + getSplitGrid().getHeaderHeight() ;
			x = getSplitGrid().getLocation().x ;
			rowHeight = getSplitGrid().getRowHeight() + getSplitGrid().getRowGap();
			row = (mouseEvent.getY() - y) / 20 ;
			// The column is x divided by column 0's width, which works because all columns share
			// one setting. If that width is 78, x = 200 gives col 2, the third column.
			col = mouseEvent.getX() / colWidth ;
			setRepaint(false);
			getSplitGrid().setSelectedCell(0, col) ;
			
			
			// Any non-null cell, even an empty string, counts as set and becomes the entry column.
			// A null cell sends entry back to tmpCol instead.
			if (getSplitGrid().getGridCell( 0, col) != null) {
				
				getQtyText().setText(getSplitGrid().getGridCell( 0, col)) ;
				getSplitGrid().setCellSelectBack(getBackground("HL1"));
				CountQty = col + 1 ;
				tmpCol = CountQty ;
			} else {
				getSplitGrid().setCellSelectBack(java.awt.Color.black);
				CountQty = tmpCol ;
				
			}
			requestFocus();
		}
	} catch ( Exception e) {
		IFisdSystem.println( e) ;		
		e.printStackTrace() ;
	}
	// Runs after a caught exception too, so grid repainting is always turned back on.
	setRepaint(true);
}
/**
 * Observer updates and timed row updates are ignored by this panel.
 */
public void update(Observable msg) {
}
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
	 /**
	  * Sends each key and mouse event to the connEtoC wrapper for its source; typed keys, clicks,
	  * enter, exit and release events are ignored.
	  */
	 class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		 public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == SplitOrderPanel.this.getQtyText()) 
				connEtoC2(e);
			if (e.getSource() == SplitOrderPanel.this.getErrorLable()) 
				connEtoC3(e);
			if (e.getSource() == SplitOrderPanel.this.getSplitButton()) 
				connEtoC4(e);
		};
		 public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == SplitOrderPanel.this.getQtyText()) 
				connEtoC6(e);
		};
		 public void keyTyped(java.awt.event.KeyEvent e) {};
		 public void mouseClicked(java.awt.event.MouseEvent e) {};
		 public void mouseEntered(java.awt.event.MouseEvent e) {};
		 public void mouseExited(java.awt.event.MouseEvent e) {};
		 public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == SplitOrderPanel.this.getSplitGrid()) 
				connEtoC1(e);
			if (e.getSource() == SplitOrderPanel.this.getSplitButton()) 
				connEtoC5(e);
		};
		 public void mouseReleased(java.awt.event.MouseEvent e) {};
	}
}
