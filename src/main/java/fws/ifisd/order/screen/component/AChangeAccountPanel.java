package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextVolume;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_1;
import fws.ifisd.order.msg.order_web.Odt;
import fws.ifisd.order.msg.order_web.Oyt;
import fws.ifisd.order.msg.order_web.R_1;
import fws.ifisd.order.msg.order_web.Rdt;
import fws.ifisd.order.msg.order_web.Ryt;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;

/**
 * Change Account Message panel.
 */
public class AChangeAccountPanel extends BaseOrderPanel {
	/**
	 * Read-only one-row grid for the selected order: order number, side, instrument, quantity,
	 * order type, current account and customer type, in that column order. showOrderInfo fills it
	 * left to right with a running position counter, so its column list and that fill sequence
	 * must change together.
	 */
	private fws.ifisd.scs.awt.ScsGrid ivjChangeAccountShowGrid = null;
	/**
	 * Each entry holds "heading,width,alignment" as text. The panel only stores it and returns it
	 * through getColumnSetting and setColumnSetting; the grids are laid out from their own column
	 * settings in their getters.
	 */
	private String [] columnSetting = new String [] {
			"OrderNumber,65,L",	
			"Side,38,C"			,
			"Symbol,75,L"		,
			"Volume,65,R"		,
			"OrderPrice,65,R"	,
			"PublishVolume,70,R",
			"OrderType,20,C"	,
			"Account,50,L"		,
			"AcctType,40,C"		,
			"NewAccount, 50,L"	,
			"NewAcctType,40,C"	,
			"NewTTF,40,C"
		};

	/**
	 * Account accepted by checkAccount when Enter (or Right in first-entry order) is pressed in
	 * the account field. Both generateOdt and generateOyt send it as the account ID,
	 * initScreenVariable resets it to "", and the Left-arrow path compares the field text against
	 * it to tell an accepted account from a new edit.
	 */
	private String newAcctID;
	/**
	 * Raw quantity text taken from qtyText, which may still contain thousands commas. generateOyt
	 * strips the commas and parses it, so "1,500" is sent as the long 1500.
	 */
	private String rectifyVol;
	/**
	 * Account type of the view user, copied in by a successful checkAccount and sent as the
	 * account type in both Odt and Oyt.
	 */
	private char newAcctType;
	private String trusteeID;
	private String stockSym;
	private char side;
	private String price;
	private long volume;
	private String subBrkAcctID;
	/**
	 * Built in initScreenVariable from the screen schema. showOrderInfo asks it for a colour based
	 * on the order's side and uses that as the text colour of the read-only grid.
	 */
	private fws.ifisd.base.component.DPCompare compare;
	private fws.ifisd.scs.awt.ScsGrid2 ivjChangeAccountEntryGrid = null;
	/**
	 * The order being changed. Almost every handler reads it without a null check, so setOrderInfo
	 * must have been given a non-null order before any key reaches the panel.
	 */
	private OrdersConfirmT orderInfo;

	private int TTF_COLUMN = 3;
	/**
	 * Entry-grid column indexes for the account, quantity and customer-type cells. The default
	 * layout is CHANGE, QTY, OT, ACCOUNT, CT, so account is 3 and quantity 1; in first-entry order
	 * initScreenVariable lays out CHANGE, ACCOUNT, OT, QTY, CT and sets ACCT_COLUMN to 1 and
	 * VOLUME_COLUMN to 3, while CT stays at index 4.
	 */
	private int ACCT_COLUMN = 3;
	private int VOLUME_COLUMN = 1;
	private int ACCT_TYPE_COLUMN = 4;
	
	/**
	 * The OT column is index 2 in both layouts, and the OPEN/CLOSE cell colours are also written
	 * directly at cell (0,2), so moving the OT column means changing both.
	 */
	private int OT_COLUMN = 2;
	
	private java.awt.Label ivjChangeAccountNewAcctLabel = null;
	private java.awt.Label ivjChangeAccountOldAcctLabel = null;
	private String acctName;
	/**
	 * Set to 1 after each send that ends the flow; other code reads it through getUpdateFlag.
	 */
	private int updateFlag = 1;
	/**
	 * One listener instance serves all six input components; initConnections registers it, and it
	 * tells the components apart by comparing the event source with each getter's instance.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	private int PC_COLUMN = 2;
	private String newTrusteeID;
	private fws.ifisd.base.screen.component.SmoothLabel ivjErrorMessageLabel = null;
	private String traderID;
	private fws.ifisd.base.screen.component.SmoothLabel ivjChangeAccountCaptionLabel = null;
	private fws.ifisd.scs.awt.ScsGrid changeAccNewGrid = null;
	private fws.ifisd.base.screen.component.SmoothLabel ivjChangeAccountEnterNewAcctLabel = null;
	private fws.ifisd.scs.awt.ScsGrid changeAccOldGrid = null;
	
	private char custType;
	public String TTF_FLAG = "1 ";
	public String TDR_FLAG = "2 ";
	
	private java.awt.Button ivjActionButton = null;
	private java.awt.TextField ivjApproveTextField = null;
	private fws.ifisd.base.screen.component.SmoothLabel ivjApproveTextLabel = null;
	public static final String NORMAL_FLAG = "  ";
	public static final char BUY_ORDER = 'B';
	private fws.ifisd.base.screen.component.SmoothLabel ivjConfirmSendTextLabel = null;
	private java.awt.Button ivjContinueButton = null;
	private fws.ifisd.base.screen.component.SmoothLabel ivjMainErrorMessageLabel = null;
	/**
	 * -1 means no header effect; initScreenVariable applies the WindowStyle value to both grid
	 * headers only when it is above 0.
	 */
	private int winStyle = -1;
	/**
	 * Set true by each path that finishes the flow (confirm, approve answer, continue). This class
	 * does not set it back to false.
	 */
	public boolean changeComplete = false ;
	private int old_col = 0;
	public boolean hideGrid = false ;
	/**
	 * 0 means that finishing clears the panel and gives the applet a fresh empty order; 1 means
	 * finishing sends the screen's back key. In Mode 1, showOrderInfo also checks that the order's
	 * current account is valid before anything else.
	 */
	private int Mode = 0;
	/**
	 * Default answer put into the Y/N field whenever a prompt opens, read from the ConfirmKey
	 * screen property with "N" as its fallback.
	 */
	private String confirmKey = "N";
	private boolean ValidOrder ;
	/**
	 * True from the moment an R_1 reply offers to decrease foreign volume until the Y/N answer
	 * arrives. While it is set, Enter in the approve field stores the answer in decreaseForeign
	 * and sends the Odt instead of ending the flow.
	 */
	private boolean caseLocalCutForeign = false;
	private String textApprove = "Do you want to Approve Change This Order [ Y / N ]   :";
	/**
	 * Value sent in Odt as the decrease-foreign flag. It becomes 'Y' or 'N' from the answer to the
	 * foreign-volume question, and is forced to 'N' when the R_1 reply sends the Odt directly.
	 */
	private char decreaseForeign = 'N';
	private String textLocalCutForeign = "Decrease Foreign Volume Instead [ Y / N ]  :";
	/**
	 * '0' on a first send and '1' on a resend after a confirm or a Y answer. It keeps its value
	 * until clear sets it back to '0', so the foreign-volume branch reuses whatever value it holds
	 * at that point.
	 */
	private char forceFlag =  '0' ;
	private boolean Offer_Publish_Style;
	private fws.ifisd.market.screen.component.TextAutoPanel ivjaccountText = null;
	private TextVolume ivjqtyText = null;
	private String oldAccount = "";
	/**
	 * Choices shown by the open/close field: index 0 is OPEN and index 1 is CLOSE. generateOdt and
	 * generateOyt turn the shown text back into the OPEN or CLOSE code.
	 */
	private String[] otList = new String[]{ "OPEN", "CLOSE"};
	/**
	 * Order-type codes sent in Odt and Oyt; logMsg also prints a blank order type as OPEN.
	 */
	private final static char OPEN = 'P';
	private final static char CLOSE = 'C' ;
	private ChoiceText ivjotText = null;
	/**
	 * Loaded in initScreenVariable from the applet colour fields FILTER1 (OPEN) and M4 (CLOSE),
	 * and used to paint entry cell (0,2) to match the chosen order type.
	 */
	private java.awt.Color colorForeOPEN;
	private java.awt.Color colorBackOPEN;
	private java.awt.Color colorForeCLOSE;
	private java.awt.Color colorBackCLOSE;
	/**
	 * Background of the applet colour field BACK7, used for both grid headers and the "TO" cell
	 * when isUseTCON is on and Rectify is off.
	 */
	private java.awt.Color colorBackHeadRectify;
	/**
	 * Defaults to true and is replaced by the Rectify screen property. It only changes behaviour
	 * where isUseTCON is also on; without it every send is an Odt.
	 */
	private boolean Rectify = true;
	/**
	 * showOrderInfo sets both flags. On the first key release afterwards, the account field is
	 * blanked, or the quantity field is refilled with the order's full volume and highlighted, and
	 * then the flag is dropped.
	 */
	private boolean firstFocusAcc = false;
	private boolean firstFocusQty = false;
	/**
	 * From the FirstEntryAccount property. When false the steps are quantity, open/close, account
	 * and then send; when true they are account, open/close, quantity and then send, and the Right
	 * arrow acts like Enter in the account and quantity fields.
	 */
	private boolean firstEntryAcc = false; 
/**
 * Routes key presses by source. Most presses go through the connEtoC wrappers, which pass any
 * Throwable to handleException, but the quantity field's handlers are called directly and get no
 * such wrapper.
 */
class IvjEventHandler implements java.awt.event.KeyListener {
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getSource() == AChangeAccountPanel.this.getActionButton()) 
			connEtoC2(e);
		if (e.getSource() == AChangeAccountPanel.this.getApproveTextField()) 
			connEtoC3(e);
		if (e.getSource() == AChangeAccountPanel.this.getContinueButton()) 
			connEtoC4(e);
		if (e.getSource() == AChangeAccountPanel.this.getaccountText()) 
			connEtoC5(e);
		if (e.getSource() == AChangeAccountPanel.this.getotText()) 
			connEtoC1(e);
		if (e.getSource() == AChangeAccountPanel.this.getqtyText())
			qtyText_KeyPressed(e);
	};
	/**
	 * Only the account and quantity fields act on key release, where they handle the first
	 * keystroke after an order is shown.
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
		if (e.getSource() == AChangeAccountPanel.this.getaccountText()) 
			connEtoC6(e);
		if (e.getSource() == AChangeAccountPanel.this.getqtyText())
			qtyText_KeyReleased(e);
	}
	public void keyTyped(java.awt.event.KeyEvent e) {};
}
/**
 * initialize only builds, places and wires the components. Colours, layout by parameter and column
 * positions wait for initScreenVariable, which needs the owning screen.
 */
