/*
 * Drives a keyboard-only entry form for block trade orders, in which the int field state names the
 * current step and setStateComponent shows and focuses the one editor for that step. On Enter or
 * Right, each key handler checks the market status and its own field, copies the value into a
 * display grid cell and moves state forward; Left or Up restores the earlier field from its grid
 * cell and moves back. Along the way the handlers send OFt, OFb and AP3 requests through
 * changeMessage, and update reads the RFt, RP3 and RFb replies to advance, rewind or ask for
 * approval. The validators setStock, setPrice, setBuyAccount, setSellAccount, setOTBuy and
 * setOTSell report failure through the shared intErrorMsg code, which callers turn into text on
 * the red error label. The side picks the path: INT skips the counterparty and set ID and collects
 * both accounts, while BUY and SELL collect one account and a set ID.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.AP3;
import fws.ifisd.order.msg.order_web.OFb;
import fws.ifisd.order.msg.order_web.OFt;
import fws.ifisd.order.msg.order_web.RFb;
import fws.ifisd.order.msg.order_web.RFt;
import fws.ifisd.order.msg.order_web.RP3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Calls changeMessage, getScreen, getForeground(String), getBackground(String) and
 * setMessageListSize without defining them, so these come from BaseOrderPanel or its ancestors;
 * the handlers below only work once a screen is attached.
 */
public class AOrderEntryBlockTradePanel extends BaseOrderPanel {
	/**
	 * Each ivj component field starts null and is built once by its getter on first call, so other
	 * code reaches the components through the getters rather than the fields.
	 */
	private ScsGrid ivjOrderEntryGrid = null;
	private TextAutoPanel ivjBuyAccountText = null;
	private ChoiceText ivjBuyOTText = null;
	private TextFixLength ivjcpmText = null;
	private TextAutoPanel ivjInstrumentText = null;
	private TextPrice ivjPriceText = null;
	private TextAutoPanel ivjSellAccountText = null;
	private ChoiceText ivjSellOTText = null;
	private TextList ivjsideText = null;
	private TextVolume ivjVolumeText = null;
	/**
	 * Choice list for both order type editors: the handlers test index 0 for OPEN and index 1 for
	 * CLOSE, and the first letters O and C are what setOTBuy and setOTSell accept.
	 */
	private String[] otList = { "OPEN", "CLOSE"};

	/**
	 * Step numbers used as values of state; col_si to col_pri (0 to 5) also serve as column
	 * indexes of the entry grid. setStateComponent switches on the literal values, so renumbering
	 * any of these constants needs the same change there.
	 */
	private static int col_si = 0;
	private static int col_cpm = 1;
	private static int col_ins = 2;
	private static int col_bt = 3;
	private static int col_qty = 4;
	private static int col_pri = 5;
	/**
	 * Steps 6 to 9 have no column in the entry grid: their values live in the buy and sell account
	 * grids, column 0 for the account and column 1 for the order type.
	 */
	private static int col_buyA = 6;
	private static int col_buyO = 7;
	private static int col_sellA = 8;
	private static int col_sellO = 9;
	/**
	 * Step that shows the press-Enter prompt on the error label; errLabel_KeyPressed sends the
	 * final order when Enter arrives while this is the state.
	 */
	private static int confirm_sentorder = 10;
	/**
	 * Current step of the form, one of the col_* values or confirm_sentorder. Every handler sets
	 * it and then calls setStateComponent, which reads it to decide which editor to show and
	 * focus; isTradingTime may also reset it to col_si.
	 */
	private int state = 0;
	/**
	 * Colors are read from the applet's named color fields in initScreenVariable, showScreen and
	 * clear; the OPEN pair paints an order type cell whose editor shows index 0, the CLOSE pair
	 * one showing index 1.
	 */
	private Color colorStock;
	private Color colorStopStock;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjerrLabel = null;
	/**
	 * Header effect applied to the three top grids when it is above 0; starts at 3 and can be
	 * replaced by the WindowStyle screen property in manageParameters.
	 */
	private int winstyle = 3;
	private DPCompare compare;

	/**
	 * Shared result code of the last validator call (setStock, setPrice, setBuyAccount,
	 * setSellAccount, setOTBuy, setOTSell). A handler reads it right after a failed call and shows
	 * OrderErrorMsg's text for it, so no other validator may run in between.
	 */
	private int intErrorMsg = 0;
	private String secSymbol;
	/**
	 * Values carried into the outgoing messages: Price is stored by setPrice even when its checks
	 * fail, while Volume changes only after volumeText_KeyPressed accepts a quantity.
	 */
	private double Price = 0;
	/**
	 * Account type letter taken from the view user after the account check, or a space when the
	 * account does not exist; only C, P, M and F let the form move on.
	 */
	private char BuyAccountType;
	private String BuyAccount;
	private char SellAccountType;
	public String SellAccount;
	private ScsGrid ivjAccBuyGrid = null;
	private ScsGrid ivjAccSellGrid = null;
	/**
	 * Record which side's pre-check OFt was sent last, buy from buyOTText_KeyPressed and sell from
	 * sellOTText_KeyPressed; for the INT side, update and confirmText_KeyPressed read them to
	 * decide which step follows a reply.
	 */
	private boolean checkSendBuy = false;
	private boolean checkSendSell = false;
	/**
	 * BUY, SELL or INT, stored only when the side step accepts Enter or Right. It is null until
	 * then, and most handlers call trim or equalsIgnoreCase on it, so the side step has to run
	 * first.
	 */
	private String Side;
	private long Volume = 0;
	private char OTBuy;
	private char OTSell;
	private ChoiceText ivjConfirmText = null;
	/**
	 * Read from the notCheckInternal screen property; isCheckBranch returns false when it is set
	 * and the side is INT.
	 */
	private boolean notCheckInternal = false;

	private ScsGrid ivjstockInfoGrid = null;
	private ScsGrid setIDGrid=null;
	private TextFixLength setIDText = null;
	/**
	 * Side texts shown in the side editor and compared, ignoring case, against Side throughout the
	 * handlers.
	 */
	private String tBuy = "BUY";
	private String tSell = "SELL";
	private String tInternal = "INT";
	/**
	 * Set ID step, reached after the order type for BUY and SELL; its editor writes column 2 of
	 * the set ID grid.
	 */
	private static int col_sellSetID = 11;

	/**
	 * Trimmed counterparty text copied in at the end of every cpmText_KeyPressed call; generateOFt
	 * reads the counterparty from the entry grid cell instead of this field.
	 */
	private String cpm = "";
	private ChoicePanel btText = null;
	/**
	 * Block trade type name. instrumentText_KeyPressed clears it and setBtType fills in the
	 * default from the trade report controls; the type chooser may replace it, and generateOFt and
	 * the child checks test it for EFP.
	 */
	private String blockTradeType;

	/**
	 * When true, the instrument step moves to the block trade type chooser; otherwise it goes
	 * straight to quantity. instrumentText_KeyPressed sets it false before each lookup.
	 */
	private boolean showBtText = false;
	/**
	 * When true, a blank set ID is accepted by the set ID step; manageParameters sets it true
	 * after reading the NotEntrySetId property.
	 */
	private boolean notEntrySetId = false;

	/**
	 * Minimum length of a non-blank set ID: a trimmed entry of 1 to 4 characters is refused, so
	 * AB12 fails and AB123 passes.
	 */
	public static final int SET_ID_LEN = 5;
	private HashMap<String, String> tradeReportTypeofSec = new HashMap<String, String>();
	// Key = Underlying
	// Value: 0 = Underlying, 1 = Block Trade Type, 2 = Side, 3 = MarketStatus, 4 = Default Price, 5 = Same account
	private HashMap<String, String[]> specailCtrlforDEList = new HashMap<String, String[]>();
	/**
	 * Indexes into each control array of specailCtrlforDEList; every array read here needs at
	 * least six entries, and the side entry must be non-empty because its first character is
	 * taken.
	 */
	private static final int POS_UNDERLY = 0;		//Underlying
	private static final int POS_BT_TYPE = 1;		//Block Trade Type
	private static final int POS_SIDE = 2;			//Side
	private static final int POS_MKT_STATUS = 3;		//Market Status
	private static final int POS_DEFAULT_PRICE = 4;	//Default Price
	private static final int POS_SAME_ACCOUNT = 5;	//Same Account or not
	/**
	 * Set by the block trade type step when a special control applies. The price step is then
	 * skipped, setPrice skips its floor, ceiling and spread checks, and the control's default
	 * price is used.
	 */
	private boolean skipPrice = false;
	/**
	 * True when the special control's same-account entry is Y; the buy account step then copies
	 * the buy account to the sell side, sends an AP3 and jumps to the confirm step.
	 */
	private boolean sameAccount = false;
	/**
	 * Set by the special control path; with side INT, the confirm step then sends two OFb messages
	 * instead of two OFt messages.
	 */
	private boolean orderDelivery = false;
	/**
	 * Together with tradeReportNameChild, chooses the extra market checks repeated in each step;
	 * instrumentText_KeyPressed resets both for every new instrument.
	 */
	private boolean isChild = false;
	private String tradeReportNameChild = "";



