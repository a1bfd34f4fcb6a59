/*
 * Shows order volume per price level for one account and instrument, and lets the user cancel
 * orders from that grid using the keyboard or mouse. Account, instrument and (in the adjusted
 * layout) trustee inputs feed the order, execute-volume, header and three-price panels through
 * setAccount, chkValidAccId, setSymbol and the key handlers. The order panel stores the cancel
 * mode; this screen stores the chosen cancel type, the Y/N answer state and whether the grid has
 * focus. A cancel goes in order: an arrow key or '/' enters cancel mode, the user picks a row,
 * presses A, P, B or S, and answers Y. Trader users then send at once, while other users must
 * first enter a PIN.
 */
package fws.ifisd.order.screen;

import fs.ifisd.awt.TextList;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AExecuteVolumePanel;
import fws.ifisd.order.screen.component.AHeaderOrderVolumeByPricePanel;
import fws.ifisd.order.screen.component.BOrderVolumeByPriceTraderPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * The private getters create the child components lazily, initialize adds them, and
 * initConnections wires them to the one eventHandler. The parameters read by manageParameter
 * (window style, DBSV flag, default answer, cancel permission, PIN length, adjusted layout) decide
 * which components are visible and where resize places them.
 */
public class BOrderVolumeByPriceTraderScreen extends BaseOrderScreen {

	private Label accountLabel = null;
	private TextAutoPanel accountText = null;
	private Label symbolLabel = null;
	private TextAutoPanel symbolText = null;
	private AExecuteVolumePanel aExecuteVolumePanel1 = null;
	private Market3PricePanel market3PricePanel1 = null;
	private ScsGrid headingGrid = null;
	private AHeaderOrderVolumeByPricePanel aHeaderOrderVolumeByPricePanel1 = null;
	private ScsGrid spaceGrid = null;

	private DPCompare compare = new DPCompare(getApplet().getSchema());
	/**
	 * Vertical position of the input row, computed by resize from the summed component heights; it
	 * keeps its starting value of -1 until resize computes it.
	 */
	private int new_y = -1;

	private Label confrimLabel = null;
	/**
	 * The instrument that cancels act on. It is set by symbolText_KeyPressed,
	 * trusteeText_KeyPressed and setAccount. The grid key handlers copy it back into symbolText so
	 * the field shows the instrument the pending cancel will use.
	 */
	private String symbol = null;
	/**
	 * Cancel kind for the pending confirmation, taken from the constants below or from a typed key
	 * character. The blank ' ' means nothing is chosen, and the Y/N and PIN handlers send nothing
	 * while it is blank.
	 */
	private char cancelType = ' ';
	EventHandler eventHandler = new EventHandler();
	private BOrderVolumeByPriceTraderPanel orderVolumeByPricePanel1 = null;
	private ScsGrid headerMarketByPriceGrid = null;
	private Label bgLabel = null;
	private ImageButton copyBtn = null;

	/**
	 * Static, so every instance of this screen shares it. It holds the last account accepted by
	 * chkValidAccId or setAccount. getAccount returns it, and the grid handlers write it back into
	 * accountText.
	 */
	private static String lastValidAcc = "";

	private int winStyle = -1;
	/**
	 * DBSVFlag parameter; when true, the header, heading, execute-volume and market panels are
	 * hidden and are no longer fed or cleared by the handlers.
	 */
	private boolean DBSVFlag = false;
	private Label accountLabel1 = null;
	private Label symbolLabel1 = null;
	private TextFixLength confirmYNText = null;

	private boolean defaultYN = false;
	/**
	 * Cancel-type codes handed to the order panel: all prices, the highlighted price, the buy side
	 * and the sell side.
	 */
	private final char atAll = 'a';
	private final char atPrice = 'p';
	private final char atBuy = 'b';
	private final char atSell = 's';

	/**
	 * True while the Y/N box waits for an answer. While it is set, handleKeyPressed ignores Left,
	 * Tab, arrow keys, '/' and A/B/S/P coming from that box, so only the box's own handler reacts
	 * to them.
	 */
	private boolean focusYN = false;
	/**
	 * Mirror of the Y/N box text, read by the space-bar toggle to decide which letter to switch
	 * to.
	 */
	private char YNValue = 'N';
	/**
	 * Loaded from the CanOperateCancel parameter. While it is false, the arrow, '/' and A/B/S/P
	 * handlers return before entering cancel mode or showing a confirmation.
	 */
	private boolean canOperateCancel = false;
	/**
	 * Set when an arrow key moves from the input fields into the grid, or when the grid is
	 * clicked. '/', A, B, S and P act as grid commands only while it is true, and Enter is
	 * swallowed while it is true.
	 */
	private boolean focused_grid = false;
	private TextFixLength pinText = null;
	private Label pinLabel = null;
	private Label backgroundLabel = null;
	/**
	 * PIN length from the MaxLengthPWD parameter; zero keeps the limit of four set in getPinText.
	 */
	private int maxLengthPWD = 0;
	/**
	 * AdjustNewStyle parameter: it shows the trustee selector, combines its code with the symbol,
	 * and changes the layout and the order of Tab and Left moves.
	 */
	private boolean adjustNewStyle;
	private Label trusteeLabel = null;
	private TextList trusteeText = null;
	private Label pinLabel1 = null;
	private TextFixLength pinText1 = null;
	private TextAutoPanel symbolText1 = null;

	/**
	 * One listener object for every wired component. Each callback compares the event source with
	 * the lazily created component and forwards to the matching delegate method, so a component
	 * whose getter failed simply never matches.
	 */
	class EventHandler implements java.awt.event.ActionListener,
			java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {

		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getcopyBtn()) {
				delegateCopyBtnActionPerformed(e);
			}
		}

		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getAccountText()) {
				delegateAccountTextFocusGained(e);
			}
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getSymbolText()) {
				delegateSymbolTextFocusGained(e);
			}
		}

		public void focusLost(java.awt.event.FocusEvent e) {
		}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getAccountText()) {
				delegateAccountTextKeyPressed(e);
			}
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getSymbolText()) {
				delegateSymbolTextKeyPressed(e);
			}
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getPinText()) {
				delegatePinTextKeyPressed(e);
			}
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.gettrusteeText()) {
				delegateTrusteeTextKeyPressed(e);
			}
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getconfirmYNText()) {
				delegateConfirmYNTextKeyPressed(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == BOrderVolumeByPriceTraderScreen.this.getOrderVolumeByPricePanel1()) {
				delegateOrderVolumeByPricePanel1MouseClicked(e);
			}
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

public BOrderVolumeByPriceTraderScreen() {
	super();
	initialize();
}

public BOrderVolumeByPriceTraderScreen(MainApplet a) {
	super(a);
	initialize();
}

/**
 * Skips initialize, so a screen built this way has no child components added and no listeners
 * wired.
 */
public BOrderVolumeByPriceTraderScreen(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * Outside cancel mode, focusing the account only clears the grid selection to -1. In cancel mode
 * it clears the prompt, deselects the price list and hides the Y/N box, but the panel stays in
 * cancel mode.
 */
public void accountText_FocusGained(java.awt.event.FocusEvent focusEvent) {

	if (!getOrderVolumeByPricePanel1().getCancelMode()) {
		getOrderVolumeByPricePanel1().setCancelMode(false);
		getOrderVolumeByPricePanel1().setSelectedRow(-1);
	} else {
		getConfrimLabel().setText("");
		getOrderVolumeByPricePanel1().deselectedAllRowPriceListGrid();
		getconfirmYNText().setVisible(false);
	}
}

public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	// Tab, or any key pressed with exactly the Shift modifier, moves focus to the symbol in the
	// classic layout; the adjusted layout leaves focus moves to handleKeyPressed.
	if (keyEvent.getKeyCode() == keyEvent.VK_TAB||keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
		if(!isAdjustNewStyle())
			getSymbolText().requestFocus();
	}

	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SHIFT :
			break;
	}
}

/**
 * Validates an account by giving it to the applet and reading the authorize code that results. It
 * returns true only when the account was accepted and pushed to the panels.
 */
public boolean chkValidAccId(String acc) {
	String lastSym = "";
	// Suppresses the current user's invalid-account and unauthorized-account dialogs, so the
	// outcome is reported only through confrimLabel below.
	getApplet().getMsgM().getCurrentUser().setNotShowInvalidAccDlg(true);
	getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(true);
	getApplet().setAccID(acc);
	// The viewer check runs only when the field still matches the account just given to the
	// applet. The symbol text is saved first because the invalid-account case puts it back.
	if (getAccountText().getText().trim().equalsIgnoreCase(getApplet().getAccID())) {
		lastSym = getSymbolText().getText();
		
		checkViewerAuthorization();
	}

	// Code 1 means the user may not view the account, 2 means the ID is invalid, and any other
	// value accepts it. On failure, the account text is selected whole and refocused so the next
	// keystroke replaces it.
	switch (getApplet().getMsgM().getCurrentUser().getAuthorizeCode()) {
		case 1 :
			getAccountText().setText(acc);
			getAccountText().setSelectionStart(0);
			getAccountText().setSelectionEnd(getAccountText().getText().trim().length());
			getAccountText().requestFocus();

			getConfrimLabel().setText(" No Authorized to view this account.");
			getConfrimLabel().setVisible(true);
			return false;
		case 2 :
			getAccountText().setText(acc);
			getSymbolText().setText(lastSym);
			getAccountText().setSelectionStart(0);
			getAccountText().setSelectionEnd(getAccountText().getText().trim().length());
			getAccountText().requestFocus();
			getConfrimLabel().setText(" Invalid Account ID.");
			getConfrimLabel().setVisible(true);
			return false;
		// Accepted: the account goes to the order, execute-volume and header panels, focus moves
		// on to the symbol, and the account becomes lastValidAcc.
		default :
			getConfrimLabel().setText("");
			getOrderVolumeByPricePanel1().setAccID(acc);
			getAExecuteVolumePanel1().setAccID(acc);
			getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
			getSymbolText().requestFocus();
			lastValidAcc = acc;
			return true;
	}
}

/**
 * Empties the inputs, resets the trustee to blank, detaches the order panel from instrument and
 * account, and takes focus off the grid; lastValidAcc and symbol keep their values.
 */
public void clearText() {
	getAccountText().setText("");
	getSymbolText().setText("");
	gettrusteeText().setText(' ');
	getOrderVolumeByPricePanel1().setSecSymbol("");
	getOrderVolumeByPricePanel1().setAccID("");
	getAHeaderOrderVolumeByPricePanel1().clear();
	focused_grid = false;
}

/**
 * Key handler of the Y/N confirmation box. Enter acts on the answer; the other keys either change
 * the answer or leave the question.
 */
