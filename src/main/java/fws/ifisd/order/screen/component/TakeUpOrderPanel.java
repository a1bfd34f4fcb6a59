/*
 * Shows give-up records in a paged grid and lets the trader take the selected record up into an
 * account or reject it. Page requests built by generateA_2 go out through changeMessage slot 0,
 * and update reads the reply, stores its AViewConfirm array and row count, and writes each cell
 * through the DPCompare made in initScreenVariable, so that method must run before the first reply
 * arrives. Accept and reject pass through key handlers on three panels that share one spot under
 * the grid, and end by putting an Ott from generateOtt in slot 1. The fields viewConfirm,
 * dataCount, selectedRow, actionFlag and actionConfirm carry this state between handlers, and
 * setSelectedRow redraws the panels from it.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.AViewConfirm;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.A_2;
import fws.ifisd.order.msg.order_web.Ott;
import fws.ifisd.order.msg.order_web.R_2;
import fws.ifisd.order.msg.order_web.Rtt;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Implements ColumnSelectable so the grid can hand column choices back to this panel, which
 * initialize registers through setColumnSelectTable.
 */
public class TakeUpOrderPanel extends BaseOrderPanel implements ColumnSelectable {
	private ScsGrid takeUpGrid = null;
	
	/**
	 * @see #setWinStyle
	 * @see #getWinStyle
	 */
	private int winStyle;

	/**
	 * @see #setNumberOfRow
	 * @see #getNumberOfRow
	 */
	private int numberOfRow = 6;

	/**
	 * Each entry is a comma-separated spec, and its leading names (GiveUpNo, Instrument, Side and
	 * so on) match the type strings that update tests for each grid column; "blank" matches none
	 * of them, so that column is written as an empty string.
	 */
	private String[] columnSettings = {"blank,5","GiveUpNo,70,L,GIVEUP#","Instrument,150,L,INSTRUMENT","Side,40,C,LS","Volume,80,R,QTY","Price,100,R,PRICE",
												"Account,100,R,ACCOUNT","OrderType,60,C,OC","State,90,C,STATE","MarketTradeID,180,C,MKT.TRADE#",
												"ParticipantNo,70,R,PARTIC.NO", "LedgerDate,80,C,LG.DATE", "LedgerSeq,90,R,LG.SEQ"};

	/**
	 * Set in initScreenVariable to the same array object as columnSettings, so it follows in-place
	 * edits to that array but keeps the old array when setColumnSettings swaps in a new one.
	 */
	private String[] columnSettingDefault;
	/**
	 * Element-by-element copy of columnSettings taken in initScreenVariable, so it stays as it was
	 * when later settings change.
	 */
	private String[] columnSettingAll;
	/**
	 * One-based page sent in each A_2 request; prevPage stops at 1.
	 */
	private int pageNumber = 1;
	private AViewConfirm[] viewConfirm;
	/**
	 * Page value from the last R_2 reply; nextPage does nothing while pageNumber equals it, and
	 * clear resets it to 0.
	 */
	private int nextPage;
	/**
	 * Created in initScreenVariable; update relies on it being set before any reply is shown.
	 */
	private DPCompare compare;

	EventHandler eventHandler = new EventHandler();
	/**
	 * Index into viewConfirm, or -1 when no row is selected; setSelectedRow resets it to -1 when
	 * there is no data.
	 */
	private int selectedRow;
	/**
	 * Rows in the current page, taken from the reply count; 0 after clear, and row navigation does
	 * nothing while it is 0.
	 */
	private int dataCount;

	private Button acceptButton = null;
	private Button rejectButton = null;
	private Panel buttonPanel = null;
	/**
	 * A blank space means no accept or reject is in progress; ACCEPT or REJECT is set by the
	 * buttons and copied into the Ott, and every cancel or send puts the blank back.
	 */
	private char actionFlag = ' ';
	private final char ACCEPT = 'C';
	private final char REJECT = 'R';

	/**
	 * Record the pending accept or reject acts on, copied from viewConfirm at the selected row
	 * when a button is clicked; generateOtt reads its give-up number and market trade fields.
	 */
	private AViewConfirm actionConfirm;
	private Label accountLabel = null;

	private TextAccount accountText = null;
	private Label orderTypeLabel = null;
	private ChoiceText otText = null;
	/**
	 * Index 0 is OPEN, which acceptButton_MouseClicked resets to; generateOtt maps the text OPEN
	 * to the OPEN code and anything else to CLOSE.
	 */
	private String[] otList = {"OPEN","CLOSE"};
	private final char OPEN = 'P';
	private final char CLOSE = 'C';
	private Label errorLabel = null;
	/**
	 * Shown by otText_KeyPressed once the account passes, just before focus moves to the Y/N
	 * field.
	 */
	private final  String  CONFIRM_ACCEPT = "Confirm to TakeUp : [Y/N]  ";
	private Label confirmLabel = null;
	private Panel acceptPanel = null;
	private Label acceptLabel = null;

	private ChoiceText acceptText = null;
	private Panel rejectPanel = null;
	private Label rejectLabel = null;
	private ChoiceText rejectText = null;
	private Label responseLabel = null;
	
	/**
	 * Read from the "DefaultYN" parameter; true starts each Y/N prompt on Y (index 0), false
	 * starts it on N (index 1).
	 */
	private boolean defaultYN;