public AChangeAccountPanel() {
	super();
	initialize();
}
  public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	String tmp_val ;
	switch (keyEvent.getKeyCode()) {
		// Up and Down are consumed here so nothing else acts on them while the account is being
		// typed.
		case java.awt.event.KeyEvent.VK_UP :
		case java.awt.event.KeyEvent.VK_DOWN :
			keyEvent.consume();
			break;			
		// With no break, Right falls through into the Enter case when the account is the first
		// field; in the default order it returns without doing anything.
		case java.awt.event.KeyEvent.VK_RIGHT :
			if (!isFirstEntryAcc()) {
				return ;
			}
		case java.awt.event.KeyEvent.VK_ENTER :
			String value = getaccountText().getText().trim();
			// If the typed text matches an account hot key it is replaced by the mapped account;
			// otherwise accountPadding normalizes it. Either way the field text is rewritten
			// before checkAccount reads it back.
			tmp_val = OrderControlFunction.findInHotKey(value , HotKey.TYPE_ACCOUNT);
			if (tmp_val != null) {
				value = tmp_val ;
				getaccountText().setText(value);
			} else {
				value = OrderControlFunction.accountPadding(value);
				getaccountText().setText(value);
			}
			// checkAccount both validates and, on success, stores the account name, account type
			// and customer type. On failure it has already shown its error, so only focus is
			// returned to the field.
			if (checkAccount()) { 
				String account = getaccountText().getText().trim();
				setNewAcctID(account);
				hideErrorMessage();
				getaccountText().setVisible(false);
				getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,account);	 
				getChangeAccountNewAcctLabel().setText(getAcctName());
				getChangeAccNewGrid().setGridCell(0,1,getAcctName());
				
			// Assumes the current user is a TraderUser whose view user is an InvestorUser; the
			// customer-type cell is filled from that view user.
			InvestorUser user = (InvestorUser) ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			getChangeAccountEntryGrid().setGridCell(0, ACCT_TYPE_COLUMN, user.getCustType()+"");

				// In the default order the account is the last field, so accepting it sends the
				// request. With isUseTCON and Rectify an Oyt goes out; otherwise
				// sellLocalCutForeign may first queue an A_1 query and return true, and the action
				// button is then shown while the R_1 reply is awaited.
				if (!isFirstEntryAcc()) {
					if (IFisScreenParameter.getSelf().isUseTCON()) {
						if (isRectify()){
							changeMessage(0,generateOyt('0'));
						} else if (!sellLocalCutForeign()) {
							changeMessage(0,generateOdt('0'));
						} else {
							getActionButton().setEnabled(true);
							getActionButton().setVisible(true);
							getActionButton().requestFocus();
					}
					} else if (!sellLocalCutForeign()) {
						changeMessage(0,generateOdt('0'));
					} else {
						getActionButton().setEnabled(true);
						getActionButton().setVisible(true);
						getActionButton().requestFocus();
					}
				} else {
					// In first-entry order the account is the first field, so accepting it only
					// moves on to the open/close field.
					getotText().setVisible(true);
					getotText().requestFocus();
				}
			} else {
				getaccountText().requestFocus();
			}
			break;
		case java.awt.event.KeyEvent.VK_LEFT:		
			// Left is ignored when the account is the first field. Otherwise the text is
			// normalized and checked like on Enter, but nothing is sent; focus only moves back to
			// the open/close field.
			if (isFirstEntryAcc()) 
				return ;
			String value1 = getaccountText().getText().trim();
			tmp_val = OrderControlFunction.findInHotKey(value1 , HotKey.TYPE_ACCOUNT);
			if (tmp_val != null) {
				value1 = tmp_val ;
				getaccountText().setText(value1);
			} else {
				value1 = OrderControlFunction.accountPadding(value1);
				getaccountText().setText(value1);
			}
			if (checkAccount()) {
				String account = getaccountText().getText().trim(); 
				getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,account);	 
				getChangeAccountNewAcctLabel().setText(getAcctName());
				getChangeAccNewGrid().setGridCell(0,1,getAcctName());
				
				// Entered account differs from the confirmed one
				if (!account.equals(getNewAcctID())){
					// Text that differs from the last accepted newAcctID loses its type and name
					// cells, so the grid shows details only for an account that was accepted with
					// Enter.
					getChangeAccountEntryGrid().setGridCell(0,ACCT_TYPE_COLUMN,"");
					getChangeAccountNewAcctLabel().setText("");
					getChangeAccNewGrid().setGridCell(0,1,"");
				}
			} else {
				// An account that fails the check is wiped from the grid, both name displays and
				// the field itself, yet focus still moves back to the open/close field.
				getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,"");
				getChangeAccountEntryGrid().setGridCell(0,ACCT_TYPE_COLUMN,"");
				getChangeAccountNewAcctLabel().setText("");
				getChangeAccNewGrid().setGridCell(0,1,"");
				getaccountText().setText(""); 
			}
			// hideErrorMessage also hides any message checkAccount just set, and makes the grids
			// visible again.
			hideErrorMessage();
			getaccountText().setVisible(false);
			getotText().setVisible(true);
			getotText().requestFocus();
			break;
	}
	
}

public void accountText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	// Runs once per shown order: the first key release blanks whatever the field held.
	if (firstFocusAcc)	{
		getaccountText().setText("");
		firstFocusAcc = false;
	}
}

 public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
	// Right acts as Enter only in first-entry order, where the quantity is the last field; in the
	// default order it returns without doing anything.
	case java.awt.event.KeyEvent.VK_RIGHT :
		if (!isFirstEntryAcc()) {
			return ;
		}
	case java.awt.event.KeyEvent.VK_ENTER :
		String vol = getqtyText().getText();
		// Null, blank and the literal "0" are rejected with NO_VOLUME, and the field keeps focus
		// with its text highlighted for retyping.
		if (vol == null || vol.trim().length() == 0 || vol.trim().equalsIgnoreCase("0") ) {
			setErrorMessage(OrderErrorMsg.NO_VOLUME);
			getqtyText().requestFocus();
			getqtyText().highlighText();
		} else {
			// Commas are removed before parsing, and the entered volume may not exceed the order's
			// volume. With an order of 1000, "1,500" parses to 1500 and is rejected, while "1,000"
			// is accepted.
			long volume_long = KnFormat.stringToLong(KnFormat.cutComma(vol));
			if (volume_long > getOrderInfo().getVolume()) {
				setErrorMessage(OrderErrorMsg.NO_VOLUME);
				getqtyText().requestFocus();
				getqtyText().highlighText();
			} else {
				// The raw text, commas included, is kept for generateOyt, and the grid shows the
				// trimmed text.
				setRectifyVol(vol);
				hideErrorMessage();
				getqtyText().setVisible(false);
				getChangeAccountEntryGrid().setGridCell(0,VOLUME_COLUMN,getqtyText().getText().trim());
				// In the default order the quantity is the first field, so the next step is
				// open/close. In first-entry order it is the last field, and the request is sent
				// with the same branching as the account field uses.
				if (!isFirstEntryAcc()) {
					getotText().setVisible(true);
					getotText().requestFocus();	
				} else if (isFirstEntryAcc()) {
					if (IFisScreenParameter.getSelf().isUseTCON()) {
						if (isRectify()){
							changeMessage(0,generateOyt('0'));
						} else if (!sellLocalCutForeign()) {
							changeMessage(0,generateOdt('0'));
						} else {
							getActionButton().setEnabled(true);
							getActionButton().setVisible(true);
							getActionButton().requestFocus();
					}
					} else if (!sellLocalCutForeign()) {
						changeMessage(0,generateOdt('0'));
					} else {
						getActionButton().setEnabled(true);
						getActionButton().setVisible(true);
						getActionButton().requestFocus();
					}
				} else {
					getotText().setVisible(true);
					getotText().requestFocus();	
				}
			}
		}
		break;
	case java.awt.event.KeyEvent.VK_LEFT :
		// Left only steps back to open/close in first-entry order; in the default order the
		// quantity is the first field and Left does nothing.
		if (isFirstEntryAcc()) {
			getqtyText().setVisible(false);
			getotText().setVisible(true);
			getotText().requestFocus();	
		}
		break;
	}	
}

public void qtyText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	// The first key release after an order is shown puts back the order's full volume, formatted
	// by getDtoS with width 7, and highlights it so that typing replaces it.
	if (firstFocusQty){
		getqtyText().setText(KnFormat.getDtoS(getOrderInfo().getVolume(),7));
		getqtyText().highlighText();
		firstFocusQty = false;	
	}
}

public void actionButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter on the confirm button resends with force flag '1' (an Oyt under isUseTCON with
	// Rectify, an Odt otherwise), marks the order expanded and ends the flow. In Mode 0,
	// generateBackKey's clear resets forceFlag to '0'.
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {	
		forceFlag = '1';
		if (IFisScreenParameter.getSelf().isUseTCON()) {
			if (isRectify()){
				changeMessage(0,generateOyt(forceFlag));
			} else {
				changeMessage(0,generateOdt(forceFlag));
			}
		} else {
			changeMessage(0,generateOdt(forceFlag));
		}
		setUpdateFlag(1);
		orderInfo.setIsExpand(true);
		getConfirmSendTextLabel().setVisible(false);
		generateBackKey();
		changeComplete = true;
	} else if (keyEvent.getKeyCode() != java.awt.event.KeyEvent.VK_LEFT 
				&& !(keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_TAB 
					&& keyEvent.getModifiers() == java.awt.event.KeyEvent.SHIFT_MASK) ) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT)
			keyEvent.consume();
		else
			keyEvent.consume();
	} else {
		// Left or Shift+Tab steps back to the last entry field and empties its grid cell: the
		// account in the default order, the quantity in first-entry order.
		hideErrorMessage();
		if (!isFirstEntryAcc()) {
			getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,"");
			getaccountText().setVisible(true);
			getaccountText().requestFocus();
		} else {
			getChangeAccountEntryGrid().setGridCell(0,VOLUME_COLUMN,"");
			getqtyText().setVisible(true);
			getqtyText().requestFocus();
		}
	}
}
public void approveTextField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Each key press shrinks the field to one column and selects all of it, so any answer replaces
	// the previous one.
	getApproveTextField().setColumns(1);
	getApproveTextField().selectAll();
	// Only Y and N change the answer, and the event is consumed so the field does not also insert
	// the typed character.
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_Y || keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_N ) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_Y) {
			getApproveTextField().setText("Y");
		} else if(keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_N){
			getApproveTextField().setText("N");
		}
		keyEvent.consume();
	}	
	else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {	
		// The question and the answer are logged together before acting on them.
		writeErrorFromClient(getApproveTextLabel().getText() + " " + getApproveTextField().getText());
		if (IFisScreenParameter.getSelf().isUseTCON()) {
			if (isRectify()){
				// Y resends the Oyt with force flag '1'. Any other answer sends nothing, but the
				// prompt still closes and the flow ends either way.
				if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y') {
					forceFlag = '1';
					changeMessage(0,generateOyt(forceFlag));
				}
				getApproveTextLabel().setVisible(false);
				getApproveTextField().setVisible(false);
				setUpdateFlag(1);
				orderInfo.setIsExpand(true);
				generateBackKey();
				changeComplete = true ;
			} else if (!isCaseLocalCutForeign()) {
				if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y') { 
					forceFlag = '1';
					changeMessage(0,generateOdt(forceFlag));
				}
				getApproveTextLabel().setVisible(false);
				getApproveTextField().setVisible(false);
				setUpdateFlag(1);
				orderInfo.setIsExpand(true);
				generateBackKey();
				changeComplete = true ;
			} else {
				setCaseLocalCutForeign(false);
				if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y') 
					decreaseForeign = 'Y';
				else
					decreaseForeign = 'N';
				changeMessage(0,generateOdt(forceFlag));
			}
		} else if (!isCaseLocalCutForeign()) {
			if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y') { 
				forceFlag = '1';
				changeMessage(0,generateOdt(forceFlag));
			}
			getApproveTextLabel().setVisible(false);
			getApproveTextField().setVisible(false);
			setUpdateFlag(1);
			orderInfo.setIsExpand(true);
			generateBackKey();
			changeComplete = true ;
		} else {
			setCaseLocalCutForeign(false);
			if (getApproveTextField().getText().toUpperCase().charAt(0) == 'Y') 
				decreaseForeign = 'Y';
			else
				decreaseForeign = 'N';
			changeMessage(0,generateOdt(forceFlag));
		}
	}
	else {
		// Any other key sets the answer to "N" and is consumed, so the field only ever holds "Y"
		// or "N" unless ConfirmKey supplied something else.
		getApproveTextField().setText("N");	
		keyEvent.consume();
	}
}
/**
 * Validates the entered account and stores its name and types.
 */