public void confirmYNText_KeyPressed1(java.awt.event.KeyEvent keyEvent) {

	switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_SPACE :
			// Space flips between Y and N. YNValue is then refreshed from the box, so the next
			// press starts from the letter now shown.
			if (getYNValue() == 'Y') {
				getconfirmYNText().setText("N");
			} else if (getYNValue() == 'N') {
				getconfirmYNText().setText("Y");
			}
			setYNValue(getconfirmYNText().getText().charAt(0));
			getconfirmYNText().setSelectionStart(0);
			getconfirmYNText().setSelectionEnd(getconfirmYNText().getText().trim().length());
			getconfirmYNText().requestFocus();
			break;

		case KeyEvent.VK_ENTER :
			// An empty box swallows Enter and keeps focus (see the else branch below).
			if (!getconfirmYNText().getText().trim().equalsIgnoreCase("")) {

				// First highlighted row, or -1 when none. -1 selects the all-price cancel instead
				// of the at-price one.
				int selected_row;
				if (getOrderVolumeByPricePanel1().getSelectedRows() == null
					|| getOrderVolumeByPricePanel1().getSelectedRows().length == 0) {
					selected_row = -1;
				} else {
					selected_row = getOrderVolumeByPricePanel1().getSelectedRows()[0];
	}

				if (getconfirmYNText().getText().toUpperCase().trim().equalsIgnoreCase("Y")) {
			
					// Trader users (type 'T') send the cancel immediately; the panel must be in
					// cancel mode and a cancel type must be set, otherwise Enter does nothing
					// here.
					if ((getApplet().getMsgM().getCurrentUser().getUserType() == 'T')) {
						if (isCancelMode() && getCancelType() != ' ') {
							keyEvent.consume();
							setFocusYN(false);
							focused_grid = false;
							if (selected_row < 0) {
								getOrderVolumeByPricePanel1().sendMessageCancelAllPrice(getCancelType(), symbol);
							} else {
								getOrderVolumeByPricePanel1().sendMessageCancel(
									getCancelType(),
									symbol,
									getOrderVolumeByPricePanel1().getHighLightPrice());
							}
							// After sending, focus returns to the account field, and
							// unlockCancelMode re-enables the inputs and clears the selection and
							// cancel type.
							getAccountText().requestFocus();
							unlockCancelMode();
							getconfirmYNText().setVisible(false);
							getOrderVolumeByPricePanel1().setCancelMode(false);
						}

					} else {
						// non-trader users confirm the cancel with their PIN
						showPinText();
					}

				} else if (
					getconfirmYNText().getText().toUpperCase().trim().equalsIgnoreCase("N") && isCancelMode()) {
					// Answer N: drops the question but stays in cancel mode with the cancel prompt
					// restored. The same row is deselected, selected again, and the panel is put
					// back into cancel mode.
					keyEvent.consume();
					setFocusYN(false);
					setCancelType(' ');
					getConfrimLabel().setText("");
					getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
					getconfirmYNText().setVisible(false);
					modifyEnable(keyEvent);
					getOrderVolumeByPricePanel1().setSelectedRow(selected_row, false);
					getOrderVolumeByPricePanel1().setSelectedRow(selected_row, true);

					getOrderVolumeByPricePanel1().setCancelMode(true);
				}
				 
			} else {
				// Enter with no answer typed is swallowed and focus stays in the box.
				keyEvent.consume();
				getconfirmYNText().requestFocus();
			}
			break;

		// Y and N set the answer directly and keep the box waiting for Enter, with the panel held
		// in cancel mode.
		case KeyEvent.VK_Y :
			getconfirmYNText().setText("Y");
			setYNValue(getconfirmYNText().getText().charAt(0));
			getconfirmYNText().setSelectionStart(0);
			getconfirmYNText().setSelectionEnd(getconfirmYNText().getText().trim().length());
			getconfirmYNText().requestFocus();
			setFocusYN(true);
			getOrderVolumeByPricePanel1().setCancelMode(true);
			break;

		case KeyEvent.VK_N :
			getconfirmYNText().setText("N");
			setYNValue(getconfirmYNText().getText().charAt(0));
			getconfirmYNText().setSelectionStart(0);
			getconfirmYNText().setSelectionEnd(getconfirmYNText().getText().trim().length());
			getconfirmYNText().requestFocus();
			setFocusYN(true);
			getOrderVolumeByPricePanel1().setCancelMode(true);
			break;

		// Up and Down drop the question but keep cancel mode, so handleKeyPressed can move the
		// selection.
		case KeyEvent.VK_UP :
		case KeyEvent.VK_DOWN :
			getOrderVolumeByPricePanel1().setCancelMode(true);
			getconfirmYNText().setVisible(false);
			setFocusYN(false);
			break;

		// Left and Right leave cancel mode completely and release the inputs.
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_RIGHT :
			focused_grid = false;
			getOrderVolumeByPricePanel1().setCancelMode(false);
			getconfirmYNText().setVisible(false);
			unlockCancelMode();
			setFocusYN(false);
			break;

		// Pressing another cancel key while the question is open only resets the answer to the
		// configured default.
		case KeyEvent.VK_A :
		case KeyEvent.VK_B :
		case KeyEvent.VK_S :
		case KeyEvent.VK_P :
			keyEvent.consume();
			setFocusYN(false);
			setDefaultConfirm();
			break;

		// Any other key is swallowed, and the default answer is shown again.
		default :
			getOrderVolumeByPricePanel1().setCancelMode(true);
			keyEvent.consume();
			setFocusYN(false);
			setDefaultConfirm();
			break;
	}
}

/**
 * Each delegate runs its public handler inside a catch of Throwable and passes any failure to
 * handleException.
 */