	/**
	 * One listener for every input control; each method checks the event source against the lazily
	 * built controls and passes the event to the matching connEtoC wrapper. The checks are
	 * separate ifs, not else-ifs, so every source test runs for each event.
	 */
	class EventHandler implements KeyListener, MouseListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TakeUpOrderPanel.this.gettakeUpGrid()) {
					connEtoC1(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getaccountText()) {
				connEtoC5(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getotText()) {
				connEtoC6(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getacceptText()) {
				connEtoC9(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getrejectText()) {
				connEtoC10(e);
			}
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == TakeUpOrderPanel.this.getacceptButton()) {
				connEtoC3(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getrejectButton()) {
				connEtoC4(e);
			}
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == TakeUpOrderPanel.this.gettakeUpGrid()) {
				connEtoC2(e);
			}
			if (e.getSource() == TakeUpOrderPanel.this.getaccountText()) {
				connEtoC7(e);
			}
		}
		public void mouseReleased(MouseEvent e) {
		}
	};

/**
 * Builds all child controls and wires listeners at once; colours, parameters and the comparer come
 * later in initScreenVariable.
 */
public TakeUpOrderPanel() {
	super();
	initialize();
}

/**
 * Starts a take-up: marks the action, fixes the target record, swaps the button panel for the
 * accept panel and resets its fields. With viewConfirm null the earlier actionConfirm is kept, and
 * getActionConfirm must then be non-null or the label text fails.
 */
public void acceptButton_MouseClicked(MouseEvent mouseEvent) {
	actionFlag = ACCEPT;
	if (getViewConfirm() != null) {
		//change to what selected row
		setActionConfirm(getViewConfirm()[getSelectedRow()]);
	}

	//request to take up
	getbuttonPanel().setVisible(false);
	getrejectPanel().setVisible(false);

	getacceptPanel().setVisible(true);

	// The confirm prompt and error label sit in overlapping space on the accept panel, so both
	// start hidden until otText or acceptText shows one of them.
	getconfirmLabel().setVisible(false);
	getacceptText().setVisible(false);
	geterrorLabel().setVisible(false);

	getacceptLabel().setText(" TAKEUP GIVEUP# "+ getActionConfirm().getGiveUpNo()+"  To ");
	getaccountText().setText("");
	getotText().setIndex(0);
	getaccountText().requestFocus();

}

/**
 * Enter on the Y/N field: "Y" checks the account again (blank, then checkValidAccount on the
 * trimmed text) and only then puts the Ott in slot 1; any other answer cancels. Left or Shift+Tab
 * goes back to the order-type field, and Up or Down cancels and returns to the grid.
 */
public void acceptText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// Moves focus off the Y/N field before it may be hidden, so focus is not left on a hidden
		// control.
		getconfirmLabel().requestFocus();
		if (getacceptText().getText().equalsIgnoreCase("Y")) {
			if (StringUtils.blank(getaccountText().getText())) {
				getconfirmLabel().setVisible(false);
				getacceptText().setVisible(false);
				geterrorLabel().setVisible(true);
				geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_ACCOUNT));
				getaccountText().requestFocus();
			} else if (getOrderScreen().checkValidAccount(getaccountText().getText().trim())) {
				changeMessage(1, generateOtt());
				// Cleared after generateOtt has already copied ACCEPT into the message, so the
				// panel is idle again while the reply is awaited.
				actionFlag = ' ';
			} else {
				getconfirmLabel().setVisible(false);
				getacceptText().setVisible(false);
				geterrorLabel().setVisible(true);
				geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOTEXIST));
				requestFocusAccountText();
			}
		} else {
			actionFlag = ' ';
			// Calling setSelectedRow with the current row redraws the panels for an idle state,
			// which hides the accept panel and shows the buttons again if the row state allows.
			setSelectedRow(getSelectedRow());
			gettakeUpGrid().requestFocus();
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.isShiftDown())) {
		getconfirmLabel().setVisible(false);
		getacceptText().setVisible(false);
		requestFocusOTText();
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
		actionFlag = ' ';
		setSelectedRow(getSelectedRow());
		gettakeUpGrid().requestFocus();
	}
}

/**
 * Enter, Right and Tab all validate the account through checkAccount and move on to the order type
 * only when it passes; otherwise the error label says whether the field was blank or the account
 * was not found. Up or Down abandons the take-up.
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
		case KeyEvent.VK_TAB :
			//check account
			getconfirmLabel().setVisible(false);
			getacceptText().setVisible(false);
			if (checkAccount()) {
				geterrorLabel().setVisible(false);
				requestFocusOTText();			
			} else { 
				geterrorLabel().setVisible(true);
				if (StringUtils.blank(getaccountText().getText())) {
					geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_ACCOUNT));
					getaccountText().requestFocus();
				} else {
					geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOTEXIST));
					requestFocusAccountText();
				}
			}
			break;
		case KeyEvent.VK_UP :
		case KeyEvent.VK_DOWN :
			actionFlag = ' ';
			setSelectedRow(getSelectedRow());
			gettakeUpGrid().requestFocus();
			break;
	}
}

public void accountText_MousePressed(MouseEvent mouseEvent) {
}

/**
 * Turns off the invalid-account dialog on the current TraderUser before asking TextAccount to
 * validate, so a bad account shows only in the error label; the getViewUser result is not used
 * here.
 */
private boolean checkAccount(){
	((TraderUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
	TraderUser curUser = (TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
	curUser.getViewUser();
	if (this.getaccountText().isValidAccount()) {
		return true;
	} else {
		return false;
	}
}

protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}

protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}

/**
 * Empties every grid cell and its colours with repainting off, then resets the page data. Any
 * exception in the cell loop is printed, and repainting and the reset still run because they
 * follow the catch.
 */
public void clear() {
	setRepaint(false);
	try {
		for (int i = 0; i < gettakeUpGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < gettakeUpGrid().getNumberOfColumns(); j++) {
				gettakeUpGrid().setCellBackColor(i, j, null);
				gettakeUpGrid().setCellForeColor(i, j, null);
				gettakeUpGrid().setGridCell(i, j, null);
			}
		}
		
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in TakeUpOrderPanel : clear");
	}
	setRepaint(true);
	//set default data to baseOrderPanel;
	setDataCount(0);
	setViewConfirm(null);
	setNextPage(0);
}

/**
 * Each connEtoC wrapper forwards one event to its handler and passes any Throwable to
 * handleException, so a failing handler does not reach the AWT event thread.
 */