	/**
	 * Single listener registered on all editors by initConnections. It routes each event by
	 * comparing its source with the lazily built components, so a new editor needs both a
	 * registration there and a branch here.
	 */
	class IvjEventHandler implements FocusListener, KeyListener {
		public void focusGained(FocusEvent e) {}
		/**
		 * Focus leaving the error label matters in the confirm step, where the label must keep
		 * focus to receive the Enter that sends the order.
		 */
		public void focusLost(FocusEvent e) {
			if (e.getSource() == AOrderEntryBlockTradePanel.this.geterrLabel())
				connEtoC14(e);
		};
		/**
		 * Most routes go through a connEtoC wrapper that catches every Throwable and prints it, so
		 * an exception such as a missing security ends that handler without reaching AWT; the set
		 * ID and block trade type editors are called directly and get no such guard.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getsideText())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getcpmText())
				connEtoC2(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getInstrumentText())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getVolumeText())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getPriceText())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getBuyAccountText())
				connEtoC6(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getSellAccountText())
				connEtoC7(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getBuyOTText())
				connEtoC8(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getSellOTText())
				connEtoC9(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.geterrLabel())
				connEtoC10(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getConfirmText())
				connEtoC13(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getSetIDText())
				setIDText_KeyPressed(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getBtText())
				btText_KeyPressed(e);
		};
		/**
		 * Key releases are used only to correct the side text and to show the current step again
		 * after Enter or Right in the volume editor.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getsideText())
				connEtoC11(e);
			if (e.getSource() == AOrderEntryBlockTradePanel.this.getVolumeText())
				connEtoC12(e);
		};
		public void keyTyped(KeyEvent e) {};
	};
	private boolean CheckKeyOrdZone = true;
	/**
	 * AOrderEntryBlockTradePanel constructor.
	 */
	public AOrderEntryBlockTradePanel() {
		// initialize builds and wires every component here; colors and screen parameters come
		// later from initScreenVariable, which needs getScreen.
		super();

		initialize();
	}
	/**
	 * Buy account step: Enter or Right first repeats the market checks, then validates the account
	 * through setBuyAccount and accepts only types C, P, M and F before moving to the buy order
	 * type. Left or Up returns to price, or to quantity when the price is fixed.
	 */
	public void buyAccountText_KeyPressed(KeyEvent keyEvent) {
		// Hiding the label first means writeErrorFromClient at the end logs only an error raised
		// during this key press.
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			// Assumes an instrument has been accepted: a null security or underlying throws here,
			// and connEtoC6 prints the exception.
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			// Underlyings with a special control skip the trading-time check. Instead, entry is
			// refused when the control's block trade type is selected but the market status text
			// differs from the control's status, and the user is sent back to the instrument.
			if (getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
				//-- special control defined for this underlying
				MarketStatus mkt = sec.getMkstatus();
				String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
				// For example, a control with status X and type T refuses entry when the status is
				// Y and T is selected, while any other selected type passes this check.
				if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim()) && tmpCtrl[POS_BT_TYPE].equals(getBtText().getSelectedChoice().trim())) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE) +
							" incase BT = " + tmpCtrl[POS_BT_TYPE] 
							);
					state = col_ins;
					writeErrorFromClient(geterrLabel().getText());
					setStateComponent();
					return;
				}
			} else {
				// isTradingTime can itself hide the editors and reset state to the side step
				// before returning false, which is why this branch returns without calling
				// setStateComponent.
				if (!isTradingTime() && !isChild) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

					writeErrorFromClient(geterrLabel().getText());
					return;
				} else {
					MarketStatus mkt = sec.getMkstatus();
					String btType = getBlockTradeType().trim();
					// Child checks: with isChild set, a block trade type equal to
					// tradeReportNameChild is refused unless its name contains EFP. An EFP type
					// passes only when the status code is neither N nor K and at least one day
					// flag is D. A type not equal to it needs isTradingTime. The same block recurs
					// in each later step.
					if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){						
						if(isChild && btType.indexOf("EFP") == -1){
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

							writeErrorFromClient(geterrLabel().getText());
							return;
						}else if(isChild && btType.indexOf("EFP") != -1){
							//-- EFP is rejected while market is N/K or neither day flag is set
							if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || 
									(mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
								geterrLabel().setVisible(true);
								geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

								writeErrorFromClient(geterrLabel().getText());
								return;
							}
						}
					}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
						if(!isTradingTime()){
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

							writeErrorFromClient(geterrLabel().getText());
							return;
						}
					}
				}
			}

			// setBuyAccount returns false with intErrorMsg set for a blank, unknown or non-foreign
			// account, or when no instrument is set; the label text comes from that code.
			if (setBuyAccount(getBuyAccountText().getText().trim())) { //Account exist
				// The type is the view user's account type, which setBuyAccount stored just
				// before.
				if (getBuyAccountType() == 'C' ||
						getBuyAccountType() == 'P' ||
						getBuyAccountType() == 'M' ||
						getBuyAccountType() == 'F') {
					state = col_buyO;
					getAccBuyGrid().setGridCell(0, 0, getBuyAccount());
					// Restores the order type text saved in column 1, so coming back to this step
					// shows the earlier choice.
					getBuyOTText().setText(getAccBuyGrid().getGridCell(0, 1));

					// With the same-account control the sell account step is skipped: the AP3 asks
					// whether the account may trade this type, the sell side takes the buy
					// account, and the form goes straight to the confirm prompt. An RP3 reply
					// other than Y later sends it back to the buy account.
					if (isSameAccount()) {
						this.changeMessage(0, generateAP3(this.getBuyAccount()));
						state = confirm_sentorder;
						getAccSellGrid().setGridCell(0, 0, getBuyAccount());
						setSellAccount(getBuyAccount());
					}
				} else {
					state = col_buyA;
					geterrLabel().setText("Invalid Account Type.Only C,P,M,F");
					geterrLabel().setVisible(true);				
				}
			} else {
				state = col_buyA;
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(intErrorMsg));
				geterrLabel().setVisible(true);
			}

			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_UP :
			// Going back lands on price unless the special control fixed the price, in which case
			// it lands on quantity; the saved price is restored only when its cell is not blank.
			state = col_pri;
			if(isSkipPrice()){
				//-- Skip the price
				state = col_qty;
			}else{
				if (!StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_pri))) {
					getPriceText().setText(getOrderEntryGrid().getGridCell(0, col_pri));
				}	
			}

			setStateComponent();
			break;
		default :
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Buy order type step. C selects CLOSE and then acts like Enter; O selects OPEN without
	 * moving; Enter or Right accepts the type; Left or Up returns to the buy account. For INT the
	 * accepted type is checked at once with a pre-check OFt, while BUY moves on to the set ID.
	 */
	public void buyOTText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_C :
			getBuyOTText().setIndex(1);
			// falls through to confirm the order type
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

						writeErrorFromClient(geterrLabel().getText());
						return;
					}
				}
			}

			// INT needs a sell account next, restored from the sell grid; BUY goes to the set ID
			// step.
			if (getSide().equalsIgnoreCase(tInternal)) {
				getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
				state = col_sellA;				
			} else {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				state = col_sellSetID;
			}
			// The first letter decides: OPEN gives O, stored as P; CLOSE gives C. state has
			// already moved on, so a refused letter puts it back to this step and returns before
			// setStateComponent.
			if (this.setOTBuy(getBuyOTText().getText().charAt(0))) {

			} else {
				state = col_buyO;
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid long order type ");
				return;
			}
			setStateComponent();

			// Marks the buy side as the one awaiting a reply, so that for INT the RFt handling and
			// the approval prompt know which step comes next.
			checkSendBuy = true;
			checkSendSell = false;
			if (getSide().trim().equalsIgnoreCase(tInternal)) {
				// INT pre-check with block trade type 1 and force-send flag 0; the confirm step
				// later sends the same leg with flag 1.
				changeMessage(0, generateOFt('1', '0', this.getBuyAccount().trim(), getBuyAccountType(), 'B', getOTBuy(), ""));
			}
			break;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_UP :
			state = col_buyA;
			getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
			setStateComponent();
			break;

		case KeyEvent.VK_O :
			getBuyOTText().setIndex(0);
			break;
		default :
			break;
		}
		getAccBuyGrid().setCellForeColor(1, 1, null);
		getAccBuyGrid().setCellBackColor(1, 1, null);

		// Repaints the buy order type cell after every key, with OPEN colors for index 0 and CLOSE
		// colors otherwise, so O and C show their effect even without moving.
		if (getBuyOTText().getIndex() == 0) {
			getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
			getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
			getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
		} else {
			getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
			getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
			getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Unused; does not check anything.
	 */
	protected boolean checkCancelMessage(int seq, MessageBase msg) {
		return true;
	}
	/**
	 * Unused; does not check anything.
	 */
	protected boolean checkRequestMessage(int seq, MessageBase msg) {
		return true;
	}
	/**
	 * Resets the form after a final send or a reset. It clears every grid, empties the editors,
	 * sets the side back to BUY and both order types to OPEN, turns off the special control flags
	 * and clears the instrument. state returns to col_si, but no editor is focused until
	 * setStateComponent runs.
	 */
	public void clear() {

		clearEntryGrid();
		setVisibleText(false);

		getsideText().setText(tBuy);
		getcpmText().setText("");
		getInstrumentText().setText("");
		getVolumeText().setText("");
		getPriceText().setText("");
		getBuyAccountText().setText("");
		getBuyOTText().setText("OPEN");
		getSellAccountText().setText("");
		getSellOTText().setText("OPEN");

		getAccSellGrid().setGridCell(0, 1, "OPEN");
		getAccBuyGrid().setGridCell(0, 1, "OPEN");
		getSetIDText().setText("");
		geterrLabel().setVisible(false);
		getConfirmText().setVisible(false);
		setSkipPrice(false);
		setSameAccount(false);
		setOrderDelivery(false);
		state = col_si;
		setSecSymbol("");
		// Reloads the OPEN and CLOSE colors before the order type cells are repainted with them
		// below; getScreen must already be available.
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER2").getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
		// Index 0 (OPEN) is restored for both editors, and both order type cells are repainted to
		// match while repainting is paused.
		getSellOTText().setIndex(0);
		getBuyOTText().setIndex(0);
		setRepaint(false);
		getAccBuyGrid().setCellForeColor(0,1,colorForeOPEN);
		getAccBuyGrid().setCellBackColor(0,1,colorBackOPEN);
		getAccSellGrid().setCellForeColor(0,1,colorForeOPEN);
		getAccSellGrid().setCellBackColor(0,1,colorBackOPEN);
		setRepaint(true);

	}
	/**
	 * Empties every cell of the entry grid, both account grids and the set ID grid, then rewrites
	 * both order type cells from the editors' current index so they do not stay blank.
	 */
	public void clearEntryGrid() {
		setRepaint(false);
		for (int c = 0; c < getOrderEntryGrid().getNumberOfColumns(); c++) {
			getOrderEntryGrid().setGridCell(0, c, null);

		}
		getAccBuyGrid().setGridCell(0,0,null);
		getAccBuyGrid().setGridCell(0,1,null);
		getAccBuyGrid().setCellBackColor(0,0,null);
		getAccBuyGrid().setCellBackColor(0,1,null);		

		getAccSellGrid().setGridCell(0,0,null);
		getAccSellGrid().setGridCell(0,1,null);
		getAccSellGrid().setCellBackColor(0,0,null);
		getAccSellGrid().setCellBackColor(0,1,null);
		for(int i=0;i<getSetIDGrid().getNumberOfColumns();i++){
			getSetIDGrid().setGridCell(0,i,null);
		}

		if(getBuyOTText().getIndex()==0){
			getAccBuyGrid().setGridCell(0,1,getBuyOTText().getText());
			getAccBuyGrid().setCellForeColor(0,1,colorForeOPEN);
			getAccBuyGrid().setCellBackColor(0,1,colorBackOPEN);
		}else{
			getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());			
			getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
			getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
		}
		if(getSellOTText().getIndex()==0){
			getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0,1,colorForeOPEN);
			getAccSellGrid().setCellBackColor(0,1,colorBackOPEN);
		}else{
			getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0,1,colorForeCLOSE);
			getAccSellGrid().setCellBackColor(0,1,colorBackCLOSE);
		}
		setRepaint(true);		
	}
	/**
	 * Answers the approval prompt opened by an RFt with reason 2. Only Enter is handled and a
	 * blank answer is ignored; Y moves on, while N hides the prompt and shows the current step
	 * again.
	 */
	public void confirmText_KeyPressed(KeyEvent keyEvent) {
		if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
			if(StringUtils.blank(getConfirmText().getText())){
				return;
			}
			if(getConfirmText().getText().trim().equalsIgnoreCase("Y")){
				getConfirmText().setVisible(false);
				geterrLabel().setVisible(false);
				// For INT, Y returns to the order type step whose pre-check asked for approval;
				// for BUY and SELL it goes to the confirm prompt.
				if (getSide().equalsIgnoreCase(tInternal)) {
					if(checkSendBuy){
						state = col_buyO;
					}else if (checkSendSell){
						state = col_sellO;
					}
				}else {
					state = confirm_sentorder;
				}
				setStateComponent();
			} else if(getConfirmText().getText().trim().equalsIgnoreCase("N")){
				getConfirmText().setVisible(false);
				geterrLabel().setVisible(false);
				setStateComponent();
			}
			// Undoes the right alignment that update set for the approval prompt.
			geterrLabel().setAlignment(Label.LEFT);
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * connEtoC1: sideText keyPressed --> sideText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.sideText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC10: errLabel keyPressed --> errLabel_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC10(KeyEvent arg1) {
		try {
			this.errLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC11: sideText keyReleased --> sideText_KeyReleased
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC11(KeyEvent arg1) {
		try {
			this.sideText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC12: VolumeText keyReleased --> volumeText_KeyReleased
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC12(KeyEvent arg1) {
		try {
			this.volumeText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC13: ConfirmText keyPressed --> confirmText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC13(KeyEvent arg1) {
		try {
			this.confirmText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC14: errLabel focusLost --> errLabel_FocusLost
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC14(FocusEvent arg1) {
		try {
			this.errLabel_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2: cpmText keyPressed --> cpmText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.cpmText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3: InstrumentText keyPressed --> instrumentText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(KeyEvent arg1) {
		try {
			this.instrumentText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4: VolumeText keyPressed --> volumeText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(KeyEvent arg1) {
		try {
			this.volumeText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5: PriceText keyPressed --> priceText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC5(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6: BuyAccountText keyPressed --> buyAccountText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC6(KeyEvent arg1) {
		try {
			this.buyAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7: SellAccountText keyPressed --> sellAccountText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC7(KeyEvent arg1) {
		try {
			this.sellAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC8: BuyOTText keyPressed --> buyOTText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC8(KeyEvent arg1) {
		try {
			this.buyOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC9: SellOTText keyPressed --> sellOTText_KeyPressed
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC9(KeyEvent arg1) {
		try {
			this.sellOTText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Counterparty step. With side INT the text is stored without a blank check; for BUY and SELL
	 * a blank counterparty keeps the user here. The text is stored upper-cased in the entry grid,
	 * where generateOFt reads it. Left returns to the side step.
	 */
	public void cpmText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			if (getSide().trim().equalsIgnoreCase(tInternal)) {
				getOrderEntryGrid().setGridCell(0, col_cpm, getcpmText().getText().toUpperCase());
				getInstrumentText().setText(getOrderEntryGrid().getGridCell(0, col_ins));
				state = col_ins;
			} else {
				if (StringUtils.blank(getcpmText().getText())) {
					geterrLabel().setText("Please enter CounterParty field");
					geterrLabel().setVisible(true);
					state = col_cpm;
				} else {
					getOrderEntryGrid().setGridCell(0, col_cpm, getcpmText().getText().toUpperCase());
					getInstrumentText().setText(getOrderEntryGrid().getGridCell(0, col_ins));
					state = col_ins;
				}
			}
			setStateComponent();

			break;
		case KeyEvent.VK_LEFT :
			getsideText().setText(getSide());
			state = col_si;
			setStateComponent();
			break;
		default :
			break;
		}
		// Runs after every key, not only after Enter, so cpm follows the editor text.
		setCpm(getcpmText().getText().trim());
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Runs when the error label loses focus. With a known instrument it repeats the market checks
	 * and may pull focus back onto the label with an error. Otherwise, in the confirm step, it
	 * takes focus back so the Enter that sends the order still reaches errLabel_KeyPressed.
	 */
	public void errLabel_FocusLost(FocusEvent focusEvent) {

		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if(sec != null){
			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			if(und != null){
				if (getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
					//-- special control defined for this underlying
					MarketStatus mkt = sec.getMkstatus();
					String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
					if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim()) && tmpCtrl[POS_BT_TYPE].equals(getBtText().getSelectedChoice().trim())) {
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE) +
								" incase BT = " + tmpCtrl[POS_BT_TYPE] 
								);
						state = col_ins;
						writeErrorFromClient(geterrLabel().getText());
						setStateComponent();
						return;
					}		
				}else {
					// Outside trading time the editors are hidden and the label keeps focus, so
					// the user cannot continue until a key on the label runs the checks again.
					if (!isTradingTime() && !isChild) {
						geterrLabel().setVisible(true);
						geterrLabel().setForeground(Color.white);
						geterrLabel().setBackground(Color.red);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						setVisibleText(false);
						geterrLabel().requestFocus();
						writeErrorFromClient(geterrLabel().getText());
						return;
					} else {
						MarketStatus mkt = sec.getMkstatus();
						String btType = getBlockTradeType().trim();
						if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
							if(isChild && btType.indexOf("EFP") == -1){
								geterrLabel().setVisible(true);
								geterrLabel().setForeground(Color.white);
								geterrLabel().setBackground(Color.red);
								geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
								geterrLabel().requestFocus();
								writeErrorFromClient(geterrLabel().getText());
								return;
							}else if(isChild && btType.indexOf("EFP") != -1){
								if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
									geterrLabel().setVisible(true);
									geterrLabel().setForeground(Color.white);
									geterrLabel().setBackground(Color.red);
									geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
									geterrLabel().requestFocus();
									writeErrorFromClient(geterrLabel().getText());
									return;
								}
							}
						}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
							if(!isTradingTime()){
								geterrLabel().setVisible(true);
								geterrLabel().setForeground(Color.white);
								geterrLabel().setBackground(Color.red);
								geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
								geterrLabel().requestFocus();
								writeErrorFromClient(geterrLabel().getText());
								return;
							}
						}
					}
				}
			}
		}

		// Reached only when every check passed or no instrument is known.
		if (state == confirm_sentorder) {
			geterrLabel().requestFocus();
		}
		writeErrorFromClient(geterrLabel().getText());

	}
	/**
	 * Keys on the error label. It first runs the same market checks as the other steps. In the
	 * confirm step, Enter then sends the final messages and clears the form, while Left or Right
	 * go back one step; in any other step a key just shows the current step's editor again. Needs
	 * an instrument, else the lookup throws and connEtoC10 prints it.
	 */
	public void errLabel_KeyPressed(KeyEvent keyEvent) {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
			//-- special control defined for this underlying
			MarketStatus mkt = sec.getMkstatus();
			String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
			if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim()) && tmpCtrl[POS_BT_TYPE].equals(getBtText().getSelectedChoice().trim())) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE) +
						" incase BT = " + tmpCtrl[POS_BT_TYPE] 
						);
				state = col_ins;
				writeErrorFromClient(geterrLabel().getText());
				setStateComponent();
				return;
			}		
		}else {
			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setForeground(Color.white);
				geterrLabel().setBackground(Color.red);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				setStateComponent();
				writeErrorFromClient(geterrLabel().getText());
				return;
			} else {
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						setStateComponent();
						return;		
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							setStateComponent();
							return;		
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						setStateComponent();
						return;	
					}
				}
			}
		}
		// The checks passed, so any earlier error text is hidden before the key is acted on.
		geterrLabel().setVisible(false);
		if (state == confirm_sentorder) {

			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

				geterrLabel().setVisible(false);
				geterrLabel().setBackground(Color.red);
				geterrLabel().setForeground(Color.white);
				// The final sends use force-send flag 1. INT sends a buy and a sell leg; with
				// orderDelivery set they are OFb messages, both on the buy account when
				// sameAccount is set, else one per account. BUY and SELL send a single OFt with
				// block trade type 2 and the set ID text.
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					if (isOrderDelivery()) {
						//-- Send Order Delivery
						if (isSameAccount()) {
							this.changeMessage(0, this.generateOFb(this.getBuyAccount(), getBuyAccountType(), 'B'));
							this.changeMessage(0, this.generateOFb(this.getBuyAccount(), getBuyAccountType(), 'S'));		
						} else {
							this.changeMessage(0, this.generateOFb(this.getBuyAccount(), getBuyAccountType(), 'B'));
							this.changeMessage(0, this.generateOFb(this.getSellAccount(), getSellAccountType(), 'S'));		
						}
					} else {
						this.changeMessage(0, generateOFt('1', '1', this.getBuyAccount().trim(),getBuyAccountType(), 'B', getOTBuy(),""));				
						this.changeMessage(0, generateOFt('1', '1', this.getSellAccount().trim(), getSellAccountType(), 'S', getOTSell(),""));
					}

				} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
					this.changeMessage(0, generateOFt('2', '1', this.getBuyAccount().trim(),getBuyAccountType(), 'B', getOTBuy(), getSetIDText().getText().trim()));				
				} else if (getSide().trim().equalsIgnoreCase(tSell)) {
					this.changeMessage(0, generateOFt('2', '1', this.getSellAccount().trim(),getSellAccountType(), 'S', getOTSell(), getSetIDText().getText().trim()));
				}
				// clear resets state to col_si, so setStateComponent then shows the side editor
				// for the next order.
				clear();
				setStateComponent();
			}
			// Left and Right return to the last step before the prompt. That is the sell order
			// type for INT, or the buy account when the same-account path skipped the sell side;
			// it is the buy order type for BUY and the sell order type for SELL.
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					state = col_sellO;
					if (isSameAccount()) {
						state = col_buyA;
					}
				} else if (getSide().trim().equalsIgnoreCase(tBuy)) {
					state = col_buyO;
				} else if (getSide().trim().equalsIgnoreCase(tSell)) {
					state = col_sellO;
				}
				geterrLabel().setVisible(false);
				setStateComponent();
			}
		} else {
			setStateComponent();
		}
	}
	/**
	 * Builds the account query sent on the same-account path; update checks its RP3 reply.
	 */
	private AP3 generateAP3(String account) {
		AP3 ap3 = new AP3(getScreen());
		User usr = getScreen().getApplet().getMsgM().getCurrentUser();
		ap3.setCustId(account);
		ap3.setRequestId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// The request ID is the current user's ID unless the user type is not T, in which case it
		// becomes the fixed text 0000.
		if(usr.getUserType() != 'T'){
			ap3.setRequestId("0000");
		}
		ap3.setInstSymbol(getSecSymbol());
		return ap3;
	}
	/**
	 * Builds one leg of an order delivery for the given account and side letter, B or S. It
	 * carries the accepted volume, the current user's ID and password, and the block trade type
	 * name; no price is set on it.
	 */
	private OFb generateOFb(String acc,char accType, char side) {
		OFb ofb = new OFb(getScreen());
		ofb.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ofb.setCustId(acc);
		ofb.setCustType(accType);
		ofb.setInstSymbol(getSecSymbol());
		ofb.setSide(side);
		ofb.setQty(getVolume());
		ofb.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		ofb.setTraderReportType(getBlockTradeType());
		logMsg(ofb);
		return ofb;
	}	
	/**
	 * Builds the block trade request. blockTradeType is 1 for INT and 2 for BUY or SELL at the
	 * call sites, forceSend is 0 for the per-step pre-checks and 1 from the confirm step, and
	 * setID is the set ID text, or empty for INT. Price, volume and counterparty hold whatever the
	 * earlier steps last accepted.
	 */
	private OFt generateOFt(char blockTradeType,char forceSend,String acc,char accType, char side, char ot, String setID) {
		OFt oft = new OFt(getScreen());

		oft.setTrader(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oft.setAccount(acc);
		oft.setAccountType(accType);
		oft.setBlockTradeType(blockTradeType);
		//-- EFP overrides the block trade type
		if (!StringUtils.blank(getBlockTradeType())) {
			// When the type name contains EFP, the code becomes 3 for INT and 4 otherwise,
			// whatever was passed in; for example, an EFP name with side SELL sends 4.
			if (getBlockTradeType().indexOf("EFP") != -1) {
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					oft.setBlockTradeType('3');
				} else {
					oft.setBlockTradeType('4');
				}
			}
		}
		oft.setSide(side);

		MsgManager.getInstance().getSecuritiesTable();
		// The security symbol field takes the instrument's getInstruSymbol value, while the
		// instrument symbol field takes the symbol as entered; a symbol missing from
		// SecuritiesTable throws here.
		oft.setSecSymbol(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
		oft.setInstrumentSymbol(getSecSymbol());
		oft.setPrice(getPrice());
		oft.setVolume(getVolume());
		// The counterparty cell must hold a string: for INT the side step writes an empty string
		// there, and for BUY and SELL the counterparty step writes the entered text.
		oft.setCounterParty(getOrderEntryGrid().getGridCell(0, col_cpm).trim());
		oft.setOrderType(ot);
		oft.setClientIP(getScreen().getApplet().getClientIPAddress());
		oft.setSetTraderID(setID);
		oft.setForceSend(forceSend);
		oft.setBtType(getBlockTradeType());

		logMsg(oft);
		oft.setRequest();
		return oft;
	}
	/**
	 * Return the AccBuyGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getAccBuyGrid() {

		// One-row grid showing the buy account in column 0 and the buy order type in column 1; the
		// account and order type editors are placed over these cells and write their accepted
		// values into them.
		if (ivjAccBuyGrid == null) {
			try {
				ivjAccBuyGrid = new ScsGrid();
				ivjAccBuyGrid.setName("AccBuyGrid");
				ivjAccBuyGrid.setHorizontalLines(false);
				String[] accBuyColumnSettings = { 
						"BUYER|CENTER|LEFT|88|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|LEFT|58|false|true|false|VARIABLEWIDTH"};
				ivjAccBuyGrid.setColumnSettings(accBuyColumnSettings);
				ivjAccBuyGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjAccBuyGrid.setNumberOfRows(1);
				ivjAccBuyGrid.setVerticalLines(true);
				ivjAccBuyGrid.setLocation(501, 0);

				ivjAccBuyGrid.setEnabled(false);
				ivjAccBuyGrid.setLineColor(Color.lightGray);
				ivjAccBuyGrid.setGridTextColor(Color.lightGray);
				ivjAccBuyGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccBuyGrid;
	}
	/**
	 * Return the AccSellGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getAccSellGrid() {

		// Sell-side counterpart of the buy grid, with the sell account in column 0 and the sell
		// order type in column 1, placed at x 650 under the sell editors.
		if (ivjAccSellGrid == null) {
			try {
				ivjAccSellGrid = new ScsGrid();
				ivjAccSellGrid.setName("AccSellGrid");
				String[] accSellColumnSettings = { 
						"SELLER|CENTER|LEFT|88|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|LEFT|58|false|true|false|VARIABLEWIDTH",	
						"|CENTER|LEFT|4|false|true|false|VARIABLEWIDTH",	
				};
				ivjAccSellGrid.setColumnSettings(accSellColumnSettings);
				ivjAccSellGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjAccSellGrid.setNumberOfRows(1);
				ivjAccSellGrid.setVerticalLines(true);
				ivjAccSellGrid.setLocation(650, 0);

				ivjAccSellGrid.setEnabled(false);
				ivjAccSellGrid.setLineColor(Color.lightGray);
				ivjAccSellGrid.setGridTextColor(Color.lightGray);
				ivjAccSellGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccSellGrid;
	}
	/**
	 * @return Returns the buyAccount.
	 */
	public String getBuyAccount() {
		return BuyAccount;
	}
	/**
	 * Return the BuyAccountText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getBuyAccountText() {
		// Accepts up to 10 characters; the account hot-key type matches the lookup setBuyAccount
		// performs with findInHotKey.
		if (ivjBuyAccountText == null) {
			try {
				ivjBuyAccountText = new TextAutoPanel();
				ivjBuyAccountText.setName("BuyAccountText");
				ivjBuyAccountText.setEnableKeyArrow(true);
				ivjBuyAccountText.setEnableListBox(false);
				ivjBuyAccountText.setBackground(Color.white);
				ivjBuyAccountText.setForeground(Color.black);
				ivjBuyAccountText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjBuyAccountText.setBounds(504, 20, 88, 20);
				ivjBuyAccountText.setMaxLength(10);
				getBuyAccountText().setHotKeyType(HotKey.TYPE_ACCOUNT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuyAccountText;
	}
	/**
	 * @return Returns the buyAccountType.
	 */
	public char getBuyAccountType() {
		return BuyAccountType;
	}
	/**
	 * Return the BuyOTText property value.
	 * @return ChoiceText
	 */
	private ChoiceText getBuyOTText() {
		// Starts with an empty list and then switches to otList with OPEN selected; the handlers
		// change the index themselves on C and O.
		if (ivjBuyOTText == null) {
			try {
				ivjBuyOTText = new ChoiceText();
				ivjBuyOTText.setName("BuyOTText");
				String[] buyOTChoiceList = new String[0];
				ivjBuyOTText.setChoiceList(buyOTChoiceList);
				ivjBuyOTText.setBackground(Color.white);
				ivjBuyOTText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjBuyOTText.setBounds(590, 20, 60, 20);
				ivjBuyOTText.setUpDownEnable(false);
				ivjBuyOTText.setChoiceList(otList);
				ivjBuyOTText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBuyOTText;
	}
	/**
	 * Return the ConfirmText property value.
	 * @return fws.ifisd.base.screen.component.ChoiceText
	 */
	private ChoiceText getConfirmText() {
		// Y or N answer for the approval prompt; update moves it to the right end of the error
		// label before showing it.
		if (ivjConfirmText == null) {
			try {
				ivjConfirmText = new ChoiceText();
				ivjConfirmText.setName("ConfirmText");
				String[] confirmChoiceList = {"Y" , "N"};
				ivjConfirmText.setChoiceList(confirmChoiceList);
				ivjConfirmText.setBackground(Color.white);
				ivjConfirmText.setForeground(Color.black);
				ivjConfirmText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjConfirmText.setBounds(470, 40, 20, 20);
				ivjConfirmText.setUpDownEnable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmText;
	}
	/**
	 * Return the cpmText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getcpmText() {
		// Counterparty editor limited to 4 upper-case characters.
		if (ivjcpmText == null) {
			try {
				ivjcpmText = new TextFixLength();
				ivjcpmText.setName("cpmText");
				ivjcpmText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjcpmText.setBackground(Color.white);
				ivjcpmText.setBounds(49, 20, 45, 20);
				ivjcpmText.setForeground(Color.black);
				ivjcpmText.setMaxLength(4);
				ivjcpmText.setUpperCase(true);
				ivjcpmText.setTypeText(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcpmText;
	}
	/**
	 * Return the errLabel property value.
	 * @return Label
	 */
	private Label geterrLabel() {
		// Shows errors in white on red and the confirm and approval prompts in orange on black. It
		// also takes keyboard focus in the confirm step, so it carries key and focus listeners
		// like an editor.
		if (ivjerrLabel == null) {
			try {
				ivjerrLabel = new Label();
				ivjerrLabel.setName("errLabel");
				ivjerrLabel.setFont(new Font("dialog", Font.BOLD, 14));
				ivjerrLabel.setText("");
				ivjerrLabel.setBackground(Color.red);
				ivjerrLabel.setBounds(0, 41, 465, 20);
				ivjerrLabel.setForeground(Color.white);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrLabel;
	}
	/**
	 * Return the InstrumentText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getInstrumentText() {
		if (ivjInstrumentText == null) {
			try {
				ivjInstrumentText = new TextAutoPanel();
				ivjInstrumentText.setName("InstrumentText");
				ivjInstrumentText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjInstrumentText.setEnableKeyArrow(true);
				ivjInstrumentText.setBackground(Color.white);
				ivjInstrumentText.setBounds(100, 20, 148, 20);
				ivjInstrumentText.setForeground(Color.black);
				ivjInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentText;
	}
	/**
	 * Return the OrderEntryGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getOrderEntryGrid() {

		// Six columns in the order of col_si to col_pri, so those constants double as column
		// indexes here; later steps use the account and set ID grids instead.
		if (ivjOrderEntryGrid == null) {
			try {
				ivjOrderEntryGrid = new ScsGrid();
				ivjOrderEntryGrid.setName("OrderEntryGrid");
				ivjOrderEntryGrid.setHorizontalLines(false);
				ivjOrderEntryGrid.setVerticalScrollbar(false);
				String[] orderEntryColumnSettings = { 
						"SIDE|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"CPM|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|LEFT|150|false|true|false|VARIABLEWIDTH",
						"BT TYPE|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"QTY|RIGHT|RIGHT|50|false|true|false|VARIABLEWIDTH",
						"PRICE  |RIGHT|RIGHT|76|false|true|false|VARIABLEWIDTH"
				};

				ivjOrderEntryGrid.setColumnSettings(orderEntryColumnSettings);
				ivjOrderEntryGrid.setNumberOfRows(1);
				ivjOrderEntryGrid.setVerticalLines(true);
				ivjOrderEntryGrid.setLocation(0, 0);
				ivjOrderEntryGrid.setEnabled(false);
				ivjOrderEntryGrid.setShowHeader(true);
				getOrderEntryGrid().setLineColor(Color.lightGray);
				ivjOrderEntryGrid.setGridTextColor(Color.lightGray);
				ivjOrderEntryGrid.setCellForeColor(0, col_ins, colorStock);
				ivjOrderEntryGrid.setGridTextFontAutoResize(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderEntryGrid;
	}
	/**
	 * Normalizes a blank or O to P on read, so messages carry P for an open order and C for a
	 * close; logMsg prints OPEN for P.
	 */
	public char getOTBuy() {
		if (OTBuy == ' ' || OTBuy == 'O') {
			OTBuy = 'P';
		}
		return OTBuy;
	}
	public char getOTSell() {
		if (OTSell == ' ' || OTSell == 'O') {
			OTSell = 'P';
		}
		return OTSell;
	}
	/**
	 * @return double
	 */
	public double getPrice() {
		return Price;
	}
	/**
	 * Return the PriceText property value.
	 * @return TextPrice
	 */
	private TextPrice getPriceText() {
		// Starts with 5 integer digits and 6 decimals; once an instrument is accepted,
		// instrumentText_KeyPressed sets the decimals to the instrument's block trade price
		// decimals.
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				ivjPriceText.setLenghtInteger(5);
				ivjPriceText.setBackground(Color.white);
				ivjPriceText.setForeground(Color.black);
				ivjPriceText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjPriceText.setBounds(431, 20, 75, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	/**
	 * @return Returns the secSymbol.
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * @return Returns the sellAccount.
	 */
	public String getSellAccount() {
		return SellAccount;
	}
	/**
	 * Return the SellAccountText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getSellAccountText() {
		if (ivjSellAccountText == null) {
			try {
				ivjSellAccountText = new TextAutoPanel();
				ivjSellAccountText.setName("SellAccountText");
				ivjSellAccountText.setEnableListBox(false);
				ivjSellAccountText.setEnableKeyArrow(true);
				ivjSellAccountText.setBackground(Color.white);
				ivjSellAccountText.setForeground(Color.black);
				ivjSellAccountText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjSellAccountText.setBounds(651, 20, 87, 20);
				ivjSellAccountText.setMaxLength(10);
				getSellAccountText().setHotKeyType(HotKey.TYPE_ACCOUNT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSellAccountText;
	}
	/**
	 * @return Returns the sellAccountType.
	 */
	public char getSellAccountType() {
		return SellAccountType;
	}
	/**
	 * Return the SellOTText property value.
	 * @return ChoiceText
	 */
	private ChoiceText getSellOTText() {
		if (ivjSellOTText == null) {
			try {
				ivjSellOTText = new ChoiceText();
				ivjSellOTText.setName("SellOTText");
				String[] sellOTChoiceList = new String[0];
				ivjSellOTText.setChoiceList(sellOTChoiceList);
				ivjSellOTText.setBackground(Color.white);
				ivjSellOTText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjSellOTText.setBounds(739, 20, 61, 20);
				ivjSellOTText.setUpDownEnable(false);
				ivjSellOTText.setChoiceList(otList);
				ivjSellOTText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSellOTText;
	}
	public String getSide() {
		return Side;
	}
	/**
	 * Return the sideText property value.
	 * @return TextList
	 */
	private TextList getsideText() {
		if (ivjsideText == null) {
			try {
				ivjsideText = new TextList();
				ivjsideText.setName("sideText");
				char listChar[] = {'B', 'S', 'I'};
				ivjsideText.setCharList(listChar);
				ivjsideText.setLength(4);
				ivjsideText.setBackground(Color.white);
				ivjsideText.setForeground(Color.black);
				String listString[] = {
						tBuy,
						tSell,
						tInternal
				};
				ivjsideText.setStringList(listString);
				ivjsideText.setBounds(1, 20, 43, 20);
				getsideText().DispacthKeyReleased = true;
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsideText;
	}


	/**
	 * Block trade type chooser; the handlers read getSelectedChoice and copy the selection into
	 * the BT TYPE cell of the entry grid.
	 */
	private ChoicePanel getBtText() {
		if (btText == null) {
			try {
				btText = new ChoicePanel();
				btText.setName("btText");
				btText.setBackground(Color.black);
				btText.setSpaceKeyRolling(1);
				btText.setBounds(240,21,140,20);
				btText.setEnableKeyArrow(true);
				btText.getchoice().setSize(140,25);
				btText.setUpDownEnable(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return btText;
	}
	/**
	 * Block trade type step. Enter or Right takes the selected type, applies any special control
	 * for a physically delivered instrument, repeats the child market checks and moves to
	 * quantity. Left returns to the instrument and clears the chosen type.
	 */
	public void btText_KeyPressed(KeyEvent keyEvent) {

		geterrLabel().setVisible(false);

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			String btType = this.getBtText().getSelectedChoice().trim();
			// A blank selection keeps the type setBtType chose for the instrument.
			if (!StringUtils.blank(btType)) {
				setBlockTradeType(btType);
			} else if (StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_bt))) {		
				Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
				TradeReportCtrlTable.getInstance();
				TradeReportCtrlTable.TradeReportCtrl ctrl = (TradeReportCtrlTable.TradeReportCtrl) TradeReportCtrlTable.getTReportTable().get(new Integer(sec.getTradereport_index()));
			}
			Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			// The special control applies only when the instrument is physically delivered and its
			// underlying's identity is a key of specailCtrlforDEList.
			if (sec.isPhysicalDelivery() && getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
				String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
				if (btType.equals(tmpCtrl[POS_BT_TYPE])) {
					String sideStr = "";
					switch(tmpCtrl[POS_SIDE].charAt(0)){
					case 'B' : sideStr = this.tBuy;
					break;
					case 'S' : sideStr = this.tSell;
					break;
					case 'I' : sideStr = this.tInternal;
					break;
					default : sideStr = this.tInternal;
					break;
					}
					if(!this.getSide().equals(sideStr)){
						geterrLabel().setVisible(true);
						geterrLabel().setText("Invalid Side For BlockTrade Type["+btType  + "], require side["
								+ sideStr + "]" );
						getOrderEntryGrid().setGridCell(0,col_bt,this.getBtText().getSelectedChoice().trim());
						state = col_si;
						writeErrorFromClient(geterrLabel().getText());
						setStateComponent();
						return;
					}

					//-- same block trade type: check market status
					MarketStatus mkt = sec.getMkstatus();
					// The control's own type is allowed only while the instrument's status text
					// equals the control's status; otherwise the user returns to the instrument.
					if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim())) {
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE) +
								" incase BT = " + tmpCtrl[POS_BT_TYPE] 
								);
						getOrderEntryGrid().setGridCell(0,col_bt,this.getBtText().getSelectedChoice().trim());
						state = col_ins;
						writeErrorFromClient(geterrLabel().getText());
						setStateComponent();
						return;
					}
					// Accepting the control fixes the rest of the path. The price step is skipped,
					// and the default price is written to the grid and stored without checks
					// because skipPrice is already set. The same-account flag comes from Y in the
					// control, and the confirm step will send OFb delivery messages.
					setSkipPrice(true);//Skip Price
					getOrderEntryGrid().setGridCell(0,col_pri,tmpCtrl[POS_DEFAULT_PRICE]);//Set Default Price
					setPrice(KnFormat.stringToDouble(tmpCtrl[POS_DEFAULT_PRICE]));
					setSameAccount(tmpCtrl[POS_SAME_ACCOUNT].equals("Y"));

					setOrderDelivery(true);
				} else {
					//-- other block trade type is not allowed in the special market status
					MarketStatus mkt = sec.getMkstatus();
					if (tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim())) {
						geterrLabel().setVisible(true);
						geterrLabel().setText("Invalid BlockTrade Type");
						writeErrorFromClient(geterrLabel().getText());
						state = col_bt;	
						setStateComponent();
						return;			
					}
				}
			}
			MarketStatus mkt = sec.getMkstatus();
			// Fetched again for any instrument, so tmpCtrl is null when the underlying has no
			// control; the null check below covers that case.
			String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());

			//-- physical delivery requires a block trade type
			if (StringUtils.blank(btType) && (tmpCtrl != null && tmpCtrl.length > 0) && tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim())) {
				geterrLabel().setVisible(true);
				geterrLabel().setText("Physical Delivery Require BlockTrade Type");
				writeErrorFromClient(geterrLabel().getText());
				state = col_bt;	
				setStateComponent();
				return;
			}
			if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
				if(isChild && btType.indexOf("EFP") == -1){
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
					writeErrorFromClient(geterrLabel().getText());
					state = col_bt;	
					setStateComponent();
					return;
				}else if(isChild && btType.indexOf("EFP") != -1){
					if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						state = col_bt;	
						setStateComponent();
						return;			
					}
				}
			}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
				if(!isTradingTime()){
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
					writeErrorFromClient(geterrLabel().getText());
					state = col_bt;	
					setStateComponent();
					return;	
				}
			}
			// After all checks pass, the selection is written to the BT TYPE cell and the saved
			// quantity, if any, is restored into the volume editor.
			state = col_qty;
			getOrderEntryGrid().setGridCell(0, col_bt, getBtText().getSelectedChoice().trim());
			if (!StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_qty))) {
				getVolumeText().setText(getOrderEntryGrid().getGridCell(0, col_qty));
			} else {
				getVolumeText().setText("");
			}
			IFisdSystem.println("btType = "+this.getBlockTradeType());
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			state = col_ins;
			getInstrumentText().setText(getOrderEntryGrid().getGridCell(0, col_ins));
			if (this.isShowBtText()) {
				getOrderEntryGrid().setGridCell(0, col_bt, getBtText().getSelectedChoice().trim());
			} else {
				getOrderEntryGrid().setGridCell(0, col_bt, "");
			}
			// Clearing the type here means instrumentText_KeyPressed, which calls setBtType, must
			// run again before a default type is back.
			this.setBlockTradeType("");
			setStateComponent();
			break;
		default :
			break;

		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * One-row grid of two label and value pairs: FL with the block trade floor in column 1 and CE
	 * with the ceiling in column 3, filled by instrumentText_KeyPressed and updateBsctSometimes.
	 */
	private ScsGrid getstockInfoGrid(){
		if (ivjstockInfoGrid == null) {
			try {
				ivjstockInfoGrid = new ScsGrid();
				ivjstockInfoGrid.setName("stockInfoGrid");
				String[] stockInfoColumnSettings = { 
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH"};
				ivjstockInfoGrid.setColumnSettings(stockInfoColumnSettings);
				ivjstockInfoGrid.setRowSelectBorder(false);
				ivjstockInfoGrid.setNumberOfRows(1);
				ivjstockInfoGrid.setVerticalLines(true);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setShowHeader(false);
				ivjstockInfoGrid.setGridTextFontAutoResize(true);
				ivjstockInfoGrid.setCellForeColor(0,0,Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0,2,Color.cyan);
				ivjstockInfoGrid.setCellForeColor(0,1,Color.orange);
				ivjstockInfoGrid.setCellForeColor(0,3,Color.orange);
				ivjstockInfoGrid.setGridCell(0, 0, "FL :");
				ivjstockInfoGrid.setGridCell(0, 2, "CE :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockInfoGrid;
	}
	/**
	 * @return long
	 */
	public long getVolume() {
		return Volume;
	}
	/**
	 * Return the VolumeText property value.
	 * @return TextVolume
	 */
	private TextVolume getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setShortCutDotHundread(true);
				ivjVolumeText.setLenght(8);
				ivjVolumeText.setForeground(Color.black);
				ivjVolumeText.setFont(new Font("dialog", Font.BOLD, 14));
				ivjVolumeText.setBounds(378, 20, 50, 21);
				ivjVolumeText.setShortCutAddThousand(true);
				// The two shortcut flags set above are replaced here by the isUseAutoPadZero
				// screen parameter, so that parameter decides both.
				ivjVolumeText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjVolumeText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}
	/**
	 * Return the winstyle property value.
	 * @return int
	 */
	public int getWinstyle() {
		return winstyle;
	}
	/**
	 * Prints the stack trace to standard output and carries on, so the lazy getters and connEtoC
	 * wrappers that call it leave the failed build or handler stopped where it threw.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Registers the one IvjEventHandler as key listener on every editor and the error label;
		// the label also gets the focus listener used in the confirm step.
		getsideText().addKeyListener(ivjEventHandler);
		getcpmText().addKeyListener(ivjEventHandler);
		getInstrumentText().addKeyListener(ivjEventHandler);
		getVolumeText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getBuyAccountText().addKeyListener(ivjEventHandler);
		getSellAccountText().addKeyListener(ivjEventHandler);
		getBuyOTText().addKeyListener(ivjEventHandler);
		getSellOTText().addKeyListener(ivjEventHandler);
		geterrLabel().addKeyListener(ivjEventHandler);
		getConfirmText().addKeyListener(ivjEventHandler);
		geterrLabel().addFocusListener(ivjEventHandler);
		getSetIDText().addKeyListener(ivjEventHandler);
		getBtText().addKeyListener(ivjEventHandler);

	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Sets a fixed 811 by 199 size, adds every component under its own name, then wires the
		// listeners; a failure anywhere is printed and stops the rest.
		try {
			setName("AOrderEntryBlockTradePanel");
			setSize(811, 199);
			add(getsideText(), getsideText().getName());
			add(getcpmText(), getcpmText().getName());
			add(getInstrumentText(), getInstrumentText().getName());
			add(getVolumeText(), getVolumeText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getBtText(), getBtText().getName());

			add(getSellAccountText(), getSellAccountText().getName());
			add(getSellOTText(), getSellOTText().getName());
			add(getAccSellGrid(), getAccSellGrid().getName());
			add(getOrderEntryGrid(), getOrderEntryGrid().getName());
			add(getBuyAccountText(), getBuyAccountText().getName());
			add(getBuyOTText(), getBuyOTText().getName());
			add(getAccBuyGrid(), getAccBuyGrid().getName());
			add(getSetIDText(), getSetIDText().getName());
			add(geterrLabel(), geterrLabel().getName());
			add(getConfirmText(), getConfirmText().getName());
			add(getstockInfoGrid(), getstockInfoGrid().getName());
			add(getSetIDGrid(), getSetIDGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Second stage of setup, run once a screen is attached. It reads parameters, starts at the
	 * side step, loads colors from the applet's named color fields and applies the window style.
	 * Grid text takes BACK10's background color and grid backgrounds take its foreground.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getScreen().getApplet().getSchema());
		manageParameters();

		setVisibleText(false);
		state = col_si;
		setStateComponent();		
		geterrLabel().setVisible(false);
		colorStock = getScreen().getApplet().getColorField("D4").getForeground();
		colorStopStock = getScreen().getApplet().getColorField("FORE4").getForeground();
		colorForeOPEN = getScreen().getApplet().getColorField("FILTER1").getForeground();
		colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
		Color fgBase1 = getForeground("BACK10");
		Color bgBase2 = getBackground("BACK10");
		getOrderEntryGrid().setForeground(bgBase2);
		getOrderEntryGrid().setBackground(fgBase1);
		getAccBuyGrid().setForeground(bgBase2);
		getAccBuyGrid().setBackground(fgBase1);
		getAccSellGrid().setForeground(bgBase2);
		getAccSellGrid().setBackground(fgBase1);
		getSetIDGrid().setForeground(bgBase2);
		getSetIDGrid().setBackground(fgBase1);
		getBtText().setChoiceBackground(bgBase2);
		getBtText().setChoiceForeground(fgBase1);	
		setMessageListSize(1);
		getAccBuyGrid().setHeaderBackground(getBackground("TITLE5"));
		getAccBuyGrid().setHeaderColor(getForeground("TITLE5"));
		getAccSellGrid().setHeaderBackground(getBackground("BACK6"));
		getAccSellGrid().setHeaderColor(getForeground("TITLE5"));
		// The header effect is applied only for a positive window style; 0 or less leaves the
		// default headers.
		if (getWinstyle() > 0) {
			this.getOrderEntryGrid().setHeaderEffect(getWinstyle());
			this.getOrderEntryGrid().refresh();
			this.getAccBuyGrid().setHeaderEffect(getWinstyle());
			this.getAccBuyGrid().refresh();
			this.getAccSellGrid().setHeaderEffect(getWinstyle());
			this.getAccSellGrid().refresh();

		}
	}
	/**
	 * Instrument step. Enter or Right resets the block trade type, looks up the symbol, applies
	 * the market checks and validates it through setStock and the instrument class. It then shows
	 * the block trade floor and ceiling and moves to the type chooser or to quantity. Left returns
	 * to the side for INT or to the counterparty otherwise.
	 */
	public void instrumentText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :

			// Any earlier type choice is dropped for a new instrument; setBtType below puts back
			// the default from the trade report controls.
			getOrderEntryGrid().setGridCell(0, col_bt, "");
			this.setShowBtText(false);
			this.setBlockTradeType("");
			Securities sec1 = SecuritiesTable.getSecBySymbol(getInstrumentText().getText().trim());
			// An unknown symbol keeps the user here without a message, because setStock is not
			// reached.
			if (sec1 == null) {
				state = col_ins;
				setStateComponent();
				return;
			}
			// Stored before setBtType and the checks because they all read getSecSymbol; setStock
			// stores the symbol again on success.
			setSecSymbol(getInstrumentText().getText());
			try {
				Thread.sleep(50);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec1.getUnderlyingIndex());
			this.isChild = false;
			this.tradeReportNameChild = "";
			this.setBtType();
			if (getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
				//-- special control defined for this underlying
				String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
				MarketStatus mkt = sec1.getMkstatus();
				// With a special control, the entry is refused here only when the status differs
				// from the control's, it is outside trading time and isChild is set.
				if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim()) && !isTradingTime() && isChild) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

					writeErrorFromClient(geterrLabel().getText());
					return;			
				}	
			}else if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));

				writeErrorFromClient(geterrLabel().getText());
				return;	
			}
			if (!setStock(getInstrumentText().getText())) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(intErrorMsg));				
				state = col_ins;
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				InstrumentClass inst = InstrumentClassTable.getInstClassByNumber(sec.getInstClassNumber());
				// The price editor's decimals follow the instrument's block trade decimals, the
				// same number used to format the floor and ceiling below.
				getPriceText().setLenghtDecimal(sec.getBlockTradeDecInPrice());

				getstockInfoGrid().setVisible(true);
				ivjstockInfoGrid.setGridCell(0,1,KnFormat.getDouble(sec.getBlockTradeFloor(),sec.getBlockTradeDecInPrice(),false));
				ivjstockInfoGrid.setGridCell(0,3,KnFormat.getDouble(sec.getBlockTradeCeiling(),sec.getBlockTradeDecInPrice(),false));
				// The instrument's class must have authorizeTrade 1 for the form to go on.
				if (inst.getAuthorizeTrade() != '1') {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" Not Trade Authorize this Class !! ");
					state = col_ins;
				} else {
					// When the chooser step is used, the previous choice is restored from the
					// grid; otherwise the saved quantity is restored into the volume editor.
					if (this.isShowBtText()) {
						state = col_bt;
						getOrderEntryGrid().setGridCell(0, col_ins, getSecSymbol());
						if (!StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_bt))) {
							getBtText().setSelectedChoice(getOrderEntryGrid().getGridCell(0, col_bt));
						} else {
							getBtText().setDisplayedText("");
						}
					} else {
						state = col_qty;
						getOrderEntryGrid().setGridCell(0, col_ins, getSecSymbol());
						if (!StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_qty))) {
							getVolumeText().setText(getOrderEntryGrid().getGridCell(0, col_qty));
						} else {
							getVolumeText().setText("");
						}
					}	
				}

			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if (getSide().equalsIgnoreCase(tInternal)) {
				getsideText().setText(getOrderEntryGrid().getGridCell(0, col_si));
				state = col_si;
			} else {
				getcpmText().setText(getOrderEntryGrid().getGridCell(0, col_cpm));
				state = col_cpm;
			}
			setStateComponent();
			break;
		default :
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Sets the default block trade type from the first trade report control for the current
	 * instrument's market, product and underlying, and leaves the type unchanged when there is
	 * none.
	 */
	private void setBtType(){
		int cntType = 0;
		IFisdSystem.println("BlockTrade Sec = " + this.getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
		TradeReportCtrlTable.getInstance();
		cntType = TradeReportCtrlTable.getTReportTable().size();
		new ArrayList<String>();
		new ArrayList<String>();
		String keySegmentName = ""; 
		String[] keyScan = {"_EFP","_DE"};
		String[] keyString = {"EFP","DE"};
		String[] keyChar = {"e","d"};
		UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		int POS_KEYSCAN = 0;
		int POS_KEYSTRING = 1;
		int POS_KEYCHAR= 2;
		if (getTradeReportCtrl(sec) != null)
			setBlockTradeType(getTradeReportCtrl(sec).getBlockTradeType());
	}

	/** The first trade report control under the key ControlOrderBlockTrade builds: market ID, product, underlying. */
	private TradeReportCtrlTable.TradeReportCtrl getTradeReportCtrl(Securities sec) {
		// The key is the market ID, financial product and underlying identity joined with no
		// separator; for example, M, F and ABC give MFABC. A missing market or underlying throws,
		// and an empty list throws on get(0).
		List list = (List) TradeReportCtrlTable.getTReportTable().get(MarketTable.getMarketByMarketNo(sec.getMarketNumber()).getMarketID()
				+ sec.getFinancialProduct() + UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex()).getIdentity());
		return list == null ? null : (TradeReportCtrlTable.TradeReportCtrl) list.get(0);
	}

	public boolean isCheckKeyOrdZone() {
		return CheckKeyOrdZone;
	}

	/**
	 * Answers whether the current instrument may be keyed now, and may reset the form as a side
	 * effect. A blank symbol is allowed, a day-night flag other than D is refused and status code
	 * O is allowed. Any other code is refused for a non-child entry after hiding the editors and
	 * returning to the side step. For a child entry, it is refused only past the instrument step
	 * with a type other than tradeReportNameChild.
	 */
	public boolean isTradingTime() {
		MarketStatus mkStatus = null;
		if(StringUtils.blank(getSecSymbol())){
			return true;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());		
		mkStatus = sec.getMkstatus();
		if (mkStatus.getDayNightFlag() != 'D')
			return false;
		if (mkStatus.getScCode() == 'O') {
			return true;
		} else {
			if(!isChild){
				setVisibleText(false);			
				state = col_si;
				setStateComponent();
				return false;
			}else{
				String btType = getBlockTradeType().trim();
				if(state > col_ins && isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * True for a blank symbol, or when the status code is N and the tender system code is E or Q;
	 * false in every other case.
	 */
	public boolean isBlockTradeDeliveryTime(){
		MarketStatus mkStatus = null;
		if(StringUtils.blank(getSecSymbol())){
			return true;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());		
		mkStatus = sec.getMkstatus();
		if(mkStatus.getScCode() == 'N' ){
			if(mkStatus.getTenderSystemCode() == 'E' || mkStatus.getTenderSystemCode() == 'Q'){
			   return true;
		    }   
		}
		return false;
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Hosts the panel in a plain frame for a standalone run; closing the window exits the JVM.
		try {
			Frame frame = new Frame();
			AOrderEntryBlockTradePanel aAOrderEntryPanel;
			aAOrderEntryPanel = new AOrderEntryBlockTradePanel();
			frame.add("Center", aAOrderEntryPanel);
			frame.setSize(aAOrderEntryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// After show, the frame grows by its insets so the panel keeps its full size inside
			// the border.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the four settings from the screen properties, each defaulting to its current value.
	 */
	public void manageParameters() {
		setWinstyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinstyle()));
		setCheckKeyOrdZone(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CheckKeyOrdZone", isCheckKeyOrdZone()));
		setNotCheckInternal(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "notCheckInternal", isNotCheckInternal()));
		setNotEntrySetId(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "NotEntrySetId", isNotEntrySetId()));
		// Sets notEntrySetId to true after the property read above, so the flag is true when this
		// method returns whatever the NotEntrySetId property says.
		setNotEntrySetId(true);
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	/**
	 * Price step. Enter or Right repeats the market checks, then setPrice checks the floor,
	 * ceiling and spread. On success the price text goes into the grid and the form moves to the
	 * buy account for BUY and INT or the sell account for SELL, restoring any saved account. Left
	 * returns to quantity.
	 */
	public void priceText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;	
			}else{
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;					
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;					
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						state = col_bt;
						setStateComponent();
						return;	
					}
				}

			}
			// setPrice leaves its result in intErrorMsg. For example, with a floor of 10 and a
			// ceiling of 20, an entry of 9.5 stays here with the floor message, while 20 passes on
			// to the spread check.
			setPrice(KnFormat.stringToDouble(getPriceText().getText().trim()));
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(intErrorMsg));
				state = col_pri;
			} else {
				getOrderEntryGrid().setGridCell(0, col_pri, getPriceText().getText().trim());
				if (getSide().equalsIgnoreCase(tBuy)) {
					getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
					state = col_buyA;
				} else if (getSide().equalsIgnoreCase(tSell)) {

					getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
					state = col_sellA;
				} else {
					if (isCheckBranch()) {
						getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
						state = col_buyA;	
					} else {
						getBuyAccountText().setText(getAccBuyGrid().getGridCell(0, 0));
						state = col_buyA;	
					}					
				}
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			getVolumeText().setText(getOrderEntryGrid().getGridCell(0, col_qty));
			state = col_qty;
			setStateComponent();
			break;
		default :
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Restarts the form at the side step unless isTradingTime says no; super.requestFocus is not
	 * called.
	 */
	public void requestFocus() {
		if (!isTradingTime()) {
			return;
		}
		state = col_si;
		setStateComponent();

	}
	public void resetMessage() {
		clear();
	}
	/**
	 * The width is the sum of the three top grids' widths, and the height reaches the bottom of
	 * the stock info grid; the stock info and set ID grids then sit on the second row at y 40.
	 */
	public void resize() {

		int myWidth = getOrderEntryGrid().getSize().width + getAccBuyGrid().getSize().width + getAccSellGrid().getSize().width;
		setSize(myWidth, getstockInfoGrid().getLocation().y + getstockInfoGrid().getSize().height);

		getstockInfoGrid().setLocation(0, 40);
		getSetIDGrid().setLocation(560, 40);
	}
	/**
	 * Sell account step, the counterpart of the buy account step without special control or
	 * same-account handling. After the market checks it validates through setSellAccount, allows
	 * types C, P, M and F and moves to the sell order type. Left or Up returns to the buy order
	 * type for INT or to the price otherwise.
	 */
	public void sellAccountText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			} else {		
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;					
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						state = col_bt;
						setStateComponent();
						return;	
					}
				}
			}
			// setSellAccount fills SellAccountType from the view user; for instance, type F passes
			// and moves on, while any other letter keeps the user here with the C,P,M,F message.
			if (setSellAccount(getSellAccountText().getText().trim())) {
				if (getSellAccountType() == 'C' ||
						getSellAccountType() == 'P' ||
						getSellAccountType() == 'M' ||
						getSellAccountType() == 'F') {
					state = col_sellO;
					getAccSellGrid().setGridCell(0, 0, getSellAccount());
					getSellOTText().setText(getAccSellGrid().getGridCell(0, 1));
				} else {
					state = col_sellA;
					geterrLabel().setText("Invalid Account Type.Only C,P,M,F");
					geterrLabel().setVisible(true);				
				}

			} else {
				state = col_sellA;
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(intErrorMsg));
				geterrLabel().setVisible(true);
			}

			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_UP :
			if (getSide().equalsIgnoreCase(tInternal)) {
				state = col_buyO;
				getBuyOTText().setText(getAccBuyGrid().getGridCell(0, 1));
			} else {
				state = col_pri;
				getPriceText().setText(getOrderEntryGrid().getGridCell(0, col_pri));
			}

			setStateComponent();
			break;
		default :
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Sell order type step, mirroring the buy one. C selects CLOSE and acts like Enter, O selects
	 * OPEN, and Enter or Right accepts the type. INT then sends the sell pre-check OFt, while SELL
	 * moves to the set ID. Left or Up returns to the sell account.
	 */
	public void sellOTText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_C :
			getSellOTText().setIndex(1);
			// falls through to confirm the order type
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;					
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;					
					}
				}

			}
			// The text is written to the grid before the letter is checked, so column 1 shows it
			// even when it is refused.
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			if (this.setOTSell(getSellOTText().getText().charAt(0))) {

			} else {
				state = col_sellO;
				geterrLabel().setVisible(true);
				geterrLabel().setText(" Invalid short order type ");
				writeErrorFromClient(geterrLabel().getText());
				return;
			}

			checkSendBuy = false;
			checkSendSell = true;

			// For INT the sell pre-check uses block trade type 1 and force-send flag 0; an RFt
			// reply with reason 1 then opens the confirm prompt.
			if(getSide().equalsIgnoreCase(tInternal)){
				if (getSide().trim().equalsIgnoreCase(tInternal)) {
					changeMessage(0, generateOFt('1', '0', this.getSellAccount().trim(), getSellAccountType(), 'S', getOTSell(), ""));
				} else {
					changeMessage(0, generateOFt('2', '0', this.getSellAccount().trim(), getSellAccountType(), 'S', getOTSell(), ""));
				}	
			}else{
				// SELL goes on to the set ID step, where the single-leg pre-check is sent.
				state = col_sellSetID;				
				setStateComponent();
			}
			break;
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_UP :
			state = col_sellA;
			getSellAccountText().setText(getAccSellGrid().getGridCell(0, 0));
			setStateComponent();
			break;

		case KeyEvent.VK_O :
			getSellOTText().setIndex(0);
			break;
		default :
			break;
		}
		// Clears and repaints the sell order type cell after every key, so its colors follow the
		// editor's index.
		getAccSellGrid().setCellForeColor(0, 1, null);
		getAccSellGrid().setCellBackColor(0, 1, null);		

		if (getSellOTText().getIndex() == 0) {
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
			getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);
		} else {
			getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
			getAccSellGrid().setCellForeColor(0, 1, colorForeCLOSE);
			getAccSellGrid().setCellBackColor(0, 1, colorBackCLOSE);
		}
		writeErrorFromClient(geterrLabel().getText());		
	}
	/**
	 * @param newAccID java.lang.String
	 */
	public void setAccID(String newAccID) {
	}
	/**
	 * Validates and stores the buy account, returning false with intErrorMsg set on failure. A hot
	 * key is replaced by its account, and an account other than the view user's must pass the
	 * screen's checkValidAccount; the account type is then taken from the view user. A symbol
	 * containing + needs both the current user and the view user to have customer type F or 0.
	 */
	public boolean setBuyAccount(String newAccount) {
		// Cleared first so an early failure leaves no account; the account is stored before the
		// symbol checks below, so a false return from those checks still leaves it set.
		BuyAccount = null;
		if (newAccount == null || newAccount.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_ACCOUNT;
			return false;
		}
		String hk = OrderControlFunction.findInHotKey(newAccount,HotKey.TYPE_ACCOUNT);
		newAccount = ((hk != null)? hk: newAccount);
		try {
			((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			// The comparison trims the view user's ID and ignores case; an equal account skips
			// checkValidAccount.
			if (!((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newAccount) && ((BaseOrderScreen)this.getScreen()).checkValidAccount(newAccount) == false) {
				setBuyAccountType(' ');
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOTEXIST;
				return false;
			}

			getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			setBuyAccountType(view_user.getAccType());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		BuyAccount = newAccount;
		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}
		if (getSecSymbol() != null && !getSecSymbol().equalsIgnoreCase("")){
			// A + anywhere in the symbol triggers the foreign-customer checks; for example, a
			// symbol like ABC+ with customer type T is refused with ACCOUNT_NOT_FOREIGN.
			if (getSecSymbol().trim().lastIndexOf("+") != -1){
				if(getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != '0'){
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					return false;
				}
				if (newAccount != null && newAccount.trim().length() != 0) {
					char custType = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
					if (custType != 'F' && custType != '0') {
						intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
						return false;
					}
				}
			}
		}
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}
	public void setBuyAccountType(char newAccountType) {
		BuyAccountType = newAccountType;
	}
	/**
	 * @param newCheckKeyOrdZone The checkKeyOrdZone to set.
	 */
	public void setCheckKeyOrdZone(boolean newCheckKeyOrdZone) {
		CheckKeyOrdZone = newCheckKeyOrdZone;
	}
	/**
	 * Accepts a blank or O as P and C as C, setting intErrorMsg to NO_ERR; any other letter sets
	 * ORDERTYPE_INVALID and leaves OTBuy unchanged.
	 */
	public boolean setOTBuy(char newOTBuy) {
		char ot = newOTBuy;
		intErrorMsg = OrderErrorMsg.NO_ERR;
		if (ot == ' ' || ot == 'O') {
			OTBuy = 'P';
		} else {
			if (ot == 'C') {

				OTBuy = ot;
			} else {
				intErrorMsg = OrderErrorMsg.ORDERTYPE_INVALID;
				return false;
			}
		}
		return true;
	}
	/**
	 * Same rules as setOTBuy, applied to the sell side's OTSell.
	 */
	public boolean setOTSell(char newOTSell) {
		char ot = newOTSell;
		intErrorMsg = OrderErrorMsg.NO_ERR;
		if (ot == ' ' || ot == 'O') {
			OTSell = 'P';
		} else {
			if (ot == 'C') {
				OTSell = ot;
			} else {
				intErrorMsg = OrderErrorMsg.ORDERTYPE_INVALID;
				return false;
			}
		}
		return true;
	}
	/**
	 * @param newPrice double
	 */
	public void setPrice(double newPrice) {
		// The price is stored before checking, so it holds a refused value on failure; with
		// skipPrice set, intErrorMsg keeps its previous value.
		Price = newPrice;
		if(!isSkipPrice()){
			// The floor and ceiling check runs first and stops at a failure; the spread check then
			// also takes the block trade type.
			intErrorMsg = this.checkBlockTradeCF(Price, this.getSecSymbol());
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return;
			}
			intErrorMsg = SecurityFunction.checkBlockTradeSpread(Price, getSecSymbol(),getBlockTradeType());
			if (intErrorMsg != OrderErrorMsg.NO_ERR) {
				return;
			}
		}
	}
	/**
	 * Checks the price against the block trade floor and ceiling.
	 */
	private int checkBlockTradeCF(double price, String secSymbol){
		// Bounds are inclusive, so a price equal to the floor or the ceiling passes. The symbol is
		// first mapped by TTF_TDR_ToNormalStock and the bounds come from that security; an unknown
		// result gives STOCK_INVALID.
		String normalsec = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
		if(sc == null){
			return OrderErrorMsg.STOCK_INVALID;
		} else {
			if(price < sc.getBlockTradeFloor()){
				return OrderErrorMsg.PRICE_LOWER_FLOOR;
			} else if(price > sc.getBlockTradeCeiling()){
				return OrderErrorMsg.PRICE_ABOVE_CEILING;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}
	/**
	 * Switches repainting of the entry and account grids together; callers turn it off around a
	 * batch of cell changes and back on afterwards.
	 */
	public void setRepaint(boolean r) {
		getOrderEntryGrid().setRepaint(r);
		getAccBuyGrid().setRepaint(r);
		getAccSellGrid().setRepaint(r);
	}
	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Also passes the symbol to the applet when it is not blank; clearing to blank leaves the
		// applet's symbol as it was.
		secSymbol = newSecSymbol;
		if (!StringUtils.blank(secSymbol))
			MsgManager.getInstance().getApplet().setSecSymbol(secSymbol);
	}
	/**
	 * @param newSellAccount java.lang.String
	 */
	public boolean setSellAccount(String newSellAccount) {
		// Same checks as setBuyAccount, storing SellAccount and SellAccountType instead.
		SellAccount = null;
		if (newSellAccount == null || newSellAccount.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_ACCOUNT;
			return false;
		}
		String hk = OrderControlFunction.findInHotKey(newSellAccount,HotKey.TYPE_ACCOUNT);
		newSellAccount = ((hk != null)? hk: newSellAccount);
		try {
			((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
			if (!((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(newSellAccount) && ((BaseOrderScreen)this.getScreen()).checkValidAccount(newSellAccount) == false) {
				setSellAccountType(' ');
				intErrorMsg = OrderErrorMsg.ACCOUNT_NOTEXIST;
				return false;
			}

			getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
			setSellAccountType(view_user.getAccType());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		SellAccount = newSellAccount;
		if (getSecSymbol() == null || getSecSymbol().trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}
		if (getSecSymbol() != null && !getSecSymbol().equalsIgnoreCase("")){
			if (getSecSymbol().trim().lastIndexOf("+") != -1){
				if(getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != 'F' && getScreen().getApplet().getMsgM().getCurrentUser().getCustType() != '0'){
					intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
					return false;
				}
				if (newSellAccount != null && newSellAccount.trim().length() != 0) {
					char custType = ((TraderUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getCustType();
					if (custType != 'F' && custType != '0') {
						intErrorMsg = OrderErrorMsg.ACCOUNT_NOT_FOREIGN;
						return false;
					}
				}
			}
		}
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}
	/**
	 * @param newSellAccountType The sellAccountType to set.
	 */
	public void setSellAccountType(char newSellAccountType) {
		SellAccountType = newSellAccountType;
	}
	public void setSide(String newSide) {
		Side = newSide;
	}
	/**
	 * Shows and focuses the input component of the current state.
	 */
	public void setStateComponent() {

		// Every call first restores the label to white on red, so only the confirm prompt in case
		// 10 looks different.
		geterrLabel().setForeground(Color.white);
		geterrLabel().setBackground(Color.red);
		// The case labels are the literal step numbers: 0 side, 1 counterparty, 2 instrument, 3
		// block trade type, 4 quantity, 5 price, 6 buy account, 7 buy order type, 8 sell account,
		// 9 sell order type, 10 confirm, 11 set ID. Each case hides the editors of neighboring
		// steps, shows its own, empties the cell it covers and focuses it.
		switch (state) {
		case 0 :

			getcpmText().setVisible(false);
			getInstrumentText().setVisible(false);
			getBtText().setVisible(false);
			getsideText().setVisible(true);
			if (StringUtils.blank(getsideText().getText()))
				getsideText().setText(tBuy);
			// Emptying the cell leaves the editor as the only visible copy, so a handler moving
			// back must copy the cell into the editor before calling this, as the Left branches
			// do.
			getOrderEntryGrid().setGridCell(0, 0, null);
			getsideText().requestFocus();
			break;
		case 1 :
			
			getsideText().setVisible(false);
			getInstrumentText().setVisible(false);
			getBtText().setVisible(false);
			getcpmText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 1, null);
			getcpmText().requestFocus();
			break;
		case 2 :
			getsideText().setVisible(false);
			getcpmText().setVisible(false);
			getVolumeText().setVisible(false);
			getBtText().setVisible(false);
			getInstrumentText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 2, null);
			getInstrumentText().requestFocus();
			break;
		case 3 :
			getsideText().setVisible(false);
			getcpmText().setVisible(false);
			getVolumeText().setVisible(false);
			getInstrumentText().setVisible(false);
			getBtText().setVisible(true);
			getOrderEntryGrid().setGridCell(0,col_bt,null);
			
			getBtText().requestFocus();
			break;
		case 4 :
			getPriceText().setVisible(false);
			getInstrumentText().setVisible(false);
			getBtText().setVisible(false);
			getVolumeText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 4, null);
			getVolumeText().requestFocus();
			break;
		case 5 :
			getBuyAccountText().setVisible(false);
			getSellAccountText().setVisible(false);
			getVolumeText().setVisible(false);
			getBtText().setVisible(false);
			getPriceText().setVisible(true);
			getOrderEntryGrid().setGridCell(0, 5, null);
			getPriceText().requestFocus();
			break;
		case 6 :
			getBuyOTText().setVisible(false);
			getPriceText().setVisible(false);
			getBtText().setVisible(false);
			getBuyAccountText().setVisible(true);
			getAccBuyGrid().setGridCell(0, 0, null);
			getBuyAccountText().requestFocus();
			break;
		case 7 :
			getSellAccountText().setVisible(false);
			getBuyAccountText().setVisible(false);
			getSetIDText().setVisible(false);
			getBtText().setVisible(false);
			getBuyOTText().setVisible(true);
			getAccBuyGrid().setGridCell(0, 1, null);
			getBuyOTText().requestFocus();
			break;
		case 8 :
			getSellOTText().setVisible(false);
			getBuyOTText().setVisible(false);
			getPriceText().setVisible(false);
			getBtText().setVisible(false);
			getSellAccountText().setVisible(true);
			getAccSellGrid().setGridCell(0, 0, null);
			getSellAccountText().requestFocus();
			break;
		case 9 :
			getSellAccountText().setVisible(false);
			getSetIDText().setVisible(false);
			getBtText().setVisible(false);
			getSellOTText().setVisible(true);
			getAccSellGrid().setGridCell(0, 1, null);
			getSellOTText().requestFocus();
			break;
		// Confirm step: all editors are hidden and the label shows the prompt and takes focus, so
		// the next key goes to errLabel_KeyPressed.
		case 10 :
			setVisibleText(false);
			getBtText().setVisible(false);
			geterrLabel().setVisible(true);
			geterrLabel().setForeground(Color.orange);
			geterrLabel().setBackground(Color.black);
			geterrLabel().setText(" Press Enter to Confirm send Order... ");
			geterrLabel().requestFocus();

			break;

		case 11 :
			getBuyOTText().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2,null);
			getSetIDText().requestFocus();
			break;

		case 12 :
			getBuyOTText().setVisible(false);
			getSellOTText().setVisible(false);
			getSetIDText().setVisible(true);
			getSetIDGrid().setGridCell(0, 2,null);
			getSetIDText().requestFocus();
			break;

		default :
			break;
		}
	}

	/**
	 * Validates a symbol for block trade entry, returning false with intErrorMsg naming the first
	 * failed check. The checks cover a blank or unknown symbol, no trade report permission,
	 * expiry, past expiry at night, night keying not allowed, combination, circuit break,
	 * suspension, halt and delisting. On success secSymbol becomes symbol.
	 */
	public boolean setStock(String symbol) {
		// Works on the current secSymbol field, not the argument, and needs it non-null because of
		// the trim; instrumentText_KeyPressed stores the text there first.
		String hk = OrderControlFunction.findInHotKey(secSymbol,HotKey.TYPE_SYMBOL);
		secSymbol = ((hk != null)? hk.trim(): secSymbol.trim());
		if (symbol == null || symbol.trim().length() == 0) {
			intErrorMsg = OrderErrorMsg.NO_STOCK;
			return false;
		}

		if (!SecurityFunction.isValidStock(symbol)) {
			intErrorMsg = OrderErrorMsg.STOCK_INVALID;
			return false;
		}
		String normSymbol = symbol;
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);
		if (!sc.isCanTradeReport()) {
			intErrorMsg = OrderErrorMsg.STOCK_CANNOT_BLOCKTRADE;
			return false;		
		}
		if (SecurityFunction.isStockExpire(sc.getSecSymbol())) {
			intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
			return false;
		}
		try {
			String tmpToday = null;
			tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
			String tmpExp = sc.getExpirationDate();
			MarketStatus mkStatus = sc.getMkstatus();
			// Past expiry means the server date is not before the expiration date; it refuses only
			// when keying on the last trading date is not allowed and the day-night flag is N. Any
			// exception here is printed and the check is skipped.
			if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp)) && !SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol()) && mkStatus.getDayNightFlag() == 'N') {
				intErrorMsg = OrderErrorMsg.STOCK_IS_EXPIRE;
				return false;	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//-- reject night status unless night block trade is allowed
		MarketStatus mkStatus = sc.getMkstatus(); 
		// Only the first character of the first control value is tested: N forbids night keying,
		// and any other letter allows it.
		String[] allowN = OrderControlTable.getOrderControl("ALLOW_NIGHT_BLOCK_TRADE");
		if(allowN[0].charAt(0) == 'N'){
			if (mkStatus.getDayNightFlag() == 'N') {
				intErrorMsg = OrderErrorMsg.CAN_NOT_KEY_NIGHT;
				return false;
			}
		}
		if (sc.getCombinationFlag() == 'Y') {
			intErrorMsg = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
			return false;
		}
		// Circuit break, suspension and halt are checked in that order, each returning a code; the
		// first code other than NO_ERR is kept and ends validation.
		intErrorMsg = SecurityFunction.checkCurcuitBreak(sc,false);
		if (intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;
		}
		intErrorMsg = SecurityFunction.checkSuspendFlag(sc,false);
		if (intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;
		}
		intErrorMsg = SecurityFunction.checkHaltFlag(sc,false);
		if (intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;
		}

		// A delist flag of D or A refuses the symbol.
		if (sc.getDelist() == 'D' || sc.getDelist() == 'A') {
			intErrorMsg = OrderErrorMsg.STOCK_DELIST;
			return false;
		}
		secSymbol = symbol;
		intErrorMsg = OrderErrorMsg.NO_ERR;
		return true;
	}
	/**
	 * Shows or hides every editor at once; the grids and the error label are left as they are.
	 */
	public void setVisibleText(boolean b) {
		getsideText().setVisible(b);
		getcpmText().setVisible(b);
		getInstrumentText().setVisible(b);
		getVolumeText().setVisible(b);
		getPriceText().setVisible(b);
		getBuyAccountText().setVisible(b);
		getBuyOTText().setVisible(b);
		getSellAccountText().setVisible(b);
		getSellOTText().setVisible(b);
		getConfirmText().setVisible(b);
		getBtText().setVisible(b);
		getSetIDText().setVisible(b);	
	}
	/**
	 * @param newVolume long
	 */
	public void setVolume(long newVolume) {
		Volume = newVolume;
	}

	/**
	 * Set the winstyle property value.
	 * @param newWinstyle int
	 */
	public void setWinstyle(int newWinstyle) {
		winstyle = newWinstyle;
	}
	/**
	 * Prepares the panel each time it is shown. It reloads the order type colors, repaints both
	 * order type cells for the current index, sets the side to BUY and focuses the side step. Any
	 * exception is printed, and the final setStateComponent still shows the current step.
	 */
	public void showScreen() {
		try{
			colorForeOPEN = getScreen().getApplet().getColorField("FILTER2").getForeground();
			colorBackOPEN = getScreen().getApplet().getColorField("FILTER1").getBackground();
			colorForeCLOSE = getScreen().getApplet().getColorField("M4").getForeground();
			colorBackCLOSE = getScreen().getApplet().getColorField("M4").getBackground();
			setRepaint(false);
			if (getBuyOTText().getIndex() == 0) {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				getAccBuyGrid().setCellForeColor(0, 1, colorForeOPEN);
				getAccBuyGrid().setCellBackColor(0, 1, colorBackOPEN);
			} else {
				getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());
				getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
				getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
			}
			if (getSellOTText().getIndex() == 0) {
				getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
				getAccSellGrid().setCellForeColor(0, 1, colorForeOPEN);
				getAccSellGrid().setCellBackColor(0, 1, colorBackOPEN);
			} else {
				getAccSellGrid().setGridCell(0, 1, getSellOTText().getText());
				getAccSellGrid().setCellForeColor(0, 1, colorForeCLOSE);
				getAccSellGrid().setCellBackColor(0, 1, colorBackCLOSE);
			}
			setRepaint(true);
			getsideText().setText(tBuy);
			state = col_si;
			setStateComponent();
		}catch(Exception e){
			e.printStackTrace();
			IFisdSystem.println("Exception at show screen AOrderEntryBlockTradePanel");
		}
		setStateComponent();
	}
	/**
	 * Side step: Enter or Right with a non-blank side picks the path. INT blanks the counterparty
	 * cell, hides the set ID grid and goes to the instrument. BUY or SELL grays the other side's
	 * account cells, labels the set ID grid for the opposite party and goes to the counterparty.
	 */
	public void sideText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :

			if (!StringUtils.blank(getsideText().getText().trim())) {
				if (getsideText().getText().trim().equalsIgnoreCase(tInternal)) {
					setRepaint(false);
					// generateOFt trims this cell for INT, so it must be an empty string rather
					// than null.
					getOrderEntryGrid().setGridCell(0, col_si, getsideText().getText());
					getOrderEntryGrid().setGridCell(0, col_cpm, "");
					getInstrumentText().setText(getOrderEntryGrid().getGridCell(0, col_ins));
					getAccBuyGrid().setCellBackColor(0,0,Color.black);
					getAccSellGrid().setCellBackColor(0,0,Color.black);
					if(getBuyOTText().getIndex()==0){
						getAccBuyGrid().setGridCell(0,1,getBuyOTText().getText());
						getAccBuyGrid().setCellForeColor(0,1,colorForeOPEN);
						getAccBuyGrid().setCellBackColor(0,1,colorBackOPEN);
					}else{
						getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());			
						getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
						getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
					}
					if(getSellOTText().getIndex()==0){
						getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
						getAccSellGrid().setCellForeColor(0,1,colorForeOPEN);
						getAccSellGrid().setCellBackColor(0,1,colorBackOPEN);
					}else{
						getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
						getAccSellGrid().setCellForeColor(0,1,colorForeCLOSE);
						getAccSellGrid().setCellBackColor(0,1,colorBackCLOSE);
					}
					getSetIDGrid().setGridCell(0, 2,"");
					getSetIDGrid().setVisible(false);
					setRepaint(true);
					state = col_ins;
					setStateComponent();
				} else {

					setRepaint(false);
					if (getsideText().getText().trim().equalsIgnoreCase(tBuy)) {
						getAccSellGrid().setCellBackColor(0,0,Color.lightGray);
						getAccSellGrid().setCellBackColor(0,1,Color.lightGray);
						getAccBuyGrid().setCellBackColor(0,0,Color.black);
						if(getBuyOTText().getIndex()==0){
							getAccBuyGrid().setGridCell(0,1,getBuyOTText().getText());
							getAccBuyGrid().setCellForeColor(0,1,colorForeOPEN);
							getAccBuyGrid().setCellBackColor(0,1,colorBackOPEN);
						}else{
							getAccBuyGrid().setGridCell(0, 1, getBuyOTText().getText());			
							getAccBuyGrid().setCellForeColor(0, 1, colorForeCLOSE);
							getAccBuyGrid().setCellBackColor(0, 1, colorBackCLOSE);
						}
						getSetIDGrid().setVisible(true);
						// For BUY the set ID typed later belongs to the seller, and for SELL to
						// the buyer, matching the error texts in setIDText_KeyPressed.
						getSetIDGrid().setGridCell(0, 0, "SET ID [ SELLER ] :");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText().trim());
					}
					else if (getsideText().getText().trim().equalsIgnoreCase(tSell)){
						getAccBuyGrid().setCellBackColor(0,0,Color.lightGray);
						getAccBuyGrid().setCellBackColor(0,1,Color.lightGray);
						getAccSellGrid().setCellBackColor(0,0,Color.black);
						if(getSellOTText().getIndex()==0){
							getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
							getAccSellGrid().setCellForeColor(0,1,colorForeOPEN);
							getAccSellGrid().setCellBackColor(0,1,colorBackOPEN);
						}else{
							getAccSellGrid().setGridCell(0,1,getSellOTText().getText());
							getAccSellGrid().setCellForeColor(0,1,colorForeCLOSE);
							getAccSellGrid().setCellBackColor(0,1,colorBackCLOSE);
						}
						getSetIDGrid().setVisible(true);
						getSetIDGrid().setGridCell(0, 0, "SET ID [ BUYER ] :");
						getSetIDGrid().setGridCell(0, 2, getSetIDText().getText().trim());
					}
					setRepaint(true);
					getOrderEntryGrid().setGridCell(0, col_si, getsideText().getText());

					getcpmText().setText(getOrderEntryGrid().getGridCell(0, col_cpm));
					state = col_cpm;
					setStateComponent();
				}
				// Stored after the step change; the editors shown for the next step do not read
				// Side, but their handlers do.
				setSide(getsideText().getText().trim());
			}
			break;
		default :

			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * After each key the text must be one of BUY, SELL or INT; anything else is replaced by the
	 * side saved in the grid, or by BUY when none is saved. A blank text is left alone.
	 */
	public void sideText_KeyReleased(KeyEvent keyEvent) {
		if (!StringUtils.blank(getsideText().getText())) {
			if (!(getsideText().getText().trim().equalsIgnoreCase(tBuy) || getsideText().getText().trim().equalsIgnoreCase(tSell) || getsideText().getText().trim().equalsIgnoreCase(tInternal))) {
				if (StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_si))) {
					getsideText().setText(tBuy);
				} else {
					getsideText().setText(getOrderEntryGrid().getGridCell(0, col_si));
				}
			}
		}
	}
	/**
	 * Handles replies in the order RFt, RP3, RFb. A non-null parse result is acted on as that kind
	 * of message, and most handled replies return at once. Any exception is logged and swallowed.
	 */
	public void update(Observable msg) {

		RFt rft = RFt.parse(msg);
		try{
			if (rft != null) {
				// RFt reason 0 shows the reply text and returns to the step that sent the
				// pre-check: the buy or sell order type for INT, the set ID otherwise. Reason 1
				// advances: after the INT buy check to the sell account, and after the sell check
				// or for BUY and SELL to the confirm prompt.
				switch (rft.getReasonCode()) {
				case '0' :
								
					geterrLabel().setBackground(Color.red);
					geterrLabel().setForeground(Color.white);
					geterrLabel().setVisible(true);					
					geterrLabel().setText(rft.getReasonText());						
					if(this.getSide().equalsIgnoreCase(tInternal)){
						if(checkSendBuy){
							state = col_buyO;																												
						}else if (checkSendSell){
							state = col_sellO;
						}
					}else{
						state = col_sellSetID;							
					}
					setStateComponent();					
					break;
				case '1' :
					if(this.getSide().equalsIgnoreCase(tInternal)){
						if(checkSendBuy){
							state = col_sellA;							
						}else if (checkSendSell){
							state = confirm_sentorder;
							
						}						
					}else{
						state = confirm_sentorder;
					}
					setStateComponent();
					break;
				// Reason 2 asks for approval: the prompt is right-aligned, and the Y/N chooser is
				// placed at the label's right edge on the same row, preselected to Y and focused.
				case '2' :
					geterrLabel().setVisible(true);
					geterrLabel().setBackground(Color.black);
					geterrLabel().setForeground(Color.orange);
					geterrLabel().setAlignment(Label.RIGHT);
					geterrLabel().setText("NEED APPROVE TO SEND ORDER. [Y/N] ");
					getConfirmText().setLocation(geterrLabel().getSize().width , geterrLabel().getLocation().y);
					getConfirmText().setVisible(true);					
					getConfirmText().setIndex(0);
					getConfirmText().requestFocus();
					break;
				default :
					break;
				}
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			
			RP3 rp3 = RP3.parse(msg);
			if (rp3 != null) {
				// An RP3 other than Y, the reply to the same-account AP3, sends the user back to
				// the buy account; a Y falls through to the RFb check.
				if (rp3.getCanTradeDE() != 'Y'){//Account cannot trade this block trade type
					state = col_buyA;	
					geterrLabel().setVisible(true);
					geterrLabel().setText("Account can not trade BlockTrade Type [DE]");
					writeErrorFromClient(geterrLabel().getText());
					setStateComponent();
					return;
				}		
			}
			RFb rfb = RFb.parse(msg);
			if (rfb != null) {
				// An RFb with neither a return code nor a remark needs no action. Otherwise the
				// remark is shown in preference to the code, for example Return Code : E1 when
				// only E1 is present, and the form returns to the instrument.
				if (StringUtils.blank(rfb.getRetCode())
						&& StringUtils.blank(rfb.getRemark())) { 
					return;
				}
				geterrLabel().setBackground(Color.red);
				geterrLabel().setForeground(Color.white);
				geterrLabel().setVisible(true);
				if(!StringUtils.blank(rfb.getRemark())){
					geterrLabel().setText(rfb.getRemark());
				}else{
					geterrLabel().setText("Return Code : " + rfb.getRetCode());
				}
				state = col_ins;
				setStateComponent();
				writeErrorFromClient(geterrLabel().getText());
				return ;
			}
			return;
		}catch(Exception e){
			IFisdSystem.println("Exception at Update AOrderEntryBlockTradePanel");
		}
	}

	public void updateBsctByTime(Object[] updatedBsctObj){
		// No Process
	}  
	/**
	 * Refreshes the floor and ceiling cells when a pushed Securities update is for the symbol in
	 * the form, formatting both with the security's block trade decimals.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj){
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = (Securities) updatedBsctObj[i];
				if(!sec.getSecSymbol().equalsIgnoreCase(this.getSecSymbol())){
					return;
				}
				setRepaint(false);
				try {				
					getstockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getBlockTradeFloor(),sec.getBlockTradeDecInPrice(),false));
					getstockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getBlockTradeCeiling(),sec.getBlockTradeDecInPrice(),false));
				}catch(Exception e) {
					IFisdSystem.println("Catch Exception in AOrderEntryBlockTradePanel : updateBsctSometimes");
					e.printStackTrace();
				}
				setRepaint(true);
			}
		}
	}

	/**
	 * Quantity step: Enter or Right checks the market and the quantity limits, then moves to
	 * price, or to the buy account when the price is fixed. Left returns to the type chooser when
	 * it is in use, otherwise to the instrument.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			// With a special control, the trading-time checks are replaced by the status check and
			// a minimum of the underlying's delivery unit. For example, a delivery unit of 10
			// refuses 9 and allows 10, which then also faces the limits below.
			if (getSpecailCtrlforDEList().containsKey(und.getIdentity().trim())) {
				//-- special control defined for this underlying
				MarketStatus mkt = sec.getMkstatus();
				String[] tmpCtrl = getSpecailCtrlforDEList().get(und.getIdentity().trim());
				if (!tmpCtrl[POS_MKT_STATUS].equals(mkt.getScStatus().trim()) && tmpCtrl[POS_BT_TYPE].equals(getBtText().getSelectedChoice().trim())) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE) +
							" incase BT = " + tmpCtrl[POS_BT_TYPE] 
							);
					state = col_ins;
					writeErrorFromClient(geterrLabel().getText());
					setStateComponent();
					return;
				}
				// Commas are stripped before parsing, so 1,000 reads as 1000.
				long vol = StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
				und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
				//-- volume must reach the delivery unit of the underlying
				if (vol < und.getDeliveryUnit()) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VOLUME_OVER_MIN) +
							" incase BT = " + tmpCtrl[POS_BT_TYPE] 
							);
					state = col_qty;
					writeErrorFromClient(geterrLabel().getText());
					setStateComponent();
					return;
				}
			} else {
				if (!isTradingTime() && !isChild) {
					geterrLabel().setVisible(true);
					geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
					writeErrorFromClient(geterrLabel().getText());
					return;
				}else{
					MarketStatus mkt = sec.getMkstatus();
					String btType = getBlockTradeType().trim();
					if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
						if(isChild && btType.indexOf("EFP") == -1){
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;
						}else if(isChild && btType.indexOf("EFP") != -1){
							if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
								geterrLabel().setVisible(true);
								geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
								writeErrorFromClient(geterrLabel().getText());
								return;					
							}
						}
					}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
						if(!isTradingTime()){
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;					
						}
					}

				}
			}

			long vol = StringUtils.strToLong(KnFormat.cutComma(getVolumeText().getText()));
			// Limits come from the instrument's first trade report control, and without one the
			// range is unbounded. For example, a minimum of 5 and a maximum of 1000 refuse 3 and
			// 1500 but accept 200.
			TradeReportCtrlTable.TradeReportCtrl volCtrl = getTradeReportCtrl(sec);
			long volMax = (volCtrl == null) ? Long.MAX_VALUE : volCtrl.getMaximumQty();
			long volMin = (volCtrl == null) ? Long.MIN_VALUE : volCtrl.getMinimumQty();
			if (vol < volMin) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VOLUME_OVER_MIN));
				state = col_qty;
			} else if (vol > volMax) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.VOLUME_OVER_MAX));
				state = col_qty;
			} else {
				// Only an accepted quantity reaches the grid and Volume; on the fixed-price path
				// the next step is the buy account.
				state = col_pri;
				getOrderEntryGrid().setGridCell(0, col_qty, getVolumeText().getText());
				if (isSkipPrice()) {
					state = col_buyA;
				} else if (!StringUtils.blank(getOrderEntryGrid().getGridCell(0, col_pri))) {
					getPriceText().setText(getOrderEntryGrid().getGridCell(0, col_pri));
				}
				setVolume(vol);
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if(isShowBtText()){
				getBtText().setSelectedChoice(getOrderEntryGrid().getGridCell(0, col_bt).trim());
				state = col_bt;
			}else {
				getInstrumentText().setText(getOrderEntryGrid().getGridCell(0, col_ins).trim());
				state = col_ins;
			}
			setStateComponent();
			break;
		default :
			break;
		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * Shows and focuses the current step again when Enter or Right is released, after the press
	 * handler has moved state.
	 */
	public void volumeText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT :
			setStateComponent();
			break;
		default :
			break;
		}
	}

	/**
	 * @return Returns the notCheckInternal.
	 */
	public boolean isNotCheckInternal() {
		return notCheckInternal;
	}
	/**
	 * @param notCheckInternal The notCheckInternal to set.
	 */
	public void setNotCheckInternal(boolean notCheckInternal) {
		this.notCheckInternal = notCheckInternal;
	}
	/**
	 * False only when notCheckInternal is set and the side is INT; Side must already be set
	 * because it is trimmed.
	 */
	public boolean isCheckBranch(){
		if(isNotCheckInternal()&&getSide().trim().equalsIgnoreCase(tInternal)){
			return false;
		}
		return true;
	}

	/**
	 * One-row grid with a label in column 0 and the accepted set ID in column 2; the side step
	 * rewrites the label as SELLER for BUY and BUYER for SELL.
	 */
	private ScsGrid getSetIDGrid() {
		if (setIDGrid == null) {
			try {
				setIDGrid = new ScsGrid();
				setIDGrid.setName("setIDGrid");
				String[] setIDColumnSettings = { 
						"SB|RIGHT|CENTER|138|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|8|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH"};
				setIDGrid.setColumnSettings(setIDColumnSettings);
				setIDGrid.setRowSelectBorder(false);
				setIDGrid.setNumberOfRows(1);
				setIDGrid.setVerticalLines(true);
				setIDGrid.setShowHeader(false);
				setIDGrid.setCellForeColor(0, 0, Color.white);
				setIDGrid.setCellForeColor(0, 1, Color.white);
				setIDGrid.setCellForeColor(0, 2, Color.white);
				setIDGrid.setForeground(Color.white);
				setIDGrid.setGridCell(0, 0, "SET ID [ SELLER ] :");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return setIDGrid;
	}
	/**
	 * Set ID editor, accepting up to 10 upper-case characters.
	 */
	private TextFixLength getSetIDText() {
		if (setIDText == null) {
			try {
				setIDText = new TextFixLength();
				setIDText.setName("sellSetID");
				setIDText.setFont(new Font("dialog", Font.BOLD, 14));
				setIDText.setBackground(Color.white);
				setIDText.setBounds(710, 42, 87, 20);
				setIDText.setForeground(Color.black);
				setIDText.setMaxLength(10);
				setIDText.setUpperCase(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return setIDText;
	}
	/**
	 * @return java.lang.String
	 */
	public String getCpm() {
		return cpm;
	}
	/**
	 * @param newCpm java.lang.String
	 */
	public void setCpm(String newCpm) {
		cpm = newCpm;
	}
	/**
	 * Set ID step for BUY and SELL. Enter or Right repeats the market checks, checks the set ID
	 * length, stores the ID in the grid and sends the single-leg pre-check OFt. Left or Up returns
	 * to the order type of the side.
	 */
	public void setIDText_KeyPressed(KeyEvent keyEvent) {
		geterrLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER :
		case KeyEvent.VK_RIGHT:

			if (!isTradingTime() && !isChild) {
				geterrLabel().setVisible(true);
				geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
				writeErrorFromClient(geterrLabel().getText());
				return;
			}else{
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				MarketStatus mkt = sec.getMkstatus();
				String btType = getBlockTradeType().trim();
				if(isChild && tradeReportNameChild.equalsIgnoreCase(btType)){
					if(isChild && btType.indexOf("EFP") == -1){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;
					}else if(isChild && btType.indexOf("EFP") != -1){
						if (mkt.getScCode() == 'N' || mkt.getScCode() == 'K' || (mkt.getDayNightFlag() != 'D' && mkt.getTfexdayNightFlag() != 'D')) {
							geterrLabel().setVisible(true);
							geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
							writeErrorFromClient(geterrLabel().getText());
							return;					
						}
					}
				}else if(isChild && !tradeReportNameChild.equalsIgnoreCase(btType)){
					if(!isTradingTime()){
						geterrLabel().setVisible(true);
						geterrLabel().setText(" "+OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.MARKET_NOT_FOR_TRADE));
						writeErrorFromClient(geterrLabel().getText());
						return;		
					}
				}

			}
			// A blank ID is refused with a please-enter message unless notEntrySetId is set; these
			// branches break out of the switch and log at the end.
			if(StringUtils.blank(getSetIDText().getText())&&!isNotEntrySetId()){
				if(getSetIDText().getText().trim().length() > 0 &&
						getSetIDText().getText().trim().length() <  SET_ID_LEN ){
					geterrLabel().setVisible(true);
					if(getSide().trim().equalsIgnoreCase(tBuy)){
						geterrLabel().setText("Please enter valid format in SET ID Seller field");
					}else{
						geterrLabel().setText("Please enter valid format in SET ID Buyer field");
					}
					state = col_sellSetID;
					setStateComponent();
					break;
				}else{					
					geterrLabel().setVisible(true);
					if(getSide().trim().equalsIgnoreCase(tBuy)){
						geterrLabel().setText("Please enter SET ID Seller field");
					}else{
						geterrLabel().setText("Please enter SET ID Buyer field");
					}

					state = col_sellSetID;
					setStateComponent();
					break;
				}
			}else if(getSetIDText().getText().trim().length() > 0 &&
					getSetIDText().getText().trim().length() <  SET_ID_LEN ){
				// A non-blank ID shorter than SET_ID_LEN is refused with a format message; 5 or
				// more characters pass.
				geterrLabel().setVisible(true);
				if(getSide().trim().equalsIgnoreCase(tBuy)){
					geterrLabel().setText("Please enter valid format in SET ID Seller field");
				}else{
					geterrLabel().setText("Please enter valid format in SET ID Buyer field");
				}
				state = col_sellSetID;
				setStateComponent();
							
				writeErrorFromClient(geterrLabel().getText());
				return;
			}
			// The upper-cased ID goes into the grid, while the message carries the trimmed text as
			// typed; the RFt reply then moves the form on.
			getSetIDGrid().setGridCell(0, 2, getSetIDText().getText().toUpperCase());

			if (getSide().trim().equalsIgnoreCase(tBuy)) {
				// Block trade type 2 with force-send flag 0; an RFt reply with reason 1 then opens
				// the confirm prompt.
				this.changeMessage(0, generateOFt('2', '0', this.getBuyAccount().trim(), getBuyAccountType(), 'B', getOTBuy(), 
						getSetIDText().getText().trim()));		
			} else {
				this.changeMessage(0, generateOFt('2', '0', this.getSellAccount().trim(), getSellAccountType(), 'S', getOTSell(), getSetIDText().getText().trim()));		
			}
			break;

		case KeyEvent.VK_LEFT:

		// Left and Up restore the side's order type and the set ID text saved in the grid before
		// moving back.
		case KeyEvent.VK_UP:
			if (getSide().equalsIgnoreCase(tBuy)) {
				state = col_buyO;
				getBuyOTText().setText(getAccBuyGrid().getGridCell(0, 1));
			} else if (getSide().equalsIgnoreCase(tSell)){
				state = col_sellO;
				getSellOTText().setText(getAccSellGrid().getGridCell(0, 1));
			}

			getSetIDText().setText(getSetIDGrid().getGridCell(0, 2));
			setStateComponent();
			break;

		default :
			break;

		}
		writeErrorFromClient(geterrLabel().getText());
	}
	/**
	 * @return Returns the blockTradeType.
	 */
	public String getBlockTradeType() {
		return blockTradeType;
	}
	/**
	 * @param blockTradeType The blockTradeType to set.
	 */
	public void setBlockTradeType(String blockTradeType) {
		this.blockTradeType = blockTradeType;
	}
	/**
	 * @return Returns the showBtText.
	 */
	public boolean isShowBtText() {
		return showBtText;
	}
	/**
	 * @param showBtText The showBtText to set.
	 */
	public void setShowBtText(boolean showBtText) {
		this.showBtText = showBtText;
	}
	/**
	 * @return Returns the notEntrySetId.
	 */
	public boolean isNotEntrySetId() {
		return notEntrySetId;
	}
	/**
	 * @param notEntrySetId The notEntrySetId to set.
	 */
	public void setNotEntrySetId(boolean notEntrySetId) {
		this.notEntrySetId = notEntrySetId;
	}

	public HashMap<String, String> getTradeReportTypeofSec() {
		return tradeReportTypeofSec;
	}
	public void setTradeReportTypeofSec(HashMap<String, String> tradeReportTypeofSec) {
		this.tradeReportTypeofSec = tradeReportTypeofSec;
	}
	/**
	 * @return the specailCtrlforDEList
	 */
	public HashMap<String, String[]> getSpecailCtrlforDEList() {
		return specailCtrlforDEList;
	}
	/**
	 * @param specailCtrlforDEList the specailCtrlforDEList to set
	 */
	public void setSpecailCtrlforDEList(HashMap<String, String[]> specailCtrlforDEList) {
		this.specailCtrlforDEList = specailCtrlforDEList;
	}
	/**
	 * @return the skipPrice
	 */
	public boolean isSkipPrice() {
		return skipPrice;
	}
	/**
	 * @param skipPrice the skipPrice to set
	 */
	public void setSkipPrice(boolean skipPrice) {
		this.skipPrice = skipPrice;
	}
	/**
	 * @return the sameAccount
	 */
	public boolean isSameAccount() {
		return sameAccount;
	}
	/**
	 * @param sameAccount the sameAccount to set
	 */
	public void setSameAccount(boolean sameAccount) {
		this.sameAccount = sameAccount;
	}
	/**
	 * @return the orderDelivery
	 */
	public boolean isOrderDelivery() {
		return orderDelivery;
	}
	/**
	 * @param orderDelivery the orderDelivery to set
	 */
	public void setOrderDelivery(boolean orderDelivery) {
		this.orderDelivery = orderDelivery;
	}
	/**
	 * Logs through IFisdSystem.printerr, prefixed with the two account texts and the symbol text,
	 * but only while the label shows a non-empty text, prompts included; each handler's trailing
	 * call therefore logs nothing after a clean step.
	 */
	private void writeErrorFromClient(String msg){
		if (msg == null || msg.length() == 0 || !geterrLabel().isVisible()) {
			return;
		}
		String acc1 = "Buy Account: "+this.getBuyAccountText().getText();
		String acc2 = "Sell Account: "+this.getSellAccountText().getText();
		String symbol = "Symbol: ";
		symbol += this.getInstrumentText().getText();
		IFisdSystem.printerr(getScreen().getScreenClassName(), acc1 + " " + acc2 + " " + symbol + " " + msg);
	}
	/**
	 * Logs an outgoing block trade message.
	 */
	public void logMsg(OrderMessageBase msg) {
		// Prints a banner for outgoing OFb and OFt messages with account, trader, side,
		// instrument, volume and block trade type. OFt also shows OPEN for order type P and CLOSE
		// for anything else, plus price and set ID; other message kinds are ignored.
		if (msg instanceof OFb) {
			OFb ofb = (OFb)msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "************************************ SEND BLOCKTRADE OFb**********************************\t\t");
			IFisdSystem.printerr("", "CustID:  " + ofb.getCustId() + "  A/O:  " + ofb.getTraderId() + "\t\t");
			IFisdSystem.printerr("", "SIDE:  " + ofb.getSide() + "  INSTRUMENT:  " + ofb.getInstSymbol() + "  VOLUME:  " + ofb.getQty() + "\t\t");
			IFisdSystem.printerr("", "BT TYPE:  " +ofb.getTraderReportType() + "\t\t");
			IFisdSystem.printerr("", "****************************************************************************************");
		} else if (msg instanceof OFt) {
			OFt oft = (OFt)msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "************************************ NEW BLOCKTRAD OFt **********************************\t\t");
			IFisdSystem.printerr("", "CustID:  " + oft.getAccount() + "  A/O:  " + oft.getTrader() + "\t\t");
			IFisdSystem.printerr("", (oft.getOrderType() == 'P' ? "OPEN  " : "CLOSE  ") + "SIDE:  " + oft.getSide() + "  INSTRUMENT:  " + oft.getInstrumentSymbol() + "  VOLUME:  " + oft.getVolume() + "  PRICE:  " + oft.getPrice() + "\t\t");
			IFisdSystem.printerr("", "BT TYPE:  " +oft.getBtType() + "\t\t");
			IFisdSystem.printerr("", "SET TRADER ID:  " +oft.getSetTraderID() + "\t\t");
			IFisdSystem.printerr("", "***************************************************************************************");
		}

	}

}