private boolean checkAccount() {
	((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
	User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
	User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
	
	// The screen's checkValidAccount must accept the text first; otherwise the result is
	// ACCOUNT_NOTEXIST.
	if (((BaseOrderScreen)getScreen()).checkValidAccount(getaccountText().getText())) {
		
		// Blank text fails with NO_ACCOUNT.
		if (StringUtils.blank(getaccountText().getText())){
			setErrorMessage(fws.ifisd.order.data.OrderErrorMsg.NO_ACCOUNT);
			return false;
		}
		// When the trader's change-order zone is 'B', the trader and the view user must have the
		// same branch ID. Otherwise, when checkCrossServiceType('M', …) fails for the order's
		// service type, the entry must equal the order's own account, ignoring case, so no other
		// account can be chosen.
		if (trader_user.getChangeOrderZone() == 'B'){
			if (trader_user.getBranchID() != view_user.getBranchID()) {
				setErrorMessage(fws.ifisd.order.data.OrderErrorMsg.INVALID_BRANCH);
				return false;
			}
		} else {
			if (!OrderControlFunction.checkCrossServiceType('M',getOrderInfo().getServiceType())) {
				if (!getOrderInfo().getAccID().trim().equalsIgnoreCase(getaccountText().getText())) {
					setErrorMessage(fws.ifisd.order.data.OrderErrorMsg.getInstance().getMsg(fws.ifisd.order.data.OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", cannot Change Account");
					return false;
				}
			}
		}
		// On success the name, account type and customer type are copied from the current view
		// user; the grids and generateOdt/generateOyt read these stored values.
		setAcctName(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName());
		setNewAcctType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());
		setCustType(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType());
	} else {
		setErrorMessage(fws.ifisd.order.data.OrderErrorMsg.ACCOUNT_NOTEXIST); // No Account code
		return false;
	}
	return true;
}
/**
 * Base-panel hooks: cancel checks always answer false and request checks always answer true,
 * whatever key index or message is passed.
 */
protected boolean checkCancelMessage(int keyIndex, fws.ifisd.base.MessageBase msg) {
	return false;
}
protected boolean checkRequestMessage(int keyIndex, fws.ifisd.base.MessageBase msg) {
	return true;
}
/**
 * Method to clear Information on this screen 
 * @param: none
 * @return: void
 */

public void clear() {
	// Sizes are read before the loops, and the entry grid's sizes are read again for its own loop.
	int max_rows = getChangeAccountShowGrid().getNumberOfRows();
	int max_cols = getChangeAccountShowGrid().getNumberOfColumns();
	getaccountText().setText("");
	getotText().setText("");
	getqtyText().setText("");	
	// Repainting is suspended during the bulk cell updates and turned back on afterwards, also
	// when the catch block has run.
	setRepaint(false);
	try {
		for (int rows = 0 ; rows < max_rows ; rows++)
			for (int cols = 0 ; cols < max_cols ; cols++)
				getChangeAccountShowGrid().setGridCell(rows,cols,null);

		max_rows = getChangeAccountEntryGrid().getNumberOfRows();
		max_cols = getChangeAccountEntryGrid().getNumberOfColumns();
			// Column 0 is skipped so the fixed "TO" cell survives; the OT cell colours are then
			// reset to null.
			for (int rows = 0 ; rows < max_rows ; rows++)
				for (int cols = 1 ; cols < max_cols ; cols++)
					getChangeAccountEntryGrid().setGridCell(rows,cols,null);
		getChangeAccountEntryGrid().setCellForeColor(0,2,null);
		getChangeAccountEntryGrid().setCellBackColor(0,2,null);
		
	
		getChangeAccountOldAcctLabel().setText(null);
		getChangeAccountNewAcctLabel().setText(null);
		getChangeAccOldGrid().setGridCell(0,1,"");
		getChangeAccNewGrid().setGridCell(0,1,"");
		ValidOrder = false ;
	} catch (Exception e) {
		fws.ifisd.utils.IFisdSystem.println("Catch Exception in AChangeAccountPanel : clear");
	}	
	setRepaint(true);
	// The first-keystroke flags are dropped and forceFlag goes back to '0', so the next order
	// starts with a first send.
	firstFocusAcc = false;
	firstFocusQty = false;
	forceFlag = '0';

}
/**
 * connEtoC1:  (otText.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.otText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		otText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		// handleException has an empty body, so a handler that throws simply stops, and the panel
		// stays in whatever state the handler had reached.
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (ActionButton.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.actionButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		actionButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (ApproveTextField.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.approveTextField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		approveTextField_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (ContinueButton.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.continueButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		continueButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (accountText.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.accountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
		accountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (accountText.key.keyReleased(java.awt.event.KeyEvent) --> AChangeAccountPanel.accountText_KeyReleased(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		accountText_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (ContinueButton.key.keyPressed(java.awt.event.KeyEvent) --> AChangeAccountPanel.continueButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */

private void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
		continueButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Method continueButton_KeyPressed
 * @param: java.awt.event.KeyEvent
 * @return: void
 */

public void continueButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		// Enter on the continue button, which showOrderInfo focuses after an error, hides the
		// error labels, shows the grids again and ends the flow like a completed change.
		case java.awt.event.KeyEvent.VK_ENTER :
			getMainErrorMessageLabel().setVisible(false);
			setErrorMessage(null);
			getErrorMessageLabel().setVisible(false);
			orderInfo.setIsExpand(true);               
			getChangeAccountEntryGrid().setVisible(true);
			getChangeAccountShowGrid().setVisible(true);
			generateBackKey();
			changeComplete = true;
			break ;		
	}
}
/**
 * Method enableAccountEntry
 * @param: int
 * @return: void
 */

public void enableAccountEntry(int col) {
	
	// Selects cell (0,4), the CT column in both layouts, whatever col is given. The grid is
	// enabled only around the selection call and is disabled again afterwards.
	getChangeAccountEntryGrid().setEnabled(true);
	getChangeAccountEntryGrid().setSelectedCell(0,4);
	getChangeAccountEntryGrid().setEnabled(false);
}
public void enableAccountEntry(boolean b) {
	getChangeAccountEntryGrid().setEnabled(b);
}
/**
 * Method generateA 1 
 * @param: none
 * @return:
 */

public A_1 generateA_1() {
	A_1 a1 = new A_1(getScreen());	
	// The account is read back from the entry grid's account cell, so that cell must already hold
	// the accepted account; the symbol comes from the order.
	a1.setCustID(getChangeAccountEntryGrid().getGridCell(0,ACCT_COLUMN).trim()); // Enter Account
	a1.setStockSymbol(getOrderInfo().getSecSymbol());   //Order's Stock Symbol
	return a1 ;
}
private void generateBackKey() {
	// In mode 0, the panel clears itself and hands the applet an empty order. In mode 1, it sends
	// the screen's back key as KEY_PRESSED to return to the previous view.
	if (Mode == 0){
		// clear also resets forceFlag and the first-keystroke flags before the applet receives the
		// empty order.
		clear();
		getScreen().getApplet().setOrderObject(new OrdersConfirmT());
	}else if (Mode == 1){
		if (IFisScreenParameter.getSelf().isUseTCON()) {
			if (isRectify()){
				// A rectify under isUseTCON also tells the applet to return to the expanded view.
				getScreen().getApplet().setBackToExpand(true);
			}
		}
		orderInfo.setIsExpand(true);
		generateKeyEvent(java.awt.event.KeyEvent.KEY_PRESSED, getScreen().getBackKey());
	} 
}
/**
 * Method generate Odt 
 * @param: force_send
 * @return:
 */

private Odt generateOdt(char force_send) {
	// The trader ID is reloaded from the current user on every build; update only accepts replies
	// whose trader ID and order number match.
	setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

	Odt odt = new Odt(getOrderScreen());
				
	odt.setTraderID(getTraderID());
	odt.setOrderNo(getOrderInfo().getOrderNo());   // Enter OrderNo
	// The new account's ID, type and trustee go with the order's original side, price and volume;
	// the symbol is the one showOrderInfo stored through setStockSym.
	odt.setAccID(getNewAcctID());   // Enter Account
	odt.setAccType(getNewAcctType());    // Type Account
	odt.setTrusteeID(getNewTrusteeID());  // Trustee ID
	
	odt.setStockSym(getStockSym());   //Order's Stock Symbol
	odt.setSide(getOrderInfo().getSide());     //Order's Side. Buy or Sell
	odt.setPrice(getOrderInfo().getOrderPrice()); // Oder's Price 
	odt.setVolume(getOrderInfo().getVolume()); // Odr's Volume
	odt.setSubBrkAccID("          ");  // Sub Broker AccountID
	// Callers pass '0' on a first send and '1' on a forced resend.
	odt.setForceSend(force_send);  // Send 0, Re-send 1
	
	odt.setServiceType(MappingFuncKey.serviceType);
	odt.setDecreaseForeign(decreaseForeign);
	// Only the text "OPEN", ignoring case, gives the OPEN code; any other text, blank included, is
	// sent as CLOSE.
	if (getotText().getText().equalsIgnoreCase("OPEN")) 
		odt.setOrdType(OPEN);
	else
		odt.setOrdType(CLOSE);
	// The request is logged before setRequest runs.
	logMsg(odt);
	odt.setRequest();
	return odt ;	
}
/**
 * Unlike an Odt, an Oyt carries no price or original volume. It identifies the trade by the market
 * trade ID, ledger date and ledger sequence from the order's sub-confirmation, and sends the
 * entered rectify volume.
 */
private Oyt generateOyt(char force_send) {
	setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

	Oyt oyt = new Oyt(getOrderScreen());
				
	oyt.setTraderID(getTraderID());
	oyt.setOrderNo(getOrderInfo().getOrderNo());   // Enter OrderNo
	oyt.setStockSym(getStockSym());   //Order's Stock Symbol
	oyt.setAccID(getNewAcctID());   // Enter Account
	oyt.setAccType(getNewAcctType());    // Type Account
	
	if (getotText().getText().equalsIgnoreCase("OPEN"))
		oyt.setOrdType(OPEN);
	else
		oyt.setOrdType(CLOSE);
	oyt.setForceSend(force_send);  // Send 0, Re-send 1
	oyt.setMktTradeNo(getOrderInfo().getSubVconf().getMktTradeID());
	oyt.setLedgerDate(getOrderInfo().getSubVconf().getLedgerDate());
	oyt.setLedgerSequence(getOrderInfo().getSubVconf().getLedgerSeq());
	// Throws NumberFormatException if rectifyVol is not a plain integer once its commas are
	// removed, so the quantity field must have been accepted before this runs.
	oyt.setRectifyVol(Long.parseLong(KnFormat.cutComma(getRectifyVol())));
	logMsg(oyt);
	oyt.setRequest();
	return oyt ;	
}
/**
 * Return the accountText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private fws.ifisd.market.screen.component.TextAutoPanel getaccountText() {
	// Built on the first call and reused afterwards, like every component getter here; initialize
	// calls each one once to add it to the panel.
	if (ivjaccountText == null) {
		try {
			ivjaccountText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjaccountText.setName("accountText");
			ivjaccountText.setEnableKeyArrow(true);
			ivjaccountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
			ivjaccountText.setEnableListBox(false);
			ivjaccountText.setListCount(0);
			ivjaccountText.setBackground(java.awt.Color.white);
			ivjaccountText.setTextNotInvisible(false);
			ivjaccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			// These bounds are only a starting point; initScreenVariable moves the field over the
			// ACCOUNT column and gives it that column's width.
			ivjaccountText.setBounds(632, 20, 100, 20);
			ivjaccountText.setTextNotBlank(false);
			ivjaccountText.setMaxLength(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjaccountText;
}
public String getAcctName() {
	return acctName;
}
/**
 * Return the ActionButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getActionButton() {
	if (ivjActionButton == null) {
		try {
			ivjActionButton = new java.awt.Button();
			ivjActionButton.setName("ActionButton");
			ivjActionButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjActionButton.setBackground(java.awt.Color.lightGray);
			// An x of -100 with a width of 51 places the button outside the panel's visible area.
			// It serves as a focus target whose Enter key sends the confirmed request.
			ivjActionButton.setBounds(-100, 46, 51, 23);
			ivjActionButton.setVisible(true);
			ivjActionButton.setLabel("Confirm");
			ivjActionButton.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActionButton;
}
/**
 * Return the qtyText property value.
 * @return TextVolume
 */