private void connEtoC1(KeyEvent e) {
	try {
		takeUpGrid_KeyPressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC10(KeyEvent e) {
	try {
		rejectText_KeyPressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC2(MouseEvent e) {
	try {
		takeUpGrid_MousePressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC3(MouseEvent e) {
	try {
		acceptButton_MouseClicked(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC4(MouseEvent e) {
	try {
		rejectButton_MouseClicked(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC5(KeyEvent e) {
	try {
		accountText_KeyPressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC6(KeyEvent e) {
	try {
		otText_KeyPressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC7(MouseEvent e) {
	try {
		accountText_MousePressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

private void connEtoC9(KeyEvent e) {
	try {
		acceptText_KeyPressed(e);
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
}

/**
 * Page request for slot 0, carrying the current page and the configured rows per page;
 * setPageNumber is the only caller.
 */
private A_2 generateA_2() {
	A_2 a2 = new A_2(getOrderScreen());
	a2.setPage(getPageNumber());
	a2.setLinePerPage(getNumberOfRow());
	a2.setRequest();
	return a2;
}

/**
 * Builds the take-up or reject message from actionConfirm, the typed account, the logged-in user
 * ID, the order type choice and the current actionFlag. The reject path also uses this, so it
 * carries whatever the account field holds at that moment.
 */
private Ott generateOtt() {
	Ott ott = new Ott(getOrderScreen());
	ott.setGiveUpNo(getActionConfirm().getGiveUpNo());
	ott.setAccountID(getaccountText().getText());
	ott.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	if (getotText().getText().equalsIgnoreCase("OPEN")) {
		ott.setOrdType(OPEN);
	} else {
		ott.setOrdType(CLOSE);
	}
	ott.setActionFlag(actionFlag);
	ott.setMktTradeNo(getActionConfirm().getSubVConf().getMktTradeID());
	ott.setParticipantNumber(getActionConfirm().getSubVConf().getParticipantNo());
	ott.setLedgerDate(getActionConfirm().getSubVConf().getLedgerDate());
	ott.setLedgerSequence(getActionConfirm().getSubVConf().getLedgerSeq());
	ott.setRequest();
	return ott;
}

/**
 * @return Button Accept
 */
private Button getacceptButton() {
	// Each control getter builds its component on first call and returns the same instance
	// afterwards, so the panels and listeners all refer to one object.
	if (acceptButton == null) {
		try {
			acceptButton = new Button();
			acceptButton.setName("acceptButton");
			acceptButton.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			// Layout is absolute (panels use a null layout), so these bounds fix where the button
			// sits in the button panel.
			acceptButton.setBounds(620, 2, 65, 20);
			acceptButton.setForeground(java.awt.Color.black);
			acceptButton.setLabel("ACCEPT");
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return acceptButton;
}

/**
 * 
 * @return Label Accept
 */
private Label getacceptLabel() {
	if (acceptLabel == null) {
		try {
			acceptLabel = new Label();
			acceptLabel.setName("acceptLabel");
			acceptLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			acceptLabel.setText("");
			acceptLabel.setBounds(0, 2, 230, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return acceptLabel;
}

/**
 * @return panel Accept
 */
private Panel getacceptPanel() {
	// Holds the accept row left to right: prompt, ACCOUNT label, account field, OC label, order
	// type, then error label and confirm prompt with its Y/N field on top of each other at the
	// right end.
	if (acceptPanel == null) {
		try {
			acceptPanel = new Panel();
			acceptPanel.setName("acceptPanel");
			acceptPanel.setLayout(null);
			// Same bounds as the button and reject panels; resize later moves all three to the
			// grid's bottom edge, and visibility decides which one shows.
			acceptPanel.setBounds(0, 140, 800, 23);
			getacceptPanel().add(getacceptLabel(), getacceptLabel().getName());
			getacceptPanel().add(getaccountLabel(), getaccountLabel().getName());
			getacceptPanel().add(getaccountText(), getaccountText().getName());
			getacceptPanel().add(getorderTypeLabel(), getorderTypeLabel().getName());
			getacceptPanel().add(getotText(), getotText().getName());
			getacceptPanel().add(geterrorLabel(), geterrorLabel().getName());
			getacceptPanel().add(getconfirmLabel(), getconfirmLabel().getName());
			getacceptPanel().add(getacceptText(), getacceptText().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return acceptPanel;
}

private ChoiceText getacceptText() {
	if (acceptText == null) {
		try {
			acceptText = new ChoiceText();
			acceptText.setName("acceptText");
			acceptText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			String[] choiceList = {"Y", "N"};
			acceptText.setChoiceList(choiceList);
			// Shares its x position with the right part of the error label, which is why the
			// handlers hide one whenever they show the other.
			acceptText.setBounds(720, 2, 20, 20);
			acceptText.setUpDownEnable(false);
			acceptText.setIndex(0);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return acceptText;
}

private Label getaccountLabel() {
	if (accountLabel == null) {
		try {
			accountLabel = new Label();
			accountLabel.setName("accountLabel");
			accountLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			accountLabel.setText("ACCOUNT");
			accountLabel.setBackground(java.awt.Color.black);
			accountLabel.setBounds(230, 2, 65, 20);
			accountLabel.setForeground(java.awt.Color.white);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return accountLabel;
}

/**
 * @return TextAccount
 */
private TextAccount getaccountText() {
	if (accountText == null) {
		try {
			accountText = new TextAccount();
			accountText.setName("accountText");
			// Limits the account field to 10 characters.
			accountText.setLenght(10);
			// Keeps validation quiet on this field so failures show only in the error label.
			accountText.setNotShowInvalidAccDlg(true);
			accountText.setBounds(295, 2, 100, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return accountText;
}

public AViewConfirm getActionConfirm() {
	return actionConfirm;
}

private Panel getbuttonPanel() {
	if (buttonPanel == null) {
		try {
			buttonPanel = new Panel();
			buttonPanel.setName("buttonPanel");
			buttonPanel.setLayout(null);
			buttonPanel.setBounds(0, 140, 800, 23);
			getbuttonPanel().add(getacceptButton(), getacceptButton().getName());
			getbuttonPanel().add(getrejectButton(), getrejectButton().getName());
			getbuttonPanel().add(getresponseLabel(), getresponseLabel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return buttonPanel;
}

/**
 * 
 * @return String[]
 */
public String[] getColumnSettingAll() {
	return columnSettingAll;
}

/**
 * 
 * @return String[]
 */
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}

/**
 * @return java.lang.String[]
 */
public String[] getColumnSettings() {
	return columnSettings;
}

private Label getconfirmLabel() {
	if (confirmLabel == null) {
		try {
			confirmLabel = new Label();
			confirmLabel.setName("confirmLabel");
			confirmLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			confirmLabel.setAlignment(java.awt.Label.RIGHT);
			confirmLabel.setText("");
			confirmLabel.setBounds(500, 0, 220, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return confirmLabel;
}

/**
 * Count of rows in the current page; rows at or above it are clamped away in mouse and key
 * navigation.
 */
private int getDataCount() {
	return dataCount;
}

/**
 * Returns the live columnSettings array, not the saved default copy.
 */
public String[] getDefaultColumnSetting() {
	return this.getColumnSettings();
}

private Label geterrorLabel() {
	if (errorLabel == null) {
		try {
			errorLabel = new Label();
			errorLabel.setName("errorLabel");
			errorLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			errorLabel.setText("");
			// Overlaps the confirm label's spot at x 500, so only one of the two is shown at a
			// time.
			errorLabel.setBounds(500, 0, 300, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return errorLabel;
}

/**
 * @return ScsGrid
 */
public ScsGrid getGridToSetting() {
	// Gives the column-selection code the grid whose columns follow columnSettings.
	return gettakeUpGrid();
}

private int getNextPage() {
	return nextPage;
}

public int getNumberOfRow() {
	return numberOfRow;
}

private Label getorderTypeLabel() {
	if (orderTypeLabel == null) {
		try {
			orderTypeLabel = new Label();
			orderTypeLabel.setName("orderTypeLabel");
			orderTypeLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			orderTypeLabel.setAlignment(java.awt.Label.CENTER);
			orderTypeLabel.setText("OC");
			orderTypeLabel.setBounds(410, 2, 30, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return orderTypeLabel;
}

private ChoiceText getotText() {
	if (otText == null) {
		try {
			otText = new ChoiceText();
			otText.setName("otText");
			otText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			otText.setBounds(440, 2, 50, 20);
			otText.setChoiceList(otList);
			otText.setIndex(0);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return otText;
}

public int getPageNumber() {
	return pageNumber;
}

/**
 * @return Button
 */
private Button getrejectButton() {
	if (rejectButton == null) {
		try {
			rejectButton = new Button();
			rejectButton.setName("rejectButton");
			rejectButton.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			rejectButton.setBounds(700, 2, 65, 20);
			rejectButton.setForeground(java.awt.Color.black);
			rejectButton.setLabel("REJECT");
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return rejectButton;
}

/**
 * @return Label
 */
private Label getrejectLabel() {
	if (rejectLabel == null) {
		try {
			rejectLabel = new Label();
			rejectLabel.setName("rejectLabel");
			rejectLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			rejectLabel.setAlignment(java.awt.Label.RIGHT);
			rejectLabel.setText("");
			rejectLabel.setBounds(350, 0, 370, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return rejectLabel;
}

/**
 * @return Panel
 */
private Panel getrejectPanel() {
	if (rejectPanel == null) {
		try {
			rejectPanel = new Panel();
			rejectPanel.setName("rejectPanel");
			rejectPanel.setLayout(null);
			// Starts at the same spot as the other two panels; resize puts it under the grid.
			rejectPanel.setBounds(0, 140, 800, 23);
			getrejectPanel().add(getrejectLabel(), getrejectLabel().getName());
			getrejectPanel().add(getrejectText(), getrejectText().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return rejectPanel;
}

/**
 * @return ChoiceText
 */
private ChoiceText getrejectText() {
	// Y/N field for reject confirmation; its starting index is set from defaultYN each time
	// rejectButton_MouseClicked opens the prompt.
	if (rejectText == null) {
		try {
			rejectText = new ChoiceText();
			rejectText.setName("rejectText");
			rejectText.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			String[] choiceList = {"Y","N"};
			rejectText.setChoiceList(choiceList);
			rejectText.setBounds(720, 2, 20, 20);
			rejectText.setUpDownEnable(false);
			rejectText.setIndex(0);
			
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return rejectText;
}

/**
 * @return Label
 */
private Label getresponseLabel() {
	// Shows session-rule errors, authorization errors and Rtt result text across the button panel;
	// resize widens it to the panel width.
	if (responseLabel == null) {
		try {
			responseLabel = new Label();
			responseLabel.setName("responseLabel");
			responseLabel.setFont(new java.awt.Font("dialog",java.awt.Font.BOLD, 12));
			responseLabel.setText("Label1");
			responseLabel.setBounds(0, 0, 600, 23);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return responseLabel;
}

/**
 * @return int
 */
public int getSelectedRow() {
	return selectedRow;
}

/**
 * @return ScsGrid
 */
private ScsGrid gettakeUpGrid() {
	// Builds the grid once with six rows; setNumberOfRow later changes the row count from the
	// "RowsCount" parameter.
	if (takeUpGrid == null) {
		try {
			takeUpGrid = new ScsGrid();
			takeUpGrid.setName("takeUpGrid");
			String[] gridColumnSettings={
			"|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH",
			"GIVEUP#|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
			"LS|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
			"OC|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			"STATE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
			"MKT.TRADE#|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH",
			"PARTIC.NO#|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"LG.DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
			"LG.SEQ.|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH"};
			takeUpGrid.setColumnSettings(gridColumnSettings);
			takeUpGrid.setRowSelectBorder(false);
			// Row count before parameters are read; must agree with the numberOfRow default until
			// manageParameters runs.
			takeUpGrid.setNumberOfRows(6);
			takeUpGrid.setLocation(0, 0);
			takeUpGrid.setEnabled(false);
			takeUpGrid.setAllowGridMove(true);
			// Grid area of 800 by 218; resize places the action panels at the grid's height below
			// this.
			takeUpGrid.setRealBound(0,0,800,218);
			takeUpGrid.setHeaderHeight(18);
			takeUpGrid.setRowHeight(18);
			takeUpGrid.setForceChangeFont(true);
			takeUpGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			takeUpGrid.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
			takeUpGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD, 12));
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return takeUpGrid;
}

public AViewConfirm[] getViewConfirm() {
	return viewConfirm;
}

public int getWinStyle() {
	return winStyle;
}

/**
 * Body is empty, so errors caught by the wrappers and lazy getters end here with no further
 * effect.
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Attaches the shared EventHandler to every control it routes; controls not added here, such as
 * the labels, raise no events to this panel.
 */
private void initConnections() throws java.lang.Exception {
	gettakeUpGrid().addKeyListener(eventHandler);
	gettakeUpGrid().addMouseListener(eventHandler);
	getacceptButton().addMouseListener(eventHandler);;
	getrejectButton().addMouseListener(eventHandler);
	getaccountText().addKeyListener(eventHandler);
	getotText().addKeyListener(eventHandler);
	getaccountText().addMouseListener(eventHandler);
	getacceptText().addKeyListener(eventHandler);;
	getrejectText().addKeyListener(eventHandler);;
}

/**
 * Initializes the panel and its connections.
 */
private void initialize() {
	try {
		setName("TakeUpOrderPanel");
		setSize(800, 200);
		add(gettakeUpGrid(), gettakeUpGrid().getName());
		add(getbuttonPanel(), getbuttonPanel().getName());
		add(getrejectPanel(), getrejectPanel().getName());
		add(getacceptPanel(), getacceptPanel().getName());

		initConnections();
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	getGridToSetting().setColumnSelectTable(this);
	resize();
}

/**
 * initial screen variable connected with "base property file".
 */
protected void initScreenVariable() {
	// The comparer must exist before update writes any cell; it is built from the schema given by
	// the base class.
	compare = new DPCompare(getSchema());
	java.awt.Color black = getBackground("BASE1");
	java.awt.Color gray = getBackground("FILTER2");
	java.awt.Color white = getForeground("BASE1");
	java.awt.Color red = getBackground("BACK5");
	gettakeUpGrid().setHeaderBackground(getBackground("TITLE1"));
	gettakeUpGrid().setHeaderColor(getForeground("TITLE1"));
	gettakeUpGrid().setRowSelectBackgroundColor(getBackground("HL1"));

	gettakeUpGrid().setBackground(black);
	getbuttonPanel().setBackground(gray);
	getresponseLabel().setBackground(gray);
	getresponseLabel().setForeground(white);
	getacceptPanel().setBackground(gray);
	getacceptLabel().setBackground(gray);
	getacceptLabel().setForeground(getForeground("M2"));
	getaccountLabel().setBackground(gray);
	getaccountLabel().setForeground(white);
	getaccountText().setBackground(white);
	getaccountText().setForeground(black);
	// Lets the account field look up accounts through the owning order screen, which must be a
	// BaseOrderScreen or this cast fails.
	getaccountText().setBaseOrderScreen((BaseOrderScreen)getScreen());

	getorderTypeLabel().setBackground(gray);
	getorderTypeLabel().setForeground(white);
	getotText().setBackground(white);
	getotText().setForeground(black);
	geterrorLabel().setBackground(red);
	geterrorLabel().setForeground(white);
	getconfirmLabel().setBackground(gray);
	getconfirmLabel().setForeground(getForeground("M2"));
	getacceptText().setBackground(white);
	getacceptText().setForeground(black);
	getrejectPanel().setBackground(gray);
	getrejectLabel().setBackground(gray);
	getrejectLabel().setForeground(getForeground("M2"));
	getrejectText().setBackground(white);
	getrejectText().setForeground(black);
	setBackground(black);

	// Reading parameters here can change the row count and resize the panel before the header
	// effect is applied.
	manageParameters();
		
	// A window style of 0 or below leaves the grid header as it is.
	if (getWinStyle() > 0) {
		gettakeUpGrid().setHeaderEffect(getWinStyle());
		gettakeUpGrid().refresh();
	}
	
	columnSettingDefault = getColumnSettings();

	columnSettingAll = new String[getColumnSettings().length];
	for(int i=0;i<columnSettingAll.length;i++){
			columnSettingAll[i] = getColumnSettings()[i];
	}
	// Two message slots: slot 0 for the page request and slot 1 for the take-up or reject request.
	setMessageListSize(2);

}

public boolean isDefaultYN() {
	return defaultYN;
}

/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the Frame */
		java.awt.Frame frame = new java.awt.Frame();

		TakeUpOrderPanel aTakeUpOrderPanel = new TakeUpOrderPanel();
		frame.add("Center", aTakeUpOrderPanel);
		frame.setSize(aTakeUpOrderPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are only known once the frame is shown, so the size is widened afterwards to keep
		// the full panel visible.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);		
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);	
	}
}

/**
 * The function is used to set Parameters from parameter file
 * 
 */
public void manageParameters() {
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
	setDefaultYN(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "DefaultYN", isDefaultYN()));
}

/**
 * Requests the next page only while the current page differs from the reply's page value; with
 * page 1 and nextPage 2 it moves to page 2 and sends an A_2 request, while with nextPage 1 it does
 * nothing.
 */
public void nextPage() {
	if (getPageNumber() == getNextPage()) return;

	setPageNumber(getPageNumber() + 1);
}

/**
 * Moves down one row with wraparound: with dataCount 4, row 3 goes to 0 and row 1 goes to 2.
 */
private void nextRow() {
	if (getDataCount() <= 0) return;

	if (getSelectedRow() < getDataCount() - 1) {
		setSelectedRow(getSelectedRow() + 1);
	} else {
		setSelectedRow(0);
	}
}

public void onLogin() {
}

public void onLogout() {
}

/**
 * Enter or Right on the order type checks the account again and, when it passes, shows the confirm
 * prompt with its Y/N field set from defaultYN. Left or an exact Shift+Tab goes back to the
 * account field, and Up or Down cancels.
 */
public void otText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
		if (StringUtils.blank(getaccountText().getText())) {
			getconfirmLabel().setVisible(false);
			getacceptText().setVisible(false);
			geterrorLabel().setVisible(true);
			geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NO_ACCOUNT));
			getaccountText().requestFocus();
		} else if (getOrderScreen().checkValidAccount(getaccountText().getText().trim())){ 
			geterrorLabel().setVisible(false);
			getconfirmLabel().setVisible(true);
			getacceptText().setVisible(true);
			
			getconfirmLabel().setText(CONFIRM_ACCEPT);
			if (isDefaultYN()) {
				getacceptText().setIndex(0);
			}else {
				getacceptText().setIndex(1);
			}
			
			getacceptText().requestFocus();
		} else {
			getconfirmLabel().setVisible(false);
			getacceptText().setVisible(false);
			geterrorLabel().setVisible(true);
			geterrorLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOTEXIST));
			requestFocusAccountText();
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == InputEvent.SHIFT_MASK)) {
		getconfirmLabel().setVisible(false);
		getacceptText().setVisible(false);
		requestFocusAccountText();
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
		actionFlag = ' ';
		setSelectedRow(getSelectedRow());
		gettakeUpGrid().requestFocus();
	}
}

/**
 * Stays on page 1 as the floor; any other page steps back and sends a new request.
 */
public void prevPage() {
	if (getPageNumber() == 1) return;

	setPageNumber(getPageNumber() - 1);
}

/**
 * Moves up one row with wraparound: with dataCount 4, row 0 goes to 3.
 */
private void prevRow() {
	if (getDataCount() <= 0)
		return;

	if (getSelectedRow() > 0) {
		setSelectedRow(getSelectedRow() - 1);
	} else {
		setSelectedRow(getDataCount() - 1);
	}
}

/**
 * Starts a rejection: records the target, shows the reject panel with the give-up number in its
 * prompt and focuses its Y/N field. As with accept, actionConfirm must be non-null by the time the
 * prompt text is built.
 */
public void rejectButton_MouseClicked(MouseEvent mouseEvent) {
	actionFlag = REJECT;
	if (getViewConfirm() != null) {
		setActionConfirm(getViewConfirm()[getSelectedRow()]);
	}

	getbuttonPanel().setVisible(false);
	getacceptPanel().setVisible(false);

	getrejectPanel().setVisible(true);
	getrejectLabel().setText("Confirm to Reject GIVEUP# "+getActionConfirm().getGiveUpNo()+" : [Y/N]  ");
	if (isDefaultYN()) {
		getrejectText().setIndex(0);
	}else {
		getrejectText().setIndex(1);
	}
	getrejectText().requestFocus();

}

/**
 * Enter with "Y" puts the reject Ott in slot 1 and clears the action; any other answer, or Up or
 * Down, cancels and returns focus to the grid.
 */
public void rejectText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		getrejectLabel().requestFocus();
		if (getrejectText().getText().equalsIgnoreCase("Y")) {
			changeMessage(1, generateOtt());
			actionFlag = ' ';
		} else {
			actionFlag = ' ';
			setSelectedRow(getSelectedRow());
			gettakeUpGrid().requestFocus();
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
		actionFlag = ' ';
		setSelectedRow(getSelectedRow());
		gettakeUpGrid().requestFocus();
	}
}

/**
 * Focus for this panel always goes to the grid, where row navigation is handled.
 */
public void requestFocus() {
	gettakeUpGrid().requestFocus();
}

/**
 * Selects the whole account text before focusing it, so the next keystroke replaces a bad entry.
 */
private void requestFocusAccountText() {
	getaccountText().setSelectionStart(0);
	getaccountText().setSelectionEnd(getaccountText().getText().length());
	getaccountText().requestFocus();
}

private void requestFocusOTText() {
	getotText().setSelectionStart(0);
	getotText().setSelectionEnd(getotText().getText().length());
	getotText().requestFocus();
}

/**
 * Drops both message slots' contents (slot 0 set to null), clears any pending action and returns
 * to the button panel, then empties the grid.
 */
public void resetMessage() {
	changeMessage(0, null);
	actionFlag = ' ';
	setActionConfirm(null);
	getbuttonPanel().setVisible(true);
	getacceptPanel().setVisible(false);
	getrejectPanel().setVisible(false);

	clear();
}

/**
 * Puts all three action panels right under the grid and sets the panel height to grid height plus
 * the 23-pixel panel, so a grid 218 high gives a panel 241 high.
 */
public void resize() {
	getbuttonPanel().setLocation(0, gettakeUpGrid().getSize().height);
	getacceptPanel().setLocation(0,gettakeUpGrid().getSize().height);
	getrejectPanel().setLocation(0,gettakeUpGrid().getSize().height );

	getresponseLabel().setSize( getSize().width, 23);
	setSize(getSize().width, getbuttonPanel().getLocation().y + getbuttonPanel().getSize().height);
}

public void setAccID(String newAccID) {
}

public void setActionConfirm(AViewConfirm newActionConfirm) {
	actionConfirm = newActionConfirm;
}

/**
 * 
 * @param newColumnSetting String[]
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
	columnSettingDefault = newColumnSetting;
	columnSettings = newColumnSetting;
}

/**
 * @param newColumnSettings java.lang.String[]
 */
public void setColumnSettings(String[] newColumnSettings) {
	columnSettings = newColumnSettings;
	getColumnList().refreshColumnDataList();
	getColumnList().setColumnParameter();
}

private void setDataCount(int newDataCount) {
	dataCount = newDataCount;
}

public void setDefaultColumnSetting(String[] columnSetting) {
	setColumnSettings(columnSetting);
}

/**
 * @param newDefaultYN default answer of the Y/N confirmations
 */
public void setDefaultYN(boolean newDefaultYN) {
	defaultYN = newDefaultYN;
}

private void setNextPage(int newNextPage) {
	nextPage = newNextPage;
}

/**
 * Changes the grid rows and resizes; the next A_2 request asks for this many lines per page.
 */
public void setNumberOfRow(int newNumberOfRow) {
	numberOfRow = newNumberOfRow;
	gettakeUpGrid().setNumberOfRows(numberOfRow);
	gettakeUpGrid().refresh();
	resize();
}

/**
 * Every page change sends a fresh A_2 request in slot 0, including setting the same page again.
 */
public void setPageNumber(int newPageNumber) {
	pageNumber = newPageNumber;
	
	changeMessage( 0, generateA_2());
}

/**
 * 
 * @param r boolean
 */
public void setRepaint(boolean r) {
	gettakeUpGrid().setRepaint(r);
}

/**
 * @param newSelectedRow int
 */
public void setSelectedRow(int newSelectedRow) {
	selectedRow = newSelectedRow;
	gettakeUpGrid().deselectAllRows();
	gettakeUpGrid().setSelectedRow(selectedRow, true);
	
	// A row of -1 leaves the panels as they are; any other value must be below the viewConfirm
	// length.
	if (selectedRow > -1) {
		if (getViewConfirm() == null) {
			getbuttonPanel().setVisible(false);
			getacceptPanel().setVisible(false);
			getrejectPanel().setVisible(false);
			selectedRow = -1;
			
			return;
		}
		AViewConfirm viewConf = getViewConfirm()[selectedRow];

		getScreen().getApplet().getMsgM().checkSendRequest(SecuritiesTable.getSecBySymbol(viewConf.getStockSym()), getScreen());
		String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
		// Takes characters 6-7, 4-5 and 2-3 of the clearing date, so an eight-character value
		// abcdefgh becomes ghefcd, the form compared with the server date.
		String cld = viewConf.getClearingDate().substring(6,8)+ viewConf.getClearingDate().substring(4,6)+ viewConf.getClearingDate().substring(2,4);
		Securities sec = SecuritiesTable.getSecBySymbol(viewConf.getStockSym());
		MarketStatus mkStatus = sec.getMkstatus();
		String err_msg = "";
		// The first entry of the CUT_OFF_TIME control is the time tested against the current
		// applet time in both same-day checks.
		String[] cut_time = OrderControlTable.getOrderControl("CUT_OFF_TIME");

		// Same date: a record is blocked after the cut-off time when the market has a day flag and
		// an SC code other than 'N', or when its day/night flag is 'N'. Other date: it is blocked
		// unless either the SC code or the day/night flag is 'N'.
		if (servDate.equalsIgnoreCase(cld)) {
			if (mkStatus.getScCode() != 'N' && mkStatus.getDayNightFlag() == 'D') {
				if (SecurityFunction.isCutOfTime(cut_time[0], MainApplet.getTimeCurrent())) {
					 err_msg = "Session night can't take up order day.";
				}
			}	
			if (mkStatus.getTfexdayNightFlag() == 'N') {
				if (SecurityFunction.isCutOfTime(cut_time[0], MainApplet.getTimeCurrent())) {
					 err_msg = "Session night can't take up order day.";
				}
			}
		} else {
			if ((mkStatus.getScCode() != 'N') && (mkStatus.getTfexdayNightFlag() != 'N')) {
				err_msg = "Session day can't take up order night.";
			}
		}
		if (!StringUtils.blank(err_msg)) {
			getrejectPanel().setVisible(false);
			getacceptPanel().setVisible(false);
			getbuttonPanel().setVisible(true);
			getresponseLabel().setText(err_msg);
			getresponseLabel().setBackground(Color.red);
			getresponseLabel().setVisible(true);
			getacceptButton().setEnabled(false);
			getrejectButton().setEnabled(false);
		} else {
			getacceptButton().setEnabled(true);
			getrejectButton().setEnabled(true);
			getacceptPanel().setVisible(false);
			getrejectPanel().setVisible(false);
			getresponseLabel().setVisible(false);
		}
		
		// While an accept or reject is in progress, the open panel is left alone so a refresh does
		// not close the prompt.
		if (actionFlag != ' ') return;

		// Only a record with a blank state flag offers the accept and reject buttons.
		if (viewConf.getStateFlag() == ' ') {
			getbuttonPanel().setVisible(true);
		} else {
			getbuttonPanel().setVisible(false);
		}
		getacceptPanel().setVisible(false);
		getrejectPanel().setVisible(false);
		getresponseLabel().setVisible(false);
	}
}

public void setViewConfirm(AViewConfirm[] newViewConfirm) {
	viewConfirm = newViewConfirm;
}

public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

/**
 * Authorized users get the buttons enabled and a request for page 1; selecting row 0 first hides
 * the panels and sets the row to -1 when no data is loaded yet, so update later selects row 0.
 * Other users see the authorization error with both buttons disabled.
 */
public void showScreen() {
	TraderUser user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
	gettakeUpGrid().setVisible(true);

	if (user.isCanTakeUp()) {
		getacceptButton().setEnabled(true);
		getrejectButton().setEnabled(true);
		setSelectedRow(0);
		setPageNumber(1);
	} else {
		getrejectPanel().setVisible(false);
		getacceptPanel().setVisible(false);
		getbuttonPanel().setVisible(true);
		getresponseLabel().setText(" User not Authorized to TakeUP");
		getresponseLabel().setBackground(Color.red);
		getresponseLabel().setVisible(true);
		getacceptButton().setEnabled(false);
		getrejectButton().setEnabled(false);
	}
}

/**
 * Up and Down move the selection with wraparound and hide any earlier response text; other keys
 * are ignored.
 */
public void takeUpGrid_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_UP:
			if (getDataCount() > 0) {
				getresponseLabel().setVisible(false);
				prevRow();
			}
			break;
		case KeyEvent.VK_DOWN:
			if (getDataCount() > 0) {
				getresponseLabel().setVisible(false);
				nextRow();
			}
			break;
	}
}

/**
 * Turns the click height into a row index: with grid y 0, header 18, row height 18 and gap 2, a
 * click at y 60 gives (60-18)/20 = 2. Clicks on the header or below the grid are ignored, and a
 * row past the data is clamped to the last one.
 */
public void takeUpGrid_MousePressed(MouseEvent mouseEvent) {
	if (mouseEvent.getY() < gettakeUpGrid().getLocation().y + gettakeUpGrid().getHeaderHeight() || mouseEvent.getY() > gettakeUpGrid().getLocation().y + gettakeUpGrid().getSize().height) return;

	int startY = gettakeUpGrid().getLocation().y + gettakeUpGrid().getHeaderHeight();
	int addValue = gettakeUpGrid().getRowHeight() + gettakeUpGrid().getRowGap();
	int row = (mouseEvent.getY()- startY)/addValue;

	if (getViewConfirm() != null) {
		// A click always abandons any pending accept or reject before the new row is selected.
		actionFlag = ' ';
		setActionConfirm(null);
		getacceptPanel().setVisible(false);
		getrejectPanel().setVisible(false);
		if (getDataCount() <= 0) {
			setSelectedRow(-1);
		}else if (getDataCount() <= row) {
			setSelectedRow(dataCount -1);
		} else {
			setSelectedRow(row);
		}
		gettakeUpGrid().requestFocus();
		
	}
	
}

/**
 * Handles two replies from the same message. An R_2 reply refills the grid, and a count of 0 ends
 * with no selection. Otherwise each cell is written from the record for that row, then the
 * selection is clamped or refreshed. An Rtt reply shows its text with a red background for result
 * '0' or gray for '1'; other results are ignored.
 */
public void update(java.util.Observable msg) {
	java.awt.Color gray = getBackground("FILTER2");
	R_2 r2 = R_2.parse(msg);
	Rtt rtt = Rtt.parse(msg);

	if (r2 != null) {
		// Clearing first resets dataCount and viewConfirm, so an empty reply leaves the panel with
		// no data at all.
		clear();
		if (r2.getCount() == 0 ) {
			setSelectedRow(-1);
			return;
		}
		setDataCount(r2.getCount());

		setViewConfirm(r2.getViewConfirm());
		setNextPage(r2.getNPage());
		getScreen().setPage(r2.getPage());
		setRepaint(false);

		ColumnData cd = null;
		try {
			for (int row = 0; row < r2.getCount(); row++) {
				Securities sec = null;
				// Passes the row's side to the comparer before any of that row's cells are
				// written.
				compare.compareD(getViewConfirm()[row].getSide());

				for (int col = 0; col < gettakeUpGrid().getNumberOfColumns(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd != null) {
						sec =  SecuritiesTable.getSecBySymbol(getViewConfirm()[row].getStockSym());
						// Cells are written only when the instrument is in SecuritiesTable;
						// otherwise the row keeps the blank cells left by clear.
						if (sec != null) {
							if (cd.getType().equalsIgnoreCase("OriginalTradeNo")) {
								
								compare.setText(String.valueOf(getViewConfirm()[row].getOriginalTradeNo()));
							} else if (cd.getType().equalsIgnoreCase("GiveUpNo")) {
								
								compare.setText(String.valueOf(getViewConfirm()[row].getGiveUpNo()));
							} else if (cd.getType().equalsIgnoreCase("Instrument")) {
								
								compare.setText(getViewConfirm()[row].getStockSym());
							} else if (cd.getType().equalsIgnoreCase("Side")) {

								// A side of 'B' is shown as 'L'; any other side is shown as
								// stored.
								if (getViewConfirm()[row].getSide() == 'B') {
									compare.setText('L');
								} else {
									compare.setText(getViewConfirm()[row].getSide());
								}
							} else if (cd.getType().equalsIgnoreCase("Volume")) {
								
								compare.setText(KnFormat.getDtoS2(getViewConfirm()[row].getVol(), 6));
							} else if (cd.getType().equalsIgnoreCase("Price")) {
								
								compare.setText(getViewConfirm()[row].getPrice());
							} else if (cd.getType().equalsIgnoreCase("Account")) {
								
								compare.setText(getViewConfirm()[row].getAccountNo());
							} else if (cd.getType().equalsIgnoreCase("OrderType")) {
								
								compare.setText(getViewConfirm()[row].getOpenCloseFlag());
							} else if (cd.getType().equalsIgnoreCase("State")) {
								
								compare.setText(getViewConfirm()[row].getStateFlag());
							} else if (cd.getType().equalsIgnoreCase("MarketTradeID")) {
								
								compare.setText(getViewConfirm()[row].getSubVConf().getMktTradeID()); 
							} else if (cd.getType().equalsIgnoreCase("ParticipantNo")) {
								
								compare.setText(getViewConfirm()[row].getSubVConf().getParticipantNo() + "");
							} else if (cd.getType().equalsIgnoreCase("LedgerDate")) {
								// Takes characters 6-7, 4-5 and 0-3 of the ledger date, so
								// abcdefgh becomes ghefabcd before KNDate formats it.
								String trd = getViewConfirm()[row].getSubVConf().getLedgerDate().substring(6, 8)
										+getViewConfirm()[row].getSubVConf().getLedgerDate().substring(4, 6)
										+ getViewConfirm()[row].getSubVConf().getLedgerDate().substring(0, 4);
								compare.setText(KNDate.toDD_MM_YY(trd));
							} else if (cd.getType().equalsIgnoreCase("LedgerSeq")) {
								
								compare.setText(getViewConfirm()[row].getSubVConf().getLedgerSeq() + "");
							} else {
								compare.setText("");
							}
							compare.displayField(gettakeUpGrid(), row, col);
						}
					}
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in TakeUpOrderPanel : update");
		}

		setRepaint(true);
		// Picks row 0 after an empty selection, clamps a row beyond the new count to the last row,
		// and otherwise redraws only when idle, so a pending prompt stays open across refreshes.
		if (getSelectedRow() == -1) {
			setSelectedRow(0);
			gettakeUpGrid().requestFocus();
		}
		else if (getSelectedRow() > getDataCount() - 1) {
			setSelectedRow(getDataCount()-1);
		} else if (actionFlag == ' ') {
			setSelectedRow(getSelectedRow());

		}
	}
	if (rtt != null ) {
		char result = ' ';
		result = rtt.getResult();
		
		switch (result) {
			// Reselecting the same row first restores the action area, and the text then appears
			// on the response label.
			case '0' : setSelectedRow(getSelectedRow());
			getresponseLabel().setBackground(java.awt.Color.red);
			getresponseLabel().setText(rtt.getTextDetail());
			getresponseLabel().setVisible(true);
			gettakeUpGrid().requestFocus();
			break;
			case '1' : setSelectedRow(getSelectedRow());
			getresponseLabel().setBackground(gray);
			getresponseLabel().setText(rtt.getTextDetail());
			getresponseLabel().setVisible(true);
			gettakeUpGrid().requestFocus();
			break;
		}
	}
}

public void updateBsctByTime(Object[] updatedBsctObj) {
}

public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