private void delegateAccountTextKeyPressed(java.awt.event.KeyEvent event) {
	try {
		accountText_KeyPressed(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateSymbolTextKeyPressed(java.awt.event.KeyEvent event) {
	try {
		symbolText_KeyPressed(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateOrderVolumeByPricePanel1MouseClicked(java.awt.event.MouseEvent event) {
	try {
		orderVolumeByPricePanel1_MouseClicked(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateCopyBtnActionPerformed(java.awt.event.ActionEvent event) {
	try {
		copyBtn_ActionPerformed(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateAccountTextFocusGained(java.awt.event.FocusEvent event) {
	try {
		accountText_FocusGained(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateSymbolTextFocusGained(java.awt.event.FocusEvent event) {
	try {
		symbolText_FocusGained(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateConfirmYNTextKeyPressed(java.awt.event.KeyEvent event) {
	try {
		confirmYNText_KeyPressed1(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegatePinTextKeyPressed(java.awt.event.KeyEvent event) {
	try {
		pinText_KeyPressed(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

private void delegateTrusteeTextKeyPressed(java.awt.event.KeyEvent event) {
	try {
		trusteeText_KeyPressed(event);
	} catch (Throwable exc) {
		handleException(exc);
	}
}

public void copyBtn_ActionPerformed(ActionEvent actionEvent) {
	copyToClipboard();
}

/**
 * Builds one text table from the header panel and the order panel and copies it to the clipboard.
 */
public void copyToClipboard() {

	// The order block gets four rows more than the panel's data rows, and the header takes two
	// rows above it. For example, 10 rows, 7 panel columns and a 9-column header give a 16-row by
	// 9-column table.
	int sum_row = getOrderVolumeByPricePanel1().getNumberOfRow()+4;
	int sum_col = getOrderVolumeByPricePanel1().getColumnSettings().length;
	int head_row = 2;
	int head_col = getAHeaderOrderVolumeByPricePanel1().getColumnSettings().length;

	ClipboardMapTable mapTable = null;

	// The table width is the wider of the two blocks, so neither block is cut off.
	if (head_col > sum_col) {
		mapTable = ClipboardMapTable.allocateTable(sum_row + head_row, head_col);
	} else {
		mapTable = ClipboardMapTable.allocateTable(sum_row + head_row, sum_col);
	}
	// The header starts at row 0, column 0, and the order panel block starts at row 2.
	mapTable.addSubTable(getAHeaderOrderVolumeByPricePanel1().getClipBoardString(), 0, 0, head_row, head_col);
	mapTable.addSubTable(getOrderVolumeByPricePanel1().getClipBoardString(), 2, 0, sum_row + head_row, sum_col);

	mapTable.copyToClipboard();
}

/**
 * Shows the confirmation for a cancel whose type is given as a character; '/' uses this with 'a'
 * or 'p'. Outside cancel mode it only returns true.
 */
public boolean displayConfirmMsg(int selected_ind, char keyChar, String symbol,String highlight_price) {

	// An index above the panel's row count is rejected without changing the screen.
	if (selected_ind > getOrderVolumeByPricePanel1().getCount()) {
		return false;
	}
	if (isCancelMode()) {
		setCancelType(keyChar);
		getOrderVolumeByPricePanel1().generateConfirmMessage(getCancelType(), symbol,highlight_price);
		getConfrimLabel().setText(getOrderVolumeByPricePanel1().getConfirmMessage());
		getconfirmYNText().setVisible(true);
		// The Y/N box is placed just after the message text, then gets focus with the default
		// answer selected.
		setLocationDefaultConfirmText(keyChar);
		setFocusYN(true);
		setDefaultConfirm();
	}
	return true;
}

/**
 * Same as the character version, but the cancel type is the typed key character. Outside cancel
 * mode the key goes to the base screen instead.
 */
public boolean displayConfirmMsg(int selected_ind, KeyEvent e, String symbol,String highlight_price) {

	if (selected_ind > getOrderVolumeByPricePanel1().getCount()) {
		return false;
	}
	if (isCancelMode()) {
		e.consume();
		setCancelType(e.getKeyChar());
		// With no row selected, the message covers all prices; otherwise it names the highlighted
		// price.
		if (selected_ind < 0) {
			getOrderVolumeByPricePanel1().generateConfirmMessageAllPrice(getCancelType(), symbol);
		} else {
			getOrderVolumeByPricePanel1().generateConfirmMessage(getCancelType(), symbol,highlight_price);
			}
		getConfrimLabel().setText(getOrderVolumeByPricePanel1().getConfirmMessage());
		getconfirmYNText().setVisible(true);
		setLocationDefaultConfirmText(e.getKeyChar());
		setFocusYN(true);
		setDefaultConfirm();
	return true;
	}
	return super.handleKeyPressed(e);
}

public String getAccount() {
	return lastValidAcc;
}

private Label getAccountLabel() {
	if (accountLabel == null) {
		try {
			accountLabel = new java.awt.Label();
			accountLabel.setName("AccountLabel");
			accountLabel.setText("ACCOUNT");
			accountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			accountLabel.setAlignment(java.awt.Label.CENTER);
			accountLabel.setBounds(0, 365, 62, 20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return accountLabel;
}

private Label getAccountLabel1() {
	if (accountLabel1 == null) {
		try {
			accountLabel1 = new java.awt.Label();
			accountLabel1.setName("AccountLabel1");
			accountLabel1.setText("CUSTOMER : ");
			accountLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			accountLabel1.setAlignment(java.awt.Label.LEFT);
			accountLabel1.setBounds(15, 392, 145, 23);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return accountLabel1;
}

/**
 * Account input with its list box off and a 10-character limit; its Tab and Enter handling lives
 * in handleKeyPressed and accountText_KeyPressed.
 */
private TextAutoPanel getAccountText() {
	if (accountText == null) {
		try {
			accountText = new fws.ifisd.market.screen.component.TextAutoPanel();
			accountText.setName("AccountText");

			accountText.setHotKeyType(2);
			accountText.setEnableListBox(false);
			accountText.setText("");
			accountText.setTextNotInvisible(true);
			accountText.setBounds(62, 365, 100, 20);
			accountText.setMaxLength(10);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return accountText;
}

private AExecuteVolumePanel getAExecuteVolumePanel1() {
	if (aExecuteVolumePanel1 == null) {
		try {
			aExecuteVolumePanel1 = new fws.ifisd.order.screen.component.AExecuteVolumePanel();
			aExecuteVolumePanel1.setName("AExecuteVolumePanel1");
			aExecuteVolumePanel1.setBounds(104, 78, 407, 79);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return aExecuteVolumePanel1;
}

private AHeaderOrderVolumeByPricePanel getAHeaderOrderVolumeByPricePanel1() {
	if (aHeaderOrderVolumeByPricePanel1 == null) {
		try {
			aHeaderOrderVolumeByPricePanel1 = new fws.ifisd.order.screen.component.AHeaderOrderVolumeByPricePanel();
			aHeaderOrderVolumeByPricePanel1.setName("AHeaderOrderVolumeByPricePanel1");
			aHeaderOrderVolumeByPricePanel1.setBounds(0, 20, 798, 40);
			aHeaderOrderVolumeByPricePanel1.setVisible(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return aHeaderOrderVolumeByPricePanel1;
}

private Label getBackgroundLabel() {
	if (backgroundLabel == null) {
		try {
			backgroundLabel = new java.awt.Label();
			backgroundLabel.setName("BackgroundLabel");
			backgroundLabel.setText("");
			backgroundLabel.setBounds(0, 365, 800, 23);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return backgroundLabel;
}

private Label getbgLabel() {
	if (bgLabel == null) {
		try {
			bgLabel = new java.awt.Label();
			bgLabel.setName("bgLabel");
			bgLabel.setText("Label1");
			bgLabel.setBackground(Color.white);
			bgLabel.setBounds(-1, 19, 800, 368);
			bgLabel.setVisible(false);
			bgLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return bgLabel;
}

public char getCancelType() {
	return cancelType;
}

/**
 * Single uppercase character. initialize hides it, and displayConfirmMsg shows it and places it
 * next to the message.
 */
private TextFixLength getconfirmYNText() {
	if (confirmYNText == null) {
		try {
			confirmYNText = new TextFixLength();
			confirmYNText.setName("confirmYNText");
			confirmYNText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				confirmYNText.setBounds(580, 367, 16, 20);
			confirmYNText.setUpperCase(true);
			confirmYNText.setTypeText(3);
			confirmYNText.setMaxLength(1);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return confirmYNText;
}

private Label getConfrimLabel() {
	if (confrimLabel == null) {
		try {
			confrimLabel = new java.awt.Label();
			confrimLabel.setName("ConfrimLabel");
			confrimLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			confrimLabel.setText("");
			confrimLabel.setBackground(java.awt.Color.white);
				confrimLabel.setBounds(436, 365, 365, 23);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return confrimLabel;
}

private fws.ifisd.base.screen.component.ImageButton getcopyBtn() {
	if (copyBtn == null) {
		try {
			copyBtn = new fws.ifisd.base.screen.component.ImageButton();
			copyBtn.setName("copyBtn");
			copyBtn.setImageStretch(false);
			copyBtn.setBackground(java.awt.Color.black);
			copyBtn.setBounds(765, 0, 25, 20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return copyBtn;
}

/**
 * Created hidden with no rows. Its header colors are set in initialize, and resize shifts it 20
 * pixels left in the adjusted trader layout.
 */
private ScsGrid getHeaderMarketByPriceGrid() {
	if (headerMarketByPriceGrid == null) {
		try {
			headerMarketByPriceGrid = new fws.ifisd.scs.awt.ScsGrid();
			headerMarketByPriceGrid.setName("HeaderMarketByPriceGrid");
			String headerMarketByPriceColumnSettings[] = { "QTY|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
					"BID|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
					"ASK|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
					"QTY|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH" };
			headerMarketByPriceGrid.setColumnSettings(headerMarketByPriceColumnSettings);
			headerMarketByPriceGrid.setBounds(511, 81, 285, 20);
			headerMarketByPriceGrid.setVisible(false);
			headerMarketByPriceGrid.setNumberOfRows(0);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return headerMarketByPriceGrid;
}

/**
 * Its bounds have zero width and height, so it adds 0 when resize sums component heights.
 */
private ScsGrid getHeadingGrid() {
	if (headingGrid == null) {
		try {
			headingGrid = new fws.ifisd.scs.awt.ScsGrid();
			headingGrid.setName("HeadingGrid");
			String headingColumnSettings[] = { "LONG|CENTER|CENTER|205|false|true|false|VARIABLEWIDTH",
					"SHORT|CENTER|CENTER|205|false|true|false|VARIABLEWIDTH" };
			headingGrid.setColumnSettings(headingColumnSettings);
			headingGrid.setNumberOfRows(0);
			headingGrid.setHeaderColor(java.awt.Color.white);
			headingGrid.setColumnGap(2);
			headingGrid.setBounds(104, 61, 0, 0);
			headingGrid.setHeaderBackground(new Color(48, 48, 148));
			headingGrid.setRowHeight(17);
			headingGrid.setHeaderHeight(16);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return headingGrid;
}

private Market3PricePanel getMarket3PricePanel1() {
	if (market3PricePanel1 == null) {
		try {
			market3PricePanel1 = new fws.ifisd.market.screen.component.Market3PricePanel();
			market3PricePanel1.setName("Market3PricePanel1");
			market3PricePanel1.setBounds(513, 61, 288, 109);
			market3PricePanel1.setShowHeader(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return market3PricePanel1;
}

public int getMaxLengthPWD() {
	return maxLengthPWD;
}

public OrdersConfirmT getOrder() {
	return null;
}

/**
 * Volume-per-price grid with three buy columns, the price, then three sell columns, each given
 * with a width. Its own account and symbol inputs are turned off because this screen supplies
 * them, and its summary row sits on top.
 */
private BOrderVolumeByPriceTraderPanel getOrderVolumeByPricePanel1() {
	if (orderVolumeByPricePanel1 == null) {
		try {
			orderVolumeByPricePanel1 = new BOrderVolumeByPriceTraderPanel();
			orderVolumeByPricePanel1.setName("OrderVolumeByPricePanel1");
			orderVolumeByPricePanel1.setVisibleInput(false);
			String orderVolumeColumnSettings[] = {
				"BuyOrder,135",
				"BuyExecute,100",
				"BuyUnexecute,100",
				"Price,102",
				"SellUnexecute,100",
				"SellExecute,100",
				"SellOrder,135" };
			orderVolumeByPricePanel1.setColumnSettings(orderVolumeColumnSettings);
			orderVolumeByPricePanel1.setBounds(0, 170, 798, 196);
			orderVolumeByPricePanel1.setSummaryOnTop(true); 
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return orderVolumeByPricePanel1;
}

private Label getPinLabel() {
	if (pinLabel == null) {
		try {
			pinLabel = new java.awt.Label();
			pinLabel.setName("PinLabel");
			pinLabel.setAlignment(java.awt.Label.CENTER);
			pinLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			pinLabel.setText("PIN");
			pinLabel.setBounds(375, 366, 40, 23);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return pinLabel;
}

private Label getPinLabel1() {
	if (pinLabel1 == null) {
		try {
			pinLabel1 = new java.awt.Label();
			pinLabel1.setName("PinLabel1");
			pinLabel1.setAlignment(java.awt.Label.CENTER);
			pinLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			pinLabel1.setText("PIN");
			pinLabel1.setBounds(354, 365, 40, 23);

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return pinLabel1;
}

/**
 * Masked with '*'. It allows four characters unless the MaxLengthPWD parameter sets another
 * length, and stays hidden until showPinText.
 */
private TextFixLength getPinText() {
	if (pinText == null) {
		try {
			pinText = new TextFixLength();
			pinText.setName("PinText");
			pinText.setEchoChar('*');
			pinText.setBounds(500, 365, 80, 23);
			pinText.setMaxLength(4);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return pinText;
}

private TextFixLength getPinText1() {
	if (pinText1 == null) {
		try {
			pinText1 = new TextFixLength();
			pinText1.setName("PinText1");
			pinText1.setEchoChar('*');
			pinText1.setBounds(424, 365, 80, 23);
			pinText1.setMaxLength(4);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return pinText1;
}

/**
 * In the adjusted layout, the symbol text is combined by SecurityFunction.getSecSymbol with the
 * trustee code at the selector's current index (' ', '1' or '2'). Otherwise the raw field text is
 * returned.
 */
public String getSecSymbol() {
	if(isAdjustNewStyle()){
	String symbol = SecurityFunction.getSecSymbol(getSymbolText().getText(), gettrusteeText().getCharList()[gettrusteeText().getIndex()] + "");
	return symbol;
	}
	return getSymbolText().getText();	}

/**
 * Six-row caption column at the left of the price area, with fixed captions in rows 2 to 4 and no
 * header.
 */
private ScsGrid getspaceGrid() {
	if (spaceGrid == null) {
		try {
			spaceGrid = new fws.ifisd.scs.awt.ScsGrid();
			spaceGrid.setName("spaceGrid");
			String spaceColumnSettings[] = { "Col1|CENTER|CENTER|101|false|true|false|VARIABLEWIDTH" };
			spaceGrid.setColumnSettings(spaceColumnSettings);
			spaceGrid.setBackground(new Color(48, 48, 148));
			spaceGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			spaceGrid.setColumnGap(3);
			spaceGrid.setBounds(0, 61, 82, 109);
			spaceGrid.setGridTextColor(java.awt.Color.white);

			spaceGrid.setShowHeader(false);
			headingGrid.setHeaderHeight(16);
			headingGrid.setRowHeight(17);
			spaceGrid.setNumberOfRows(6);

			spaceGrid.setGridCell(2, 0, "OPEN.1");
			spaceGrid.setGridCell(3, 0, "OPEN.2");
			spaceGrid.setGridCell(4, 0, "OPEN.N");

		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return spaceGrid;
}

private Label getSymbolLabel() {
	if (symbolLabel == null) {
		try {
			symbolLabel = new java.awt.Label();
			symbolLabel.setName("SymbolLabel");
			symbolLabel.setText("INSTRUMENT");
			symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			symbolLabel.setAlignment(java.awt.Label.CENTER);
			symbolLabel.setBounds(166, 365, 86, 20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return symbolLabel;
}

private Label getSymbolLabel1() {
	if (symbolLabel1 == null) {
		try {
			symbolLabel1 = new java.awt.Label();
			symbolLabel1.setName("SymbolLabel1");
			symbolLabel1.setText(": ");
			symbolLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			symbolLabel1.setAlignment(java.awt.Label.LEFT);
			symbolLabel1.setBounds(178, 391, 100, 23);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return symbolLabel1;
}

/**
 * Instrument input of up to 20 characters that may be left blank. symbolText_KeyPressed and
 * handleKeyPressed handle Enter and Tab on it.
 */
private TextAutoPanel getSymbolText() {
	if (symbolText == null) {
		try {
			symbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
			symbolText.setName("SymbolText");

			symbolText.setHotKeyType(1);
			symbolText.setNextFocus(false);
			symbolText.setBackToValidSec(false);
			symbolText.setTextNotInvisible(true);
			symbolText.setEnableKeyTTF_TDR(true);
			symbolText.setBounds(255, 365, 180, 20);
			symbolText.setTextNotBlank(false);
			symbolText.setMaxLength(20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return symbolText;
}

private TextAutoPanel getSymbolText1() {
	if (symbolText1 == null) {
		try {
			symbolText1 = new fws.ifisd.market.screen.component.TextAutoPanel();
			symbolText1.setName("SymbolText1");

			symbolText1.setHotKeyType(1);
			symbolText1.setNextFocus(false);
			symbolText1.setBackToValidSec(false);
			symbolText1.setTextNotInvisible(true);
			symbolText1.setEnableKeyTTF_TDR(true);

			symbolText1.setBounds(241, 365, 95, 23);
			symbolText1.setTextNotBlank(false);
			symbolText1.setMaxLength(8);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return symbolText1;
}

public String getTrader() {
	return null;
}

private Label getTrusteeLabel() {
	if (trusteeLabel == null) {
		try {
			trusteeLabel = new java.awt.Label();
			trusteeLabel.setName("TrusteeLabel");
			trusteeLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			trusteeLabel.setAlignment(java.awt.Label.CENTER);
			trusteeLabel.setText("TTF");
			trusteeLabel.setBounds(377, 365, 40, 23);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return trusteeLabel;
}

/**
 * The display strings and codes are parallel arrays: index 1 shows TTF and yields '1', and index 2
 * shows NVDR and yields '2'. getSecSymbol, trusteeText_KeyPressed and setSymbol all read the code
 * at getIndex.
 */
private TextList gettrusteeText() {
	if (trusteeText == null) {
		try {
			trusteeText = new TextList();
			trusteeText.setName("trusteeText");
			String stringList[] = { " ", "TTF", "NVDR" };
			trusteeText.setStringList(stringList);

			char charList[] = { ' ', '1', '2' };
			trusteeText.setCharList(charList);

			trusteeText.setLength(4);
			trusteeText.setBounds(450, 366, 40, 23);
			trusteeText.setDisablePgUpPgDn(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return trusteeText;
}

public int getWinStyle() {
	return winStyle;
}

public char getYNValue() {
	return YNValue;
}

/**
 * Empty body, so any exception routed here from a getter, delegate or initialize is dropped. A
 * failed step leaves its component as far as it had been built.
 */
private void handleException(java.lang.Throwable exception) {

}

/**
 * Main key dispatcher for the screen. It moves focus between account, symbol and trustee, moves
 * the grid selection in cancel mode, and turns '/', A, B, S and P into cancel confirmations. A
 * true return means the key was handled here.
 */
public boolean handleKeyPressed(KeyEvent e) {
	// First selected row, or -1 when none. Every branch below decides between a per-price and an
	// all-price action from this value.
	int selected_ind = 0;
	if (getOrderVolumeByPricePanel1().getSelectedRows() == null
		|| getOrderVolumeByPricePanel1().getSelectedRows().length == 0) {
		selected_ind = -1;
	} else {
		selected_ind = getOrderVolumeByPricePanel1().getSelectedRows()[0];
	}
	// While the symbol's drop-down list is open, every key goes to the base screen.
	if (getSymbolText().isListVisible()) {
		return super.handleKeyPressed(e);
	}
	switch (e.getKeyCode()) {
		// Escape reports the key as unhandled and is not passed on.
		case KeyEvent.VK_ESCAPE :
			return false;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_TAB :
			e.consume();

			// Left or Tab coming from the Y/N box is ignored while it waits for an answer.
			if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
				return true;
			}

			getconfirmYNText().setVisible(false);
			// Outside cancel mode these keys move focus between fields; inside it they end cancel
			// mode.
			if (!isCancelMode()) {
				if (isAdjustNewStyle()) {
					String symbol = getSymbolText().getText().trim();
					String account = getAccountText().getText();
					// Left from the account goes to the trustee selector when account and symbol
					// are both filled and the symbol is valid. Left from the symbol goes to the
					// account for trader users with a valid symbol.
					if(e.getKeyCode()==KeyEvent.VK_LEFT){
						TextField text = (TextField) e.getSource();
						if (text.getName().equalsIgnoreCase(getAccountText().getName())) {
							if (!StringUtils.blank(account)
								&& !StringUtils.blank(symbol)
								&& validSymbol(symbol)) {
								gettrusteeText().requestFocus();
							}
						} else if (text.getName().equalsIgnoreCase(getSymbolText().getName())) {
							if (validSymbol(symbol)
								&& getApplet().getMsgM().getCurrentUser().getUserType()
									== 'T') {
								getAccountText().requestFocus();
							}
						}
					}else{
					// Tab from the symbol panel goes to the trustee selector for traders with a
					// non-empty, valid symbol.
					if (e.getSource() instanceof TextAutoPanel) {
						TextAutoPanel text = (TextAutoPanel) e.getSource();
						if (text.getName().equalsIgnoreCase(getSymbolText().getName())) {
							if (!StringUtils.blank(symbol)
								&& validSymbol(symbol)
								&& getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
								gettrusteeText().requestFocus();
							}
						}
					} else if (e.getSource() instanceof TextField) {
						TextField text = (TextField) e.getSource();
						if (text.getName().equalsIgnoreCase(getAccountText().getName())) {
							if (!StringUtils.blank(account)) {
								// If the typed text is an account hot key, the mapped account
								// replaces it. The result is padded by accountPadding and
								// validated by chkValidAccId before focus moves.
								Hashtable hash = HotKey.getInstance().getHotKeys(HotKey.TYPE_ACCOUNT);
								String acc = getAccountText().getText();
								if (hash.get(acc) != null) {
								acc = (String) hash.get(acc);
								}
								if (acc == null || acc.length() == 0) {
								getAccountText().requestFocus();
								}
								acc = OrderControlFunction.accountPadding(acc);
								getAccountText().setText(acc);
								
								boolean validAcc = chkValidAccId(acc);
								// Shift-Tab from a valid account goes to the trustee selector when
								// a valid symbol is also present, and otherwise stays on the
								// account. Plain Tab goes to the symbol when the account is valid,
								// and otherwise stays.
								if (e.isShiftDown()) {
									if (validAcc) {
									if (!StringUtils.blank(symbol)
										&& validSymbol(symbol)) {
										gettrusteeText().requestFocus();
									} else {
										getAccountText().requestFocus();
									}
								} else {
									getAccountText().requestFocus();
								}
							} else {
								if (validAcc) {
									getSymbolText().requestFocus();
								} else {
									getAccountText().requestFocus();
								}
							}
						}
					} else if (text.getName().equalsIgnoreCase(getSymbolText().getName())) {
							if (e.isShiftDown()) {
								getAccountText().requestFocus();
							} else {
								if (!StringUtils.blank(symbol)
									&& validSymbol(symbol)
									&& getApplet().getMsgM().getCurrentUser().getUserType()
										== 'T') {
								gettrusteeText().requestFocus();
				}
			}
					}
					}
					}
				} else {
					// In the classic layout, a trader with a valid symbol is sent to the account
					// and everyone else to the symbol.
					if (validSymbol(getSymbolText().getText().trim())
						&& getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
						getAccountText().requestFocus();
					} else {
						getSymbolText().requestFocus();
					}
				}

			} else {
				// In cancel mode, Left or Tab ends cancel mode and takes the grid out of focus.
				unlockCancelMode();
				focused_grid = false;
			}
			// Tab reports the key as unhandled; Left breaks out to the base handler at the end.
			if (e.getKeyCode() == KeyEvent.VK_TAB) {
				return false;
			}
			break;

		// Up enters or moves within the grid. It first makes sure account and symbol are
		// acceptable, then steps the selection one row up, or onto the summary when at row 0.
		case KeyEvent.VK_UP :
			{
			e.consume();
			// An empty grid has nothing to select, so the key is only swallowed.
			if (getOrderVolumeByPricePanel1().getCount() <= 0) {
				return true;
			}
			{
				// Before the grid is entered, a trader whose typed account differs from the
				// applet's must pass chkValidAccId, and a changed symbol must be valid.
				if(getApplet().getMsgM().getCurrentUser().getUserType() == 'T'&&
							!getAccountText().getText().trim().equalsIgnoreCase(getApplet().getAccID())
						&&!chkValidAccId(getAccountText().getText().trim())){
						return true;
				}
				if(!getSymbolText().getText().trim().equalsIgnoreCase(getApplet().getSecSymbol())
				&&!validSymbol(getSymbolText().getText().trim())){
					getConfrimLabel().setText(" Invalid Stock Symbol.");
					getSymbolText().requestFocus();
					return true;
			}
			}
			if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
				return true;
			}
			// Up from the trustee selector only marks the grid as focused; the selection moves on
			// the next arrow press.
			if (e.getSource() instanceof TextList
				&& ((TextList) e.getSource()).getName().equalsIgnoreCase(
					gettrusteeText().getName())) {
				focused_grid = true;
				return true;
			}
			if (e.getSource() instanceof TextField
				&& (((TextField) e.getSource()).getName().equalsIgnoreCase("AccountText")
					|| ((TextField) e.getSource()).getName().equalsIgnoreCase("SymbolText"))) {
				focused_grid = true;
			}

			// Without cancel permission, the grid gets focus but no selection or cancel mode.
			if (!isCanOperateCancel()) {
				return true;
			}

			getconfirmYNText().setVisible(false);
			getOrderVolumeByPricePanel1().setCancelMode(true);
			// Scrolls the view up by one row.
			getOrderVolumeByPricePanel1().moveDisplay(getOrderVolumeByPricePanel1().getDisplayFirstRow() - 1);
			modifyEnable(e);

			int lastRow = 0;
			// The adjusted layout bounds the selection by the last data row; the classic layout
			// uses the last row currently displayed.
			if (isAdjustNewStyle()) {
				lastRow = getOrderVolumeByPricePanel1().getCount() - 1;
			} else {
				lastRow = getOrderVolumeByPricePanel1().getDisplayLastRow();
			}

			// Post-decrement moves the highlight up by one: with row 3 selected, row 3 is cleared
			// and row 2 is highlighted and selected.
			if (selected_ind > 0) {
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind--, false);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind, true);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind);
				getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
			} else if (selected_ind == 0) {
				getOrderVolumeByPricePanel1().setSelectedRow(-2);
				getConfrimLabel().setText(" To cancel, press [A]-All, [B]-All Buy or [S]-All Sell.");
			} else if (lastRow > selected_ind) {
				if (selected_ind != 0) {
					getOrderVolumeByPricePanel1().setSelectedRow(selected_ind++, false);
				}
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind, true);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind);
				getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
			} else if (lastRow != selected_ind) {
				getConfrimLabel().setText("");
			}
			break;
		}
		// With the grid focused, Right ends cancel mode or sends focus back to the symbol. Without
		// grid focus, execution falls through to the Enter case.
		case KeyEvent.VK_RIGHT :
			if (focused_grid) {
				e.consume();

				if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
					return true;
				}
				getconfirmYNText().setVisible(false);
				if (!isCancelMode()) {
					getSymbolText().requestFocus();
				} else {
					unlockCancelMode();
					focused_grid = false;
				}
				break;
			}
		case KeyEvent.VK_ENTER :
			if (focused_grid) {
				return true;
			}
			// Enter on the account resolves a hot key, pads the account and validates it, then
			// always reports the key as handled.
			if (e.getSource() instanceof TextField && ((TextField) e.getSource()).getName().equalsIgnoreCase(getAccountText().getName())) {
				
				Hashtable hash = HotKey.getInstance().getHotKeys(HotKey.TYPE_ACCOUNT);
				String acc = getAccountText().getText();
				// A hot key is also passed to the base handler before its mapped account is used.
				if (hash.get(acc) != null) {
					super.handleKeyPressed(e);
					acc = (String) hash.get(acc);

				}
				if (acc != null && acc.length() != 0) {
					acc = OrderControlFunction.accountPadding(acc);
					getAccountText().setText(acc);
					chkValidAccId(acc);
				}
				return true;
			} else if (
				(e.getSource() instanceof TextField
					&& ((TextField) e.getSource()).getName().equalsIgnoreCase(getSymbolText().getName())
					|| (e.getSource() instanceof TextAutoPanel && e.getSource() == getSymbolText()))
					&& isAdjustNewStyle()) {
				// In the adjusted layout, Enter on an empty symbol clears every panel and the
				// trustee code. A non-empty symbol moves focus on to the trustee selector.
				if (getSymbolText().getText().trim().length() == 0) {
					getOrderVolumeByPricePanel1().clearPanel();
					getOrderVolumeByPricePanel1().setSecSymbol("");
					// With the DBSV flag set, only the order panel is cleared, because the other
					// panels are hidden.
					if (!isDBSVFlag()) {
						getAExecuteVolumePanel1().clear();
						getAExecuteVolumePanel1().setSecSymbol("");
						getMarket3PricePanel1().clear();
						getMarket3PricePanel1().setSecSymbol("");
						getMarket3PricePanel1().cancelRequest();
						getAHeaderOrderVolumeByPricePanel1().clearStockData();
						getAHeaderOrderVolumeByPricePanel1().setSecSymbol("");
					}
					gettrusteeText().setText(' ');
					getSymbolText().setSelectionStart(0);
					getSymbolText().requestFocus();
					} else {
						gettrusteeText().requestFocus();
					}
				}
			break;
		// '/' enters cancel mode on the first press and asks for the cancel on the second press.
		// It acts only when the grid has focus and cancelling is allowed.
		case KeyEvent.VK_DIVIDE :
			// '/' enters cancel mode, or asks to cancel at the selected price (or everything)
			{
			e.consume();
			if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
				return true;
				}
			if (!focused_grid) {
				return true;
			}
			if (!isCanOperateCancel()) {
				return true;
			}

			// First press: scroll to the top, clear the selection, then highlight the current row,
			// or row 0 when none is selected.
			if (!isCancelMode()) {
				getOrderVolumeByPricePanel1().setSelectedRow(0);
				getOrderVolumeByPricePanel1().deselectAllRows();
				getOrderVolumeByPricePanel1().moveDisplay(0);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind == -1 ? 0 : selected_ind, true);

				getOrderVolumeByPricePanel1().setCancelMode(true);
				// The fields are reset to the instrument and account the cancel will use.
				getSymbolText().setText(symbol);
				getAccountText().setText(getAccount());
				getOrderVolumeByPricePanel1().requestFocus();
				getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
			} else {
				getAccountText().setText(getAccount());
				getSymbolText().setText(symbol);

				e.consume();
				// Second press: cancel everything ('a') when no row is selected, or the
				// highlighted price ('p') otherwise. The panel must first confirm there is volume
				// to cancel.
				if (selected_ind < 0) {
					
					setCancelType(atAll);
					if (!getOrderVolumeByPricePanel1().checkCancelAll()) {
						getConfrimLabel().setText("No Volume To Cancel");
						getConfrimLabel().setVisible(true);
						return true;
	}
					displayConfirmMsg(selected_ind, getCancelType(),symbol,"");
				} else {
					setCancelType(atPrice);
					if (!getOrderVolumeByPricePanel1().checkCancelAtPrice(selected_ind)) {
				
						getConfrimLabel().setText("No Volume To Cancel");
						getConfrimLabel().setVisible(true);
						return true;
			}
					displayConfirmMsg(selected_ind, getCancelType(),symbol,getOrderVolumeByPricePanel1().getHighLightPrice());
				}
			}
			return true;
		}
		// P needs a selected row. Without one it breaks out to the base handler; otherwise it
		// falls through to the A/B/S handling.
		case KeyEvent.VK_P :
			if (selected_ind < 0)
				break;
		// A, B, S (and P with a row) check that there is volume to cancel for that choice, then
		// show the confirmation with the key as the cancel type.
		case KeyEvent.VK_A :
		case KeyEvent.VK_B :
		case KeyEvent.VK_S :
			e.consume();
			if (!focused_grid) {
				return true;
			}
			getSymbolText().setText(symbol);
			getAccountText().setText(getAccount());
			if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
				return true;
			}
			getconfirmYNText().setVisible(false);
			// P checks only the volume at the selected price.
			if (e.getKeyCode() == KeyEvent.VK_P && !getOrderVolumeByPricePanel1().checkCancelAtPrice(selected_ind)) {
				getConfrimLabel().setText("No Volume To Cancel");
				getConfrimLabel().setVisible(true);
				getOrderVolumeByPricePanel1().requestFocus();

				return true;
			}
			// B and S check one side: across all prices when no row is selected, or at the
			// selected price otherwise.
			if (e.getKeyCode() == KeyEvent.VK_S) {
				if (selected_ind < 0 && !getOrderVolumeByPricePanel1().checkCancelAllBySide('S')) {
					getConfrimLabel().setText("No Volume To Cancel");
					getConfrimLabel().setVisible(true);
					getOrderVolumeByPricePanel1().requestFocus();

					return true;
				} else if (selected_ind >= 0 && !getOrderVolumeByPricePanel1().checkCancelBySideAtPrice('S', selected_ind)) {
					getConfrimLabel().setText("No Volume To Cancel");
					getConfrimLabel().setVisible(true);
					getOrderVolumeByPricePanel1().requestFocus();

					return true;
				}
			}
			if (e.getKeyCode() == KeyEvent.VK_B) {
				if (selected_ind < 0 && !getOrderVolumeByPricePanel1().checkCancelAllBySide('B')) {
					getConfrimLabel().setText("No Volume To Cancel");
					getConfrimLabel().setVisible(true);
					getOrderVolumeByPricePanel1().requestFocus();

					return true;
				} else if (selected_ind >= 0 && !getOrderVolumeByPricePanel1().checkCancelBySideAtPrice('B', selected_ind)) {
					getConfrimLabel().setText("No Volume To Cancel");
					getConfrimLabel().setVisible(true);
					getOrderVolumeByPricePanel1().requestFocus();

					return true;
				}
			}
			if (e.getKeyCode() == KeyEvent.VK_A && !getOrderVolumeByPricePanel1().checkCancelAll()) {
				getConfrimLabel().setText("No Volume To Cancel");
				getConfrimLabel().setVisible(true);
				getOrderVolumeByPricePanel1().requestFocus();
				return true;
			}
			if (!isCanOperateCancel()) {
				return true;
			}
			// The confirmation names the highlighted price only when a row is selected.
			return displayConfirmMsg(
				selected_ind,
				e,
				symbol,
				selected_ind < 0 ? "" : getOrderVolumeByPricePanel1().getHighLightPrice());

		// Down mirrors Up, but always bounds the selection by the last data row and scrolls the
		// view to follow it.
		case KeyEvent.VK_DOWN :
			e.consume();
			if (getOrderVolumeByPricePanel1().getCount() <= 0) {
				return true;
			}
			{
			if(getApplet().getMsgM().getCurrentUser().getUserType() == 'T'&&
										!getAccountText().getText().trim().equalsIgnoreCase(getApplet().getAccID())
									&&!chkValidAccId(getAccountText().getText().trim())){
									return true;
									}
			if(!getSymbolText().getText().trim().equalsIgnoreCase(getApplet().getSecSymbol())
											&&!validSymbol(getSymbolText().getText().trim())){
								getConfrimLabel().setText(" Invalid Stock Symbol.");
								getSymbolText().requestFocus();
											return true;
										}
			}
			if (e.getSource()==(getconfirmYNText()) && isFocusYN()) {
				return true;
			}
			if (e.getSource() instanceof TextList
				&& ((TextList) e.getSource()).getName().equalsIgnoreCase(
					gettrusteeText().getName())) {
				focused_grid = true;
				return true;
			}
			if (e.getSource() instanceof TextField
				&& (((TextField) e.getSource()).getName().equalsIgnoreCase("AccountText")
					|| ((TextField) e.getSource()).getName().equalsIgnoreCase("SymbolText"))) {
				focused_grid = true;
			}
			if (!isCanOperateCancel()) {
				return true;
			}

			getconfirmYNText().setVisible(false);
			getOrderVolumeByPricePanel1().setCancelMode(true);
			int lastRow = 0;
			lastRow = getOrderVolumeByPricePanel1().getCount() - 1;
			// With 5 rows (lastRow 4) and row 1 selected, row 1 is cleared and row 2 selected.
			// With nothing selected, row 0 is selected.
			if (lastRow > selected_ind) {
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind++, false);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind, true);
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind);
				getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
				modifyEnable(e);
			} else if (lastRow != selected_ind) {
				getConfrimLabel().setText("");
			} else if (lastRow == selected_ind) {
				getOrderVolumeByPricePanel1().setSelectedRow(selected_ind);
				getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
				modifyEnable(e);
			}
			// Scrolls one row down while the selection is past row 0 and rows remain below the
			// view.
			if (selected_ind > 0 && getOrderVolumeByPricePanel1().getDisplayLastRow() < getOrderVolumeByPricePanel1().getCount() - 1) {
					getOrderVolumeByPricePanel1().moveDisplay(getOrderVolumeByPricePanel1().getDisplayFirstRow() + 1);
				}
			e.consume();
			break;
	}

	return super.handleKeyPressed(e);
}

/**
 * Registers the one eventHandler for mouse events on the order panel, key and focus events on
 * account and symbol, key events on the PIN, trustee and Y/N fields, and action events on the copy
 * button.
 */
private void initConnections() throws java.lang.Exception {
	getOrderVolumeByPricePanel1().addMouseListener(eventHandler);
	getAccountText().addKeyListener(eventHandler);
	getAccountText().addFocusListener(eventHandler);
	getSymbolText().addKeyListener(eventHandler);
	getSymbolText().addFocusListener(eventHandler);
	getPinText().addKeyListener(eventHandler);
	gettrusteeText().addKeyListener(eventHandler);
	getconfirmYNText().addKeyListener(eventHandler);
	getcopyBtn().addActionListener(eventHandler);
}

/**
 * Builds and adds all children, wires listeners, applies theme colors, loads parameters, then lays
 * out and hides components according to those parameters. The order matters: every layout and
 * visibility decision below reads values that manageParameter loads.
 */
private void initialize() {
	try {
		setName("BOrderVolumeByPriceTraderScreen");
	
		setShowCopyClipboard(false);
		setShowTitleBar(true);
		setShowPageControlBar(false);
		setSize(800, 425);
		// Trader authorization is the default; it is switched to 'V' below for any user whose type
		// is not 'T'.
		setAuthorizeType('T');

		setTitle("ORDER SUMMARY BY STOCK");

		add(getAExecuteVolumePanel1(), getAExecuteVolumePanel1().getName());
		add(getAHeaderOrderVolumeByPricePanel1(), getAHeaderOrderVolumeByPricePanel1().getName());
		add(getHeaderMarketByPriceGrid(), getHeaderMarketByPriceGrid().getName());
		add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
		add(getHeadingGrid(), getHeadingGrid().getName());
		add(getOrderVolumeByPricePanel1(), getOrderVolumeByPricePanel1().getName());

		add(getAccountText(), getAccountText().getName());
		add(getAccountLabel(), getAccountLabel().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getPinLabel(), getPinLabel().getName());
		add(getPinText(), getPinText().getName());
		add(getTrusteeLabel(), getTrusteeLabel().getName());

		add(gettrusteeText(), gettrusteeText().getName());
		add(getconfirmYNText(), getconfirmYNText().getName());
		add(getConfrimLabel(), getConfrimLabel().getName());
		add(getBackgroundLabel(), getBackgroundLabel().getName());
		add(getbgLabel(), getbgLabel().getName());
		add(getcopyBtn(), getcopyBtn().getName());
		add(getAccountLabel1(), getAccountLabel1().getName());
		add(getSymbolLabel1(), getSymbolLabel1().getName());
		add(getSymbolText1(), getSymbolText1().getName());
		add(getPinLabel1(), getPinLabel1().getName());
		add(getPinText1(), getPinText1().getName());
		add(getspaceGrid(), getspaceGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Theme colors are applied after the children exist, because each color call goes through a
	// getter.
	this.setBackground(getBackground("BASE1"));
	this.setForeground(getForeground("BASE1"));

	if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		setAuthorizeType('V');
	}

	getSymbolLabel().setBackground(getBackground("BASE5"));
	getSymbolLabel().setForeground(getForeground("BASE5"));
	getSymbolText().setBackground(getBackground("BACK10"));
	getSymbolText().setForeground(getForeground("BACK10"));

	getAccountLabel().setBackground(getBackground("BASE5"));
	getAccountLabel().setForeground(getForeground("BASE5"));
	getAccountText().setBackground(getBackground("BACK10"));
	getAccountText().setForeground(getForeground("BACK10"));

	getPinLabel().setBackground(getBackground("BASE5"));
	getPinLabel().setForeground(getForeground("BASE5"));
	getPinText().setBackground(getBackground("BACK10"));
	getPinText().setForeground(getForeground("BACK10"));
	getBackgroundLabel().setBackground(getBackground("BASE5"));
	
	getPinLabel().setVisible(false);
	getPinText().setVisible(false);
	getConfrimLabel().setBackground(getBackground("BASE5"));
	getConfrimLabel().setForeground(getForeground("BASE5"));
	getconfirmYNText().setBackground(getBackground("BACK10"));
	getconfirmYNText().setForeground(getForeground("BACK10"));

	getHeadingGrid().setHeaderBackground(getBackground("TITLE1"));
	getHeadingGrid().setHeaderColor(getForeground("TITLE1"));

	// The buy and sell header colors of the execute-volume panel come from different theme keys,
	// depending on isFisbrkStyle.
	if (isFisbrkStyle()) {
		getAExecuteVolumePanel1().setBuyHeaderBackGround(getBackgroundInverse("FORE4"));
		getAExecuteVolumePanel1().setSellHeaderBackGround(getBackgroundInverse("FORE6"));
	} else {
		getAExecuteVolumePanel1().setBuyHeaderBackGround(getBackgroundInverse("FORE9"));
		getAExecuteVolumePanel1().setSellHeaderBackGround(getBackgroundInverse("FORE3"));
	}

	getspaceGrid().setBackground(getBackground("TITLE1"));
	getspaceGrid().setForeground(getForeground("TITLE1"));

	getHeaderMarketByPriceGrid().setHeaderBackground(getBackgroundInverse("TITLE1"));
	getHeaderMarketByPriceGrid().setHeaderColor(getForegroundInverse("TITLE1"));

	// The width follows the order panel; resize below recomputes both dimensions.
	setSize(getOrderVolumeByPricePanel1().getSize().width, getSize().height);

	getcopyBtn().setForeground(Color.black);
	getSymbolLabel1().setVisible(false);
	getAccountLabel1().setVisible(false);

	// Parameters must be loaded before anything below reads the adjusted-layout flag, PIN length,
	// window style or DBSV flag.
	manageParameter();
		
	if (isAdjustNewStyle()) {
		getTrusteeLabel().setBackground(getBackground("BASE5"));
		getTrusteeLabel().setForeground(getForeground("BASE5"));

		gettrusteeText().setBackground(getBackground("BACK10"));
		gettrusteeText().setForeground(getForeground("BACK10"));
	}else{
		getTrusteeLabel().setVisible(false);
		gettrusteeText().setVisible(false);
		gettrusteeText().setEnabled(false);
	}
	
	resize();

	if (getMaxLengthPWD() > 0) {
		getPinText().setMaxLength(getMaxLengthPWD());
	}
	if (getWinStyle() > 0) {
		getHeadingGrid().setHeaderEffect(getWinStyle());
	}

	// The order panel's own account and symbol fields are disabled and hidden whenever its input
	// row is off.
	if (!getOrderVolumeByPricePanel1().isVisibleInput()) {
		getOrderVolumeByPricePanel1().getSymbolText().setEnabled(false);
		getOrderVolumeByPricePanel1().getAccountText().setEnabled(false);
		getOrderVolumeByPricePanel1().getSymbolText().setVisible(false);
		getOrderVolumeByPricePanel1().getAccountText().setVisible(false);
	}
	if (isDBSVFlag()) {
		getAHeaderOrderVolumeByPricePanel1().setVisible(false);
		getspaceGrid().setVisible(false);
		getHeadingGrid().setVisible(false);
		getAExecuteVolumePanel1().setVisible(false);
		getMarket3PricePanel1().setVisible(false);
		getHeaderMarketByPriceGrid().setVisible(false);
	}

	// The Y/N box ends hidden, even though setDefaultYN inside manageParameter already filled it
	// and gave it focus.
	getconfirmYNText().setVisible(false);
	if(isAdjustNewStyle()){
		getAExecuteVolumePanel1().setVisible(false);
		getHeadingGrid().setVisible(false);
		getspaceGrid().setVisible(false);
		getHeaderMarketByPriceGrid().setHeaderBackground(Color.black);
		getHeaderMarketByPriceGrid().setHeaderColor(Color.white);
	}
}

public boolean isAdjustNewStyle() {
	return adjustNewStyle;
}

/**
 * Cancel mode is stored in the order panel, not in this screen.
 */
public boolean isCancelMode() {
	return getOrderVolumeByPricePanel1().getCancelMode();
}

public boolean isCanOperateCancel() {
	return canOperateCancel;
}

public boolean isDBSVFlag() {
	return DBSVFlag;
}

public boolean isDefaultYN() {
	return defaultYN;
}

public boolean isFocusYN() {
	return focusYN;
}

public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();

		SOrderVolumeByPriceScreen aSOrderVolumeByPriceScreen = new SOrderVolumeByPriceScreen();
		frame.add("Center", aSOrderVolumeByPriceScreen);
		frame.setSize(aSOrderVolumeByPriceScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Each parameter falls back to the field's current value when absent. setCanOperateCancel and
 * setDefaultYN also change components as they store the value.
 */
private void manageParameter() {
	setWinStyle(Parameter.getParameterInt(getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setDBSVFlag(Parameter.getParameterBoolean(getPropertiesScreen(), "DBSVFlag", isDBSVFlag()));
	setDefaultYN(Parameter.getParameterBoolean(getPropertiesScreen(), "DefaultYN", isDefaultYN()));
	setCanOperateCancel(Parameter.getParameterBoolean(getPropertiesScreen(), "CanOperateCancel", isCanOperateCancel()));
	setMaxLengthPWD(Parameter.getParameterInt(getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
	setAdjustNewStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "AdjustNewStyle", isAdjustNewStyle()));
}

/**
 * Hands the keyboard to the grid during cancel mode. The account, symbol and (adjusted layout)
 * trustee inputs are trimmed and disabled, so keystrokes reach the grid until unlockCancelMode
 * enables them again.
 */
public void modifyEnable(KeyEvent e) {
	if (!getOrderVolumeByPricePanel1().isVisibleInput()) {
		getOrderVolumeByPricePanel1().getSymbolText().setEnabled(false);
		getOrderVolumeByPricePanel1().getAccountText().setEnabled(false);
		getOrderVolumeByPricePanel1().getSymbolText().setVisible(false);
		getOrderVolumeByPricePanel1().getAccountText().setVisible(false);
	}
	getOrderVolumeByPricePanel1().requestFocus();
	getSymbolText().setText(getSymbolText().getText().trim());
	getAccountText().setText(getAccountText().getText().trim());
	getSymbolText().setEnabled(false);
	getAccountText().setEnabled(false);
	if (isAdjustNewStyle()) {
		gettrusteeText().setSelectionStart(0);
		gettrusteeText().setSelectionEnd(0);
		gettrusteeText().setEnabled(false);
	}

}

public void orderVolumeByPricePanel1_FocusGained(java.awt.event.FocusEvent focusEvent) {
	getconfirmYNText().setVisible(false);
}

/**
 * A click gives the grid focus. In cancel mode with rows present, it shows the prompt for the
 * clicked row, or the all-price prompt when the click landed on the total grid.
 */
public void orderVolumeByPricePanel1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

	try {
		focused_grid = true;
		getconfirmYNText().setVisible(false);
		if (!(getOrderVolumeByPricePanel1().getCount() > 0) || !isCancelMode()) {

			getConfrimLabel().setText("");
			return;
		}
		// A null or empty selection throws here; the catch below clears the total-grid flag and
		// logs the exception.
		int selected_ind = getOrderVolumeByPricePanel1().getSelectedRows()[0];

		getOrderVolumeByPricePanel1().setSelectedRow(selected_ind);
		getOrderVolumeByPricePanel1().setCancelMode(true);
		getSymbolText().setText(symbol);
		getAccountText().setText(getActiveAccID());

		getConfrimLabel().setText("");
		// A row click offers per-price choices. A total-grid click selects -2, offers only
		// all-price choices, and resets the flag for the next click.
		if(selected_ind>=0&&!getOrderVolumeByPricePanel1().isFocusAtTotalGrid()){
			getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");

		}else if(getOrderVolumeByPricePanel1().isFocusAtTotalGrid()){
			getOrderVolumeByPricePanel1().setSelectedRow(-2);
			getConfrimLabel().setText(" To cancel, press [A]-All, [B]-All Buy or [S]-All Sell.");
			getOrderVolumeByPricePanel1().setFocusAtTotalGrid(false);
		}
	} catch (Exception e) {
		getOrderVolumeByPricePanel1().setFocusAtTotalGrid(false);
		IFisdSystem.println(e);
	}
}

/**
 * Enter in the PIN field sends the pending cancel for non-trader users; the same cancel-mode and
 * cancel-type conditions as the Y/N path apply.
 */
public void pinText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

		int selected_row;
		if (getOrderVolumeByPricePanel1().getSelectedRows() == null
			|| getOrderVolumeByPricePanel1().getSelectedRows().length == 0) {
			selected_row = -1;
		} else {
			selected_row = getOrderVolumeByPricePanel1().getSelectedRows()[0];
		}

		if (isCancelMode() && getCancelType() != ' ') {
			keyEvent.consume();
			setFocusYN(false);
			focused_grid = false;

			((InvestorUser) getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());
			if (selected_row < 0) {
			getOrderVolumeByPricePanel1().sendMessageCancelAllPriceV(getCancelType(), symbol, getPinText().getText());
			} else {
				getOrderVolumeByPricePanel1().sendMessageCancelV(
					getCancelType(),
					symbol,
					getOrderVolumeByPricePanel1().getHighLightPrice(),
					getPinText().getText());
			}
			unlockCancelMode();
			getconfirmYNText().setVisible(false);
			getOrderVolumeByPricePanel1().setCancelMode(false);
			getPinLabel().setVisible(false);
			getPinText().setVisible(false);

		}

	} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
		getPinLabel().setVisible(false);
		getPinText().setVisible(false);
	}
}

/**
 * Resets the screen for reuse: hides the PIN, resets the panel messages, detaches the market
 * panel, clears the inputs and leaves cancel mode.
 */
public void removeMessages() {
	getPinLabel().setVisible(false);
	getPinText().setVisible(false);
	getOrderVolumeByPricePanel1().resetMessage();

	if (!isDBSVFlag()) {
		getAExecuteVolumePanel1().resetMessage();
		getAHeaderOrderVolumeByPricePanel1().resetMessage();
		getMarket3PricePanel1().setSecSymbol(null);
	}
	getconfirmYNText().setVisible(false);

	clearText();
	unlockCancelMode();
}

/**
 * Trader users start on the account field; other users start on the instrument field.
 */
public void requestFocus() {
	if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
		getAccountText().requestFocus();
	} else {
		getSymbolText().requestFocus();
	}
}

/**
 * Sizes the screen to the sum of its stacked component heights. When the order panel's own inputs
 * are off, it also moves the screen's input row to just below the grid.
 */
public void resize() {
	int h, w;
	int space = 2;
	w = getOrderVolumeByPricePanel1().getSize().width;
	if (isDBSVFlag()) {
		if (isShowTitleBar()) {
			getSymbolLabel1().setVisible(true);
			getAccountLabel1().setVisible(true);
			getSymbolLabel1().setLocation(180, -1);
			getAccountLabel1().setLocation(200 + getSymbolLabel1().getSize().width, -1);
			getOrderVolumeByPricePanel1().setLocation(0, 20);
		} else {
			getOrderVolumeByPricePanel1().setLocation(0, 0);
		}
		// In the DBSV layout, only the title bar, order panel and one input row count toward the
		// height.
		h =
			(isShowTitleBar() ? 20 : 0)
				+ getOrderVolumeByPricePanel1().getSize().height
				+ getSymbolText().getSize().height;
		if (!getOrderVolumeByPricePanel1().isVisibleInput()) {
			new_y = h - getSymbolText().getSize().height + 1;
			getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, new_y + 10);
			getSymbolText().setLocation(getSymbolText().getLocation().x, new_y + 10);
			getAccountLabel().setLocation(getAccountLabel().getLocation().x, new_y + 10);
			getAccountText().setLocation(getAccountText().getLocation().x, new_y + 10);
			getConfrimLabel().setLocation(getConfrimLabel().getLocation().x, new_y + 10);
			getconfirmYNText().setLocation(getconfirmYNText().getLocation().x, new_y + 10);
		}
	} else {
		// The adjusted layout leaves out the three-price panel's height. With the starting bounds
		// and title bar, the classic sum is 20+40+0+109+196+20+2 = 387.
		if (isAdjustNewStyle()) {
			h =
				(isShowTitleBar() ? 20 : 0)
					+ getAHeaderOrderVolumeByPricePanel1().getSize().height
					+ getHeadingGrid().getSize().height
					+ getOrderVolumeByPricePanel1().getSize().height
					+ getSymbolText().getSize().height
					+ space;
		} else {
			h =
				(isShowTitleBar() ? 20 : 0)
					+ getAHeaderOrderVolumeByPricePanel1().getSize().height
					+ getHeadingGrid().getSize().height
					+ getMarket3PricePanel1().getSize().height
					+ getOrderVolumeByPricePanel1().getSize().height
					+ getSymbolText().getSize().height
					+ space;
		}
		if (!getOrderVolumeByPricePanel1().isVisibleInput()) {
			if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
				// For trader users, with h = 387 and a 20-high symbol field, new_y is 387-20-18 =
				// 349, so the inputs land at y = 359.
				new_y = h - getSymbolText().getSize().height - 18;
				
				// In the adjusted layout the inputs are chained left to right: each one starts at
				// the previous component's x plus its width.
				if (isAdjustNewStyle()) {
					getAccountLabel().setLocation(getAccountLabel().getLocation().x, new_y + 5);
					getAccountText().setLocation(
						getAccountLabel().getLocation().x + getAccountLabel().getSize().width,
						new_y + 10);
					getSymbolLabel().setLocation(
						getAccountText().getLocation().x + getAccountText().getSize().width,
						new_y + 10);
					getSymbolText().setLocation(
						getSymbolLabel().getLocation().x + getSymbolLabel().getSize().width,
						new_y + 10);

					getTrusteeLabel().setLocation(
						getSymbolText().getLocation().x + getSymbolText().getSize().width,
						new_y + 10);
					gettrusteeText().setLocation(
						getTrusteeLabel().getLocation().x + getTrusteeLabel().getSize().width,
						new_y + 10);
					getConfrimLabel().setLocation(
						gettrusteeText().getLocation().x + gettrusteeText().getSize().width,
						new_y + 10);
					// The Y/N box keeps its x but is shifted right by the trustee label and
					// selector widths, which now sit before the message.
					getconfirmYNText().setLocation(
						getconfirmYNText().getLocation().x
							+ getTrusteeLabel().getSize().width
							+ gettrusteeText().getSize().width,
						new_y + 10);
					
					// The order panel moves up to the header market grid's y, and the header grid
					// and three-price panel move 20 pixels left.
					getOrderVolumeByPricePanel1().setLocation(0, getHeaderMarketByPriceGrid().getLocation().y);
					int x = getHeaderMarketByPriceGrid().getLocation().x - 20;
					getHeaderMarketByPriceGrid().setLocation(
						x,
						getHeaderMarketByPriceGrid().getLocation().y);
					getMarket3PricePanel1().setLocation(x, getMarket3PricePanel1().getLocation().y);
				} else {
					getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, new_y + 10);
					getSymbolText().setLocation(getSymbolText().getLocation().x, new_y + 10);
					getAccountLabel().setLocation(getAccountLabel().getLocation().x, new_y + 10);
					getAccountText().setLocation(getAccountText().getLocation().x, new_y + 10);
					getConfrimLabel().setLocation(getConfrimLabel().getLocation().x, new_y + 10);
					getconfirmYNText().setLocation(getconfirmYNText().getLocation().x, new_y + 10);
					}
			} else {
				// For non-trader users, the account inputs are hidden and disabled, and the PIN
				// label and field take their place after the symbol.
				getAccountLabel().setVisible(false);
				getAccountText().setVisible(false);
				getAccountText().setEnabled(false);
				getSymbolLabel().setLocation(0, new_y + 5);
				getSymbolText().setLocation(
					getSymbolLabel().getLocation().x + getSymbolLabel().getSize().width,
					new_y + 10);
				
				getPinLabel().setLocation(
					getSymbolText().getLocation().x + getSymbolText().getSize().width,
					new_y + 10);
				getPinText().setLocation(
					getPinLabel().getLocation().x + getPinLabel().getSize().width,
					new_y + 10);
				
				getConfrimLabel().setLocation(getConfrimLabel().getLocation().x, new_y + 10);
				getconfirmYNText().setLocation(getconfirmYNText().getLocation().x, new_y + 10);

			}
			getBackgroundLabel().setLocation(0, new_y + 10);

		}
	}
	// With the starting order panel width of 798 and h = 387, the screen becomes 802 by 390.
	setSize(w + 4, h + 3);
}

/**
 * Applies an account pushed from outside, such as when another screen shares the applet's account.
 * A null account is ignored.
 */
public void setAccount(String acc) {
	boolean authorize = false;
	if (acc == null) {
		return;
	}
	getAccountText().setText(acc);
	// When the applet's instrument has combination flag 'Y', the account is only passed to the
	// panels; lastValidAcc, the labels and cancel mode are not touched in that case.
	Securities sc = SecuritiesTable.getSecBySymbol(getApplet().getSecSymbol());
	if (sc != null && sc.getCombinationFlag() == 'Y') {
		getOrderVolumeByPricePanel1().setAccID(acc, true);
		if (!isDBSVFlag()) {
			getAExecuteVolumePanel1().setAccID(acc);
			getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
		}
	}

	// Non-trader users are accepted outright. A trader is accepted for their own account, or for
	// another account that passes the viewer check.
	if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
		authorize = true;
	} else if (!getApplet().getMsgM().getCurrentUser().getAccID().equals(acc) && checkViewerAuthorizationNotBroadcastState(acc)) {
		authorize = true;
	} else if (getApplet().getMsgM().getCurrentUser().getAccID().equals(acc)) {
		authorize = true;
	}
	 // An accepted account becomes lastValidAcc, reaches the panels, leaves cancel mode and adopts
	 // the applet's instrument when one is set.
	 if  (authorize && sc != null && sc.getCombinationFlag() != 'Y') {

		lastValidAcc = acc;
		getOrderVolumeByPricePanel1().setAccID(acc, true);
		if (!isDBSVFlag()) {
			getAExecuteVolumePanel1().setAccID(acc);
			getAHeaderOrderVolumeByPricePanel1().setAccID(acc);
		}
		getAccountLabel1().setText("CUSTOMER : " + acc);
		getConfrimLabel().setText("");
		getOrderVolumeByPricePanel1().setCancelMode(false);
		if (!StringUtils.blank(getApplet().getSecSymbol())) {
			symbol = getApplet().getSecSymbol();
		}
	} 
}

public void setAdjustNewStyle(boolean newAdjustNewStyle) {
	adjustNewStyle = newAdjustNewStyle;
}

/**
 * A user with key order zone 'N' gets a refusal message, and the panel is left out of cancel mode.
 */
public void setCancelMode(boolean newCancelMode) {
	if (newCancelMode && getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
		getConfrimLabel().setText("  Not have authorize to cancel order");
	} else {
		if (newCancelMode)
			getConfrimLabel().setText(" To cancel, press [A]-All, [P]-at this Price, [B]-Buy or [S]-Sell group ");
		getOrderVolumeByPricePanel1().setCancelMode(newCancelMode);
	}
}

public void setCancelType(char newCancelType) {
	cancelType = newCancelType;
}

/**
 * Turning the permission off also disables mouse handling on the order panel; turning it on does
 * not re-enable it here.
 */
public void setCanOperateCancel(boolean newCanOperateCancel) {
	canOperateCancel = newCanOperateCancel;
	if (!canOperateCancel) {
		getOrderVolumeByPricePanel1().setEnabledMouse(canOperateCancel);
	}
}

public void setDBSVFlag(boolean newDBSVFlag) {
	DBSVFlag = newDBSVFlag;
}

/**
 * Fills the Y/N box with the configured default, keeps YNValue in step, and selects the letter
 * with focus, so the next key replaces it.
 */
public void setDefaultConfirm() {
	if (isDefaultYN()) {
		getconfirmYNText().setText("Y");
	} else {
		getconfirmYNText().setText("N");
	}
	setYNValue(getconfirmYNText().getText().charAt(0));
	getconfirmYNText().setSelectionStart(0);
	getconfirmYNText().setSelectionEnd(getconfirmYNText().getText().trim().length());
	getconfirmYNText().requestFocus();

}

public void setDefaultYN(boolean newDefaultYN) {
	defaultYN = newDefaultYN;
	setDefaultConfirm();
}

public void setFocusYN(boolean newFocusYN) {
	focusYN = newFocusYN;
}

/**
 * Puts the Y/N box on the message line just past the end of the message text.
 */
public void setLocationDefaultConfirmText(char action) {

	int height = 0;
	if (isAdjustNewStyle()) {
		height = getConfrimLabel().getLocation().y;
	} else {
		if (!isDBSVFlag()) {
			height =
				height
					+ getAHeaderOrderVolumeByPricePanel1().getSize().height
					+ getspaceGrid().getSize().height
					+ getOrderVolumeByPricePanel1().getSize().height;
			height += (int) (26 * ScreenFunction.getMultiplierY());
		} else {
			height += getOrderVolumeByPricePanel1().getSize().height;
			height += (int) (23 * ScreenFunction.getMultiplierY());
		}
	}
	

	String confirmText = getConfrimLabel().getText();
	// x is 10 scaled by the screen's X multiplier, plus the label's x, plus the text's pixel
	// width. With multiplier 1, label x 436 and a 300-pixel message, the box goes to x = 746.
	int x =
		(int) (10 * ScreenFunction.getMultiplierX())
			+ getConfrimLabel().getLocation().x
			+ StringUtils.getWidthInPixel(getConfrimLabel(), getConfrimLabel().getFont(), confirmText);
	int y = height;


	getconfirmYNText().setLocation(x, getConfrimLabel().getLocation().y);
}

public void setMaxLengthPWD(int newMaxLengthPWD) {
	maxLengthPWD = newMaxLengthPWD;
}

public void setOrder(java.lang.Object ord) {

}

/**
 * Loads an instrument into every panel and into the symbol field.
 */
public void setSymbol(String s) {

	// If any input type is 1 and the applet has an account, that account is checked first, so the
	// authorize code read next reflects it.
	for (int i = 0; i < getInputType().length; i++) {
		if (getInputType()[i] == 1 && getApplet().getAccID() != null) {
			checkViewerAuthorizationNotBroadcastState(getApplet().getAccID());
			break;
			}
	}
	// The order panel is loaded only when the last authorization check returned code 0.
	if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
		getOrderVolumeByPricePanel1().setSecSymbol(s, getApplet().getAccID(), false);
	}
	changeMarketStatus(s);
	if (!isDBSVFlag()) {
		getAExecuteVolumePanel1().setSecSymbol(s);
		getMarket3PricePanel1().setSecSymbol(s);
		getAHeaderOrderVolumeByPricePanel1().setSecSymbol(s);

	}
	// In the adjusted layout, a TTF or TDR symbol sets the trustee code ('1' or '2') and is shown
	// as its normal stock; any other symbol resets the code to blank.
	if(isAdjustNewStyle()){
		if(SecurityFunction.isValidTTF(s)||SecurityFunction.isValidTDR(s)){
			if(SecurityFunction.isValidTTF(s))
				gettrusteeText().setText(gettrusteeText().getCharList()[1]);
			else 
				
				gettrusteeText().setText(gettrusteeText().getCharList()[2]);
			s = SecurityFunction.TTF_TDR_ToNormalStock(s);
		}else{
			gettrusteeText().setText(' ');
	}
		gettrusteeText().setSelectionStart(0);
		gettrusteeText().setSelectionEnd(0);
	}
	getSymbolText().setText(s);
	getSymbolLabel1().setText(": " + s);
}

protected void setTrader(String t) {

}

public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}

public void setYNValue(char newYNValue) {
	YNValue = newYNValue;
}

public void showPinText() {
	getConfrimLabel().setText("");
	getconfirmYNText().setVisible(false);
	getPinLabel().setVisible(true);
	getPinText().setVisible(true);

	String pin = ((InvestorUser) getApplet().getMsgM().getCurrentUser()).getPin();
	if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin()) {
		getPinText().setText(pin);
	} else {
		getPinText().setText("");
	}

	getPinText().requestFocus();
}

public void symbolText_FocusGained(java.awt.event.FocusEvent focusEvent) {

	if (!getOrderVolumeByPricePanel1().getCancelMode()) {

		getOrderVolumeByPricePanel1().setCancelMode(false);
		getOrderVolumeByPricePanel1().setSelectedRow(-1);

	} else {
		getOrderVolumeByPricePanel1().deselectedAllRowPriceListGrid();
		getconfirmYNText().setVisible(false);
	}
}

/**
 * Enter on the instrument clears all panels when the field is empty, or loads the typed instrument
 * when it is found in SecuritiesTable. Tab hands focus to the account for traders and leaves
 * cancel mode.
 */
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

	keyEvent.consume();
	getConfrimLabel().setText("");

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

		if (getSymbolText().getText().trim().length() == 0) {
			getOrderVolumeByPricePanel1().clearPanel();
			getOrderVolumeByPricePanel1().setSecSymbol("");
			if (!isDBSVFlag()) {
				getAExecuteVolumePanel1().clear();
				getAExecuteVolumePanel1().setSecSymbol("");
				getMarket3PricePanel1().clear();
				getMarket3PricePanel1().setSecSymbol("");
				getMarket3PricePanel1().cancelRequest();
				getAHeaderOrderVolumeByPricePanel1().clearStockData();
				getAHeaderOrderVolumeByPricePanel1().setSecSymbol("");
			}
			gettrusteeText().setText(' ');
			getSymbolText().setSelectionStart(0);
			getSymbolText().requestFocus();
			return;
		}else{
			// In the adjusted layout, Enter is ignored when the combined symbol is already the one
			// loaded in the order panel.
			if(isAdjustNewStyle()){
				String stock = getOrderVolumeByPricePanel1().getSecSymbol();
				if(!StringUtils.blank(stock)&&stock.equalsIgnoreCase(SecurityFunction.getSecSymbol(getSymbolText().getText(), gettrusteeText().getCharList()[gettrusteeText().getIndex()] + ""))){
					return;
				}
			}
		}

		// The side panels get the raw text before validation; only a symbol found in
		// SecuritiesTable reaches the applet and setSymbol.
		if (!isDBSVFlag()) {
			getAExecuteVolumePanel1().setSecSymbol(getSymbolText().getText());
			getMarket3PricePanel1().setSecSymbol(getSymbolText().getText());
			getAHeaderOrderVolumeByPricePanel1().setSecSymbol(getSymbolText().getText());
		}
		symbol = getSymbolText().getText();
		getSymbolLabel1().setText(": " + symbol);
		getSymbolText().requestFocus();
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim());
		if (sec != null) {
			getConfrimLabel().setText("");
			getApplet().setSecSymbol(getSymbolText().getText().trim());
			symbol = getSymbolText().getText().trim();
			setSymbol(getSymbolText().getText().trim());
		} else {
			getConfrimLabel().setText(" Invalid Stock Symbol.");
		}
		getSymbolText().requestFocus();
	} else {
		// Right in the adjusted layout moves to the trustee selector.
		if(keyEvent.getKeyCode()==KeyEvent.VK_RIGHT&&isAdjustNewStyle()){
			gettrusteeText().requestFocus();
		}
	}
	if (keyEvent.getKeyCode() == keyEvent.VK_TAB) {

		if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getAccountText().requestFocus();
		} else {
			keyEvent.consume();
		}
		getOrderVolumeByPricePanel1().setCancelMode(false);
	}

}

/**
 * Enter or Right on the trustee selector combines its code with the symbol and loads the result.
 * Tab and Shift-Tab move to the account or symbol, and Left returns to the symbol outside cancel
 * mode.
 */
public void trusteeText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	keyEvent.consume();
	getConfrimLabel().setText("");

	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
		|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
		// The combined symbol replaces the screen's symbol even when it is unchanged.
		String symbol =
			SecurityFunction.getSecSymbol(
				getSymbolText().getText(),
				gettrusteeText().getCharList()[gettrusteeText().getIndex()] + "");
		
		this.symbol = symbol;
		// The same symbol as the one already loaded only moves focus on; a new one reloads the
		// order panel (when the authorize code is 0), the execute panel and the applet.
		if(symbol.equalsIgnoreCase(getOrderVolumeByPricePanel1().getSecSymbol())){
			getAccountText().requestFocus();
			return;
		}else{
			if (getApplet().getMsgM().getCurrentUser().getAuthorizeCode() == 0) {
				getOrderVolumeByPricePanel1().setSecSymbol(symbol, getApplet().getAccID(), false);
			}
	
			if (!isDBSVFlag()) {
				getAExecuteVolumePanel1().setSecSymbol(symbol);
			}
	
			getApplet().setSecSymbol(symbol);
	
			getAccountText().requestFocus();
		}

	} else if (keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		if (keyEvent.isShiftDown()) {
			getSymbolText().requestFocus();
		} else {
			getAccountText().requestFocus();
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {

		if (!isCancelMode()) {
			getSymbolText().requestFocus();
		} else {
			if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
				modifyEnable(keyEvent);
			}
		}
	}
}

/**
 * Leaves cancel mode and gives control back to the inputs: clears the prompt and selection,
 * enables the symbol, and for trader users also the account and trustee.
 */
public void unlockCancelMode() {
	getOrderVolumeByPricePanel1().setCancelMode(false);
	getConfrimLabel().setText("");
	getOrderVolumeByPricePanel1().deselectAllRows();

	getSymbolText().setEnabled(true);
	getSymbolText().setText(getSymbolText().getText().trim());

	// Only trader users get the account field back, and focus goes there; other users get the
	// symbol.
	if (getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
		getAccountText().setEnabled(true);
		getAccountText().setText(getAccountText().getText().trim());
		if (isAdjustNewStyle()) {
			gettrusteeText().setEnabled(true);
		}

		getAccountText().requestFocus();
	} else {
		getSymbolText().requestFocus();
		
	}
	// The cancel type is reset to blank and the selection to -1, so the Y/N and PIN paths send
	// nothing until a new choice is made.
	setCancelType(' ');
	getOrderVolumeByPricePanel1().setSelectedRow(-1);
}

/**
 * An empty symbol counts as valid. Otherwise the symbol is converted by toNormalStock and must be
 * found in SecuritiesTable.
 */
public boolean validSymbol(String symbol) {
	if(symbol.equalsIgnoreCase("")){
		return true;
	}
	Securities sec = null;
	String normal_stock = null;
	normal_stock = SecurityFunction.toNormalStock(symbol);

	sec = SecuritiesTable.getSecBySymbol(normal_stock);
	if (sec == null) {
		return false;
	}
		return true;
}
}