private TextVolume getqtyText() {
	if (ivjqtyText == null) {
		try {
			ivjqtyText = new fs.ifisd.awt.TextVolume();
			ivjqtyText.setName("qtyText");
			ivjqtyText.setBackground(java.awt.Color.white);
			ivjqtyText.setShortCutDotHundread(true);
			ivjqtyText.setLenght(8);
			ivjqtyText.setForeground(java.awt.Color.black);
			ivjqtyText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
			ivjqtyText.setBounds(522, 20, 50, 20);
			ivjqtyText.setShortCutAddThousand(true);
			// These two calls replace the constant settings made just above with the
			// isUseAutoPadZero screen setting.
			ivjqtyText.setShortCutAddThousand(fws.ifisd.base.component.IFisScreenParameter.getSelf().isUseAutoPadZero());
			ivjqtyText.setShortCutDotHundread(fws.ifisd.base.component.IFisScreenParameter.getSelf().isUseAutoPadZero());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjqtyText;
}
/**
 * Return the ApproveTextField property value.
 * @return java.awt.TextField
 */
private java.awt.TextField getApproveTextField() {
	if (ivjApproveTextField == null) {
		try {
			ivjApproveTextField = new java.awt.TextField();
			ivjApproveTextField.setName("ApproveTextField");
			// Starts as "N", and the field stays hidden until a Y/N question is shown.
			ivjApproveTextField.setText("N");
			ivjApproveTextField.setBackground(java.awt.Color.white);
			ivjApproveTextField.setVisible(true);
			ivjApproveTextField.setForeground(java.awt.Color.black);
			ivjApproveTextField.setColumns(1);
			ivjApproveTextField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjApproveTextField.setBounds(630, 42, 18, 20);
			ivjApproveTextField.setSelectionStart(10);
			ivjApproveTextField.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApproveTextField;
}
/**
 * Return the ApproveTextLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getApproveTextLabel() {
	if (ivjApproveTextLabel == null) {
		try {
			ivjApproveTextLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjApproveTextLabel.setName("ApproveTextLabel");
			ivjApproveTextLabel.setText("Do you want to Approve Change This Order [ Y / N ]   :");
			ivjApproveTextLabel.setBackground(java.awt.Color.black);
			ivjApproveTextLabel.setVisible(false);
			ivjApproveTextLabel.setForeground(java.awt.Color.orange);
			ivjApproveTextLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjApproveTextLabel.setBounds(327, 42, 300, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApproveTextLabel;
}
/**
 * Return the ChangeAccountEntryGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid2
 */
private fws.ifisd.scs.awt.ScsGrid2 getChangeAccountEntryGrid() {
	if (ivjChangeAccountEntryGrid == null) {
		try {
			ivjChangeAccountEntryGrid = new fws.ifisd.scs.awt.ScsGrid2();
			ivjChangeAccountEntryGrid.setName("ChangeAccountEntryGrid");
			ivjChangeAccountEntryGrid.setLineColor(java.awt.Color.lightGray);
			// The default column order here matches the initial ACCT_COLUMN, VOLUME_COLUMN,
			// OT_COLUMN and ACCT_TYPE_COLUMN values; initScreenVariable replaces the order in
			// first-entry mode.
			String[] ivjLocal52columnSettings = {"CHANGE|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
																								"QTY|LEFT|LEFT|50|false|true|false|VARIABLEWIDTH",
																								"OT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH40",
																								"ACCOUNT|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH|TEXT",
																								"CT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};
			ivjChangeAccountEntryGrid.setColumnSettings(ivjLocal52columnSettings);
			ivjChangeAccountEntryGrid.setBackground(java.awt.Color.black);
			ivjChangeAccountEntryGrid.setRowSelectBorder(false);
			ivjChangeAccountEntryGrid.setForeground(java.awt.Color.black);
			ivjChangeAccountEntryGrid.setHeaderColor(java.awt.Color.white);
			ivjChangeAccountEntryGrid.setVerticalLines(true);
			ivjChangeAccountEntryGrid.setColumnGap(5);
			ivjChangeAccountEntryGrid.setBounds(460, 0, 211, 40);
			ivjChangeAccountEntryGrid.setHeaderBackground(java.awt.Color.red);
			ivjChangeAccountEntryGrid.setGridTextColor(java.awt.Color.green);
			ivjChangeAccountEntryGrid.setCellBackColor(0,0,java.awt.Color.red);
			ivjChangeAccountEntryGrid.setCellForeColor(0,0,java.awt.Color.white);
			// Cell (0,0) holds the fixed "TO" caption, which clear leaves in place by starting its
			// loop at column 1.
			ivjChangeAccountEntryGrid.setGridCell(0,0,"TO");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountEntryGrid;
}
/**
 * Return the ChangeAccountNewAcctLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getChangeAccountNewAcctLabel() {
		if (ivjChangeAccountNewAcctLabel == null) {
		try {
			ivjChangeAccountNewAcctLabel = new java.awt.Label();
			ivjChangeAccountNewAcctLabel.setName("ChangeAccountNewAcctLabel");
			ivjChangeAccountNewAcctLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjChangeAccountNewAcctLabel.setText("New Account");
			ivjChangeAccountNewAcctLabel.setBounds(470, 40, 198, 22);
			ivjChangeAccountNewAcctLabel.setForeground(java.awt.Color.white);
			ivjChangeAccountNewAcctLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountNewAcctLabel;
}
/**
 * Return the ChangeAccountOldAcctLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getChangeAccountOldAcctLabel() {
	if (ivjChangeAccountOldAcctLabel == null) {
		try {
			ivjChangeAccountOldAcctLabel = new java.awt.Label();
			ivjChangeAccountOldAcctLabel.setName("ChangeAccountOldAcctLabel");
			ivjChangeAccountOldAcctLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjChangeAccountOldAcctLabel.setText("Current Account");
			ivjChangeAccountOldAcctLabel.setBounds(123, 40, 200, 22);
			ivjChangeAccountOldAcctLabel.setForeground(java.awt.Color.white);
			ivjChangeAccountOldAcctLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountOldAcctLabel;
}
/**
 * Return the ChangeAccountShowGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private fws.ifisd.scs.awt.ScsGrid getChangeAccountShowGrid() {
	if (ivjChangeAccountShowGrid == null) {
		try {
			ivjChangeAccountShowGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjChangeAccountShowGrid.setName("ChangeAccountShowGrid");
			ivjChangeAccountShowGrid.setCellSelectBack(java.awt.Color.white);
			ivjChangeAccountShowGrid.setLineColor(java.awt.Color.lightGray);
			// Seven columns, in the same order showOrderInfo writes them with its running position
			// counter.
			String[] ivjLocal51columnSettings	= {"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
																										 "SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
																										 "INSTRUMENT|LEFT|LEFT|130|false|true|false|VARIABLEWIDTH",
																										 "QTY|LEFT|LEFT|50|false|true|false|VARIABLEWIDTH",
																										 "OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
																										 "ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
																										 "CT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};	
				
			ivjChangeAccountShowGrid.setColumnSettings(ivjLocal51columnSettings);
			ivjChangeAccountShowGrid.setHeaderColor(java.awt.Color.white);
			ivjChangeAccountShowGrid.setVerticalLines(true);
			ivjChangeAccountShowGrid.setBounds(0, 0, 351, 120);
			ivjChangeAccountShowGrid.setHeaderBackground(java.awt.Color.red);
			ivjChangeAccountShowGrid.setRowSelectBackgroundColor(java.awt.Color.white);
			ivjChangeAccountShowGrid.setCellSelectBorder(java.awt.Color.black);
			ivjChangeAccountShowGrid.setBackground(java.awt.Color.black);
			// A single row that is never selectable, used only for display.
			ivjChangeAccountShowGrid.setNumberOfRows(1);
			ivjChangeAccountShowGrid.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountShowGrid;
}
/**
 * Return the ChangeAccountCaptionLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getChangeAccountCaptionLabel() {
	if (ivjChangeAccountCaptionLabel == null) {
		try {
			ivjChangeAccountCaptionLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjChangeAccountCaptionLabel.setName("ChangeAccountTextLabel0");
			ivjChangeAccountCaptionLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjChangeAccountCaptionLabel.setText(" CHANGE ACCOUNT :");
			ivjChangeAccountCaptionLabel.setBackground(java.awt.Color.black);
			ivjChangeAccountCaptionLabel.setBounds(0, 40, 122, 22);
			ivjChangeAccountCaptionLabel.setForeground(java.awt.Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountCaptionLabel;
}
/**
 * Return the ChangeAccountEnterNewAcctLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getChangeAccountEnterNewAcctLabel() {
	if (ivjChangeAccountEnterNewAcctLabel == null) {
		try {
			ivjChangeAccountEnterNewAcctLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjChangeAccountEnterNewAcctLabel.setName("ChangeAccountTextLabel1");
			ivjChangeAccountEnterNewAcctLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjChangeAccountEnterNewAcctLabel.setText("ENTER NEW ACCOUNT :");
			ivjChangeAccountEnterNewAcctLabel.setBackground(java.awt.Color.black);
			ivjChangeAccountEnterNewAcctLabel.setBounds(330, 40, 143, 22);
			ivjChangeAccountEnterNewAcctLabel.setForeground(java.awt.Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChangeAccountEnterNewAcctLabel;
}

public java.lang.String[] getColumnSetting() {
	return columnSetting;
}
public fws.ifisd.base.component.DPCompare getCompare() {
	return compare;
}
private fws.ifisd.base.screen.component.SmoothLabel getConfirmSendTextLabel() {
	if (ivjConfirmSendTextLabel == null) {
		try {
			ivjConfirmSendTextLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjConfirmSendTextLabel.setName("ConfirmSendTextLabel");
			ivjConfirmSendTextLabel.setText(" [ENTER] TO CONFIRM ");
			ivjConfirmSendTextLabel.setBackground(java.awt.Color.black);
			ivjConfirmSendTextLabel.setVisible(false);
			ivjConfirmSendTextLabel.setForeground(java.awt.Color.yellow);
			ivjConfirmSendTextLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjConfirmSendTextLabel.setBounds(668, 40, 131, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmSendTextLabel;
}
/**
 * Return the ContinueButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getContinueButton() {
	if (ivjContinueButton == null) {
		try {
			ivjContinueButton = new java.awt.Button();
			ivjContinueButton.setName("ContinueButton");
			// Has no label and is hidden; error paths in showOrderInfo give it focus so that Enter
			// runs continueButton_KeyPressed.
			ivjContinueButton.setBounds(0, 40, 56, 23);
			ivjContinueButton.setVisible(true);
			ivjContinueButton.setLabel("");
			ivjContinueButton.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContinueButton;
}
public char getCustType() {
	return custType;
}
/**
 * Return the ErrorMessageLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getErrorMessageLabel() {
	if (ivjErrorMessageLabel == null) {
		try {
			ivjErrorMessageLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjErrorMessageLabel.setName("ErrorMessageLabel");
			ivjErrorMessageLabel.setText("");
			ivjErrorMessageLabel.setBackground(java.awt.Color.red);
			ivjErrorMessageLabel.setVisible(false);
			ivjErrorMessageLabel.setForeground(java.awt.Color.white);
			ivjErrorMessageLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjErrorMessageLabel.setBounds(328, 42, 473, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjErrorMessageLabel;
}
/**
 * Return the MainErrorMessageLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getMainErrorMessageLabel() {
	if (ivjMainErrorMessageLabel == null) {
		try {
			ivjMainErrorMessageLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjMainErrorMessageLabel.setName("MainErrorMessageLabel");
			ivjMainErrorMessageLabel.setText("");
			ivjMainErrorMessageLabel.setBackground(java.awt.Color.red);
			ivjMainErrorMessageLabel.setVisible(false);
			ivjMainErrorMessageLabel.setForeground(java.awt.Color.white);
			ivjMainErrorMessageLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjMainErrorMessageLabel.setBounds(0, 42, 800, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMainErrorMessageLabel;
}
/**
 * Method getNewAcctID
 * @param: none
 * @return: String
 */

public String getNewAcctID() {
	return newAcctID;
}
/**
 * Method getNewAcctType
 * @param: none
 * @return: char
 */

public char getNewAcctType() {
	return newAcctType;
}
/**
 * Method getNewTrusteeID 
 * @param: none
 * @return: String
 */

public String getNewTrusteeID() {
	return newTrusteeID;
}
public java.lang.String getOldAccount() {
	return oldAccount;
}
public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	// Always returns null; the order being worked on is available through getOrderInfo.
	return null;
}
/**
 * Method getOrderInfo
 * @param: none 
 * @return: OrdersConfirmT
 */
public fws.ifisd.order.data.OrdersConfirmT getOrderInfo() {
	return orderInfo;
}
/**
 * Return the otText property value.
 * @return fws.ifisd.base.screen.component.ChoiceText
 */
private ChoiceText getotText() {
	if (ivjotText == null) {
		try {
			ivjotText = new ChoiceText();
			ivjotText.setName("otText");
			ivjotText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjotText.setBackground(java.awt.Color.white);
			ivjotText.setBounds(575, 20, 55, 20);
			ivjotText.setVisible(false);
			ivjotText.setBackground(java.awt.Color.white);
			ivjotText.setForeground(java.awt.Color.black);
			// Starts on index 0, OPEN, until showOrderInfo picks the order's own type.
			ivjotText.setChoiceList(otList);
			ivjotText.setIndex(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjotText;
}
/**
 * Method getPrice
 * @param: none
 * @return: String
 */

public String getPrice() {
	return price;
}
public char getSide() {
	return side;
}
/**
 * Method getStockSym
 * @param: none
 * @return: String
 */

public String getStockSym() {
	return stockSym;
}
public String getSubBrkAcctID() {
	return subBrkAcctID;
}
public java.lang.String getTextApprove() {
	return textApprove;
}
/**
 * Method getTraderID 
 * @param: none
 * @return:
 */

public String getTraderID() {
	return traderID;
}

public String getTrusteeID() {
	return trusteeID;
}
/**
 * Method getUpdateFlag
 * @param: 
 * @retrun:
 */

public int getUpdateFlag() {
	return updateFlag;
}
/**
 * Method getVolume
 * @param: none
 * @return: long
 */

public long getVolume() {
	return volume;
}
public int getWinStyle() {
	return winStyle;
}
/**
 * Exceptions from the component setup and event handlers are ignored.
 */
private void handleException(Throwable exception) {
}
/**
 *  Method to Hide All component on this screen
 *  @param: none
 *  @return: void
 */

private void hideAll () {
	// Used by resetMessage: every widget is hidden, both grids are disabled and the entry-grid
	// selection is cleared with (-1, -1).
	ValidOrder = false ;
	getaccountText().setVisible(false);
	getqtyText().setVisible(false);
	getChangeAccountEntryGrid().setVisible(false);
	getChangeAccountEntryGrid().setEnabled(false);	
	getChangeAccountShowGrid().setVisible(false);
	getChangeAccountShowGrid().setEnabled(false);
	getChangeAccountNewAcctLabel().setVisible(false);
	getChangeAccountOldAcctLabel().setVisible(false);
	getChangeAccountCaptionLabel().setVisible(false);
	getChangeAccountEnterNewAcctLabel().setVisible(false);
	getErrorMessageLabel().setVisible(false);
	getApproveTextField().setVisible(false);
	getApproveTextLabel().setVisible(false);
	getConfirmSendTextLabel().setVisible(false);
	getMainErrorMessageLabel().setVisible(false);
	getChangeAccountEntryGrid().setSelectedCell(-1, -1);
	getotText().setVisible(false);
	getChangeAccNewGrid().setVisible(false);
	getChangeAccOldGrid().setVisible(false);
}
private void hideErrorMessage() {
	// Besides hiding the error and prompt widgets, it makes all four grids visible again, which is
	// why callers use it to return from an error display to the entry view.
	getChangeAccountEntryGrid().setVisible(true);
	getChangeAccountShowGrid().setVisible(true);
	getChangeAccNewGrid().setVisible(true);
	getChangeAccOldGrid().setVisible(true);
	getErrorMessageLabel().setVisible(false);
	getApproveTextField().setVisible(false);
	getApproveTextLabel().setVisible(false);
	getConfirmSendTextLabel().setVisible(false);
	getMainErrorMessageLabel().setVisible(false);
}
/**
 * Method initConnections to register the key listeners
 * @param: none
 * @return: void
 */
private void initConnections() throws java.lang.Exception {
	// Key listeners only; no mouse or action listeners are registered, so the panel is driven
	// entirely by the keyboard.
	getActionButton().addKeyListener(ivjEventHandler);
	getApproveTextField().addKeyListener(ivjEventHandler);
	getContinueButton().addKeyListener(ivjEventHandler);
	getaccountText().addKeyListener(ivjEventHandler);
	getotText().addKeyListener(ivjEventHandler);
	getqtyText().addKeyListener(ivjEventHandler);
}
/**
 * Method initialize to init
 * @param: none
 * @return void
 */
private void initialize() {
	try {
		setName("AChangeAccountPanel");
		setBackground(java.awt.Color.black);
		// The panel is a fixed 800 by 68 strip. In AWT the component added first is drawn on top,
		// so the error label and the three input fields are added before the grids they cover.
		setSize(800, 68);
		add(getErrorMessageLabel(), getErrorMessageLabel().getName());
		
		add(getaccountText(), getaccountText().getName());
		add(getqtyText(), getqtyText().getName());
		add(getotText(), getotText().getName());
		add(getChangeAccountShowGrid(), getChangeAccountShowGrid().getName());
		add(getChangeAccNewGrid(), getChangeAccNewGrid().getName());
		add(getChangeAccOldGrid(), getChangeAccOldGrid().getName());
		add(getChangeAccountEntryGrid(), getChangeAccountEntryGrid().getName());
		add(getActionButton(), getActionButton().getName());
		add(getApproveTextLabel(), getApproveTextLabel().getName());
		add(getApproveTextField(), getApproveTextField().getName());
		add(getConfirmSendTextLabel(), getConfirmSendTextLabel().getName());
		add(getMainErrorMessageLabel(), getMainErrorMessageLabel().getName());
		add(getContinueButton(), getContinueButton().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * initScreenVariable method comment.
 * @param: none
 * @return void
 */

protected void initScreenVariable() {
	// manageParameters has to run first, because the FirstEntryAccount, WindowStyle and Rectify
	// values decide the layout and colours below.
	manageParameters();
	compare = new DPCompare(getSchema());
	colorBackHeadRectify = getScreen().getApplet().getColorField("BACK7").getBackground();
	getChangeAccountShowGrid().setBackground(getBackground("BASE1"));
	getChangeAccountEntryGrid().setBackground(getBackground("BASE1"));
	// When isUseTCON is on and Rectify is off, headers and the "TO" cell use the BACK7 colour with
	// black text; in every other case they use the S3 background with white text.
	if (IFisScreenParameter.getSelf().isUseTCON()) {
		if (!isRectify()){
			getChangeAccountShowGrid().setHeaderBackground(colorBackHeadRectify);
			getChangeAccountEntryGrid().setHeaderBackground(colorBackHeadRectify);
			getChangeAccountShowGrid().setHeaderColor(getForeground("BACK10"));
			getChangeAccountEntryGrid().setHeaderColor(getForeground("BACK10"));
			getChangeAccountEntryGrid().setCellBackColor(0, 0, colorBackHeadRectify);
			getChangeAccountEntryGrid().setCellForeColor(0, 0, java.awt.Color.black);
		} else {
			getChangeAccountShowGrid().setHeaderBackground(getBackground("S3"));
			getChangeAccountEntryGrid().setHeaderBackground(getBackground("S3"));
			getChangeAccountEntryGrid().setCellBackColor(0,0,getBackground("S3"));
			getChangeAccountEntryGrid().setCellForeColor(0,0,	java.awt.Color.white);
		}
	} else {
		getChangeAccountShowGrid().setHeaderBackground(getBackground("S3"));
		getChangeAccountEntryGrid().setHeaderBackground(getBackground("S3"));
		getChangeAccountEntryGrid().setCellBackColor(0,0,getBackground("S3"));
		getChangeAccountEntryGrid().setCellForeColor(0,0,	java.awt.Color.white);
	}
	getMainErrorMessageLabel().setBackground(getBackground("S3"));
	getErrorMessageLabel().setBackground(getBackground("S3"));
	setBackground(getBackground("BASE1"));
	
	if (getWinStyle() > 0) {
		getChangeAccountEntryGrid().setHeaderEffect(getWinStyle()); 
		getChangeAccountEntryGrid().refresh();
		getChangeAccountShowGrid().setHeaderEffect(getWinStyle());
		getChangeAccountShowGrid().refresh();
	}
	// Only message slot 0 is used, and every changeMessage call in this class targets it.
	setMessageListSize(1);
	setNewAcctID("");
	setRectifyVol("");
	setNewTrusteeID("");
	colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
	colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
	colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
	colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
	int i;
	// In first-entry mode the ACCOUNT and QTY columns swap places, and the account and volume
	// indexes are switched to match before the fields are positioned.
	if (isFirstEntryAcc()) { 
		String[] firstEntryAccountcolumnSettings = new String[] {
																							"CHANGE|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
																							"ACCOUNT|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH|TEXT",
																							"OT|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH40",
																							"QTY|LEFT|LEFT|50|false|true|false|VARIABLEWIDTH",
																							"CT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};
		getChangeAccountEntryGrid().setColumnSettings(firstEntryAccountcolumnSettings);
		getChangeAccountEntryGrid().refresh();
		ACCT_COLUMN = 1;
		VOLUME_COLUMN = 3;
		// Each input field is placed over its column: x is the grid's left edge plus the column's
		// offset, width is the column width, and y is fixed at 20. With the grid at 460 and a
		// column offset of 60, the field starts at 520. CHANGE and CT compute x but get no field.
		for(i=0;i<getChangeAccountEntryGrid().getNumberOfColumns();i++) {
			String col_head = getChangeAccountEntryGrid().getColumn(i).getHeading().trim();
			int x = getChangeAccountEntryGrid().getLocation().x;	
			int width = getChangeAccountEntryGrid().getColumn(i).getWidth();
			if(col_head.equals("CHANGE")){
				x += getChangeAccountEntryGrid().getColPositionX(i);	
			} else if(col_head.equals("ACCOUNT")){
				x += getChangeAccountEntryGrid().getColPositionX(i);				
				getaccountText().setBounds(x, 20, width, 20);
			} else if(col_head.equals("OT")){
				x += getChangeAccountEntryGrid().getColPositionX(i);
				getotText().setBounds(x, 20, width, 20);
			} else if (col_head.equals("QTY")) {
				x += getChangeAccountEntryGrid().getColPositionX(i);
				getqtyText().setBounds(x, 20, width, 20);	
			} else if (col_head.equals("CT")) {	
				x += getChangeAccountEntryGrid().getColPositionX(i);
			}
		}	
	} else {
		for(i=0;i<getChangeAccountEntryGrid().getNumberOfColumns();i++) {
			String col_head = getChangeAccountEntryGrid().getColumn(i).getHeading().trim();
			int x = getChangeAccountEntryGrid().getLocation().x;	
			int width = getChangeAccountEntryGrid().getColumn(i).getWidth();
			if(col_head.equals("CHANGE")) {
				x += getChangeAccountEntryGrid().getColPositionX(i);	
			} else if (col_head.equals("QTY")) {
				x += getChangeAccountEntryGrid().getColPositionX(i);
				getqtyText().setBounds(x, 20, width, 20);	
			} else if(col_head.equals("OT")) { 
				x += getChangeAccountEntryGrid().getColPositionX(i);
				getotText().setBounds(x, 20, width, 20);
			} else if(col_head.equals("ACCOUNT")) {
				x += getChangeAccountEntryGrid().getColPositionX(i);				
				getaccountText().setBounds(x, 20, width, 20);
			} else if (col_head.equals("CT")) { 
				x += getChangeAccountEntryGrid().getColPositionX(i);
			}
		}
	}
}
public boolean isCaseLocalCutForeign() {
	return caseLocalCutForeign;
}
public boolean isLocalCutForeign() {
	MarketStatus mkStatus;
	Securities sc = null;
	
	// Looks up the order's security and its market status; sell orders only qualify during the day
	// session.
	sc = SecuritiesTable.getSecBySymbol(getOrderInfo().getSecSymbol());
	mkStatus = sc.getMkstatus();
	// Only applies to the day session
	if (mkStatus.getDayNightFlag() != 'D') {
		return false;
	} 
	if (getOrderInfo().getSide() == 'S' && sc != null) {
		// The first character of the SELL_LOCAL_CUT_FOREIGN control decides the feature. A missing
		// control or an empty first entry leaves a blank character, so the method returns false.
		String [] sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
		char sell_cut_ch = ' ';
		if (sell_cut != null && sell_cut[0].length() >= 1) {
			sell_cut_ch = sell_cut[0].charAt(0);
		} 
		// Every condition must hold: the control is 'Y', the account type is 'C', the security
		// type is 'S', the order type is not 'S', the new trustee is blank, and the market code is
		// 'O'.
		if (sell_cut_ch == 'Y' 
				&& ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType() == 'C' 
				&& sc.getSecType() == 'S' 
				&& getOrderInfo().getOrderType() != 'S' 
				&& getNewTrusteeID().trim().equalsIgnoreCase("")
				&& MsgManager.getInstance().getMktStatus().getScCode() == 'O'

		){
			return true;
		} 
	}
	return false;	
}
public boolean isRectify() {
	return Rectify;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a Frame sized to the panel plus the frame insets, and exits when
	// the window closes. Only the constructor runs, so nothing set up by initScreenVariable is
	// present.
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		AChangeAccountPanel aAChangeAccountPanel;
		aAChangeAccountPanel = new AChangeAccountPanel();
		frame.add("Center", aAChangeAccountPanel);
		frame.setSize(aAChangeAccountPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void manageParameters() {
	// Each property falls back to the current value, so an unset property keeps the defaults:
	// FirstEntryAccount false, WindowStyle -1 and Rectify true. ConfirmKey falls back to "N" and
	// Offer_Publish_Style to false.
	setFirstEntryAcc(Parameter.getParameterBoolean(
			getScreen().getPropertiesScreen(),"FirstEntryAccount",isFirstEntryAcc()));
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
			"WindowStyle", getWinStyle()));
	confirmKey = Parameter.getParameterString(
			getScreen().getPropertiesScreen(),"ConfirmKey", "N");  
	Offer_Publish_Style = Parameter.getParameterBoolean(
			getScreen().getPropertiesScreen(),"Offer_Publish_Style", false); 
	setRectify(Parameter.getParameterBoolean(
			getScreen().getPropertiesScreen(),"Rectify",isRectify()));
}
public void onLogin() {
}
public void onLogout() {
}
public void otText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	
	// Enter or Right stores the chosen text in the OT cell and moves forward: to the account in
	// the default order, or to the quantity in first-entry order.
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER || keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT) {
		getChangeAccountEntryGrid().requestFocus();
		getotText().setVisible(false);
		getChangeAccountEntryGrid().setGridCell(0,OT_COLUMN,getotText().getText());	
		if (!isFirstEntryAcc()) {
			getaccountText().setVisible(true);
			getaccountText().requestFocus();
		} else {
			getqtyText().setVisible(true);
			getqtyText().requestFocus();
		}
	} else if ( keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT 
						|| (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_TAB && keyEvent.getModifiers() == java.awt.event.KeyEvent.SHIFT_MASK)) {
		getotText().setVisible(false);
		getChangeAccountEntryGrid().setGridCell(0,OT_COLUMN,getotText().getText());
		hideErrorMessage();
		if (!isFirstEntryAcc()) {
			getChangeAccountEntryGrid().setGridCell(0,VOLUME_COLUMN,"");
			getqtyText().setVisible(true);
			getqtyText().requestFocus();
		} else {
			getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,"");
			getaccountText().setVisible(true);
			getaccountText().requestFocus();
		}
	}
	// Runs after every key, including ones that only change the choice, so the OT cell colour
	// always follows the current index: OPEN gets the FILTER1 colours and CLOSE the M4 colours.
	if (getotText().getIndex() == 0){ // OPEN
		getChangeAccountEntryGrid().setCellForeColor(0,2,colorForeOPEN);
		getChangeAccountEntryGrid().setCellBackColor(0,2,colorBackOPEN);
	} else {
		getChangeAccountEntryGrid().setCellForeColor(0,2,colorForeCLOSE);
		getChangeAccountEntryGrid().setCellBackColor(0,2,colorBackCLOSE);
	} 
}

/**
 * Overridden with an empty body, so a focus request on the panel itself does nothing; focus moves
 * only through the explicit component requests in the handlers.
 */
public void requestFocus() {
}
/**
 * Method resetMessage
 * @param: none
 * @reutrn: none
 */

public void resetMessage() {
	// Undoes the registration showOrderInfo makes on the MainFrame statics, empties message slot 0
	// and hides every widget.
	MainFrame.changeAccountActive = false;
	MainFrame.aChangeAccountPanel = null;
	changeMessage(0, null);
	hideAll();
}
public void resize() {
}
public boolean sellLocalCutForeign() {
	// When the local-cut-foreign conditions hold, an A_1 query is queued instead of the Odt, and
	// true tells the caller to wait for the R_1 reply in update.
	if (isLocalCutForeign()){  
		changeMessage(0,generateA_1());
		return true ;
	}
	return false ;
}
public void setAccID(java.lang.String newAccID) {
}
/**
 * Method setAcctName
 * @param: 
 * @return:
 */

public void setAcctName(String newAcctName) {
	acctName = newAcctName;
}
public void setCaseLocalCutForeign(boolean newCaseLocalCutForeign) {
	caseLocalCutForeign = newCaseLocalCutForeign;
}
public void setColumnSetting(java.lang.String[] newColumnSetting) {
	columnSetting = newColumnSetting;
}
public void setCompare(fws.ifisd.base.component.DPCompare newCompare) {
	compare = newCompare;
}
public void setCustType(char newCustType) {
	custType = newCustType;
}
/**
 * Method setErrorMessage
 * @param new String for error message label text
 * @return: void
 */

private void setErrorMessage(int err_code) {
	setErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code));
}
private void setErrorMessage(String st) {
	// Besides showing the text, it hides the new-account labels, blanks the name cells of both
	// name grids and logs the text. A null text is allowed, and the log step skips it.
	getErrorMessageLabel().setText(st);
	getChangeAccountNewAcctLabel().setVisible(false);
	getChangeAccountEnterNewAcctLabel().setVisible(false);
	getChangeAccNewGrid().setGridCell(0,1,"");
	getChangeAccOldGrid().setGridCell(0,1,"");
	getErrorMessageLabel().setVisible(true);
	writeErrorFromClient(st);
}
/**
 * Method setMode
 * @param: int
 * @return: void
 */

public void setMode(int newMode) {
	Mode = newMode;
}
/**
 * Method setNewAcctID
 * @param: in acid is Account id
 * @return: void
 */

public void setNewAcctID(String newNewAcctID) {
	newAcctID = newNewAcctID;
}
/**
 * Method setNewAcctType
 * @param: char Account type
 * @return: void
 */

public void setNewAcctType(char newNewAcctType) {
	newAcctType = newNewAcctType;
}
/**
 * 
 * Method setNewTrusteeID
 * @param: String TrusteeID
 * @return: void
 */

public void setNewTrusteeID(String newNewTrusteeID) {
	newTrusteeID = newNewTrusteeID;
}
public void setOldAccount(java.lang.String newOldAccount) {
	oldAccount = newOldAccount;
}
/**
 * Method setOrderInfo
 * @param: OrdersConfirmT
 * @return: void
 */

public void setOrderInfo(OrdersConfirmT newOrderInfo) {
	orderInfo = newOrderInfo;
	// A null order only restores the grid view and leaves the cells as they are; a non-null order
	// is shown with grid repainting suspended during the fill.
	if (newOrderInfo != null) {
		setRepaint(false) ;
		showOrderInfo();
		setRepaint(true) ;
	} else {
		hideErrorMessage();
	} 
}
/**
 * Method setPrice
 * @param: String
 * @return: void
 */

   public void setPrice(String newPrice) {
	price = newPrice;
    }
public void setRectify(boolean newRectify) {
	Rectify = newRectify;
}
public void setRepaint(boolean r) {
	getChangeAccountEntryGrid().setRepaint(r);
	getChangeAccountShowGrid().setRepaint(r);
}
/**
 * Method setSide
 * @param: char
 * @return: void
 */

public void setSide(char newSide) {
	side = newSide;
}
/**
 * Method setStockSym
 * @param: String
 * @return: void
 */

public void setStockSym(String newStockSym) {
	stockSym = newStockSym;
}
public void setSubBrkAcctID(java.lang.String newSubBrkAcctID) {
	subBrkAcctID = newSubBrkAcctID;
}
public void setTextApprove(java.lang.String newTextApprove) {
	textApprove = newTextApprove;
}
/**
 * Method setTraderID 
 * @param: String
 * @return: void
 */

public void setTraderID(String string) {
	traderID = string;
}

public void setTrusteeID(String newTrusteeID) {
	trusteeID = newTrusteeID;
}
/**
 * Method setUpdateFlag
 * @param: int
 * @retrun:
 */

public void setUpdateFlag(int newUpdateFlag) {
	updateFlag = newUpdateFlag;
}
/**
 * Method setVolume
 * @param: long
 * @return: void
 */

public void setVolume(long newVolume) {
	volume = newVolume;
}
public void setWinStyle(int newWinStyle) {
	winStyle = newWinStyle;
}
/**
 * Method showOrderInfo 
 * @param: none
 * @return
 */

public void showOrderInfo() {
	// Registers this panel as the active change-account panel on MainFrame; resetMessage and
	// continueFocusAction remove the registration.
	MainFrame.changeAccountActive = true;
	MainFrame.aChangeAccountPanel = this;
	TraderUser trader_user = (TraderUser) getScreen().getApplet().getMsgM().getCurrentUser();
	User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
  fws.ifisd.market.data.Securities sc = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(getOrderInfo().getSecSymbol());
	getScreen().getApplet().getMsgM().checkSendRequest(sc,getScreen());

	if (IFisScreenParameter.getSelf().isUseTCON()) {
		if (isRectify()) {
			// A rectify needs the trader's isCanRectify right. Without it every entry widget is
			// hidden, the reason is shown and focus goes to the continue button.
			if (!trader_user.isCanRectify()) {
				getMainErrorMessageLabel().setText(" User not Authorized to Rectify");
				getChangeAccountShowGrid().setVisible(false);
				getChangeAccountNewAcctLabel().setVisible(false);
				getChangeAccountCaptionLabel().setVisible(false);
				getChangeAccountOldAcctLabel().setVisible(false);
				getChangeAccountEnterNewAcctLabel().setVisible(false);
				getChangeAccountEntryGrid().setVisible(false);
				getaccountText().setVisible(false);
				getqtyText().setVisible(false);
				getChangeAccNewGrid().setVisible(false);
				getChangeAccOldGrid().setVisible(false);
				getMainErrorMessageLabel().setVisible(true);
				getContinueButton().requestFocus();
				return;
			} 
			/**** Check Cut Off Time for Rectify Order ****/
			String err_msg = "";
			String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
			// Takes the clearing date's characters 6–8, 4–6 and 2–4 in that order, turning a
			// YYYYMMDD value into DDMMYY, and compares that text with the server date.
			String cld = "" + getOrderInfo().getClearingDate().substring(6,8) + getOrderInfo().getClearingDate().substring(4,6) + getOrderInfo().getClearingDate().substring(2,4);
			Securities sec = SecuritiesTable.getSecBySymbol(getOrderInfo().getSecSymbol());
			MarketStatus mkStatus = sec.getMkstatus();
			String[] cut_time = OrderControlTable.getOrderControl("CUT_OFF_TIME");	
			String[] enableRectifyNight = OrderControlTable.getOrderControl("ENABLE_RECTIFY_NIGHTTRADE");	
			IFisdSystem.println("Rectify : ServDate[" + servDate + "] CLDate[" + cld + "] MktCode[" + mkStatus.getScCode() + "/" + mkStatus.getShortMarketCode() + "] D/N Flag["+ mkStatus.getTfexdayNightFlag() +"]");
			// When isCutOfTime is false, only trades whose clearing date equals the server date
			// outside market code 'N' pass. Otherwise, with ENABLE_RECTIFY_NIGHTTRADE set to "Y",
			// same-day trades are refused, and without it every rectify is refused.
			if (!SecurityFunction.isCutOfTime(cut_time[0],getScreen().getApplet().getTimeCurrent())) {
				if (!cld.equalsIgnoreCase(servDate)) {
					err_msg = "This session is not allow tho rectify over due trade";	
				} else if (mkStatus.getScCode() == 'N') {
					err_msg = "Settlement session is not allow to rectify trade";
				}
			} else if (enableRectifyNight[0].equalsIgnoreCase("Y")) {
				if (cld.equalsIgnoreCase(servDate))
					err_msg = "Night session is not allow to rectify day's trade";
			} else {	
				err_msg = "Night session is not allow to rectify night trade";
			}
			// Any cut-off message stops the flow with the same hide-everything display the rights
			// check uses.
			if (err_msg.length() > 0) {
				getMainErrorMessageLabel().setText(err_msg);
				getChangeAccountShowGrid().setVisible(false);
				getChangeAccountNewAcctLabel().setVisible(false);
				getChangeAccountCaptionLabel().setVisible(false);
				getChangeAccountOldAcctLabel().setVisible(false);
				getChangeAccountEnterNewAcctLabel().setVisible(false);
				getChangeAccountEntryGrid().setVisible(false);
				getaccountText().setVisible(false);
				getqtyText().setVisible(false);
				getChangeAccNewGrid().setVisible(false);
				getChangeAccOldGrid().setVisible(false);
				getMainErrorMessageLabel().setVisible(true);
				getContinueButton().requestFocus();
				return;
			} 
		} 
	} 
	String err_msg = ""; 
	int pos = 0 ;
	int i = 0;
	boolean err = false;
	String ord_status = getOrderInfo().getStatus();
	if (Mode == 1) {
		// In Mode 1 the order's current account must itself pass checkValidAccount before the
		// order is shown.
		if (!((BaseOrderScreen) getScreen()).checkValidAccount(getOrderInfo().getAccID())){
			setErrorMessage("Invalid Account ID");
			getContinueButton().requestFocus();
			return;
		} 
	}
	fws.ifisd.order.data.ConfirmAccount confirm = new fws.ifisd.order.data.ConfirmAccount();
	confirm.setOrd_number(getOrderInfo().getOrderNo());
	confirm.setTrader_user(trader_user);
	confirm.setView_user(view_user); 
	confirm.setOrd_status(ord_status);
	confirm.setAccID(getOrderInfo().getAccID());
	confirm.setMatchVolume(getOrderInfo().getMatchVolume());
	// The old account is stored trimmed, for later comparison by callers of getOldAccount.
	setOldAccount(getOrderInfo().getAccID().trim());
	err_msg = OrderControlFunction.checkAccount(confirm);
	// 'H' = order state holding
	if (getOrderInfo().getStateFlag() == 'H'){		
		err_msg = "Can't Rectify order state Holding. Press [ENTER] to continue";
		getMainErrorMessageLabel().setText(err_msg);
		err = true;
	} else if (!OrderControlFunction.checkCrossServiceType('M',getOrderInfo().getServiceType())) {
		if (IFisScreenParameter.getSelf().isUseTCON()) {
			if (isRectify()) {
				err_msg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Rectify order. Press [ENTER] to continue";
			} else {
				err_msg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account. Press [ENTER] to continue";
			}
		} else {
			err_msg = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Can't Change Account. Press [ENTER] to continue";
		}
		getMainErrorMessageLabel().setText(err_msg);
		err = true;
	} else {
		// Otherwise OrderControlFunction.checkAccount decides, and any non-empty result is treated
		// as an error.
		err_msg = OrderControlFunction.checkAccount(confirm);
		if (!err_msg.equalsIgnoreCase("")) {
			getMainErrorMessageLabel().setText(err_msg);
			err = true;
		}
	}

	// A change of account needs a matched order; rectify does not
	if (!IFisScreenParameter.getSelf().isUseTCON() || !isRectify()) {
			// A status containing "M" passes. Without it, the status must contain "X" and the
			// match volume must be above 0, so "X" with a match volume of 0 is refused. This check
			// returns on its own, before the err flag is looked at.
			int x = ord_status.indexOf("M");
			long mv = orderInfo.getMatchVolume();
			if (x == -1) {
				x = ord_status.indexOf("X");
				if (x == -1 || mv <= 0) {
					getMainErrorMessageLabel().setText("Cannot Change Account ,Order wasn't match. Press [ENTER] to continue");
					getChangeAccountShowGrid().setVisible(false);
					getChangeAccountNewAcctLabel().setVisible(false);
					getChangeAccountCaptionLabel().setVisible(false);
					getChangeAccountOldAcctLabel().setVisible(false);
					getChangeAccountEnterNewAcctLabel().setVisible(false);
					getChangeAccountEntryGrid().setVisible(false);
					getqtyText().setVisible(false);
					getaccountText().setVisible(false);
					getChangeAccNewGrid().setVisible(false);
					getChangeAccOldGrid().setVisible(false);
					getMainErrorMessageLabel().setVisible(true);
					getContinueButton().requestFocus();
					return ;
				}
			}
	}

	// Errors collected above stop the flow here: the entry view is hidden, the message is shown
	// and focus goes to the continue button.
	if (err) {
		getChangeAccountShowGrid().setVisible(false);
		getChangeAccountNewAcctLabel().setVisible(false);
		getChangeAccountCaptionLabel().setVisible(false);
		getChangeAccountOldAcctLabel().setVisible(false);
		getChangeAccountEnterNewAcctLabel().setVisible(false);
		getChangeAccountEntryGrid().setVisible(false);
		getaccountText().setVisible(false);
		getqtyText().setVisible(false);
		getaccountText().setVisible(false);
		getMainErrorMessageLabel().setVisible(true);
		getContinueButton().requestFocus();
		return ;
	}
	// The panel is cleared before filling, which also resets the first-keystroke flags; they are
	// then set again so the first key in each field gets its special handling.
	clear();
	getChangeAccNewGrid().setVisible(true);
	getChangeAccOldGrid().setVisible(true);
	getChangeAccountEntryGrid().setVisible(true);
	getChangeAccountShowGrid().setVisible(true);
	firstFocusAcc = true;
	firstFocusQty = true;
	getaccountText().setVisible(false);
	compare.compareD(getOrderInfo().getSide());
	getChangeAccountShowGrid().setGridTextColor(compare.getForeground());	
	// pos moves left to right across the read-only grid columns; the account cell is painted
	// orange just before it is written.
	getChangeAccountShowGrid().setGridCell(0,pos++,String.valueOf(getOrderInfo().getOrderNo()));
	// Buy / Sell
	if (getOrderInfo().getSide() == 'B') {
		getChangeAccountShowGrid().setGridCell(0,pos++,"BUY");
	} else if (getOrderInfo().getSide() == 'S') {
		getChangeAccountShowGrid().setGridCell(0,pos++,"SELL");
	} else {
		getChangeAccountShowGrid().setGridCell(0,pos++,"EXE");
	}
	String symbol = getOrderInfo().getSecSymbol() ;
	getChangeAccountShowGrid().setGridCell(0,pos++,symbol);  // Symbol
	setStockSym(symbol);
	getChangeAccountShowGrid().setGridCell(0,pos++,KnFormat.getDtoS(getOrderInfo().getVolume(),7));
	getChangeAccountShowGrid().setGridCell(0,pos++,getOrderInfo().getSETOrderType()+"");
	getChangeAccountShowGrid().setCellForeColor(0,pos,Color.orange);
	getChangeAccountShowGrid().setGridCell(0,pos++,getOrderInfo().getAccID()); // Old account
	getChangeAccountShowGrid().setGridCell(0,pos++,getOrderInfo().getCustomerType()+"");
	pos = 0;
	// The open/close choice starts at the order's own SET order type: 'C' selects CLOSE and 'P'
	// selects OPEN, and any other value keeps the current index.
	char ot = getOrderInfo().getSETOrderType();
		switch (ot) {
			case 'C' :
				getotText().setIndex(1);
				getChangeAccountEntryGrid().setCellForeColor(0,2,colorForeCLOSE);
				getChangeAccountEntryGrid().setCellBackColor(0,2,colorBackCLOSE);
				break;
			case 'P' :
				getotText().setIndex(0);
				getChangeAccountEntryGrid().setCellForeColor(0,2,colorForeOPEN);
				getChangeAccountEntryGrid().setCellBackColor(0,2,colorBackOPEN);
				break;	
		}
	
	getChangeAccountEntryGrid().setGridCell(0,OT_COLUMN,getotText().getText());
	getChangeAccountEntryGrid().setEnabled(true);
	ValidOrder = true ;
	getChangeAccountEntryGrid().setCellSelectBorder(Color.orange);
	// 'E' = exercise order
	if (getOrderInfo().getOrderType() == 'E') {
			// Exercise orders stop here with an error after the grid is filled, before any entry
			// field is opened.
			setErrorMessage("Order# " + getOrderInfo().getOrderNo() + " Account# " + getOrderInfo().getAccID() + " Can't Change Account ,Order Exercise");
			return ;
	} 	
	getChangeAccountOldAcctLabel().setText(view_user.getAccName());
	getChangeAccOldGrid().setGridCell(0,1,view_user.getAccName());
	// The first field opened follows FirstEntryAccount: quantity by default, account in
	// first-entry order.
	if (!isFirstEntryAcc()) {
		getaccountText().setVisible(false);
		getqtyText().setVisible(true);
		getqtyText().requestFocus();
	} else {
		getqtyText().setVisible(false);
		getaccountText().setVisible(true);
		getaccountText().requestFocus();
	}
	
	
}
/**
 * Handles the replies to the rectify (Oyt), change account (Odt) and available volume (A_1) requests.
 */
public void update(java.util.Observable msg) {	
	// The observed message is parsed as each reply type, and only the one that matches comes back
	// non-null; they are tried in the order Ryt, Rdt, R_1.
	Rdt rdt = Rdt.parse(msg);
	R_1 r1 = R_1.parse(msg);
	Ryt ryt = Ryt.parse(msg);
	char result = ' ';
	if (ryt != null) {
		// Replies are ignored unless both the trader ID and the order number match this panel's
		// last request.
		if (Compare.equals(getTraderID(),ryt.getTraderID()) && getOrderInfo().getOrderNo() == ryt.getOrderNo()) {
			result = ryt.getResult();
			switch (result) {
				// '0' means the request was refused: its text is shown, the account is cleared and
				// reopened for entry.
				case '0' :
					setErrorMessage(ryt.getTextDetail());
					getChangeAccountEntryGrid().setGridCell(0,ACCT_COLUMN,"");
					getaccountText().setVisible(true);
					getaccountText().requestFocus();
					break;	
				// '1' means the request was accepted pending confirmation: the prompt appears and
				// Enter on the action button resends with force flag '1'.
				case '1' :
					hideErrorMessage();
					getConfirmSendTextLabel().setVisible(true);
					getActionButton().setEnabled(true);
					getActionButton().setVisible(true);
					getActionButton().requestFocus();
					break;	
				// '2' means the request needs approval: the Y/N prompt opens with confirmKey
				// filled in, and approveTextField_KeyPressed handles the answer.
				case '2' :
					getChangeAccountNewAcctLabel().setVisible(false);
					getChangeAccountEnterNewAcctLabel().setVisible(false);
					getChangeAccNewGrid().setVisible(false);
					getApproveTextField().setVisible(true);
					getApproveTextLabel().setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
					getApproveTextField().setText(confirmKey);
					getApproveTextLabel().setText(textApprove);
					getApproveTextLabel().setVisible(true);
					getApproveTextField().requestFocus();
					break;	
				}
		}
	} else if (rdt != null) {
		if (Compare.equals(getTraderID(),rdt.getTraderID()) && getOrderInfo().getOrderNo() == rdt.getOrderNo()) {
			result = rdt.getResult();
			switch (result) {
				case '0' :
					setErrorMessage(rdt.getTextDetail());
					getChangeAccountEntryGrid().setGridCell(0,1,"");
					getaccountText().setVisible(true);
					getaccountText().requestFocus();
					break;	
				case '1' :
					hideErrorMessage();
					getConfirmSendTextLabel().setVisible(true);
					getActionButton().setEnabled(true);
					getActionButton().setVisible(true);
					getActionButton().requestFocus();
					break;	
				case '2' :
					getChangeAccountNewAcctLabel().setVisible(false);
					getChangeAccountEnterNewAcctLabel().setVisible(false);
					getChangeAccNewGrid().setVisible(false);
					getApproveTextField().setVisible(true);
					getApproveTextLabel().setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
					getApproveTextField().setText(confirmKey);
					getApproveTextLabel().setText(textApprove);
					getApproveTextLabel().setVisible(true);
					getApproveTextField().requestFocus();
					break;
				}
		}
	} else if (r1 != null) {
			// An R_1 reply is acted on without trader or order matching. With an order volume of
			// 500, a local available volume of 0 and a foreign available volume of 800, the user
			// is asked whether to decrease foreign volume; with a foreign available volume of 300
			// the Odt goes out at once with decreaseForeign 'N'.
			if (r1.getAvail_Vol() <= 0 && r1.getForeign_Avail_Vol() >= getOrderInfo().getVolume()) {
				setCaseLocalCutForeign(true);			
				getChangeAccountNewAcctLabel().setVisible(false);
				getChangeAccountEnterNewAcctLabel().setVisible(false);
				getChangeAccNewGrid().setVisible(false);
				getApproveTextLabel().setText(textLocalCutForeign);
				getApproveTextLabel().setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				getApproveTextLabel().setVisible(true);
				getApproveTextField().setVisible(true);
				getApproveTextField().setText(confirmKey);
				getApproveTextField().requestFocus();
			} else {
				decreaseForeign = 'N';
				changeMessage(0,generateOdt(forceFlag));
			}
		}
}

public void updateBsctByTime(Object[] aBsctObject) {
}

public void updateBsctSometimes(Object[] aBsctObject) {
}
/**
 * Method getRectifyVol.
 * @return
 */
public String getRectifyVol() {
	return rectifyVol;
}
/**
 * Method setRectifyVol.
 */
public void setRectifyVol(String rectifyVol) {
	this.rectifyVol = rectifyVol;
}
/**
 * Method isFirstEntryAcc.
 * @return
 */
public boolean isFirstEntryAcc() {
	return firstEntryAcc;
}
/**
 * Method setFirstEntryAcc.
 */
public void setFirstEntryAcc(boolean firstEntryAcc) {
	this.firstEntryAcc = firstEntryAcc;
}
private void writeErrorFromClient(String msg) {
	// Null messages are skipped; others are logged under the screen class name with the order
	// number, account and symbol.
	if (msg != null) {
		String acc = getOrderInfo().getAccID() ;
		String symbol = "Symbol: " ;  
		symbol = symbol + getOrderInfo().getSecSymbol() ;	
		IFisdSystem.printerr(getScreen().getScreenClassName(),"Order No: " + getOrderInfo().getOrderNo() + " " + acc + " " + symbol + " " + msg);
	}
}

/**
 * Method logMsg 
 * @param: OrderMessageBase
 * @return: void
 */
public void logMsg(OrderMessageBase msg) {
	// Prints a framed block for Oyt or Odt requests only; any other message type prints nothing.
	// An order type of OPEN or blank is printed as OPEN.
	if (msg instanceof Oyt) {
		Oyt oyt = (Oyt) msg ;
		IFisdSystem.printerr(getScreen().getScreenClassName(),"\t\t");
		IFisdSystem.printerr("","************************************ RECTIFY ORDER ***************************************\t\t");
		IFisdSystem.printerr("","CustID:  " + oyt.getAccID() + "  A/O:  " + oyt.getTraderID() + "\t\t");
		IFisdSystem.printerr("","Order NO#:  " + oyt.getOrderNo() + "  " + (oyt.getOrdType() == OPEN || oyt.getOrdType() == ' ' ? "OPEN  " : "CLOSE  ") + "  INSTRUMENT:  " + oyt.getStockSym() + " RECTIFY VOLUME:  " + oyt.getRectifyVol() +"  LEDGERT DATE:  " + oyt.getLedgerDate() + "  LEDGER SEQUENCE:  " + oyt.getLedgerSequence() + "\t\t");
		IFisdSystem.printerr("","MKT TRADENO:  " + oyt.getMktTradeNo());
		IFisdSystem.printerr("","ACCOUNT TYPE:  " + oyt.getAccType() + "\t\t");
		IFisdSystem.printerr("","****************************************************************************************");
		
	} else if (msg instanceof Odt) {
		Odt odt = (Odt) msg ;
		IFisdSystem.printerr(getScreen().getScreenClassName(),"\t\t");
		IFisdSystem.printerr("","************************************ CHANGE ACCOUNT ***************************************\t\t");
		IFisdSystem.printerr("","CustID:  " + odt.getAccID() + "  A/O:  " + odt.getTraderID() + "\t\t");
		IFisdSystem.printerr("","Order NO#:  " + odt.getOrderNo() + "  " + (odt.getOrdType() == OPEN || odt.getOrdType() == ' ' ? "OPEN  " : "CLOSE  ") + "  INSTRUMENT:  " + odt.getStockSym() + "  VOLUME:  " + odt.getVolume() +"  PRICE:  " + odt.getPrice() + "\t\t");
		IFisdSystem.printerr("","SERVICE TYPE:  " + odt.getServiceType() + "\t\t");
		IFisdSystem.printerr("","****************************************************************************************");
	}
}
/**
* Method continueFocusAction
*/
public void continueFocusAction() {
   // Does the same as Enter on the continue button, and also removes the MainFrame registration as
   // resetMessage does.
   MainFrame.changeAccountActive = false;
   MainFrame.aChangeAccountPanel = null;
   getMainErrorMessageLabel().setVisible(false);
   setErrorMessage(null);
   getErrorMessageLabel().setVisible(false);
   orderInfo.setIsExpand(true);               
   getChangeAccountEntryGrid().setVisible(true);
   getChangeAccountShowGrid().setVisible(true);
   generateBackKey();
   changeComplete = true;
}
/**
 * Return the changeAccNewGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getChangeAccNewGrid() {
	// A one-row, headerless two-column grid: column 0 holds the fixed yellow caption and column 1
	// the new account's name in white. checkAccount's callers write the name into cell (0,1), and
	// error paths blank it. The font is set three times, and the last setting wins.
	if (changeAccNewGrid == null) {
		try {
			changeAccNewGrid = new fws.ifisd.scs.awt.ScsGrid();
			changeAccNewGrid.setName("changeAccNewGrid");
			changeAccNewGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			changeAccNewGrid.setBounds(330, 40, 300, 20);
			changeAccNewGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			String[] accNameGridcolumnSettings = new String[] {
																							"|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
																							"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH"
																						};
			changeAccNewGrid.setColumnSettings(accNameGridcolumnSettings);
			changeAccNewGrid.setSelectedBlankRow(false);
			changeAccNewGrid.setCustomizeGrid(false);
			changeAccNewGrid.setRowSelectColor(java.awt.Color.white);
			changeAccNewGrid.setRowSelectBorder(false);
			changeAccNewGrid.setNumberOfRows(1);
			changeAccNewGrid.setShowHeader(false);
			changeAccNewGrid.setGridTextColor(java.awt.Color.white);
			changeAccNewGrid.setFont(fws.ifisd.base.component.IFisScreenParameter.getSelf().getFont(1,12));
			changeAccNewGrid.setCellForeColor(0,0,java.awt.Color.yellow);
			changeAccNewGrid.setCellForeColor(0,1,java.awt.Color.white);
			changeAccNewGrid.setGridCell(0,0,"ENTER NEW ACCOUNT :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return changeAccNewGrid;
}
/**
 * Return the changeAccOldGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public fws.ifisd.scs.awt.ScsGrid getChangeAccOldGrid() {
	// Same layout as the new-account grid, for the current account; showOrderInfo writes the view
	// user's account name into cell (0,1).
	if (changeAccOldGrid == null) {
		try {
			changeAccOldGrid = new fws.ifisd.scs.awt.ScsGrid();
			changeAccOldGrid.setName("changeAccOldGrid");
			changeAccOldGrid.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			changeAccOldGrid.setBounds(0, 40, 300, 20);
			changeAccOldGrid.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			String[] accNameGridcolumnSettings = new String[] {
																							"|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
																							"|CENTER|CENTER|250|false|true|false|VARIABLEWIDTH"
																						};
			changeAccOldGrid.setColumnSettings(accNameGridcolumnSettings);
			changeAccOldGrid.setSelectedBlankRow(false);
			changeAccOldGrid.setCustomizeGrid(false);
			changeAccOldGrid.setRowSelectColor(java.awt.Color.white);
			changeAccOldGrid.setRowSelectBorder(false);
			changeAccOldGrid.setNumberOfRows(1);
			changeAccOldGrid.setShowHeader(false);
			changeAccOldGrid.setGridTextColor(java.awt.Color.white);
			changeAccOldGrid.setFont(fws.ifisd.base.component.IFisScreenParameter.getSelf().getFont(1,12));
			changeAccOldGrid.setCellForeColor(0,0,java.awt.Color.yellow);
			changeAccOldGrid.setCellForeColor(0,1,java.awt.Color.white);
			changeAccOldGrid.setGridCell(0,0,"CHANGE ACCOUNT :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return changeAccOldGrid;
}
}
