/*
 * Shows one account's orders in a paged grid, filtered by instrument, side, price and sub-account,
 * and lets the user cancel an order or change its price, volume and publish volume. Filter changes
 * go through setSecSymbol, setSide and setPage, which clear the loaded rows and send a list
 * request built by generateAV1. update() then parses the replies, collects orders in
 * orderConfirmVector and paints each cell through DPCompare. Selecting a row copies it into
 * ordInfoObj via keepOrdInfo, and checkCancelEnable decides which operations the status label
 * offers. The C and P keys set takeOperation to 1 or 3 and walk the user through the confirm panel
 * or the change panel and pin entry. The cancel or change is then sent directly for traders, or
 * after an ucp pin check answered by an rcp reply in update().
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fs.ifisd.util.UtilString;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.screen.component.MarketPriceBySidePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ChkPublishDataObj;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.ACv;
import fws.ifisd.order.msg.order_web.AV1;
import fws.ifisd.order.msg.order_web.Occ;
import fws.ifisd.order.msg.order_web.Oce;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Oet;
import fws.ifisd.order.msg.order_web.Ooe;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.RCv;
import fws.ifisd.order.msg.order_web.RV1;
import fws.ifisd.order.msg.order_web.Rdt;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.order.msg.order_web.ucp;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable so the grid's column chooser can read columnSettingAll and
 * columnSettingDefault and push a new list back through setColumnSettingDefault or
 * setDefaultColumnSetting.
 */
public class AOrderConfirmPanel extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * Snapshot of the selected grid row, filled by keepOrdInfo. The checks and message builders
	 * read this object rather than the row array, so its values stay in place after setPage,
	 * setSide or setSecSymbol set ordersConfirm to null.
	 */
	public class OrderInfoObj {
		private char board, condition;

		/**
		 * orderNo is sent in the cancel and change messages and compared with Rdt replies in
		 * verifyUser. matchVolume is passed to checkValidVolume when a new volume is entered.
		 */
		private long orderNo, matchVolume, publishVolume;
		/**
		 * orderPrice holds trimmed price text, which may be a condition word such as ATO rather
		 * than a number. checkPrice and generateOot test it with isConditionPrice before treating
		 * it as a figure.
		 */
		private String orderPrice, trusteeID, secSymbol,ExpireDate; 
		/**
		 * verifyChangingPrice refuses a price change when orderType is 'E' or quote is 'K'.
		 * checkCancelEnable offers a TTF change on a MATCH status only when orderType is not 'P'.
		 */
		private char orderType, quote, serviceType;
		/**
		 * statusCode is turned into a word such as OPEN, MATCH or CANCEL by OrderStatusTable.
		 * sendCancelOrder sets it to 5 on a repeated cancel of the same order.
		 */
		private int statusCode;
		/**
		 * Cancel is offered only while unMatchVolume is above zero. A value of exactly 0 makes
		 * checkCancelEnable report the order as matched.
		 */
		private long unMatchVolume, volume;
		private char side;
		/**
		 * status is the row's raw status text. verifyChangingPrice scans it for the letters D, R,
		 * M and X.
		 */
		private String status;
		/**
		 * Account is taken from the panel's account ID, not from the row, and is sent as the
		 * account in change messages.
		 */
		private String Account;
		private String CounterParty;
		/**
		 * A blank StopPrice is sent as "0" by generateOot and generateOoe.
		 */
		private String StopPrice;
		private char StopFlag;
		private String StopInstrument;
		private String MarketOrderNo;
		private String ClearingDate;
		private String TradingDate;
		

		public char getBoard() {
			return board;
		}

		public char getCondition() {
			return condition;
		}

		public long getMatchVolume() {
			return matchVolume;
		}

		public long getOrderNo() {
			return orderNo;
		}

		public String getOrderPrice() {
			return orderPrice;
		}

		public char getOrderType() {
			return orderType;
		}

		public long getPublishVolume() {
			return publishVolume;
		}

		public char getQuote() {
			return quote;
		}

		public String getSecSymbol() {
			return secSymbol;
		}

		public char getServiceType() {
			return serviceType;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getTrusteeID() {
			return trusteeID;
		}

		public long getUnMatchVolume() {
			return unMatchVolume;
		}

		public long getVolume() {
			return volume;
		}

		public char getSide() {
			return side;
		}

		public String getStatus() {
			return status;
		}
		/**
		 * ExpireDate is only copied into change messages when condition is 'D'; for every other
		 * condition an empty string is sent.
		 */
		public String getExpireDate() {
			return ExpireDate;
		}
		public String getAccount() {
			return Account;
		}
		public String getStopInstrument() {
			return StopInstrument;
		}
		public char getStopFlag() {
			return StopFlag;
		}
		public String getStopPrice() {
			return StopPrice;
		}
		public String getCounterParty() {
			return CounterParty;
		}

		public void setBoard(char nBoard) {
			board = nBoard;
		}

		public void setCondition(char nCondition) {
			condition = nCondition;
		}

		public void setMatchVolume(long nMatchVolume) {
			matchVolume = nMatchVolume;
		}

		public void setOrderNo(long nOrderNo) {
			orderNo = nOrderNo;
		}

		public void setOrderPrice(String nOrderPrice) {
			orderPrice = nOrderPrice;
		}

		public void setOrderType(char nOrderType) {
			orderType = nOrderType;
		}

		public void setPublishVolume(long nPublishVolume) {
			publishVolume = nPublishVolume;
		}

		public void setQuote(char nQuote) {
			quote = nQuote;
		}

		public void setSecSymbol(String nSecSymbol) {
			secSymbol = nSecSymbol;
		}

		public void setServiceType(char nServiceType) {
			serviceType = nServiceType;
		}

		public void setStatusCode(int nStatusCode) {
			statusCode = nStatusCode;
		}

		public void setTrusteeID(String nTrusteeID) {
			trusteeID = nTrusteeID;
		}

		public void setUnMatchVolume(long nUnMatchVolume) {
			unMatchVolume = nUnMatchVolume;
		}

		public void setVolume(long nVolume) {
			volume = nVolume;
		}

		public void setSide(char nSide) {
			side = nSide;
		}

		public void setStatus(String nStatus) {
			status = nStatus;
		}
		public void setExpireDate(String nExpireDate) {
			ExpireDate = nExpireDate;
		}
		public void setAccount(String nAccount) {
			Account = nAccount;
		}
		public void setStopInstrument(String nStopInstrument) {
			StopInstrument = nStopInstrument;
		}
		
		public void setStopFlag(char nStopFlag) {
			StopFlag = nStopFlag;
		}
		public void setStopPrice(String nStopPrice) {
			StopPrice = nStopPrice;
		}
		public void setCounterParty(String nCounterParty) {
			CounterParty = nCounterParty;
		}
		
		public String getMarketOrderNo() {
			return MarketOrderNo;
		}

		public void setMarketOrderNo(String marketOrderNo) {
			MarketOrderNo = marketOrderNo;
		}

		public String getClearingDate() {
			return ClearingDate;
		}

		public void setClearingDate(String clearingDate) {
			this.ClearingDate = clearingDate;
		}
		public String getTradingDate() {
			return TradingDate;
		}

		public void setTradingDate(String tradingDate) {
			this.TradingDate = tradingDate;
		}
		
	}

	/**
	 * Grid that shows one page of orders. Its row count follows numberOfRow through
	 * setNumberOfRow, and its columns come from the column list that setColumnSettings refreshes.
	 */
	private ScsGrid ivjOrderConfirmGrid = null;
	/**
	 * This is the number of grid rows shown per page. Any valid selected row is below this value.
	 *
	 * Rows per page; setNumberOfRow keeps it within 1..30.
	 */
	private int numberOfRow = 8;
	/**
	 * Instrument filter sent in every list request; an empty value means all instruments.
	 * setSecSymbol falls back to oldSec when the typed symbol is not in SecuritiesTable.
	 */
	private String secSymbol = "";
	/**
	 * A space means no side has been chosen.
	 *
	 * ' ' means all sides; 'B' and 'S' filter to buy or sell.
	 */
	private char side = ' ';
	/**
	 * One-based page number of the current list request. setPage raises values below 1 to 1.
	 */
	private int page = 0;
	/**
	 * Last page number reported by the latest RV1 reply. nextPage will not go past it.
	 */
	private int pageCount = 0;
	/**
	 * A value of -1 means no grid row is selected. Handlers test for it before acting.
	 *
	 * -1 means no row is selected.
	 *
	 * -1 means no row selected; setSelectedRow compares against it to toggle the filter fields and
	 * the cancel button.
	 */
	private int selectedRow = -1;
	/**
	 * Orders currently drawn in the grid, indexed like the grid rows. It is null between a filter
	 * change and the next reply, and setSelectedRow returns at once while it is null.
	 */
	private OrdersConfirm[] ordersConfirm = null;
	/**
	 * Accumulates orders across several RV1 messages that make up one reply. It is emptied when a
	 * message carries the 'E' flag or the panel is in after-close mode; otherwise the next message
	 * appends to it.
	 */
	private Vector orderConfirmVector = new Vector();
	private Button ivjCancelButton = null;
	private Label ivjLabelSide = null;
	private Label ivjLabelSymbol = null;
	private TextField ivjSideText = null;
	private TextAutoPanel ivjstockText = null;
	private Panel ivjControlPanel = null;
	/**
	 * Created in initScreenVariable from the screen schema. update() sets its instrument, colour
	 * rule and text for each cell and then writes the cell with displayField.
	 */
	private DPCompare compare;
	/** Ivj Fields * */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Default grid columns. The first field of each entry is the column type that update()
	 * compares with ColumnData.getType to decide how to fill the cell, for example "Side" in
	 * "Side,15,C,S".
	 */
	private String[] columnSettings = { "OrderNumber,66,L,ORDER#", "OrderFlag,28,R,",
			"Side,15,C,S", "Symbol,160,L,INSTRUMENT", "OrderVolume,70,R,QTY",
			"OrderPrice,70,R,PRICE",  "TotalMatch,70,R,MATCHED",
			"Unmatch,70,R","MatchPrice,70,R,MPRICE", "MatchVolume,70,R,M_QTY",
			"Status,40,C,ST", "KEY,20,C", "OrderType,20,C,OT", "ServiceType,20,C,S",
			"PublishVolume,70,R,PUBLISH","MarketOrderNo,150,C,Mkt.Ord#"};

	/**
	 * Full list the column chooser can offer. It includes types such as OrderStatus, TTF, Entry,
	 * OrderTime, BrokerID and Board that are not in the default list.
	 */
	private String[] columnSettingAll = { "OrderNumber,66,L,ORDER#", "OrderFlag,28,R,",
			"Side,15,C,S", "Symbol,160,L,INSTRUMENT", "OrderVolume,70,R,QTY",
			"OrderPrice,70,R,PRICE", "TotalMatch,70,R,MATCHED","Unmatch,70,R", "MatchPrice,70,R,MPRICE",
			"MatchVolume,70,R,M_QTY","OrderStatus,60,L,ORD_ST", 
			"TTF,10,C,TT", "Status,40,C,ST", "KEY,40,C,KEY",
			"Quote,10,C", "OrderType,20,C,OT", "ServiceType,20,C,S", "Entry,40,C,ENTRY",
			"OrderTime,45,L", "PublishVolume,70,R,PUBLISH", "BrokerID","BrokerOrderNumber", "Board,30,C,B",
			"CounterParty,80,C,CPM","MarketOrderNo,150,C,Mkt.Ord#","Condition", };

	/**
	 * Snapshot of the column list taken at the end of initScreenVariable, after the sub-account
	 * variant may have replaced columnSettings.
	 */
	private String[] columnSettingDefault;

	private Label ivjLabelMsgText = null;
	/**
	 * Header effect for the grid; initScreenVariable applies it only when it is above zero, so the
	 * default -1 leaves the header unchanged.
	 */
	private int winStyle = -1;
	/**
	 * Switches to the after-close message classes (ACv, RCv, Occ, Oce, Ooe). It also changes
	 * several rules, such as which market codes block cancel and whether TTF changes are offered.
	 */
	private boolean afterCloseFlag = false;
	private Button ivjcancelBtn = null;
	private Button ivjconfirmBtn = null;
	private Panel ivjconfirmCancelPanel = null;
	private Label ivjconfirmLabel = null;
	private Label ivjconfirmPwdLabel = null;
	private TextFixLength ivjpinText = null;

	private boolean showSymbol = false;
	/**
	 * Status word of the selected row, set by checkCancelEnable. sendCancelOrder uses it to tell a
	 * first cancel request from a repeated one.
	 */
	private String orderStatus = null;

	/**
	 * When true, the confirm panel skips pin entry and puts focus straight on the Confirm button.
	 */
	private boolean autoSendPassword = false;
	/**
	 * Only 'I' and 'T' are set, in initScreenVariable. 'I' users are cast to InvestorUser for
	 * saved-pin handling. 'T' users skip pin entry and send cancels with their login password.
	 */
	private char userType = 'I';
	/**
	 * While true, isNoAnyText returns false. setSecSymbol clears it for a known symbol and sets it
	 * when the symbol is unknown; the edit handlers set it back to true.
	 */
	private boolean isShowAll = true;

	/**
	 * Symbol last written into a list request by generateAV1. setSecSymbol restores it when a new
	 * symbol is not found.
	 */
	private String oldSec = "";
	/**
	 * Service types for which cancel is allowed. It is copied from MappingFuncKey.crossServiceType
	 * in initScreenVariable and read by checkCancelOrder.
	 */
	private char[] cross_serviceType;
	/**
	 * Set by checkCancelEnable when the selected order's status allows a TTF change. It is reset
	 * to false at the start of every check.
	 */
	private boolean canChangeTTF = false;
	/**
	 * checkTTF fills ttf_id with "1 " for TTF, "2 " for NVDR and two spaces otherwise, matching
	 * the positions in TTF_Array.
	 */
	private final int TTF = 1, NVDR = 2;
	private String[] TTF_Array = { " ", "TTF", "NVDR" };
	private String ttf_id = "  ";
	private Label ivjbgLabel = null;
	/**
	 * Read from the CanOperateChgPrice screen property. It shows the price filter field and lets
	 * the P and Home keys open the change panel.
	 */
	private boolean canOperateChgPrice = false;
	private Label ivjLabelPrice = null;
	/**
	 * Text prefilled in the Y/N answer field when a price warning appears. It comes from the
	 * DefaultConfirm property and defaults to "N".
	 */
	private String defaultConfirm = "N";
	
	private Label ivjchgPriceLabel = null;
	private TextPrice ivjchgPriceText = null;
	private Label ivjchgPublishLabel = null;
	private TextFixLength ivjchgPublishText = null;
	private Label ivjchgVolumeLabel = null;
	private TextFixLength ivjchgVolumeText = null;
	private Panel ivjchgPricePanel = null;
	private ChkPriceDataObj chkPriceObj;
	private MarketPriceBySidePanel ivjMarketPriceBySidePanel1 = null;
	/**
	 * Latest SecurityData parsed in update(). Its last sale price is the reference for the
	 * percent-limit checks in checkPrice and checkPercentLimitSETRule.
	 */
	private SecurityData secdata;
	private Label ivjchgErrorMsgLabel = null;
	/**
	 * Holds both the filter price set by the price field's Enter and the validated new price set
	 * by checkPrice. generateAV1 and generateOot both read it, so one value serves both paths.
	 * checkPrice stores "0" for ATO and accepted MP-type prices.
	 */
	private String price = "";
	/**
	 * New volume, stored by checkVolume only when the volume passes checkValidVolume. checkPublish
	 * copies it into its check object.
	 */
	private long volume;
	private TextFixLength ivjchgConfirmYNText = null;
	private ChkPublishDataObj chkPublishObj;
	/**
	 * New publish volume, stored by checkPublish after OrderControlFunction.checkPublish accepts
	 * it.
	 */
	private long publish;
	private Button ivjchgPriceButton = null;
	private Label ivjhideLabel = null;
	private Label ivjchgErrorMsgLabel2 = null;
	
	/**
	 * Created by the first keepOrdInfo call and reused for every later selection.
	 */
	private OrderInfoObj ordInfoObj;
	private Label ivjordNoLabel = null;
	/**
	 * Set by Enter, Tab or Right in the publish field so that checkPublish may take its
	 * zero-publish path. sendToPWDText's caller clears it once the confirm prompt is reached.
	 */
	private boolean isPressEnter = false;
	/**
	 * While true, checkPrice returns after the range and spread checks and skips the percent-limit
	 * warning. It is reset to false on that early return.
	 */
	private boolean checkComplete = false;
	private Button ivjhideErrChgPrice = null;
	private boolean ShowTextStatus = true;
	/**
	 * Passed to every compareD2 call in update() to pick the colour used for side-coloured cells.
	 */
	private boolean ShowExeColorBySellColor;

	/**
	 * NEXT and PREV equal the operation codes 1 and 2 that nextRow and prevRow pass to
	 * verifySelectedRow.
	 */
	private final int NEXT = 1;
	private final int PREV = 2;
	
	private Label ivjpwdLabel = null;
	private TextFixLength ivjpwdText = null;
	private Panel ivjpwdPanel = null;
	/**
	 * Set when the pin typed in pwdText passes the rule check. checkPublish and sendToPWDText then
	 * skip the pin panel. It is cleared after each confirm prompt and on every row change.
	 */
	private boolean validPwd = false;
	private Label ivjerrPwdLabel = null;
	private InfoDialog infoDialog;
	
	private int takeOperation = -1; // check that in cancel waiting or price waiting status
	private static final int cancel_order = 1;
	private static final int chg_ttf = 2;
	/**
	 * handleKeyPressed stores 3 for a price change and 1 for a cancel. update(), generateUcp and
	 * pwdText_KeyPressed compare takeOperation with these literal numbers.
	 */
	private static final int chg_price = 3;
	private static final int no_operation = -1;
	
	private static final String errInfoDialog = "Error Message from Server";
		
	private SecurityData sd = null;
	/**
	 * Set true once checkPriceLimit has raised a percent or spread warning. When Y is answered
	 * while it is still false, the limit is checked again before the user moves on.
	 */
	private boolean IPO_ERROR = false;
	/**
	 * When false, users other than 'T' get NOT_TRADE_MP_FOR_INVESTOR for MP, MKT or MTL in
	 * checkPrice, provided the MP_OK control is "1".
	 */
	private boolean investorCanKey_ATO_ATC_MP = false;
	/**
	 * From the BypassCheckCustomerPin property. When true, pwdText_KeyPressed accepts a pin even
	 * if PinRule rejects it.
	 */
	private boolean scrBypassCheckCustPin = false;
	/**
	 * Set by checkCancelEnable when verifyChangingPrice passes. The P and Home keys open the
	 * change panel only while it is true.
	 */
	private boolean authorizeChgPrice = false;
	/**
	 * From the CanOperateChgTTF property. When false, checkCancelEnable adds no TTF text at all.
	 */
	private boolean scrCanOperateChgTtf = true;
	
	/**
	 * Zero keeps the pin fields' own length limits. A positive value from MaxLengthPWD is applied
	 * to both pwdText and pinText.
	 */
	private int maxLengthPWD = 0;
	/**
	 * When true, numpad slash no longer starts a cancel; C still does.
	 */
	private boolean disableKeySlash = false;
	/**
	 * When false, pwdText_KeyPressed accepts any non-empty pin without calling the PinRule result
	 * into play.
	 */
	private boolean verifyPWDItself = true;
	
	/**
	 * Values of the order taken in checkCancelEnable before editing. isValueChange compares new
	 * entries against them; for example, tmpQty 1000 and a new volume of 1500 sets qtyChange.
	 */
	public double tmpPrice = 0;
	public long tmpQty = 0, tmpPublish = 0;
	public boolean valueChange = false;
	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;
	
	/**
	 * From CanChangeOnlyPublish. When false, a change that alters only the publish volume is
	 * refused by checkPublishChangeOnly and isCanChangePrice.
	 */
	private boolean canChangeOnlyPub = false;
	
	private TextPrice ivjPriceText = null;
	/**
	 * Set when checkPercentLimitSETRule returns one of the SET percent warnings. Answering Y then
	 * runs the full checkPrice before focus moves to the volume field.
	 */
	private boolean warningFromSET;
	
	/**
	 * Price as it should be shown in the change message: the condition word itself for ATO or MP
	 * types, or the numeric text, which generateOot reformats to the instrument's decimals.
	 */
	private String showPrice;
	
	private Label ivjlabelSubAcc = null;
	private TextFixLength ivjsubAccField = null;
	private boolean showSubAcc = false;
	/**
	 * Sub-account filter, set from the sub-account field on Enter. generateAV1 pads it to 10
	 * characters, or sends 10 spaces when null; generateOoe sends it as is.
	 */
	private String subAccout;
	
	private Checkbox ivjsavepinCheckbox = null;
	private Checkbox ivjsavepinCheckbox1 = null;
	
	/**
	 * Last parsed change reply. A response code '1' makes update() resend the change with force
	 * flag '1'.
	 */
	private Rot rot = null;
	/**
	 * Order number of the last order in an RV1 message that held exactly numberOfRow-1 orders. A
	 * row at the last grid index with this number is not selectable and is painted by the
	 * isLastRowCombOrd branch of update().
	 */
	private long lastOrdNoTemp = 0;
	/**
	 * From the BlockTradeTypeKey property; it may hold several keys separated by commas. update()
	 * shows a matching key in the OrderFlag column instead of the order flag.
	 */
	private String blockTradeTypeKey = "";
	
	/**
	 * initialize only builds and wires the components. Colours, parameters and user-type layout
	 * are applied later in initScreenVariable, which needs getScreen.
	 */
	public AOrderConfirmPanel() {
		super();
		initialize();
	}

	/**
	 * Clicking the background label while a row is selected drops the selection and returns focus
	 * to the instrument field.
	 */
	public void bgLabel_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToInstrumentField();
		}
		return;
	}

	public void button1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Clicking UnConfirm shows the sub-account fields again, returns focus to the grid and clears
	 * the pending operation. It does not call showConfirmPanel(false), unlike the Enter key on the
	 * same button.
	 */
	public void cancelBtn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (isShowSubAcc())
		{
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
		}
		getOrderConfirmGrid().requestFocus();
		setTakeOperation(no_operation);
	}

	/**
	 * Enter hides the sub-account fields, hides the confirm panel and clears the pending
	 * operation. Left moves to the Confirm button and Up returns to the grid.
	 */
	public void cancelBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:

			if (isShowSubAcc())
			{
				getlabelSubAcc().setVisible(false);
				getsubAccField().setVisible(false);
			}
			
			showConfirmPanel(false);
			getOrderConfirmGrid().requestFocus();
			setTakeOperation(no_operation);
			break;

		// Space is consumed so it does not press the focused button.
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().setVisible(true);
			getconfirmBtn().requestFocus();
			break;
		case KeyEvent.VK_UP:
			getOrderConfirmGrid().requestFocus();
			break;

		}
	}

	/**
	 * Opens the cancel confirmation only when the selected row is inside the page and the Cancel
	 * button is enabled. checkCancelEnable enables that button only for cancellable orders.
	 */
	public void cancelButton_ActionEvents() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()) {
			if (isShowSubAcc())
			{
				getlabelSubAcc().setVisible(false);
				getsubAccField().setVisible(false);
			}
			
			// A saved-pin investor has the stored pin copied into the hidden pin field, so
			// confirmBtn_ActionPerformed and the rcp reply can read it without asking.
			if (getUserType() == 'I' && ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
			{
				getpinText().setText(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin());
				getsavepinCheckbox().setVisible(false);
				getsavepinCheckbox1().setVisible(false);
				getpwdLabel().setVisible(false);
				getpinText().setVisible(false);																			//Invisible pinText field
				getpwdText().setVisible(false);																			//Invisible pwd field
			} else {
				getpinText().setText("");																				//Set Empty Text for PIN text
			}
			
			// ordInfoObj must already describe the selected row. The C key path calls keepOrdInfo
			// just before this method.
			String confirmMsg = " Cancel Ord#  : " + ordInfoObj.getOrderNo();
			getconfirmLabel().setText(confirmMsg);
			// Confirm and UnConfirm are placed right after the label's current width, so they
			// follow the label whatever its size.
			getconfirmBtn().setLocation(getconfirmLabel().getLocation().x + getconfirmLabel().getSize().width,
					getconfirmLabel().getLocation().y);
			getcancelBtn().setLocation(getconfirmBtn().getLocation().x + getconfirmBtn().getSize().width,
					getcancelBtn().getLocation().y);
				
			showConfirmPanel(true);
			// With auto-send or a trader user there is no pin to type, so focus goes straight to
			// Confirm.
			if (isAutoSendPassword() || getUserType() == 'T') {
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().setVisible(true);
				getconfirmBtn().requestFocus();
			}
		}
	}

	public void cancelButton_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToInstrumentField();
		}
		return;
	}

	/**
	 * Routes AWT events by source to the connEtoC wrappers. keyTyped, mouseEntered, mouseExited
	 * and mouseReleased do nothing.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener, MouseListener,
			java.awt.event.TextListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getCancelButton())
				connEtoC3();
			;
			if (e.getSource() == AOrderConfirmPanel.this.getconfirmBtn())
				connEtoC4(e);
			if (e.getSource() == AOrderConfirmPanel.this.getcancelBtn())
				connEtoC5(e);
		};

		/**
		 * Key presses on the instrument, side and price fields reach handlers that are empty;
		 * those fields act on key release. Keys also pass through handleKeyPressed.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getstockText())
				connEtoC1(e);
			if (e.getSource() == AOrderConfirmPanel.this.getSideText())
				connEtoC2(e);
			if (e.getSource() == AOrderConfirmPanel.this.getcancelBtn())
				connEtoC8(e);
			if (e.getSource() == AOrderConfirmPanel.this.getconfirmBtn())
				connEtoC9(e);
			if (e.getSource() == AOrderConfirmPanel.this.getchgVolumeText())
				connEtoC20(e);
			if (e.getSource() == AOrderConfirmPanel.this.getchgPublishText())
				connEtoC21(e);
			if (e.getSource() == AOrderConfirmPanel.this.getchgPriceButton())
				connEtoC22(e);
			
			if (e.getSource() == AOrderConfirmPanel.this.getpwdText())
				connEtoC23(e);
			
			if (e.getSource() == AOrderConfirmPanel.this.getpinText())
				connEtoC7(e);//pinText field key pressed
			
			if (e.getSource() == AOrderConfirmPanel.this.getchgPriceText())
				connEtoC17(e);

			if (e.getSource() == AOrderConfirmPanel.this.getPriceText())
				connEtoC18(e);
			
			if (e.getSource() == AOrderConfirmPanel.this.getsubAccField())
				connEtoC19(e);
			

		};

		/**
		 * Release events drive the instrument, side, grid, price and sub-account fields and the
		 * Y/N field. The Y/N field has no key-press mapping, so its logic runs only on release.
		 */
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getstockText())
				connEtoC35(e);
			if (e.getSource() == AOrderConfirmPanel.this.getSideText())
				connEtoC36(e);
			if (e.getSource() == AOrderConfirmPanel.this.getOrderConfirmGrid())
				connEtoC37(e);
			if (e.getSource() == AOrderConfirmPanel.this.getchgPriceText())
				connEtoC34(e);
			if (e.getSource() == AOrderConfirmPanel.this.getPriceText())
				connEtoC31(e);
			if (e.getSource() == AOrderConfirmPanel.this.getchgConfirmYNText())
				connEtoC38(e);
			if (e.getSource() == AOrderConfirmPanel.this.getsubAccField())
				connEtoC39(e);
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		/**
		 * The mapping is crossed: a click on savepinCheckbox1 runs savepinCheckbox_MouseClicked,
		 * and a click on savepinCheckbox runs savepinCheckbox1_MouseClicked.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getsavepinCheckbox1())
				connEtoC41(e);
			if (e.getSource() == AOrderConfirmPanel.this.getsavepinCheckbox())
				connEtoC42(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getOrderConfirmGrid())
				connEtoC24(e);
			if (e.getSource() == AOrderConfirmPanel.this.getstockText())
				connEtoC25(e);
			if (e.getSource() == AOrderConfirmPanel.this.getLabelSymbol())
				connEtoC26(e);
			if (e.getSource() == AOrderConfirmPanel.this.getSideText())
				connEtoC27(e);
			if (e.getSource() == AOrderConfirmPanel.this.getLabelSide())
				connEtoC28(e);
			if (e.getSource() == AOrderConfirmPanel.this.getbgLabel())
				connEtoC29(e);
			if (e.getSource() == AOrderConfirmPanel.this.getLabelPrice())
				connEtoC32(e);

			if (e.getSource() == AOrderConfirmPanel.this.getLabelMsgText())
				connEtoC33(e);

			if (e.getSource() == AOrderConfirmPanel.this.getPriceText())
				connEtoC30(e);
			
			if (e.getSource() == AOrderConfirmPanel.this.getsubAccField())
				connEtoC40(e);
			

		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};

		/**
		 * Every change to the pin text re-evaluates the Confirm button through
		 * pinText_TextValueChanged.
		 */
		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getpinText())
				connEtoC6(e);
		}
	}
	/**
	 * check ว่าให้แสดงปุ่ม Cancel Order และ Change TTF ได้รึป่าว
	 */
	private void checkCancelEnable()
	{
		// canChangeTTF and authorizeChgPrice are reset first, so after this method they are true
		// only if this pass granted them.
		boolean enable = false;
		String msgText = "";

		canChangeTTF = false;
		authorizeChgPrice = false;
		// With no selection the label is cleared and hidden, and nothing else is recomputed.
		if (getSelectedRow() == -1)
		{
			getLabelMsgText().setText("");
			getLabelMsgText().setVisible(false);
			return;
		}

		// keepOrdInfo refreshes ordInfoObj, and the three tmp values taken next become the
		// baseline that isValueChange compares edits against.
		keepOrdInfo();
		valueChange = false;
		tmpPrice = KnFormat.stringToDouble(ordInfoObj.getOrderPrice());
		tmpQty = ordInfoObj.getVolume();
		tmpPublish = ordInfoObj.getPublishVolume();
		
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
		// A non-blank circuit, suspend or halt flag blocks every operation. Its message is kept,
		// and the status checks below are skipped because msgText is no longer blank.
		String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);
		if (!StringUtils.blank(flag)) msgText = "Instrument was "+flag+", cannot do operation";

		if (StringUtils.blank(msgText))
		{
			String st_text = OrderStatusTable.getOrderStatusTable().getOrderStatus(ordInfoObj.getStatusCode());
			// A key-order zone of 'N' means the user may not operate on orders; only the
			// authorization message is shown.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
			{
				if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length)
				{
					orderStatus = st_text;
					// Cancel needs unmatched volume and a status other than REJECT or MATCH.
					// Inside that case a CANCEL status gives a message instead of enabling the
					// button.
					if (ordInfoObj.getUnMatchVolume() > 0 && !st_text.equalsIgnoreCase("REJECT") && !st_text.equalsIgnoreCase("MATCH"))
					{
						if (st_text.equalsIgnoreCase("CANCEL"))
						{
							msgText = "Order has Canceled";
						}
						else
						{
								MarketStatus mk = sec.getMkstatus();
								// Market status codes X, D and H always block cancel, and K blocks
								// it unless the panel is in after-close mode.
								if ((mk.getScCode() == 'K' && !isAfterCloseFlag())|| mk.getScCode() == 'X' || mk.getScCode() == 'D'|| mk.getScCode() == 'H')
								{
									msgText = "Cannot Cancel Order";
								}
								else
								{
									enable = true;
									msgText = "'C' - Cancel Order";
								}
						}						
					}
					else if (ordInfoObj.getUnMatchVolume() == 0 || st_text.equalsIgnoreCase("MATCH"))
					{
						msgText = "Order was Matched";
					}
					else if (st_text.equalsIgnoreCase("REJECT"))
					{
						msgText = "Order was Rejected";
					}
					else
					{
						msgText = "";
					}
				}
				else
				{
					enable = false;
				}
				// A service type outside cross_serviceType replaces whatever message was built and
				// disables cancel, TTF and price change alike.
				if (!checkCancelOrder(ordInfoObj.getServiceType()))
				{
					msgText = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Cannnot Take Operations.";
	                enable = false;
				}
				else
				{
					if (scrCanOperateChgTtf == true)
					{
						// TTF change is offered for OPEN, CHANGE or PEND, or for MATCH when the
						// order type is not 'P', and only outside after-close mode.
						if ((st_text.equalsIgnoreCase("OPEN") || st_text.equalsIgnoreCase("CHANGE") || st_text.equalsIgnoreCase("PEND")) || (st_text.equalsIgnoreCase("MATCH") && ordInfoObj.getOrderType() != 'P'))
						{
							if (!isAfterCloseFlag())
							{
								msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", 'H' - Change TTF" : "'H' - Change TTF";
								canChangeTTF = true;
							}
							else
							{
								msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", Cannot Change TTF" : "Cannot Change TTF";
								canChangeTTF = false;
							}
						}
						else
						{
							msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", Cannot Change TTF" : "Cannot Change TTF";
							canChangeTTF = false;
						}
					}

					// With sub-account display the price hint is joined with spaces instead of a
					// comma. For example, without sub-account the label reads "'C' - Cancel Order,
					// 'H' - Change TTF, 'P' - Change Price."
					if (isCanOperateChgPrice())
					{
						if (verifyChangingPrice())
						{
							if (isShowSubAcc())
								msgText += "      'P' - Change Price.";
							else
								msgText += ", 'P' - Change Price.";
							authorizeChgPrice = true;
						}
						else
						{
							if (isShowSubAcc())
								msgText += " Cannot Chg Price.";
							else
								msgText += ",Cannot Change Price.";
						}												
					}
					else
					{
						if (!msgText.trim().equalsIgnoreCase("")) msgText += ".";
					}
				}
			}
			else
			{
				msgText = "Not have Authorize to Cancel Order !!!";
			}
		}

		// The Cancel button follows the enable flag; only the branch that offers "'C' - Cancel
		// Order" sets it true.
		getLabelMsgText().setText(msgText);
		getCancelButton().setEnabled(enable);
		if (isShowSubAcc())
		{
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
		}
		hideChange();
	}

	/**
	 * Accepts every cancel message without checking it.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg)
	{
		return true;
	}

	private void checkChangeEnable()
	{
		boolean enable = false;
	}

	/**
	* Checks whether the given service type is one of cross_serviceType.
	*/
	public boolean checkCancelOrder(char param)
	{
		 // cross_serviceType must have been set by initScreenVariable before this runs. An empty
		 // array makes every service type fail.
		 for(int count=0;count<cross_serviceType.length;count++){
			 if(cross_serviceType[count]==param)return true;
		 }
		return false;
	}

	/**
	 * Runs the complete check before sending: both fields must be non-empty, then checkPrice (with
	 * checkComplete set, so no percent warning) and checkVolume. The first failing field is
	 * selected and focused. Returns true only when both pass.
	 */
	public boolean checkCompleteChange()
	{
		if (getchgPriceText().getText().trim().length() == 0)
		{
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
		else if (getchgVolumeText().getText().trim().length() == 0)
		{
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}
		else
		{
			// checkComplete makes checkPrice skip the percent-limit prompt, which has already been
			// answered or will be handled on the price field.
			checkComplete = true;
			if (!checkPrice())
			{
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}

			if (!checkVolume())
			{
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				return false;
			}

			checkComplete = false;

			return true;
		}
	}

	/**
	 * Commas are removed before parsing, so "1,234.50" is read as 1234.50. Condition prices and a
	 * missing secdata both return NO_ERR.
	 */
	public int checkPercentLimitSETRule()
	{
		int err= OrderErrorMsg.NO_ERR;
		String sPrice = UtilString.removeChar(getchgPriceText().getText().trim(), ',');
		// Condition words such as ATO carry no price, so the percent rule does not apply to them.
		if (OrderControlFunction.isConditionPrice(sPrice)) return err;
		double dPrice = KnFormat.stringToDouble(sPrice);
		if (getSecdata() != null)
		{
			err = SecurityFunction.checkPercentLimitSETRule(ordInfoObj.getSecSymbol(), dPrice, getSecdata().getLastSale());
		}

		return err;
	}

	/**
	* ตรวจสอบราคาที่ใส่เพือ amend order
	*/
	public boolean checkPrice()
	{
		// Price, showPrice and the warning flag are reset first, so a rejected entry leaves price
		// empty rather than holding an older value.
		setPrice("");
		setShowPrice("");
		setIPO_ERROR(false);
		getchgConfirmYNText().setVisible(false);
		getchgErrorMsgLabel().setBackground(Color.red);
		getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

		// Thousand separators are removed, so "12,345" is checked as "12345".
		String sPrice = UtilString.removeChar(getchgPriceText().getText().trim(), ',');
		int error = 0;

		// TTF and TDR symbols are mapped to the normal stock symbol, because the range and spread
		// tables are looked up by that symbol.
		String symbolNormal = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(symbolNormal);
		MarketStatus mkStatus = sec.getMkstatus();
		// Combination instruments follow their own rules: a blank price is not refused here, and
		// condition prices are refused.
		boolean combination = (sec.getCombinationFlag() == 'Y') ? true : false;
		
		// Turning a limit order into ATO is refused first. Any other condition price, or any
		// change after close, is refused for combination instruments.
		if(combination)
		{
			if (sPrice.equals("ATO") && !OrderControlFunction.isConditionPrice(ordInfoObj.getOrderPrice().trim()))//TFEX not allow ChgPrice order type Limit to ATO
			{
				setErrorMsg(OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}
			else if (OrderControlFunction.isConditionPrice(sPrice) || isAfterCloseFlag())
			{
				// Reached for a condition price or in after-close mode; the error is shown and
				// focus returns to the price field.
				setErrorMsg(OrderErrorMsg.PRICE_CON_COMBINATION);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();

				return false;
			}
		}
		else
		{
			// For other instruments, a blank entry or a lone decimal point is refused before any
			// parsing.
			if (UtilString.blank(sPrice) || sPrice.trim().equals("."))
			{
				setErrorMsg("Please input new price to change");
				displayError();
				
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
	
				return false;
			}

		}
		// True for users other than 'T' when the InvestorCanKey_ATO_ATC_MP property is off; such
		// users may not enter MP-type prices.
		boolean investorNoConditionPrice = !isInvestorCanKey_ATO_ATC_MP() && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T';
		
		// ATO is accepted only when the original order already had a condition price. A wrong
		// session only records an error code, which the check at the end reports.
		if (sPrice.equals("ATO"))
		{
			// Cannot ATO on Time	
			if(!OrderControlFunction.isConditionPrice(ordInfoObj.getOrderPrice().trim()))//TFEX not allow CHGPrice order type Limit to ATO
			{
				error = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO;
				setErrorMsg(error);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}
			else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()))
				error = OrderErrorMsg.NOT_TIME_FOR_ATO;

			// An ATO price forces condition 'I'. generateOot later clears 'I' again when the new
			// price is numeric.
			if (ordInfoObj.getCondition() != 'I') ordInfoObj.setCondition('I');

			// The message price becomes "0" while showPrice keeps the word "ATO".
			setPrice("0");
			setShowPrice(sPrice);
		}
		else
			if (sPrice.equals("MP") || sPrice.equals("MKT") || sPrice.equals("MTL"))
			{
				// MP_OK controls MP, MKT and MTL. A null control or any value other than "0" and
				// "1" passes without setting price, so price stays empty from the reset above.
				String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
				// With no MP_OK entry the price is accepted and no error is recorded.
				if (mp_ok == null)
				{
					//ให้ผ่านไปได้
				}
				else
					if (mp_ok[0].equalsIgnoreCase("1"))
					{
						if (investorNoConditionPrice)
						{
							error = OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
						}
						else if (!MarketStatusFunction.isMPTime(mkStatus.getScCode())) error = OrderErrorMsg.NOT_TIME_FOR_MP;

						// With MP_OK "1" the price is sent as "0" and shown as the typed word,
						// even when an error code was just recorded; the code is reported below.
						setPrice("0");
						setShowPrice(sPrice);
					}
					else if (mp_ok[0].equalsIgnoreCase("0"))
					{
						// MP_OK "0" refuses every MP-type price.
						error = OrderErrorMsg.PRICE_CANNOT_MP;
					}
					else
					{
						//ให้ผ่านไปได้
					}

			}
			else
			{
				// An ATO order cannot be changed to a limit price; this is checked before the new
				// number is parsed.
				if (ordInfoObj.getOrderPrice().trim().equalsIgnoreCase("ATO"))//TFEX not allow CHGPrice order type ATO to Limit
				{
					error = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_ATO_TO_LIMIT_PRICE;
					setErrorMsg(error);
					displayError();
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					return false;
				}
				else
				{
					// A zero price is an error unless the instrument is a combination. The range
					// check runs first, and spread is checked only when no error is recorded yet.
					double dPrice = KnFormat.stringToDouble(sPrice);
					// stringToDouble presumably returns 0 for text it cannot read, so unreadable
					// input also lands here as NO_PRICE.
					if (dPrice == 0f && !combination) error = OrderErrorMsg.NO_PRICE;
					
						//Price In RNG
						int err = SecurityFunction.checkPriceInRank(dPrice, symbolNormal);
						// A range error replaces an earlier NO_PRICE code, so only the last error
						// found is reported.
						if (err != OrderErrorMsg.NO_ERR) error = err;
	
						//Spread
						if (error == OrderErrorMsg.NO_ERR) error = SecurityFunction.checkSpread(dPrice, symbolNormal);
					// price and showPrice are stored even when an error follows. The error return
					// below keeps focus on the field, so the values are not sent.
					setPrice(sPrice);
					setShowPrice(sPrice);

					if (error != OrderErrorMsg.NO_ERR)
					{
						setErrorMsg(error);
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}

					//check limit percent today
					if (checkComplete == true)
					{
						// The complete check skips the percent-limit prompt and treats a price
						// that passed range and spread as valid.
						checkComplete = false;
						return true;
					}
					else
					{
						// A percent or spread warning returns false here, leaving the Y/N field
						// focused. The user's answer is handled in chgConfirmYNText_KeyPressed.
						if (checkPriceLimit(dPrice, getSecdata().getLastSale(), ordInfoObj.getSecSymbol(), ordInfoObj.getSide()))
						{
							return true;
						}
						else
							return false;
					}
				}

			}

		// Reached only by the ATO and MP branches; any code they recorded is shown and the price
		// field is reselected.
		if (error != OrderErrorMsg.NO_ERR)
		{
			setErrorMsg(error);
			displayError();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}

		return true;
	}

	private boolean checkPriceLimit(double price, double last, String symbol, char side)
	{
		// Only the five warning codes below stop the flow. Any other result, including NO_ERR,
		// returns true.
		int err = 0;
		err = SecurityFunction.checkPriceLimit(price, last, symbol, side);

		// These codes ask for confirmation instead of refusing, so the label switches to confirm
		// colours and the Y/N field appears.
		if(err == OrderErrorMsg.PRICE_WARN_SPREAD || err ==  OrderErrorMsg.PRICE_WARN_PERCENT || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE
				|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION)
		{
			// Marks the warning as shown. Answering Y then accepts the price without calling this
			// method again.
			setIPO_ERROR(true);
			getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
			getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
			setErrorMsg(OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(symbol)));

			getchgConfirmYNText().setVisible(true);						
			// For non-trader users the Y/N field is placed just after the message text, whose
			// width is measured in pixels plus 10. Traders get a fixed x of 725 scaled by the
			// screen multiplier.
			if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
			{
				getchgErrorMsgLabel().setSize(StringUtils.getWidthInPixel(getchgErrorMsgLabel(), getchgErrorMsgLabel().getFont(), getchgErrorMsgLabel().getText()) + 10, getchgErrorMsgLabel().getSize().height);
				getchgConfirmYNText().setLocation(getchgErrorMsgLabel().getLocation().x + getchgErrorMsgLabel().getSize().width, getchgConfirmYNText().getLocation().y);
			}
			else
			{
				getchgConfirmYNText().setLocation((int) (725*ScreenFunction.getMultiplierX()), getchgConfirmYNText().getLocation().y);
			}
			displayError();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(0);

			// The answer field starts with defaultConfirm, fully selected so that typing replaces
			// it.
			getchgConfirmYNText().setText(defaultConfirm);
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(defaultConfirm.length());
			getchgConfirmYNText().requestFocus();

			// False keeps the caller from moving on until Y or N is answered.
			return false;

		}
		else
		{
			return true;
		}
	}

	public boolean checkPublish()
	{
		// errcolumn and err are only local; the result is the returned boolean.
		int errcolumn = 0;
		boolean err = false;

		// The check object takes the price and volume stored by checkPrice and checkVolume. Those
		// checks must have run first, or stale values are used.
		chkPublishObj = new ChkPublishDataObj();
		chkPublishObj.setCondition(ordInfoObj.getCondition());
		chkPublishObj.setPrice(getPrice());
		chkPublishObj.setPubVolume(StringUtils.strToLong(getchgPublishText().getText().trim()));
		chkPublishObj.setSymbol(ordInfoObj.getSecSymbol());
		chkPublishObj.setVolume(getVolume());
		
		// A change of publish volume alone is refused here before any other check.
		if(!this.checkPublishChangeOnly())return false;

		// An Enter with an empty or zero publish runs the complete check and goes to the pin or
		// confirm step without calling OrderControlFunction.checkPublish.
		if (chkPublishObj.getPubVolume() == 0 && isPressEnter)
		{
			if (!checkCompleteChange())
			{
				return false;
			}
			else
			{
				getchgPriceText().setEnabled(false);
				getchgVolumeText().setEnabled(false);
				getchgPublishText().setEnabled(false);

				getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
				getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
				// Investors without auto-send, a valid pin this round, and a saved non-blank pin
				// are asked for their pin. The pin panel is placed just right of the publish field
				// and replaces the market price panel.
				if (!isAutoSendPassword() && !isValidPwd() && getUserType() == 'I' && (!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() || StringUtils.blank(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin())))
				{
					getpwdPanel().setLocation(getchgPublishText().getLocation().x + getchgPublishText().getSize().width + 5, getpwdPanel().getLocation().y);
					getMarketPriceBySidePanel1().setVisible(false);
					getpwdPanel().setVisible(true);
					getpwdText().setText("");
					getpwdText().requestFocus();
					return false;
				}
				else
				{
					// validPwd is cleared so the next change asks for the pin again.
					setValidPwd(false);
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: "+ordInfoObj.getOrderNo());
					displayError();

					if (isShowSubAcc())
					{
						getsubAccField().setVisible(true);
						getlabelSubAcc().setVisible(true);
					}

					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					isPressEnter = false;
					return true;
				}
			}
		}

		// A non-zero publish volume is validated by the shared publish rule; on failure the
		// publish field is reselected.
		errcolumn = OrderControlFunction.checkPublish(chkPublishObj);
		if (errcolumn != OrderErrorMsg.NO_ERR)
		{
			setErrorMsg(errcolumn);
			displayError();
			err = true;
			getchgPublishText().setSelectionStart(0);
			getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
			getchgPublishText().requestFocus();
			return false;
		}
		else
		{
			// The accepted publish is stored before the complete check so later steps read it.
			setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));

			// When the complete check fails, true is still returned; the field in error has focus
			// and shows the message.
			if (checkCompleteChange())
				return sendToPWDText();
			else
				return true;
		}
	}
	
	public boolean checkPublishChangeOnly()
	{
		// Updates priceChange, qtyChange and pubChange against the tmp values. For example,
		// tmpPublish 100 and a new publish of 200 with the same price and volume sets only
		// pubChange.
		isValueChange(KnFormat.stringToDouble(getPrice()), KnFormat.stringToLong(getchgVolumeText().getText().trim()), KnFormat.stringToLong(getchgPublishText().getText().trim()));
		
		// Only a publish-only edit is refused, and only when canChangeOnlyPub is false. Editing
		// nothing passes this check.
		if(!canChangeOnlyPub && pubChange && !priceChange && !qtyChange)
		{
			setErrorMsg("Cannot change only Publish");
			displayError();
			getchgPublishText().setSelectionStart(0);
			getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
			getchgPublishText().requestFocus();
			return false;
		}
		
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg)
	{
		return true;
	}

	/**
	* ตรวจสอบว่าแถวนี้มี Order จริง ไม่ใช่แถวสุดท้ายที่เป็น Order ชั่วคราว
	*/
	public boolean checkRowStatus(int row)
	{
		// Order number 0 marks a continuation row of a combination order. Such rows cannot be
		// chosen by click or by arrow keys. For example, with numberOfRow 8, row 7 holding
		// lastOrdNoTemp is skipped.
		if (getOrderConfirm(row).getOrderNo() == 0 || (getOrderConfirm(row).getOrderNo() == lastOrdNoTemp && row == getNumberOfRow() - 1))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	* ตรวจสอบเรื่อง spread
	*/
	public int checkSpread(String value)
	{
		// Only the second digit after the point is checked: "12.35" gives PRICE_INVALID_SPD and
		// "12.30" passes.
		int num = value.indexOf(".");
		try
		{
			// "12.3" has no second decimal, so charAt throws and the catch below returns NO_ERR.
			if (num != -1 && !(value.charAt(num + 2) + "").equalsIgnoreCase("0"))
			{
				return OrderErrorMsg.PRICE_INVALID_SPD;
			}
			else
			{
				return OrderErrorMsg.NO_ERR;
			}
		}
		catch (Exception e)
		{
			// Any exception, including one from a short decimal part, is treated as no spread
			// error.
			IFisdSystem.println("Exception at checkSpread");
			return OrderErrorMsg.NO_ERR;
		}
	}

	/**
	* ตรวจสอบ TTF
	*/
	public void checkTTF(String param)
	{
		// Comparison ignores case, so "ttf" and "TTF" both give "1 ".
		if (param.equalsIgnoreCase("TTF"))
		{
			ttf_id = "1 ";
		}
		else if (param.equalsIgnoreCase("NVDR"))
		{
			ttf_id = "2 ";
		}
		else
		{
			ttf_id = "  ";
		}
	}

	/**
	* ตรวจสอบ volume ที่ใส่เพือ amend
	*/
	public boolean checkVolume()
	{
		String price_st = null;
		String volume = null;
		long volume_long = 0;

		int errcolumn = 0;
		int errmsg = 0;

		// The volume text is parsed before the empty test below; the parsed value is used only
		// when the text is not empty.
		volume_long = KnFormat.stringToLong(getchgVolumeText().getText().trim());

		price_st = getchgPriceText().getText().trim();
		getchgConfirmYNText().setVisible(false);

		if (!getchgVolumeText().getText().trim().equalsIgnoreCase(""))
		{
			// The new volume is validated together with the volume already matched and the raw
			// price text.
			errmsg = OrderControlFunction.checkValidVolume(volume_long, ordInfoObj.getMatchVolume(), ordInfoObj.getSecSymbol(), price_st);
			if (errmsg == OrderErrorMsg.NO_ERR)
			{
				setVolume(volume_long);
				return true;
			}
			else
			{
				setErrorMsg(errmsg);
				displayError();

				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();

				return false;
			}
		}
		else
		{
			setErrorMsg("Please input new volume");
			displayError();

			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();

			return false;
		}
	}

	/**
	 * Method             : chgConfirmYNText_KeyPressed
	 * Description        : process Key Press Event
	 * Argument           : KeyEvent  keyEvent - Key Event
	 * Return Type        : None
	 */
	public void chgConfirmYNText_KeyPressed(KeyEvent keyEvent) {
		// Runs only from key release, through chgConfirmYNText_KeyReleased. It answers the warning
		// that checkPriceLimit or the SET rule check raised. The event is consumed so the typed
		// letter does not reach the field.
		keyEvent.consume();
		isShowAll = true;
		// After a SET warning, Y runs the full checkPrice, which may still raise the percent or
		// spread warning from checkPriceLimit.
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
			if (isWarningFromSET()) {
				setWarningFromSET(false);
				if (checkPrice()) {
					getchgErrorMsgLabel().setText("");
					getchgErrorMsgLabel().setVisible(false);
					getMarketPriceBySidePanel1().setVisible(true);
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
				return;
			}

			// When IPO_ERROR is still false, Y runs checkPriceLimit once more. A new warning
			// returns here and waits for another answer.
			if (!isIPO_ERROR()) {
				setIPO_ERROR(true);
				int ret = OrderErrorMsg.NO_ERR;
					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide())) {						
						return;
					}				
			}

			this.hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getMarketPriceBySidePanel1().setVisible(true);

			gethideLabel().setVisible(true);
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
			this.hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getMarketPriceBySidePanel1().setVisible(true);

			gethideLabel().setVisible(true);

			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());			
			getchgPriceText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter acts on the letter already in the field, with the same effect as pressing that
			// letter directly.
			if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("N")) {
				this.hideError();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getMarketPriceBySidePanel1().setVisible(true);

				gethideLabel().setVisible(true);
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());	
				getchgPriceText().requestFocus();
			} else if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("Y")) {
				if (isWarningFromSET()) {
					setWarningFromSET(false);
					if (checkPrice()) {
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
					return;
				}
				if (!isIPO_ERROR()) {
					setIPO_ERROR(true);
					int ret = OrderErrorMsg.NO_ERR;
					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide())) {						
						return;
					}										
				}
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getMarketPriceBySidePanel1().setVisible(true);

				gethideLabel().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			} else {
				getchgConfirmYNText().setSelectionStart(0);
				getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
				getchgConfirmYNText().requestFocus();
			}

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
			// setSelectedRow returns early for the same row when the page has more than one order,
			// so usually only focus moves back to the grid.
			this.getOrderConfirmGrid().requestFocus();
			this.setSelectedRow(getSelectedRow());
			keyEvent.consume();
		} else {
			// Any other key clears the answer, so only Y or N can be left in it.
			getchgConfirmYNText().setText("");
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
			getchgConfirmYNText().requestFocus();
		}
	}

	/**
	 * Method : chgConfirmYNText_KeyReleased Description : process Key Released
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgConfirmYNText_KeyReleased(KeyEvent keyEvent) {
		// Forwards the release to the press handler, which holds all the logic.
		this.chgConfirmYNText_KeyPressed(keyEvent);
	}

	/**
	 * Method : chgPriceButton_KeyPressed Description : process Key Pressed
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceButton_KeyPressed(KeyEvent keyEvent) {
		// Every key first returns focus to the grid and re-enables the three edit fields that
		// sendToPWDText locked.
		this.getOrderConfirmGrid().requestFocus();
		getchgPriceText().setEnabled(true);
		getchgVolumeText().setEnabled(true);
		getchgPublishText().setEnabled(true);
		switch (keyEvent.getKeyCode()) {
			// Enter on the confirm button sends the change: a trader's goes out at once, while an
			// investor's goes after a pin check.
			case KeyEvent.VK_ENTER :
				keyEvent.consume();

				getchgPriceButton().setEnabled(false);

				// Traders send the change directly: Ooe with force flag '1' after close, otherwise
				// Oot with force flag '0'. isCanChangePrice must see a real change first.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {

					// Nothing is sent when no value differs or only the publish changed without
					// permission, yet the panel still closes below.
					if (isCanChangePrice()) {
						if (isAfterCloseFlag())
							changeMessage(2, generateOoe('1'));
						else {
							changeMessage(2, this.generateOot('0'));
						}
					}

					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					this.getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					isShowAll = false;
				} else {

					// Without saved-pin mode the typed pin is kept on the user so the rcp reply
					// handling can use it.
					if (!((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).isSavePin()) {
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(
								getpwdText().getText().trim());
					}
					// Investors send an ucp pin check. The change itself goes out from update()
					// when the rcp reply returns code 0 with takeOperation 3.
					changeMessage(1, generateUcp());
				}
				break;
			// Up drops the change and selects the last row; Down selects the first row.
			case KeyEvent.VK_UP :
				this.hideError();
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				this.hideError();
				keyEvent.consume();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getchgPriceButton().setEnabled(false);

				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgPriceText_KeyPressed Description : process Key Pressed Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceText_KeyPressed(KeyEvent keyEvent) {
	}

	/**
	 * Method : chgPriceText_KeyReleased Description : process Key Release Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceText_KeyReleased(KeyEvent keyEvent) {
		// Leaving the price field checks the new price. Right, Enter and Tab all validate it
		// before moving on.
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				// An empty field keeps focus and nothing is checked.
				if (!getchgPriceText().getText().trim().equalsIgnoreCase("")) {
					// The text is compared as it stands with the stored order price, so "12.5"
					// against "12.50" counts as a change and is checked.
					if (!getchgPriceText().getText().trim().equalsIgnoreCase(ordInfoObj.getOrderPrice() )) {
						keyEvent.consume();
						
						// The SET percent rule runs before the local checks so that its warning
						// can be answered first.
						int err = checkPercentLimitSETRule();
						
						if (err == OrderErrorMsg.NO_ERR) {
							this.setWarningFromSET(false);
							if (checkPrice()) {
								getchgErrorMsgLabel().setText("");
								getchgErrorMsgLabel().setVisible(false);
								getMarketPriceBySidePanel1().setVisible(true);
								getchgVolumeText().setSelectionStart(0);
								getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
								getchgVolumeText().requestFocus();
							}
							
							// SET percent warnings ask for Y or N. warningFromSET is set so that Y
							// runs checkPrice, and IPO_ERROR is cleared so checkPriceLimit can
							// still warn.
							return;
						}else if((err ==OrderErrorMsg.PRICE_WARN_PERCENT_SET)||(err ==OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
								 ||(err ==OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)||(err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)){
							this.setWarningFromSET(true);
							this.setIPO_ERROR(false);
							getchgErrorMsgLabel().setBackground(this.getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							this.setErrorMsg(OrderErrorMsg.getInstance().getMsg(err,
									InstrumentClassTable.getClassNoByInstrument(ordInfoObj.getSecSymbol())));
							getchgConfirmYNText().setVisible(true);

							if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {
								getchgErrorMsgLabel().setSize(StringUtils.getWidthInPixel(getchgErrorMsgLabel(),
										getchgErrorMsgLabel().getFont(), getchgErrorMsgLabel().getText()) + 10,
										getchgErrorMsgLabel().getSize().height);
								getchgConfirmYNText().setLocation(getchgErrorMsgLabel().getLocation().x
										+ getchgErrorMsgLabel().getSize().width,
										getchgConfirmYNText().getLocation().y);
							}else {
								getchgConfirmYNText().setLocation((int)(725.0*ScreenFunction.getMultiplierX()), getchgConfirmYNText().getLocation().y);
							}
							
							displayError();
							
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							
							return;
						}				
						// Any other SET error is shown and the price field is reselected for
						// correction.
						getchgErrorMsgLabel().setBackground(getBackground("BACK5"));
						getchgErrorMsgLabel().setForeground(getForeground("BACK5"));
						this.setErrorMsg(err);
						displayError();
						getchgConfirmYNText().setVisible(false);
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						break;
					} else {
						// An unchanged price still runs checkPrice to set price and showPrice for
						// the message; focus moves to volume whatever it returns.
						checkPrice();
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
				} else {
					this.getchgPriceText().requestFocus();
				}
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				keyEvent.consume();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgPublishText_KeyPressed Description : process Key Pressed
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPublishText_KeyPressed(KeyEvent keyEvent) {
		// isShowAll is set so isNoAnyText reports false while editing.
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				keyEvent.consume();
				// Flags a key that leaves the field, which allows checkPublish to handle a zero
				// publish by going straight to confirmation.
				isPressEnter = true;
				checkPublish();
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				keyEvent.consume();
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgVolumeText_KeyPressed Description : process Key Pressed Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgVolumeText_KeyPressed(KeyEvent keyEvent) {
		// Moving forward from the volume field first re-checks the price. A price error sends
		// focus back to the price field before the volume is looked at.
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				{
					if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
						keyEvent.consume();	
						// the price must pass its check before the volume is checked
						checkComplete = true;
						// With checkComplete set, checkPrice skips the percent warning, which was
						// handled when the price field was left.
						if(!checkPrice()) {
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
							checkComplete = false;
							return;
						}
						checkComplete = false;
						if (checkVolume()) {
							getchgErrorMsgLabel().setText("");
							this.getMarketPriceBySidePanel1().setVisible(true);
							getchgPublishText().setSelectionStart(0);
							getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
							getchgPublishText().requestFocus();
						}
					} else
						getchgVolumeText().requestFocus();
				}
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			// Left validates only the volume and, if it passes, returns to the price field.
			case KeyEvent.VK_LEFT :
				{
					if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
						keyEvent.consume();

						if (checkVolume()) {
							getchgErrorMsgLabel().setText("");
							this.getMarketPriceBySidePanel1().setVisible(true);
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
						}
					} else
						getchgVolumeText().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : clear Description : clear Data Argument : None Return Type :
	 * None
	 */
	@Override
	public void clear() {
		// The grid is emptied first, with repainting suspended until the fields are reset.
		clearPanel();
		setRepaint(false);
		try {

			// After a lost connection the filter fields keep their text so the same view can be
			// requested again.
			if (!MsgManager.getInstance().isLoseConnect()) {
				getstockText().setText("");
				this.setSecSymbol("");
				this.setPage(1);

				getPriceText().setText("");
				getsubAccField().setText("");
				getLabelMsgText().setText("");
			}
			// A null account makes generateAV1 return null, so setAccID builds no list request.
			setAccID(null);

			visibleChgPricePanel(false);
			this.getchgErrorMsgLabel2().setVisible(false);
			this.getchgErrorMsgLabel().setVisible(false);
			getLabelMsgText().setVisible(false);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmPanel : clear");
		}
		setRepaint(true);

		setValidPwd(false);
	}

	/**
	 * Method : clearPanel Description : clear Data Argument : None Return Type
	 * : None
	 */
	public void clearPanel() {
		// Colours and text of every grid cell are set to null, leaving the grid blank.
		setRepaint(false);
		try {
			for (int row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
					getOrderConfirmGrid().setCellBackColor(row, col, null);
					getOrderConfirmGrid().setCellForeColor(row, col, null);
					getOrderConfirmGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmPanel : clearPanel");
		}
		getLabelMsgText().setText("");
		getLabelMsgText().setVisible(false);
		setRepaint(true);
	}

	/**
	 * Method : confirmBtn_ActionPerformed Description : process
	 * Button_Action_Performed Argument : ActionEvent actionEvent - Action Event
	 * Return Type : None
	 */
	public void confirmBtn_ActionPerformed(ActionEvent actionEvent) {
		// Investors without auto-send use the typed pin, or the stored pin when saved-pin mode is
		// on. The pin is encrypted to ten characters before sending.
		if (!this.isAutoSendPassword() && getScreen().getApplet().getMsgM().getCurrentUser() instanceof InvestorUser) {

			String pw = "";
			// getPinText returns the field without creating it; it exists because initialize
			// builds the confirm panel.
			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pw = getPinText().getText().trim();
			} else {

				pw = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
			}

			// A null stored pin is sent as empty text rather than passed to PasswordString.
			if (pw == null) {
				IFisdSystem.println("AOrderConfirmPanel.confirmBtn_ActionPerformed pin = " + pw);
				pw = "";
			}

			// Both branches encrypt the pin with PasswordString at length 10. For traders,
			// sendCancelOrder ignores this value and uses the login password.
			PasswordString ps = new PasswordString(pw, 10);

			this.sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));

		} else {
			// Auto-send users and traders use whatever is in the pin field, which may be empty.
			String pin = getPinText().getText().trim();
			PasswordString pinString = new PasswordString(pin, 10);
			this.sendCancelOrder(ordInfoObj.getOrderNo(), new String(pinString.getPasswordEncrypt()));
		}

		// The message label is refreshed at once, before the server's reply, so it shows the
		// order's state after the cancel request.
		this.checkCancelEnable();
		this.showConfirmPanel(false);
		getOrderConfirmGrid().requestFocus();

		this.setTakeOperation(-1);
		if (isShowSubAcc()) {
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
		}
	}

	/**
	 * Method : confirmBtn_KeyPressed Description : process Key_Press_Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void confirmBtn_KeyPressed(KeyEvent keyEvent) {
		// Enter confirms like a click. Right moves to UnConfirm and Up returns to the grid.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_SPACE :
				keyEvent.consume();
				break;
			case KeyEvent.VK_ENTER :
				this.confirmBtn_ActionPerformed(null);
				break;
			case KeyEvent.VK_LEFT :
				// Left reopens pin entry, except for saved-pin investors and auto-send, who have
				// no pin to type.
				if (getUserType() == 'I'
						&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
					return;
				} else if (isAutoSendPassword()) {
					return;
				}
				getpinText().requestFocus();
				getconfirmBtn().setVisible(false);
				getcancelBtn().setVisible(false);
				getpinText().setVisible(true);
				getconfirmPwdLabel().setVisible(true);

				break;
			case KeyEvent.VK_RIGHT :
				getcancelBtn().setEnabled(true);
				getcancelBtn().requestFocus();
				keyEvent.consume();
				break;
			case KeyEvent.VK_UP :
				getOrderConfirmGrid().requestFocus();
		}
	}

	/**
	 * Method : connEtoC1 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Each connEtoC wrapper calls one handler and passes any Throwable to handleException,
		// which prints the stack trace. The AWT thread therefore never sees the error.
		try {
			stockText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC17 Description : Method for Control Comunication between
	 * Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC17(KeyEvent arg1) {
		try {
			chgPriceText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC18 Description : Method for Control Communication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC18(KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC19 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC19(KeyEvent arg1) {
		try {
			subAccField_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC2 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC20 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC20(KeyEvent arg1) {
		try {
			chgVolumeText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC21 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC21(KeyEvent arg1) {
		try {
			chgPublishText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC22 Description : Method for Control Communication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC22(KeyEvent arg1) {
		try {
			chgPriceButton_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC23 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC23(KeyEvent arg1) {
		try {
			pwdText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC24 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC24(java.awt.event.MouseEvent arg1) {
		try {
			orderConfirmGrid_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC25 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC25(java.awt.event.MouseEvent arg1) {
		try {
			stockText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC26 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC26(java.awt.event.MouseEvent arg1) {
		try {
			labelSymbol_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC27 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC27(java.awt.event.MouseEvent arg1) {
		try {
			sideText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC28 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC28(java.awt.event.MouseEvent arg1) {
		try {
			labelSide_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC29(java.awt.event.MouseEvent arg1) {
		try {
			bgLabel_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC3 Description : Method for Control Correspondent Event
	 * Argument : None Return Type : None
	 */
	private void connEtoC3() {
		try {
			cancelButton_ActionEvents();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC30 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC30(java.awt.event.MouseEvent arg1) {
		try {
			priceText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC31 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC31(java.awt.event.KeyEvent arg1) {
		try {
			priceText_KeyReleased(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC32 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC32(java.awt.event.MouseEvent arg1) {
		try {
			labelPrice_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC33 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC33(MouseEvent arg1) {
		try {
			labelMsgText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC34 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC34(KeyEvent arg1) {
		try {
			chgPriceText_KeyReleased(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/*
	 * Order confirmation panel: forwards component events to their handlers,
	 * builds the request messages for confirming, changing and cancelling orders,
	 * and lazily creates the confirmation components.
	 */

	private void connEtoC4(ActionEvent event) {
		try {
			confirmBtn_ActionPerformed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC5(ActionEvent event) {
		try {
			cancelBtn_ActionPerformed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6(TextEvent event) {
		try {
			pinText_TextValueChanged(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC7(KeyEvent event) {
		try {
			pinText_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC8(KeyEvent event) {
		try {
			cancelBtn_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC9(KeyEvent event) {
		try {
			confirmBtn_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC35(KeyEvent event) {
		try {
			stockText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC36(KeyEvent event) {
		try {
			sideText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC37(KeyEvent event) {
		try {
			orderConfirmGrid_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC38(KeyEvent event) {
		try {
			chgConfirmYNText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC39(KeyEvent event) {
		try {
			subAccField_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC40(MouseEvent event) {
		try {
			subAccField_MousePressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * The error label and the market price panel share the area right of the publish field, so the
	 * panel is hidden while an error shows.
	 */
	public void displayError() {
		getMarketPriceBySidePanel1().setVisible(false);
		getchgErrorMsgLabel2().setVisible(false);
		gethideLabel().setVisible(false);
		getchgErrorMsgLabel().setVisible(true);
	}
	
	/**
	 * Selects the first order. Nothing happens when no orders are loaded.
	 */
	public void firstRow() {
		if (getOrdersConfirm() != null && getOrdersConfirm().length != 0) {
			// Deselecting first makes the move to row 0 run the "no selection to selection" branch
			// of setSelectedRow. That branch disables the filter fields and enables Cancel even if
			// row 0 was already selected.
			setSelectedRow(-1);			
			getLabelMsgText().setBackground(getBackground("BASE5"));
			getstockText().setEnabled(false);
			getSideText().setEnabled(false);
			getPriceText().setEnabled(false);
			setSelectedRow(0);
			// getstockText never returns null after initialize, so the price field is always
			// re-enabled here.
			if( getstockText() != null ) {
				getPriceText().setEnabled(true);				
				return;
			}
		}
	}
	
	

	/**
	 * Builds the order-list request, or returns null when the screen is missing, the login is not
	 * authorized, or no account is set.
	 */
	private AV1 generateAV1(String secSym, char sec, int page, int numberOfRecordsInPage) {
		// get and set Message properties
		if (getOrderScreen() == null
			|| getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized() == false) {
			return null;
		}
		// Callers pass the result to changeMessage even when it is null.
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}
		AV1 av1 = null;
		// After close the ACv subclass is built, so the same setters fill either request type.
		if (isAfterCloseFlag()) {

			av1 = new ACv(getOrderScreen());
		} else {
			av1 = new AV1(getOrderScreen());
		}
		av1.setAccID(getAccID());
		av1.setPage(page);
		av1.setItemPerPage(numberOfRecordsInPage);

		// The trimmed symbol becomes oldSec, which setSecSymbol falls back to for unknown symbols.
		if (secSym != null) {
			av1.setSecSymbol(secSym.trim());
			oldSec = secSym.trim();
		}

		if (sec != ' ') {
			av1.setSide(sec);
		}
		// An empty price field sends six spaces. Otherwise the stored price, not the field text,
		// is formatted by KnFormat.toString to 6 characters.
		if (getPriceText().getText().trim().equalsIgnoreCase("")) { 
			av1.setPrice("      ");
		}else{
			av1.setPrice(KnFormat.toString(getPrice(), 6));
		}

		av1.setShowPriceFlag('1');
		av1.setFilterStatus("   ");
		av1.setOutputFlag('S');

		// The sub-account is sent as 10 characters, or 10 spaces when none is set.
		av1.setSubAccountID(getSubAccout() == null ? "          " : KnFormat.toString(getSubAccout(), 10));
		av1.setRequest();
		return av1;
	}

	/**
	 * Builds a trader's cancel request, using the Oce subclass after close. It fills trader ID,
	 * client IP, order number and password and always uses service type 'V'.
	 */
	private Oct generateOct(long sequenceNumber, String pin) {
		Oct nt = null;
		if(isAfterCloseFlag()){	
			nt = new Oce(getOrderScreen());
		}else{
			nt = new Oct(getOrderScreen());			
		}
		nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		nt.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		nt.setOrderNo(sequenceNumber);
		nt.setPasswd(pin);
		nt.setSendFlag('Y');
		// Traders always send service type 'V', while investor cancels use
		// MappingFuncKey.serviceType.
		nt.setServiceType('V');
		nt.setRequest();
		return nt;
	}
	/**
	 * Builds an investor's cancel request (Occ after close), or returns null under the same
	 * conditions as generateAV1.
	 */
	private Ocv generateOcv(long sequenceNumber, String pin) {
		// get and set Message properties
		if (getOrderScreen() == null
			|| getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized() == false) {
			return null;
		}
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}
		Ocv ocv = null;
		if(isAfterCloseFlag()){
			ocv = new Occ(getOrderScreen());	
		}else{
			ocv = new Ocv(getOrderScreen());			
		}

		ocv.setAccID(getAccID());
		ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		ocv.setOrderNo(sequenceNumber);
		ocv.setPasswd(pin);
		ocv.setSendFlag('Y');
		// The service type comes from the shared MappingFuncKey setting, not from the order row.
		ocv.setServiceType(MappingFuncKey.serviceType); 
		ocv.setRequest();
		return ocv;
	}

	private Oet generateOet(OrdersConfirmT ordConfT) {
		Oet ot = new Oet(getOrderScreen());
		ot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ot.setAccID(ordConfT.getAccID());
		ot.setStockSym(ordConfT.getSecSymbol());
		ot.setPrice(ordConfT.getOrderPrice());
		ot.setSide(ordConfT.getSide());
		ot.setRequest();
		return ot;
	}
	/**
	 * Builds the change request. Volume and publish are read from the edit fields, and price from
	 * the value stored by checkPrice. forceSendFlag is '0' on the first attempt and '1' when
	 * update() resends after a Rot reply of '1'.
	 */
	public Oot generateOot(char forceSendFlag) {
		Oot nt = new Oot(getOrderScreen());
		// Traders are identified by user ID, other users by the applet's account ID.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		else
			nt.setTraderID(getScreen().getApplet().getAccID());
		nt.setOrderNo(ordInfoObj.getOrderNo());
		// "0" for ATO or an accepted MP-type price, otherwise the numeric text that checkPrice
		// stored.
		nt.setPrice(getPrice());
		nt.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		nt.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		nt.setBoard(ordInfoObj.getBoard());
		// Non-trader passwords are encrypted from pwdText to ten characters. Traders send ten
		// spaces.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			PasswordString pass = new PasswordString(getpwdText().getText(), 10);
			nt.setPassword(String.valueOf(pass.getPasswordEncrypt()));
		} else {
			nt.setPassword("          ");
		}
		nt.setServiceType(MappingFuncKey.serviceType); 
		// Condition words are sent as the show price. A number is reformatted to the instrument's
		// decimals, or zero is sent when the symbol is unknown.
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setShowPrice(getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
			if(sec != null) {
				nt.setShowPrice( KnFormat.getDouble( StringUtils.strToDouble(getShowPrice()) , sec.getDecInPrice()) );
			} else {
				nt.setShowPrice( KnFormat.getPrice(0.0, 's') );
				System.out.println("SecSymbol is null");
			}
		}
		nt.setOrderType(ordInfoObj.getOrderType());
		nt.setCondition(ordInfoObj.getCondition());
		// Condition 'I' goes with a condition price. A numeric new price clears it to a blank so
		// the order keeps no condition.
		if( !OrderControlFunction.isConditionPrice(getShowPrice()) && ordInfoObj.getCondition() == 'I' ) {
			nt.setCondition(' ');
		}
		// Only condition 'D' carries an expire date.
		if(ordInfoObj.getCondition()=='D'){
			nt.setExpireDate(ordInfoObj.getExpireDate());
		}else{
			nt.setExpireDate("");
		}
		nt.setAccountID(ordInfoObj.getAccount());

		nt.setStopInstrument(ordInfoObj.getStopInstrument());
		nt.setStopCondition(ordInfoObj.getStopFlag());
		if(StringUtils.blank(ordInfoObj.getStopPrice())){
			nt.setStopPrice("0");
		}else{
			nt.setStopPrice(ordInfoObj.getStopPrice());
		}
		
		// The force flag decides whether the server may apply the change despite a warning; a '1'
		// is sent only after a Rot reply of '1'.
		nt.setForceSend(forceSendFlag);
		nt.setRequest();

		return nt;

	}

	/**
	 * After-close change request. It carries side, customer ID, sub-account and a full price
	 * alongside the same condition, expire and stop rules as generateOot.
	 */
	public Ooe generateOoe(char forceSend) {
		Ooe nt = new Ooe(getOrderScreen());
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		else
			nt.setTraderID(getScreen().getApplet().getAccID());
		nt.setOrdNo(ordInfoObj.getOrderNo());
		nt.setSide(ordInfoObj.getSide());
		nt.setBoard(ordInfoObj.getBoard());
		nt.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		nt.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		
		// The same 'I' clearing rule as in generateOot applies when the new price is numeric.
		nt.setCondition(ordInfoObj.getCondition());	
		if( !OrderControlFunction.isConditionPrice(getShowPrice()) && ordInfoObj.getCondition() == 'I' ) {
			nt.setCondition(' ');
		}
		
		
		nt.setCustID(ordInfoObj.getAccount());
		nt.setTrusteeID("  ");
		nt.setOrdType(ordInfoObj.getOrderType());
		nt.setSubAccount(getSubAccout());
		nt.setServiceType(MappingFuncKey.serviceType); 
		if(ordInfoObj.getCondition()=='D'){
			nt.setExpireDate(ordInfoObj.getExpireDate());
		}else{
			nt.setExpireDate("");
		}
		nt.setStopCondition_Instrument(ordInfoObj.getStopInstrument());
		nt.setStopCondition_Condition(ordInfoObj.getStopFlag());
		if(StringUtils.blank(ordInfoObj.getStopPrice())){
			nt.setStopCondition_Price("0");
		}else{
			nt.setStopCondition_Price(ordInfoObj.getStopPrice());
		}
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setFullShowPrice(getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
			if(sec != null) {
				nt.setFullShowPrice( KnFormat.getDouble( StringUtils.strToDouble(getShowPrice()) , sec.getDecInPrice()) );
			} else {
				nt.setFullShowPrice( KnFormat.getPrice(0.0, 's') );
				System.out.println("SecSymbol is null");
			}
		}
		
		// Condition prices send full price "0" and carry the word in the show price instead.
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setFullPrice("0");
		} else {
			nt.setFullPrice(getPrice());
		}
		nt.setInstSymbol(ordInfoObj.getSecSymbol());
		nt.setForceSend(forceSend);
		nt.setRequest();
		return nt;
	}

	/**
	 * Builds the ucp pin check sent before an investor's cancel or change. The rcp reply in
	 * update() decides whether the real message is sent.
	 */
	private ucp generateUcp() {
		if (getScreen() == null)
			return null;
		ucp nt = new ucp(getScreen());
		PasswordString pass = new PasswordString();
		nt.setAccID(getAccID());
		nt.setFlag('0');
		// 3 is a price change, which reads pwdText; 1 is a cancel, which reads pinText. In both
		// cases saved-pin users send the stored pin.
		if (getTakeOperation() == 3) {

			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pass.setPassword(getpwdText().getText().trim(), 10);
			} else {
				pass.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
			}
		} else if (getTakeOperation() == 1) {

			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pass.setPassword(getpinText().getText().trim(), 10);
			} else {
				pass.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
			}

		}
		// For any other takeOperation no password is set, so the default PasswordString is sent as
		// is.
		nt.setPin(new String(pass.getPasswordEncrypt()));
		nt.setCliIP(getScreen().getApplet().getClientIPAddress());
		return nt;
	}

	private Label getbgLabel() {
		// Each component getter creates its component once on first use and returns the same
		// instance afterward. A failure during creation is printed by handleException.
		if (ivjbgLabel == null) {
			try {
				ivjbgLabel = new Label();
				ivjbgLabel.setName("bgLabel");
				ivjbgLabel.setText("");
				ivjbgLabel.setBounds(7, 243, 52, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbgLabel;
	}

	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setFont(new Font("Arial", Font.BOLD, 12));
				ivjcancelBtn.setBackground(Color.orange);
				ivjcancelBtn.setBounds(479, 0, 70, 21);
				ivjcancelBtn.setLabel("UnConfirm");
				// The second setBounds replaces the first, so the UnConfirm button starts at x 375
				// until showConfirmPanel repositions it.
				ivjcancelBtn.setBounds(375, 0, 70, 21);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}

	private Button getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new Font("Arial", Font.BOLD, 12));
				ivjCancelButton.setBackground(Color.orange);
				ivjCancelButton.setBounds(23, 0, 70, 21);
				// Starts disabled; setSelectedRow and checkCancelEnable enable it for a selected,
				// cancellable order.
				ivjCancelButton.setEnabled(false);
				ivjCancelButton.setLabel("Cancel (C)");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	private TextFixLength getchgConfirmYNText() {
		if (ivjchgConfirmYNText == null) {
			try {
				ivjchgConfirmYNText = new TextFixLength();
				ivjchgConfirmYNText.setName("chgConfirmYNText");
				ivjchgConfirmYNText.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjchgConfirmYNText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgConfirmYNText.setBounds(
					758,
					0,
					17,
					19);
				// Upper-case and one character long, so the answer is always a single Y, N or
				// other letter.
				ivjchgConfirmYNText.setUpperCase(true);
				ivjchgConfirmYNText.setMaxLength(1);
				ivjchgConfirmYNText.setTypeText(3);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgConfirmYNText;
	}

	private Label getchgErrorMsgLabel() {
		if (ivjchgErrorMsgLabel == null) {
			try {
				ivjchgErrorMsgLabel = new Label();
				ivjchgErrorMsgLabel.setName("chgErrorMsgLabel");
				ivjchgErrorMsgLabel.setFont(new Font("Arial", Font.BOLD, 12));
				// The starting text is replaced by setErrorMsg before the label is ever shown.
				ivjchgErrorMsgLabel.setText("Price out of 3 spread, to confirm press  [y/n]");
				ivjchgErrorMsgLabel.setBackground(Color.orange);
				ivjchgErrorMsgLabel.setBounds(466, 0, 333, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel;
	}

	private Label getchgErrorMsgLabel2() {
		if (ivjchgErrorMsgLabel2 == null) {
			try {
				ivjchgErrorMsgLabel2 = new Label();
				ivjchgErrorMsgLabel2.setName("chgErrorMsgLabel2");
				ivjchgErrorMsgLabel2.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgErrorMsgLabel2.setText("Label1");
				ivjchgErrorMsgLabel2.setBackground(Color.red);
				// Full-width label used for change refusals from verifyChangingPrice and for Rot
				// error text; it is placed over the change row by resize.
				ivjchgErrorMsgLabel2.setBounds(0, 119, 800, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel2;
	}

	private Button getchgPriceButton() {
		if (ivjchgPriceButton == null) {
			try {
				ivjchgPriceButton = new Button();
				ivjchgPriceButton.setName("chgPriceButton");
				ivjchgPriceButton.setBounds(804, 253, 45, 18);
				ivjchgPriceButton.setLabel("chgP");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceButton;
	}

	private Label getchgPriceLabel() {
		if (ivjchgPriceLabel == null) {
			try {
				ivjchgPriceLabel = new Label();
				ivjchgPriceLabel.setName("chgPriceLabel");
				ivjchgPriceLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgPriceLabel.setText("PRICE");
				ivjchgPriceLabel.setBounds(100, 1, 40, 17);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceLabel;
	}

	private Panel getchgPricePanel() {
		if (ivjchgPricePanel == null) {
			try {
				ivjchgPricePanel = new Panel();
				ivjchgPricePanel.setName("chgPricePanel");
				ivjchgPricePanel.setLayout(null);
				ivjchgPricePanel.setBackground(Color.cyan);
				ivjchgPricePanel.setBounds(0, 262, 799, 20);
				// The change panel holds the order number, price, volume and publish fields, the
				// Y/N field and the error label. resize places it under the grid.
				getchgPricePanel().add(getchgPriceLabel(), getchgPriceLabel().getName());
				getchgPricePanel().add(getchgPriceText(), getchgPriceText().getName());
				getchgPricePanel().add(getchgVolumeLabel(), getchgVolumeLabel().getName());
				getchgPricePanel().add(getchgVolumeText(), getchgVolumeText().getName());
				getchgPricePanel().add(getchgPublishLabel(), getchgPublishLabel().getName());
				getchgPricePanel().add(getchgPublishText(), getchgPublishText().getName());
				getchgPricePanel().add(
					getchgConfirmYNText(),
					getchgConfirmYNText().getName());
				getchgPricePanel().add(
					getchgErrorMsgLabel(),
					getchgErrorMsgLabel().getName());
				getchgPricePanel().add(getordNoLabel(), getordNoLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPricePanel;
	}

	private TextPrice getchgPriceText() {
		if (ivjchgPriceText == null) {
			try {
				ivjchgPriceText = new TextPrice();
				ivjchgPriceText.setName("chgPriceText");
				// Two decimals by default; the P key raises this to the instrument's decimals when
				// they exceed two.
				ivjchgPriceText.setLenghtDecimal(2);
				ivjchgPriceText.setLenghtInteger(6);
				ivjchgPriceText.setMinus(true);
				// Typing 'a' in this field gives the word ATO, the only condition price offered
				// for a change.
				String[] ss2={"ATO"}; ivjchgPriceText.setListString(ss2);
				char[] cc2={'a'}; ivjchgPriceText.setListChar(cc2);
				ivjchgPriceText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjchgPriceText.setBounds(141, 1, 80, 19);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceText;
	}

	private Label getchgPublishLabel() {
		if (ivjchgPublishLabel == null) {
			try {
				ivjchgPublishLabel = new Label();
				ivjchgPublishLabel.setName("chgPublishLabel");
				ivjchgPublishLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgPublishLabel.setText("PUBLISH");
				ivjchgPublishLabel.setBounds(350, 1, 55, 17);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishLabel;
	}

	private TextFixLength getchgPublishText() {
		if (ivjchgPublishText == null) {
			try {
				ivjchgPublishText = new TextFixLength();
				ivjchgPublishText.setName("chgPublishText");
				ivjchgPublishText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgPublishText.setBounds(406, 0, 60, 19);
				ivjchgPublishText.setUpperCase(true);
				// Publish allows up to 8 characters; the volume field allows 9.
				ivjchgPublishText.setMaxLength(8);
				ivjchgPublishText.setTypeText(2);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishText;
	}
	
	private Label getchgVolumeLabel() {
		if (ivjchgVolumeLabel == null) {
			try {
				ivjchgVolumeLabel = new Label();
				ivjchgVolumeLabel.setName("chgVolumeLabel");
				ivjchgVolumeLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgVolumeLabel.setText("VOLUME");
				ivjchgVolumeLabel.setBounds(230, 1, 52, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeLabel;
	}
	private TextFixLength getchgVolumeText() {
		if (ivjchgVolumeText == null) {
			try {
				ivjchgVolumeText = new TextFixLength();
				ivjchgVolumeText.setName("chgVolumeText");
				ivjchgVolumeText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjchgVolumeText.setBounds(285, 0, 60, 19);
				ivjchgVolumeText.setUpperCase(true);
				// Volume text is limited to 9 characters, so values up to 999999999 can be typed.
				ivjchgVolumeText.setMaxLength(9);
				ivjchgVolumeText.setTypeText(2);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgVolumeText;
	}
	
	/**
	 * Returns the grid's text, with what getGridString's true argument adds, for copying.
	 */
	public String[][] getClipBoardString() {
		return getOrderConfirmGrid().getGridString(true);
	}
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Return the confirmBtn, creating it on first use
	 * @return Button
	 */
	public Button getconfirmBtn() {
		if (ivjconfirmBtn == null) {
			try {
				ivjconfirmBtn = new Button();
				ivjconfirmBtn.setName("confirmBtn");
				ivjconfirmBtn.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmBtn.setBackground(Color.orange);
				ivjconfirmBtn.setBounds(400, 0, 70, 21);
				ivjconfirmBtn.setLabel("Confirm");
				ivjconfirmBtn.setEnabled(true);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmBtn;
	}
	/**
	 * Return the confirmBtn without creating it
	 * @return Button
	 */
	public Button getConfirmBtn() {
		// Unlike getconfirmBtn, this does not create the button and returns null if it has not
		// been built yet.
		return ivjconfirmBtn;
	}
	private Panel getconfirmCancelPanel() {
		if (ivjconfirmCancelPanel == null) {
			try {
				ivjconfirmCancelPanel = new Panel();
				ivjconfirmCancelPanel.setName("confirmCancelPanel");
				ivjconfirmCancelPanel.setLayout(null);
				ivjconfirmCancelPanel.setBackground(Color.gray);
				// Shares its position with LabelMsgText (335, 218), so showConfirmPanel shows one
				// or the other.
				ivjconfirmCancelPanel.setBounds(335, 218, 660, 21);
				ivjconfirmCancelPanel.setVisible(false);
				getconfirmCancelPanel().add(
					getconfirmLabel(),
					getconfirmLabel().getName());
				getconfirmCancelPanel().add(
					getconfirmPwdLabel(),
					getconfirmPwdLabel().getName());
				getconfirmCancelPanel().add(
					getpinText(),
					getpinText().getName());
				getconfirmCancelPanel().add(
					getconfirmBtn(),
					getconfirmBtn().getName());
				getconfirmCancelPanel().add(
					getcancelBtn(),
					getcancelBtn().getName());
				// Pin entry starts hidden; showConfirmPanel decides whether to show it for each
				// cancel.
				getconfirmPwdLabel().setVisible(false);
				getpinText().setVisible(false);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmCancelPanel;
	}
	/**
	 * Return the confirmLabel 
	 * @return Label
	 */
	private Label getconfirmLabel() {
		if (ivjconfirmLabel == null) {
			try {
				ivjconfirmLabel = new Label();
				ivjconfirmLabel.setName("confirmLabel");
				ivjconfirmLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmLabel.setText("Cancel Order Number");
				ivjconfirmLabel.setBounds(0, 0, 313, 21);
				ivjconfirmLabel.setSize(290, 21);
				// The last setSize leaves the label 210 wide. initScreenVariable later sets 200
				// for non-traders.
				ivjconfirmLabel.setSize(210, 21);
					
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel;
	}
	/**
	 * Return the confirmPwdLabel 
	 * @return Label
	 */
	private Label getconfirmPwdLabel() {
		if (ivjconfirmPwdLabel == null) {
			try {
				ivjconfirmPwdLabel = new Label();
				ivjconfirmPwdLabel.setName("confirmLabel1");
				ivjconfirmPwdLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjconfirmPwdLabel.setText("Enter PWD");
				ivjconfirmPwdLabel.setBounds(177, 0, 64, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmPwdLabel;
	}
	
	private Panel getControlPanel() {
		if (ivjControlPanel == null) {
			try {
				ivjControlPanel = new Panel();
				ivjControlPanel.setName("ControlPanel");
				ivjControlPanel.setLayout(null);
				ivjControlPanel.setBounds(240, 218, 94, 21);
				// The control panel holds only the "Cancel (C)" button; resize places it at the
				// right end of the filter row.
				getControlPanel().add(
					getCancelButton(),
					getCancelButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControlPanel;
	}
	
	@Override
	public String[] getDefaultColumnSetting() {
		// Returns the current columns, which may already be the sub-account list set in
		// initScreenVariable.
		return getColumnSettings();
	}
	
	/**
	 * Return the errPwdLabel 
	 * @return Label
	 */
	private Label geterrPwdLabel() {
		if (ivjerrPwdLabel == null) {
			try {
				ivjerrPwdLabel = new Label();
				ivjerrPwdLabel.setName("errPwdLabel");
				ivjerrPwdLabel.setText("");
				ivjerrPwdLabel.setBackground(Color.lightGray);
				ivjerrPwdLabel.setBounds(125, 0, 170, 20);
				ivjerrPwdLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrPwdLabel;
	}
	
	@Override
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	/**
	 * Return the hideErrChgPrice 
	 * @return Button
	 */
	private Button gethideErrChgPrice() {
		if (ivjhideErrChgPrice == null) {
			try {
				ivjhideErrChgPrice = new Button();
				ivjhideErrChgPrice.setName("hideErrChgPrice");
				ivjhideErrChgPrice.setBounds(355, 240, 103, 20);
				// This button takes focus while chgErrorMsgLabel2 shows a refusal. Enter on it
				// hides the message through handleKeyPressed.
				ivjhideErrChgPrice.setActionCommand("HideErrChgPrice");
				ivjhideErrChgPrice.setLabel("HideErrChgPrice");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideErrChgPrice;
	}
	/**
	 * Return the hideLabel 
	 * @return Label
	 */
	private Label gethideLabel() {
		if (ivjhideLabel == null) {
			try {
				ivjhideLabel = new Label();
				ivjhideLabel.setName("hideLabel");
				ivjhideLabel.setText("hideLabel");
				ivjhideLabel.setBackground(Color.black);
				ivjhideLabel.setBounds(0, 0, 80, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhideLabel;
	}
	
	/**
	 * Return the infoDialog 
	 * @return InfoDialog
	 */
	public InfoDialog getInfoDialog() {
		return infoDialog;
	}
	/**
	 * Return the labelMsgText 
	 * @return Label
	 */
	private Label getLabelMsgText() {
		if (ivjLabelMsgText == null) {
			try {
				ivjLabelMsgText = new Label();
				ivjLabelMsgText.setName("LabelMsgText");
				ivjLabelMsgText.setText("");
				ivjLabelMsgText.setBackground(Color.gray);
				ivjLabelMsgText.setForeground(Color.black);
				ivjLabelMsgText.setFont(new Font("Arial", Font.BOLD, 12)); 
				ivjLabelMsgText.setAlignment(Label.RIGHT);
				ivjLabelMsgText.setBounds(335, 218, 595, 21);
				// This getter first runs inside initialize, before manageParameters reads
				// ShowSubAccount, so the label ends up left-aligned.
				if (isShowSubAcc()) {
					ivjLabelMsgText.setAlignment(Label.RIGHT);
				}else{
					ivjLabelMsgText.setAlignment(Label.LEFT);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelMsgText;
	}
	/**
	 * Return the LabelPrice 
	 * @return Label
	 */
	private Label getLabelPrice() {
		if (ivjLabelPrice == null) {
			try {
				ivjLabelPrice = new Label();
				ivjLabelPrice.setName("LabelPrice");
				ivjLabelPrice.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelPrice.setText("PRICE");
				ivjLabelPrice.setBounds(153, 240, 42, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPrice;
	}
	/**
	 * Return the LabelSide 
	 * @return Label
	 */
	private Label getLabelSide() {
		if (ivjLabelSide == null) {
			try {
				ivjLabelSide = new Label();
				ivjLabelSide.setName("LabelSide");
				ivjLabelSide.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelSide.setText("SIDE");
				ivjLabelSide.setBounds(155, 219, 30, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSide;
	}
	
	
	
	
	/**
	 * Return the labelSubAcc
	 * @return Label
	 */
	private Label getlabelSubAcc() {
		if (ivjlabelSubAcc == null) {
			try {
				ivjlabelSubAcc = new Label();
				ivjlabelSubAcc.setName("labelSubAcc");
				ivjlabelSubAcc.setFont(new Font("dialog", Font.BOLD, 12));
				ivjlabelSubAcc.setText("SUB");
				ivjlabelSubAcc.setBackground(java.awt.Color.lightGray);
				ivjlabelSubAcc.setBounds(26, 326, 38, 20);
				ivjlabelSubAcc.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSubAcc;
	}
	
	/**
	 * Return the LabelSymbol
	 * @return Label
	 */
	private Label getLabelSymbol() {
		if (ivjLabelSymbol == null) {
			try {
				ivjLabelSymbol = new Label();
				ivjLabelSymbol.setName("LabelSymbol");
				ivjLabelSymbol.setFont(new Font("Arial", Font.BOLD, 12));
				ivjLabelSymbol.setText("INSTRUMENT");
				ivjLabelSymbol.setBounds(7, 219, 80, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelSymbol;
	}
	
	/**
	 * Return the marketPriceBySidePanel1 
	 * @return MarketPriceBySidePanel
	 */
	private MarketPriceBySidePanel getMarketPriceBySidePanel1() {
		if (ivjMarketPriceBySidePanel1 == null) {
			try {
				ivjMarketPriceBySidePanel1 = new MarketPriceBySidePanel();
				ivjMarketPriceBySidePanel1.setName("MarketPriceBySidePanel1");
				ivjMarketPriceBySidePanel1.setBackground(Color.black);
				ivjMarketPriceBySidePanel1.setBounds(0, 0, 330, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarketPriceBySidePanel1;
	}
	
	/**
	 * Return the maximum PWD length
	 * @return int
	 */
	public  int getMaxLengthPWD() {
		return maxLengthPWD;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	/**
	 * Return the OrdersConfirm at the given index
	 * @return OrdersConfirm
	 */
	private OrdersConfirm getOrderConfirm(int idx) {
		// No bounds check: the index must lie within the loaded orders, and ordersConfirm must not
		// be null.
		return getOrdersConfirm()[idx];
	}
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setRowGap(2);
				ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0, 0, 0));
				String[] gridColumnSettings = {
					"ORDER#|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"SIDE|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"STOCK|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"PRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"UNMATCH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MVOLUME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"MPRICE|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"ORD_ST|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"TTF|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
					"STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"KEY|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"QT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"BK.ORD#|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH"};
				ivjOrderConfirmGrid.setColumnSettings(gridColumnSettings);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
				ivjOrderConfirmGrid.setBounds(0, 0, 1030, 218);
				ivjOrderConfirmGrid.setDisableMouse(false);
				ivjOrderConfirmGrid.setHeaderHeight(18);
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setHeaderFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				// Starts with nine rows; setNumberOfRow later changes this to the RowsCount
				// property, capped at 30.
				ivjOrderConfirmGrid.setNumberOfRows(9);
				ivjOrderConfirmGrid.setFont(new java.awt.Font("dialog", Font.PLAIN, 12));
				ivjOrderConfirmGrid.setRowSelectFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setColumnGap(5);
				ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0, 0, 0));
				ivjOrderConfirmGrid.setKeyMove(false);
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				ivjOrderConfirmGrid.setAllowGridMove(true);
				// Keeps a logical width of 800 while the component bounds are 1030 wide.
				ivjOrderConfirmGrid.setRealBound(0, 0, 800, 218);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 * Return the field OrdersConfirm
	 * @return OrdersConfirm[]
	 */
	private OrdersConfirm[] getOrdersConfirm() {
		return ordersConfirm;
	}
	
	/**
	 * Return the ordNoLabel 
	 * @return Label
	 */
	private Label getordNoLabel() {
		if (ivjordNoLabel == null) {
			try {
				ivjordNoLabel = new Label();
				ivjordNoLabel.setName("ordNoLabel");
				ivjordNoLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				ivjordNoLabel.setText("ord");
				ivjordNoLabel.setBounds(2, 1, 100, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjordNoLabel;
	}
	public int getPage() {
		return page;
	}
	public int getPageCount() {
		return pageCount;
	}
	/**
	 * Return the pinText, creating it on first use
	 * @return TextFixLength
	 */
	public TextFixLength getpinText() {
		if (ivjpinText == null) {
			try {
				ivjpinText = new TextFixLength();
				ivjpinText.setName("pinText");
				ivjpinText.setEchoChar('*');
				ivjpinText.setBounds(248, 0, 55, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpinText;
	}

	/**
	 * Return the pinText without creating it
	 * @return TextFixLength
	 */
	public TextFixLength getPinText() {
		return ivjpinText;
	}
	/**
	 * Return the field Price
	 * @return String
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * Return the priceText 
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				ivjPriceText.setLenghtDecimal(6);
				// The price filter accepts ATO, MKT and MTL through the keys 'a', 'k' and 'l', and
				// up to six decimals.
				String[] listString =  {"ATO", "MKT", "MTL"};
				ivjPriceText.setListString(listString);
				char[] listChar =  {'a', 'k', 'l'};
				ivjPriceText.setListChar(listChar);
				ivjPriceText.setBackground(Color.white);
				ivjPriceText.setLenghtInteger(6);
				ivjPriceText.setForeground(Color.black);
				ivjPriceText.setMinus(true);
				ivjPriceText.setFont(new Font("dialog", Font.PLAIN, 12));
				ivjPriceText.setBounds(197, 239, 65, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	public long getPublish() {
		return publish;
	}
	/**
	 * Return the pwdLabel 
	 * @return Label
	 */
	private Label getpwdLabel() {
		if (ivjpwdLabel == null) {
			try {
				ivjpwdLabel = new Label();
				ivjpwdLabel.setName("pwdLabel");
				ivjpwdLabel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjpwdLabel.setText("PIN :");
				ivjpwdLabel.setBounds(5, 1, 40, 17);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdLabel;
	}

	private Panel getpwdPanel() {
		if (ivjpwdPanel == null) {
			try {
				ivjpwdPanel = new Panel();
				ivjpwdPanel.setName("pwdPanel");
				ivjpwdPanel.setLayout(null);
				ivjpwdPanel.setBackground(Color.pink);
				ivjpwdPanel.setBounds(11, 298, 330, 20);
				getpwdPanel().add(
					getpwdLabel(),
					getpwdLabel().getName());
				getpwdPanel().add(
					getpwdText(),
					getpwdText().getName());
				getpwdPanel().add(
					geterrPwdLabel(),
					geterrPwdLabel().getName());

				getpwdLabel().setLocation(2, 0);
				getpwdText().setLocation(
					getpwdLabel().getSize().width + 2,
					0);
				// The panel is sized to the label plus the field, so the error label at x 125 lies
				// outside its visible width.
				getpwdPanel().setSize(
					getpwdLabel().getSize().width
						+ getpwdText().getSize().width,
					getpwdLabel().getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdPanel;
	}

	/**
	 * Return the pwdText 
	 * @return TextFixLength
	 */
	private TextFixLength getpwdText() {
		if (ivjpwdText == null) {
			try {
				ivjpwdText = new TextFixLength();
				ivjpwdText.setName("pwdText");
				ivjpwdText.setEchoChar('*');
				ivjpwdText.setBackground(Color.white);
				ivjpwdText.setBounds(45, 0, 55, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpwdText;
	}
	/**
	 * Return the Secdata 
	 * @return SecurityData
	 */
	public SecurityData getSecdata() {
		return secdata;
	}
	/**
	 * Return the field SecSymbol
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Return the selectedRow 
	 * @return int
	 */
	public int getSelectedRow() {
		return selectedRow;
	}
	/**
	 * Return the field ShowPrice
	 * @return String
	 */
	public String getShowPrice() {
		return showPrice;
	}
	/**
	 * Return the field Side
	 * @return char
	 */
	public char getSide() {
		return side;
	}
	/**
	 * Return the sideText 
	 * @return TextField
	 */
	private TextField getSideText() {
		if (ivjSideText == null) {
			try {
				ivjSideText = new TextField();
				ivjSideText.setName("SideText");
				ivjSideText.setFont(new Font("Arial", Font.BOLD, 12));
				ivjSideText.setText("All");
				ivjSideText.setBackground(Color.gray);
				ivjSideText.setBounds(190, 218, 45, 19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideText;
	}
	/**
	 * Return the stockText 
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getstockText() {
		if (ivjstockText == null) {
			try {
				ivjstockText = new TextAutoPanel();
				ivjstockText.setName("stockText");
				ivjstockText.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjstockText.setBounds(49, 115, 170, 20);
				// Up to 20 characters of instrument text.
				ivjstockText.setMaxLength(20);
				ivjstockText.setBackToValidSec(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockText;
	}
	
	/**
	 * Return the subAccField
	 * @return TextFixLength
	 */
	private TextFixLength getsubAccField() {
		if (ivjsubAccField == null) {
			try {
				ivjsubAccField = new TextFixLength();
				ivjsubAccField.setName("subAccField");
				ivjsubAccField.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjsubAccField.setBounds(109, 328, 95, 23);
				ivjsubAccField.setUpperCase(true);
				ivjsubAccField.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsubAccField;
	}

	public String getSubAccout() {
		return subAccout;
	}

	public int getTakeOperation() {
		return takeOperation;
	}

	public String getText() {
		return getstockText().getText();
	}

	public char getUserType() {
		return userType;
	}

	public long getVolume() {
		return volume;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Prints the trace to standard output; the panel carries on.
		exception.printStackTrace(System.out);
	}

	/**
	 * Handles keys for the panel as a whole; returning true stops further handling. Events from
	 * components outside the list below are ignored.
	 */
	public boolean handleKeyPressed(KeyEvent event) {

		// keys from components this panel does not handle are ignored
		if ((!event.getSource().equals(getpwdText())) && (!event.getSource().equals(getSideText())) && (!event.getSource().equals(getPriceText()))
				&& (!event.getSource().equals(getsubAccField())) && (!event.getSource().equals(getpinText())) && (!event.getSource().equals(getconfirmBtn())) && (!event.getSource().equals(getcancelBtn())) && (!event.getSource().equals(getCancelButton()))
				&& (!(event.getSource() instanceof TextField && ((TextField) event.getSource()).getName().equals(getstockText().getName()))) && (!event.getSource().equals(gethideErrChgPrice()))
				&& (!event.getSource().equals(getOrderConfirmGrid())))
			return true;

		// Focus returns to the grid for events from the change fields before the key is
		// interpreted.
		if (event.getSource().equals(getchgPriceButton()) || event.getSource().equals(getchgPriceText()) || event.getSource().equals(getchgConfirmYNText()) || event.getSource().equals(getchgVolumeText()) || event.getSource().equals(getchgPublishText())) {
			getOrderConfirmGrid().requestFocus();
		}
		// While a cancellable row is selected, each key clears the instrument, price and
		// sub-account filter text.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()) {
			getstockText().setText("");
			getPriceText().setText("");
			getsubAccField().setText("");
		}
		switch (event.getKeyCode()) {
		// Tab does nothing when no row is selected.
		case KeyEvent.VK_TAB:
			if (getSelectedRow() < 0) {
				event.consume();
				return true;
			}
			break;
		case KeyEvent.VK_ENTER:
			// Enter in these fields is consumed here because their own key handlers already acted
			// on it.
			if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || event.getSource() == getchgVolumeText() || event.getSource() == getchgPublishText()	|| event.getSource() == getchgPriceButton() || event.getSource() == getchgConfirmYNText() || event.getSource() == getpwdText() || event.getSource() == getsubAccField()) {
				event.consume();
				return true;
			}

			// Enter on the grid does nothing.
			if (event.getSource() == getOrderConfirmGrid()) {
				event.consume();
				return true;
			}
			// Enter on the hide button closes the refusal message.
			if (event.getSource() == gethideErrChgPrice()) {
				getchgErrorMsgLabel2().setVisible(false);
				event.consume();
				return true;
			}

			// Any other Enter moves focus to the instrument field when it is enabled.
			if (getstockText().isEnabled())
				getstockText().requestFocus();
			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			// Editing keys set isShowAll so isNoAnyText reports false.
			isShowAll = true;
			break;

		case KeyEvent.VK_ESCAPE:
			// Escape selects the first order, or clears the selection when the page is empty.
			if (getOrdersConfirm().length <= 0) {
				setSelectedRow(-1);
			} else
				setSelectedRow(0);

			break;

		case KeyEvent.VK_UP:
			// Up on an empty page is consumed.
			if ((getOrdersConfirm()!= null) && (getOrdersConfirm().length <= 0)) {
				event.consume();
				return true;
			}
			break;

		case KeyEvent.VK_RIGHT:
			if (event.getSource() == getchgPriceText() || event.getSource() == getchgVolumeText() || event.getSource() == getchgPublishText() || event.getSource() == getchgConfirmYNText() || event.getSource() == getchgPriceButton()) {
				return true;
			}

			// Right in the pin field shows Confirm and focuses it, enabling it only when a pin was
			// typed.
			if (event.getSource() == getpinText()) {
				if (!getpinText().getText().equals(""))
					getconfirmBtn().setEnabled(true);
				getconfirmBtn().setVisible(true);
				getconfirmBtn().requestFocus();
			}
			break;
		case KeyEvent.VK_LEFT:
			if (event.getSource() == getchgPriceText() || event.getSource() == getchgVolumeText() || event.getSource() == getchgPublishText() || event.getSource() == getchgConfirmYNText() || event.getSource() == getchgPriceButton())
				return true;
			break;

		case KeyEvent.VK_DOWN:

			if (getSelectedRow() >= 0) {
			}
			break;
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_P:
			// While the instrument list is open, P and Home belong to the list.
			if (getstockText().isListVisible()) {
				event.consume();
				return true;
			}
			// The change panel opens only when price change is enabled and checkCancelEnable
			// authorized this row. In every case the key is treated as handled.
			if (isCanOperateChgPrice() && authorizeChgPrice) {
				// A P typed in a price field, or any operation already pending, is ignored.
				if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || getTakeOperation() != -1) {
					event.consume();
					return true;
				}
				// Marks a pending price change, which generateUcp and update() read as 3.
				setTakeOperation(3);

				keepOrdInfo();
				// The price field allows the instrument's decimals, but never fewer than two; 0 or
				// 1 becomes 2 and 4 stays 4.
				Securities sc = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
				if (sc != null) {
					if (sc.getDecInPrice() < 2) {
						getchgPriceText().setLenghtDecimal(2);
					} else {
						getchgPriceText().setLenghtDecimal(sc.getDecInPrice());
					}
				}

				// Without a selected row, operation 3 stays set and no panel opens.
				if (getSelectedRow() < 0) { return true; }
				// verifyChangingPrice also writes the refusal text shown by the else branch below.
				if (getSelectedRow() >= 0 && verifyChangingPrice()) {
					isShowAll = true;
					visibleChgPricePanel(true);
					if (isShowSubAcc()) {
						getlabelSubAcc().setVisible(true);
						getsubAccField().setVisible(true);
					}
					getchgErrorMsgLabel().setVisible(false);
					getchgErrorMsgLabel2().setVisible(false);
					getMarketPriceBySidePanel1().setVisible(true);
					gethideLabel().setVisible(true);
					getordNoLabel().setText(" ORD#: " + StringUtils.longToStr(ordInfoObj.getOrderNo()));

					getchgPriceText().requestFocus();
					getchgPriceText().setText("");
					getchgPriceText().setText(ordInfoObj.getOrderPrice());
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgVolumeText().setText("");
					getchgVolumeText().setText(String.valueOf(ordInfoObj.getVolume()));
					getchgPublishText().setText("");
					// Publish is left blank when it is zero or equal to the whole volume. For
					// example, volume 1000 with publish 1000 shows an empty field.
					if (ordInfoObj.getPublishVolume() != 0) {
						getchgPublishText().setText(StringUtils.longToStr(ordInfoObj.getPublishVolume()));
						if (ordInfoObj.getVolume() == ordInfoObj.getPublishVolume()) { 
							getchgPublishText().setText("");
						}
					}
					getMarketPriceBySidePanel1().setSecSymbol(ordInfoObj.getSecSymbol(), ordInfoObj.getSide());
				} else {
					// A refused row shows its reason and gives focus to the hide button.
					getchgErrorMsgLabel2().setVisible(true);
					gethideErrChgPrice().requestFocus();
				}
			}
			// True ends handling whether or not the panel opened.
			return true;

		case KeyEvent.VK_C: //cancel
		case KeyEvent.VK_DIVIDE: {
			// While the instrument list is open, C belongs to the list.
			if (getstockText().isListVisible()) {
				event.consume();
				return true;
			}
			// When DisableKeySlash is set, numpad slash is ignored but C still works.
			if (isDisableKeySlash() && event.getKeyCode() == KeyEvent.VK_DIVIDE)
				return true;

			// Consuming the key keeps the letter C out of the focused field.
			if (getCancelButton().isEnabled()&& !getconfirmCancelPanel().isVisible())
			{
					event.consume();
			}
			// A C typed in a price field, or while another operation is pending, does nothing.
			if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || getTakeOperation() != -1) {
				event.consume();
				return true;
			}

			// Marks a pending cancel, which generateUcp and update() read as 1.
			setTakeOperation(1);

			keepOrdInfo();

			// The service type must be in cross_serviceType. cancelButton_ActionEvents re-checks
			// the row range and the Cancel button state.
			boolean cancel = checkCancelOrder(ordInfoObj.getServiceType());
			if (cancel) {
				cancelButton_ActionEvents();
			} 
			return true;
		}
		default:
			break;
		}

		// Digit keys are treated as handled so the base panel does not act on them.
		if (event.getKeyChar() >= '0' && event.getKeyChar() <= '9')
			return true;
		if ((event.getKeyCode() == KeyEvent.VK_NUMPAD0)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD1)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD2)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD3)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD4)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD5)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD6)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD7)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD8)
				|| (event.getKeyCode() == KeyEvent.VK_NUMPAD9))
			// Even though these numbers are input, no reaction should be exerted.
			return true;
		return super.handleKeyPressed(event);
	}

	/**
	 * Shows the control panel that holds the Cancel button.
	 */
	public void hideChange() {
		getControlPanel().setVisible(true);
	}

	public void hideErrChgPrice_KeyPressed(KeyEvent event) {
		getchgErrorMsgLabel2().setVisible(false);
	}

	/**
	 * Clears and hides the change error and hides the Y/N field.
	 */
	public void hideError() {
		getchgErrorMsgLabel().setText("");
		getchgErrorMsgLabel().setVisible(false);
		getchgConfirmYNText().setVisible(false);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws Exception {
		// Only components registered here reach IvjEventHandler. For example, chgPriceText gets
		// both press and release events while the Y/N field gets only the key listener, whose
		// press mapping has no branch for it.
		getstockText().addKeyListener(ivjEventHandler);
		getSideText().addKeyListener(ivjEventHandler);

		getCancelButton().addActionListener(ivjEventHandler);
		getconfirmBtn().addActionListener(ivjEventHandler);
		getcancelBtn().addActionListener(ivjEventHandler);
		getpinText().addTextListener(ivjEventHandler);

		getcancelBtn().addKeyListener(ivjEventHandler);
		getconfirmBtn().addKeyListener(ivjEventHandler);

		getchgVolumeText().addKeyListener(ivjEventHandler);
		getchgPublishText().addKeyListener(ivjEventHandler);
		getchgPriceButton().addKeyListener(ivjEventHandler);

		getpwdText().addKeyListener(ivjEventHandler);

		getOrderConfirmGrid().addMouseListener(ivjEventHandler);

		getpinText().addKeyListener(ivjEventHandler);
		getstockText().addMouseListener(ivjEventHandler);
		getLabelSymbol().addMouseListener(ivjEventHandler);
		getSideText().addMouseListener(ivjEventHandler);
		getLabelSide().addMouseListener(ivjEventHandler);
		getbgLabel().addMouseListener(ivjEventHandler);
		getLabelPrice().addMouseListener(ivjEventHandler);
		getLabelMsgText().addMouseListener(ivjEventHandler);
		getOrderConfirmGrid().addKeyListener(ivjEventHandler);
		getchgPriceText().addKeyListener(ivjEventHandler);
		getPriceText().addKeyListener(ivjEventHandler);
		getPriceText().addMouseListener(ivjEventHandler);

		getchgConfirmYNText().addKeyListener(ivjEventHandler);
		getsubAccField().addKeyListener(ivjEventHandler);

		getsubAccField().addMouseListener(ivjEventHandler);
		getsavepinCheckbox1().addMouseListener(ivjEventHandler);
		getsavepinCheckbox().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initializes the screen
	 */
	private void initialize() {
		try {
			// Builds and adds every component. Colours, screen properties and user-type layout
			// wait for initScreenVariable.
			setName("AOrderConfirmPanel");
			setSize(800, 380);
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
			add(getMarketPriceBySidePanel1(), getMarketPriceBySidePanel1().getName());
			add(getchgErrorMsgLabel2(), getchgErrorMsgLabel2().getName());
			add(gethideLabel(), gethideLabel().getName());
			add(getpwdPanel(), getpwdPanel().getName());
			add(getchgPricePanel(), getchgPricePanel().getName());
			add(getSideText(), getSideText().getName());
			add(getPriceText(), getPriceText().getName());
			add(getLabelSymbol(), getLabelSymbol().getName());
			add(getLabelPrice(), getLabelPrice().getName());
			add(getLabelSide(), getLabelSide().getName());
			add(getlabelSubAcc(), getlabelSubAcc().getName());
			add(getsubAccField(), getsubAccField().getName());
			add(getconfirmCancelPanel(), getconfirmCancelPanel().getName());
			add(getControlPanel(), getControlPanel().getName());
			add(getLabelMsgText(), getLabelMsgText().getName());
			add(getstockText(), getstockText().getName());
			add(getbgLabel(), getbgLabel().getName());
			add(getchgPriceButton(), getchgPriceButton().getName());
			add(gethideErrChgPrice(), gethideErrChgPrice().getName());

			// Listeners are attached only after all components have been added.
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Three message slots are used: 0 for the list request, 1 for cancel and pin checks, 2 for
		// change requests.
		setMessageListSize(3);
		getGridToSetting().setColumnSelectTable(this);
		// userType is still the default 'I' here; initScreenVariable sets the real value later.
		if(getUserType() == 'T'){
			getsavepinCheckbox().setVisible(false);
			getsavepinCheckbox1().setVisible(false);
		}
		
	}

	/**
	 * Runs once the screen is available. It sets colours, reads the screen properties, adapts
	 * layout to the user type and picks the column list.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		Color fgBase5 = getForeground("BASE5");
		Color bgBase5 = getBackground("BASE5");
		Color fgBase6 = getForeground("BASE6");
		Color bgBase6 = getBackground("BASE6");
		Color fgBack10 = getForeground("BACK10");
		Color bgBack10 = getBackground("BACK10");

		getControlPanel().setBackground(bgBase5);

		getLabelSide().setBackground(bgBase5);
		getLabelSide().setForeground(fgBase5);
		getLabelSymbol().setForeground(fgBase5);
		getLabelSymbol().setBackground(bgBase5);
		getLabelPrice().setForeground(fgBase5);
		getLabelPrice().setBackground(bgBase5);

		getstockText().setBackground(bgBack10);
		getstockText().setForeground(fgBack10);
		getSideText().setBackground(bgBase6);
		getSideText().setForeground(fgBase6);
		getPriceText().setBackground(bgBase6);
		getPriceText().setForeground(fgBase6);
		getLabelMsgText().setBackground(bgBase5);
		getLabelMsgText().setForeground(fgBase5);
		getconfirmLabel().setBackground(Color.red);
		getconfirmLabel().setForeground(fgBase5);
		getconfirmPwdLabel().setBackground(bgBase5);
		getconfirmPwdLabel().setForeground(fgBase5);
		getpinText().setBackground(bgBase6);
		getpinText().setForeground(fgBase6);
		getpwdPanel().setBackground(bgBase5);
		getpwdLabel().setBackground(bgBase5);
		getpwdLabel().setForeground(fgBase5);
		geterrPwdLabel().setBackground(bgBase5);
		geterrPwdLabel().setForeground(fgBase5);
		getpwdText().setBackground(bgBase6);
		getpwdText().setForeground(fgBase6);

		// The price filter stays hidden unless CanOperateChgPrice turns it on below.
		getLabelPrice().setVisible(false);
		getPriceText().setVisible(false);

		// After close the grid header uses the TITLE6 colours instead of TITLE1.
		if (isAfterCloseFlag()) {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
		} else {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		}

		getOrderConfirmGrid().setBackground(getBackground("BASE1"));
		getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		// Parameters must be read before the checks below that use canOperateChgPrice, showSymbol,
		// showSubAcc and maxLengthPWD.
		manageParameters();
		if (isCanOperateChgPrice()) {
			getLabelPrice().setVisible(true);
			getPriceText().setVisible(true);
		}
		
		
		if (getWinStyle() > 0) {
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		// Traders get a 10-pixel narrower confirm label, with Confirm and UnConfirm moved to
		// follow it.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			setUserType('T');
			getconfirmLabel().setSize(getconfirmLabel().getSize().width - 10, getconfirmLabel().getSize().height);
			getconfirmBtn().setLocation(getconfirmLabel().getLocation().x + getconfirmLabel().getSize().width, getconfirmBtn().getLocation().y);
			getcancelBtn().setLocation(getconfirmBtn().getLocation().x + getconfirmBtn().getSize().width, getconfirmBtn().getLocation().y);
		} else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			setUserType('I');
		}

		// The background label takes the filter-row colour when the filter fields show, and the
		// grid colour otherwise.
		if (showSymbol) {
			getbgLabel().setBackground(getBackground("BASE5"));
		} else {
			getbgLabel().setBackground(getBackground("BASE1"));
		}

		// checkCancelOrder reads this list, so cancel checks depend on this line having run.
		cross_serviceType = MappingFuncKey.crossServiceType;

		//-------- change price ----------------
		visibleChgPricePanel(false);
		// The change row starts hidden; only the P key shows it.
		getchgErrorMsgLabel2().setVisible(false);
		getchgErrorMsgLabel().setVisible(false);
		getMarketPriceBySidePanel1().setVisible(false);
		gethideLabel().setVisible(false);
		getordNoLabel().setText("");

		// Change-field colours are applied only when price change is enabled.
		if (isCanOperateChgPrice()) {
			getchgPriceText().setBackground(bgBase6);
			getchgPriceText().setForeground(fgBase6);
			getchgVolumeText().setBackground(bgBase6);
			getchgVolumeText().setForeground(fgBase6);
			getchgPublishText().setBackground(bgBase6);
			getchgPublishText().setForeground(fgBase6);
			getchgConfirmYNText().setBackground(bgBase6);
			getchgConfirmYNText().setForeground(fgBase6);

			getchgPriceLabel().setForeground(fgBase5);
			getchgVolumeLabel().setForeground(fgBase5);
			getchgPublishLabel().setForeground(fgBase5);
			getchgErrorMsgLabel().setForeground(fgBase5);
			getchgPricePanel().setBackground(bgBase5);
			getchgPriceLabel().setBackground(bgBase5);
			getchgVolumeLabel().setBackground(bgBase5);
			getchgPublishLabel().setBackground(bgBase5);
			getchgErrorMsgLabel().setBackground(Color.red);
		}
		//------------------------------------------
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			// Non-traders get a 200-wide confirm label and the prompt "PIN :".
			getconfirmLabel().setBounds(0, 0, 200, 21);
			getconfirmPwdLabel().setText("          PIN : ");
		}
		// The pin panel stays hidden until sendToPWDText needs a pin.
		getpwdPanel().setVisible(false);

		// The dialog built here is not kept in infoDialog; pwdText_KeyPressed uses
		// InfoDialog.showInfoDialog instead.
		new InfoDialog(new Frame(), "Error Message from Server");

		// Zero keeps the fields' own limits.
		if (getMaxLengthPWD() > 0) {
			getpwdText().setMaxLength(getMaxLengthPWD());
			getpinText().setMaxLength(getMaxLengthPWD());
		}

		if (isShowSubAcc() == true) {
			// The sub-account list adds CounterParty and a SubAcc column to the default columns.
			String[] temp = new String[] { "OrderNumber,66,L,ORDER#",
					"OrderFlag,28,R,ORDERFLAG", "Side,15,C,S",
					"Symbol,160,L,INSTRUMENT", "CounterParty,80,C,CPM",
					"OrderVolume,70,R,QTY", "OrderPrice,70,R,PRICE", "TotalMatch,70,R,MATCHED", "Unmatch,70,R", "MatchPrice,70,R,MPRICE",
					"MatchVolume,70,R,M_QTY", "Status,40,C,ST", "KEY,20,C", "OrderType,20,C,OT", "ServiceType,20,C,S", "PublishVolume,70,R,PUBLISH",
					"SubAcc,100,R,SUB-ACC NO","MarketOrderNo,150,C,Mkt.Ord#" };
			// setColumnSettings also refreshes the column list that update() iterates over.
			setColumnSettings(temp);
			
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
			getlabelSubAcc().setForeground(fgBase5);
			getlabelSubAcc().setBackground(bgBase5);
			getsubAccField().setBackground(bgBase6);
			getsubAccField().setForeground(fgBase6);
		} else {
			getlabelSubAcc().setVisible(false);
			getsubAccField().setVisible(false);
		}
		// Whatever list is active now becomes the default the column chooser returns to.
		columnSettingDefault = getColumnSettings();
		
}

	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}

	public boolean isAutoSendPassword() {
		return autoSendPassword;
	}

	/**
	 * A change of the publish volume alone is refused unless canChangeOnlyPub is set.
	 */
	public boolean isCanChangePrice() {
		// Uses the validated price, so ATO compares as 0. For example, tmpPrice 12.5 with new
		// price "12.5" and an unchanged volume and publish gives false, and nothing is sent.
		boolean changePrice = isValueChange(KnFormat.stringToDouble(getPrice()), KnFormat.stringToLong(getchgVolumeText().getText().trim()), KnFormat.stringToLong(getchgPublishText().getText().trim()));
		if (!canChangeOnlyPub && pubChange && !priceChange && !qtyChange) 
			return false;//so can't change
		else 
			return changePrice;
	}

	public boolean isCanOperateChgPrice() {
		return canOperateChgPrice;
	}

	public boolean isDisableKeySlash() {
		return disableKeySlash;
	}

	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}

	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}

	/**
	 * Reports whether no instrument filter is typed, but returns false while isShowAll is set.
	 */
	public boolean isNoAnyText() {
		if (isShowAll) {
			return false;
		} else {
			// Resetting the side calls setSide, which resets the page and builds a new list
			// request.
			setSide(' ');
			return getstockText().getText().equals("");
		}
	}

	public boolean isShowSubAcc() {
		return showSubAcc;
	}

	public boolean isShowSymbol() {
		return showSymbol;
	}

	public boolean isValidPwd() {
		return validPwd;
	}

	/**
	 * Records which of price, quantity and publish volume differ from the kept values.
	 */
	public boolean isValueChange(double newPrice, long newQty, long newPublish) {
		valueChange = false;
		// Each flag is recomputed on every call, so an earlier call's result does not carry over.
		if (tmpPrice != newPrice) {
			priceChange = true;
			valueChange = true;
		} else {
			priceChange = false;
		}
		if (tmpQty != newQty) {
			qtyChange = true;
			valueChange = true;
		} else {
			qtyChange = false;
		}
		if (tmpPublish != newPublish) {
			pubChange = true;
			valueChange = true;
		} else {
			pubChange = false;
		}
		return valueChange;
	}

	public boolean isVerifyPWDItself() {
		return verifyPWDItself;
	}

	private boolean isWarningFromSET() {
		return warningFromSET;
	}
	
	public void keepOrdInfo(){
		// Does nothing without a selected row; otherwise copies that row of ordersConfirm into
		// ordInfoObj.
		if(getSelectedRow () < 0)
			return;
		if (ordInfoObj==null)
			ordInfoObj = new OrderInfoObj();
		
		// Reads every field from the same row. getAccID must be non-null because its trimmed value
		// is stored below.
		ordInfoObj.setBoard (getOrderConfirm(getSelectedRow()).getBoard());
		ordInfoObj.setCondition (getOrderConfirm(getSelectedRow()).getCondition());
		ordInfoObj.setMatchVolume (getOrderConfirm(getSelectedRow()).getMatchVolume());
		ordInfoObj.setOrderNo (getOrderConfirm(getSelectedRow()).getOrderNo());
		// The stored price is trimmed, so later text comparisons ignore padding.
		ordInfoObj.setOrderPrice (getOrderConfirm(getSelectedRow()).getOrderPrice().trim());
		ordInfoObj.setOrderType (getOrderConfirm(getSelectedRow()).getSETOrderType());
		ordInfoObj.setPublishVolume (getOrderConfirm(getSelectedRow()).getPublishVolume());
		ordInfoObj.setQuote (getOrderConfirm(getSelectedRow()).getQuote());
		String symbol = getOrderConfirm(getSelectedRow()).getSecSymbol().trim();
		// strip a trailing ':' or '+' marker from the symbol
		if(symbol != null && !symbol.isEmpty()){
			// For example, "ABC+" or "ABC:" becomes "ABC", so SecuritiesTable lookups use the
			// plain symbol.
			if(symbol.substring(symbol.length()-1).equalsIgnoreCase(":") || symbol.substring(symbol.length()-1).equalsIgnoreCase("+")){
				symbol = symbol.substring(0, symbol.length() - 1);
			}
		}
		ordInfoObj.setSecSymbol(symbol);
		ordInfoObj.setServiceType (getOrderConfirm(getSelectedRow()).getServiceType());
		ordInfoObj.setStatusCode (getOrderConfirm(getSelectedRow()).getStatusCode());
		ordInfoObj.setTrusteeID (getOrderConfirm(getSelectedRow()).getTrusteeID().trim());
		ordInfoObj.setUnMatchVolume (getOrderConfirm(getSelectedRow()).getUnmatchVolume());
		ordInfoObj.setVolume (getOrderConfirm(getSelectedRow()).getVolume());
		ordInfoObj.setSide (getOrderConfirm(getSelectedRow()).getSide());
		ordInfoObj.setStatus (getOrderConfirm(getSelectedRow()).getStatus().trim());
		ordInfoObj.setExpireDate (getOrderConfirm(getSelectedRow()).getExpireDate().trim());
		// The account is the panel's account, not a value from the row.
		ordInfoObj.setAccount (getAccID().trim());
		ordInfoObj.setStopInstrument (getOrderConfirm(getSelectedRow()).getStopInstrument().trim());
		ordInfoObj.setStopFlag (getOrderConfirm(getSelectedRow()).getStopFlag());
		ordInfoObj.setStopPrice (getOrderConfirm(getSelectedRow()).getStopPrice().trim());
		ordInfoObj.setCounterParty (getOrderConfirm(getSelectedRow()).getCounterParty());
		ordInfoObj.setMarketOrderNo(getOrderConfirm(getSelectedRow()).getMktOrder());
		ordInfoObj.setClearingDate(getOrderConfirm(getSelectedRow()).getClearingDate());
		ordInfoObj.setTradingDate(getOrderConfirm(getSelectedRow()).getTradingDate());
	}
	
	public void labelMsgText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}
	
	public void labelPrice_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}

	public void labelSide_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}

	public void labelSymbol_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}
	
	/**
	 * Same steps as firstRow, but selects the last loaded order.
	 */
	public void lastRow() {
		
		if (getOrdersConfirm() != null && getOrdersConfirm().length != 0) {
			// Deselecting first makes the new selection run the enable/disable branch of
			// setSelectedRow.
			setSelectedRow(-1);
			getLabelMsgText().setBackground(getBackground("BASE5"));

			getstockText().setEnabled(false);
			getSideText().setEnabled(false);
			getPriceText().setEnabled(false);

			setSelectedRow(getOrdersConfirm().length - 1);

			if (getstockText() != null)
				getPriceText().setEnabled(true);

			return;
		}

	}
	
	// Main entry point

	public static void main(String[] args) {

		try {

			//Create dummy frame to add Panel

			Frame frame = new Frame();
			// Shows the panel alone in a frame. Without a screen, initScreenVariable is never
			// called, so colours and properties are not applied.
			AOrderConfirmPanel aAOrderConfirmPanel = new AOrderConfirmPanel();

			frame.add("Center", aAOrderConfirmPanel);
			frame.setSize(aAOrderConfirmPanel.getSize());

			// Stop application when frame close
			frame.addWindowListener(
				new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});

			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each property is read with the current value as its default, so a missing property keeps the
	 * field's starting value.
	 */
	private void manageParameters() {

		// Reads the panel settings from the screen properties.

		setShowSymbol(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"ShowSymbol",
				false));
		
		// setSecSymbol and setSide reset the page and the loaded rows; setSide also builds a list
		// request.
		setSecSymbol(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"StartSec",
				getSecSymbol()));
		
		// Only the first character of the Side property is used; anything other than 'B' or 'S'
		// means all sides.
		setSide(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"Side",
				getSide()+"").charAt(0));
		
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));
		
		setAutoSendPassword(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"autoSendPassword",
				isAutoSendPassword()));
		
		// When the property is absent, the answer field starts with "N".
		defaultConfirm = 
				 Parameter.getParameterString(
				 getScreen().getPropertiesScreen(),
				 "DefaultConfirm",
				 "N");
		
		setCanOperateChgPrice(
				 Parameter.getParameterBoolean(
				 getScreen().getPropertiesScreen(),
				 "CanOperateChgPrice",		
				 isCanOperateChgPrice()));
		scrCanOperateChgTtf = Parameter.getParameterBoolean(
			 getScreen().getPropertiesScreen(),
			 "CanOperateChgTTF",
			scrCanOperateChgTtf);
		
		// setNumberOfRow clamps the value to 1..30 and calls resize.
		setNumberOfRow (
				Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"RowsCount",
				getNumberOfRow())) ; // get number of row
		
		ShowTextStatus = 
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"ShowTextStatus",
					true);
		
		ShowExeColorBySellColor = 
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"ShowExeColorBySellColor",
					false); 
		
		scrBypassCheckCustPin = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"BypassCheckCustomerPin",	scrBypassCheckCustPin);
		
		setMaxLengthPWD (
				Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"MaxLengthPWD",
				getMaxLengthPWD())) ; 
		
		setDisableKeySlash (Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen (),
				"DisableKeySlash",
				isDisableKeySlash()));
		
		setVerifyPWDItself(Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen (),
				"VerifyPWDItself",
				isVerifyPWDItself()));
		
		// The default for CanChangeOnlyPublish is the CanOperateChgPrice value read just above.
		setCanChangeOnlyPub (Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen(),
				"CanChangeOnlyPublish",
				isCanOperateChgPrice()));
		
		setShowSubAcc(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen (),
				"ShowSubAccount",
				isShowSubAcc()));
		
		// Comma-separated keys are allowed; update() splits them with FieldsList.
		setBlockTradeTypeKey(Parameter.getParameterString(
				getScreen().getPropertiesScreen(),"BlockTradeTypeKey",getBlockTradeTypeKey()));
		
		setInvestorCanKey_ATO_ATC_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"InvestorCanKey_ATO_ATC_MP", isInvestorCanKey_ATO_ATC_MP()));
	}
	
	// Method to handle mouse press event

	public void mousePressed(MouseEvent e) {
		// Works in panel coordinates. A click inside the grid body selects a row; a click on the
		// instrument or side field clears the selection.
		if(e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
			&& e.getY() <= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
			&& e.getX() >= getOrderConfirmGrid().getLocation().x 
			&& e.getX() <= getOrderConfirmGrid().getLocation().x+getOrderConfirmGrid().getSize().width){
			int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
			int rowHeight =  getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// For example, grid at y 0 with header 18, rows 20 high with gap 2: a click at y 62
			// gives (62-18)/22 = 2, the third row.
			int row = (e.getY()-y)/rowHeight;
			// Clicks below the loaded orders are ignored.
			if (getOrdersConfirm()== null || getOrdersConfirm().length <= row)
				return;
			// Continuation rows of combination orders are consumed without selecting them.
			if (!checkRowStatus( row))
				e.consume();
			else
				setSelectedRow(row);
		}
		else if(e.getY() >= getstockText().getLocation().y
			&& e.getY() <= getstockText().getLocation().y+getstockText().getSize().height
			&& e.getX() >= getstockText().getLocation().x 
			&& e.getX() <= getstockText().getLocation().x+getstockText().getSize().width){
			// Clicking the instrument field drops the selection and enables both filter fields.
			setSelectedRow(-1);
			getLabelMsgText().setText("");
			getSideText().setEnabled(true);
			getstockText().setEnabled(true);
			getstockText().requestFocus();
		}
		else if (e.getY() >= getSideText().getLocation().y
			&& e.getY() <= getSideText().getLocation().y +getSideText().getSize().height
			&& e.getX() >= getSideText().getLocation().x 
			&& e.getX() <= getSideText().getLocation().x +getSideText().getSize().width){
			setSelectedRow(-1);
			getLabelMsgText().setText("");
			getstockText().setEnabled(true);
			getSideText().setEnabled(true);
			getSideText().requestFocus();
		}
		else{
			// Clicks elsewhere are not consumed.
			return;
		}
		// Only grid and filter-field clicks reach this point.
		e.consume();
	}
	/**
	 *  Method to move focus to instrument field
	 */

	public void moveToInstrumentField() {

		// Dropping the selection re-enables the filter fields through setSelectedRow.
		setSelectedRow(-1);
		getLabelMsgText().setText("");
		getstockText().requestFocus();
	}

	// Method to handle move to next page
	
	public void nextPage() {

		// Stays on the last page reported by the server.
		if (getPage() < getPageCount() && getOrdersConfirm() != null)
			setPage(getPage() + 1);
	}

	// Method to handle move to next row

	public int nextRow() {
		
		// Wrap-around at the end of the page comes from verifySelectedRow, which also skips rows
		// that checkRowStatus rejects.
		if (getOrdersConfirm()== null || getSelectedRow() >= getOrdersConfirm().length-1) {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
			
		} else {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
		}

		return getSelectedRow();
	}
	
	// Method to handle login event

	@Override
	public void onLogin() {

		/**
		 *  This method is called when end user login successfully.
		 */

	}

	// Method to handle logout event

	@Override
	public void onLogout() {

		/**
		 *  This method is called when end user logout successfully.
		 */
	}
	
	// Method to handle key release event

	public void orderConfirmGrid_KeyReleased(KeyEvent keyEvent) {

		// Left or Right on the grid leave it and put focus in the instrument field with all filter
		// fields usable.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT : //right
			case KeyEvent.VK_LEFT : //left
				// The price field is made visible here even when price change is disabled.
				getstockText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getstockText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				moveToInstrumentField();
				break;
			case KeyEvent.VK_UP : //up
				prevRow();
				break;
			case KeyEvent.VK_DOWN : //down
				nextRow();
				break;
		}
	}
	
	// Method to handle mouse press event

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		try {
			// Uses grid-relative coordinates, unlike mousePressed, which uses panel coordinates.
			int headerHeight = getOrderConfirmGrid().getHeaderHeight();
			int rowHeight =  getOrderConfirmGrid().getRowHeight()+ getOrderConfirmGrid().getRowGap();
			// For example, header 18 and rows 22 high with gap: y 40 gives row (40-18)/22 = 1.
			int row = (mouseEvent.getY()-headerHeight)/rowHeight;

			// set selected row back to default color before the new selection is made
			getLabelMsgText().setBackground(getBackground("BASE5"));

			if (getOrdersConfirm()== null)
				return;

			// Add the verification of row number
			if (getOrdersConfirm() != null && getOrdersConfirm().length > row) {
				if (!checkRowStatus( row))
					mouseEvent.consume();
				else
					setSelectedRow(row);
			} else {
				// A click below the loaded rows selects the last order. Deselecting first makes
				// sure the selection branch runs.
				setSelectedRow (-1);
				setSelectedRow(getOrdersConfirm().length - 1);
				mouseEvent.consume();
			}
		} catch(Exception e) {
			IFisdSystem.println(e);
			e.printStackTrace();
		}
	}

	// Method to handle key press event of pin text

	public void pinText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: //Enter
			// Enter keeps the typed pin on the user only in saved-pin mode; otherwise the stored
			// pin is cleared.
			if(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()){
				((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
			}else{
				((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			}
			// Pin entry is swapped for the Confirm and UnConfirm buttons, and Confirm takes focus.
			getconfirmPwdLabel().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setVisible(true);
			getconfirmBtn().setEnabled(true);
			getcancelBtn().setVisible(true);
			getcancelBtn().setEnabled(true);
			getsavepinCheckbox().setVisible(false);
			getsavepinCheckbox1().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
			break;
		case KeyEvent.VK_UP: //up
			getOrderConfirmGrid().requestFocus();
			break;
		}
	}
	
	// Method to handle event when value of pin text is changed
	
	public void pinText_TextValueChanged(TextEvent textEvent) {
		// Saved-pin investors never type a pin here, so the buttons are left alone.
		if(getUserType()=='I' && ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
			return;
		if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()!='T'){
			// Without auto-send, Confirm is enabled only while the pin field holds text.
			if(!isAutoSendPassword()){
				if (getpinText().getText().length()==0)
					getconfirmBtn().setEnabled(false);
				else{
					getconfirmBtn().setEnabled(true);
					getconfirmBtn().setVisible(true);
				}
			}
			// Confirm is hidden again on every change, so it appears only after Enter or Right in
			// the pin field.
			getConfirmBtn().setVisible(false);
		}
	}
	
	// Method to handle move to previous page

	public void prevPage() {

		// Page 1 is the lowest.
		if (getPage() > 1)
			setPage(getPage() - 1);
	}
	
	// Method to handle move to the previous row

	public int prevRow() {

		// Wrap-around to the last row comes from verifySelectedRow.
		if (getOrdersConfirm() == null || getSelectedRow() <= 0) {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		} else {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		}
		return getSelectedRow();
		
	}

	// Method to handle key press event of price text

	public void priceText_KeyPressed(KeyEvent keyEvent) {

	}

	// Method to handle key release event of price text

	public void priceText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: //enter
				// Enter stores the filter price that generateAV1 sends.
				setPrice(getPriceText().getText().trim());
				// Re-applying the same side resets the page and sends a new list request with the
				// new price.
				setSide(getSide());
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
				getPriceText().requestFocus();
				break;
			// Right moves on to the sub-account field and Left back to the side field.
			case KeyEvent.VK_RIGHT: //right
				getsubAccField ().requestFocus();
				break;
			case KeyEvent.VK_LEFT: //left
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(getSideText().getText().trim().length());
				getSideText().requestFocus();
				break;
			case KeyEvent.VK_DOWN: //down
				firstRow();
				break;
			case KeyEvent.VK_UP: //up
				lastRow();
				break;
		}

	}

	// Method to handle mouse press event of price text

	public void priceText_MousePressed(MouseEvent mouseEvent) {

		if (getSelectedRow() != -1)
			moveToInstrumentField();
	}

	// Method to handle key press event of password text

	public void pwdText_KeyPressed(KeyEvent keyEvent) {

		// Enter submits the pin for a price change; Left returns to the edit fields and Right
		// reselects the pin.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) //enter
		{
			int SUCCESS = 0;
			// An empty entry is refused and the field is cleared.
			if (getpwdText().getText().trim().length() > 0) // check if a password was entered
			{
				// In this branch save-pin is off, so the stored pin is cleared.
				if(!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()){
					if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
					else 
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
				}
				
				// A result of 0 means the pin meets PinRule. A failure counts only when
				// verifyPWDItself is on and the bypass property is off.
				int result = PinRule.checkPassword(0, getpwdText().getText().trim());
				// A rejected pin is cleared and reported in an info dialog, and the field keeps
				// focus.
				if (isVerifyPWDItself() && !scrBypassCheckCustPin && SUCCESS != result){
					setValidPwd(false);
					
					getpwdText().setText("");
					InfoDialog.showInfoDialog("Error Message from Server", "Invalid Password");
					getpwdText().setSelectionStart(0);
					getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
				}else{
					// Marking the pin valid lets sendToPWDText skip the pin panel and move
					// straight to the confirm prompt.
					keyEvent.consume();
					setValidPwd(true);
					// operation 3 is an order change
					if(getTakeOperation() == 3&&checkCompleteChange())
						sendToPWDText();
					// The pin panel hides after a valid pin whether or not the change step ran.
					getpwdPanel().setVisible(false);
				}
			}
			else {
				// validPwd is cleared so the pin is asked for again.
				setValidPwd(false);
				
				getpwdText().setText("");

				getpwdText().setSelectionStart(0);
				getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
			}
		}else if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT){ //press the left key
			keyEvent.consume();
			// Left during a change returns to the edit fields and shows the market price panel
			// again.
			if(getTakeOperation() == 3){
				getMarketPriceBySidePanel1().setVisible(true);
				getpwdPanel().setVisible(false);	
				getchgPublishText().setEnabled(true);
				getchgPriceText().setEnabled(true);
				getchgVolumeText().setEnabled(true);
				// Traders return to the publish field, others to the volume field.
				if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='T'){
					getchgPublishText().setSelectionStart(0);
					getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
					getchgPublishText().requestFocus();
				}else{
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
			}
		}else if(keyEvent.getKeyCode() == KeyEvent.VK_RIGHT){ //press the right key
			keyEvent.consume();
			getpwdText().requestFocus();
			getpwdText().setSelectionStart(0);
			getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
		}
	}

	// Method to request focus

	@Override
	public void requestFocus() {
 
		// Clearing the selection re-enables the filter fields before focus moves to the instrument
		// field.
		setSelectedRow(-1);
		if (isEnableFocus())
			getstockText().requestFocus();
	}


	// Method to clear the message

	@Override
	public void resetMessage() {

		/**
		 *  This method removes the error message from the screen.
		 */

		changeMessage(0, null); // remove error message
	}


	// Method to resize panel according to the size of the grid

	@Override
	public void resize() {

		// Lays out the filter row, or the change row, directly under the grid and sets the panel
		// height to fit.
		int defaultWidth = this.getSize().width;

		int y = getOrderConfirmGrid().getSize().height;

		int width = getOrderConfirmGrid().getSize().width;

		// For example, a grid 218 high and a control panel 21 high give a panel height of 218+21+2
		// = 241.
		int height = y + getControlPanel().getSize().height + 2;

		int sX = 0;

		// With sub-accounts shown, the message label is shifted 30 pixels right.
		if(isShowSubAcc()){

			sX = 30;

		}else{

			sX = 0;

		}

		int tempWidth = defaultWidth;

		// The background label is never wider than the applet.
		int applet_width = MsgManager.getInstance().getApplet().getSize().width;

		if(defaultWidth > applet_width){

			tempWidth = applet_width;

		}

		// The background label starts at the bottom edge of the grid.
		getbgLabel().setLocation(0, y);

		getbgLabel().setSize(tempWidth, getbgLabel().getSize().height);

		// The filter fields are laid out only when ShowSymbol is on; otherwise they stay hidden.
		if (isShowSymbol()) {

			getControlPanel().setLocation(tempWidth - getControlPanel().getSize().width, y + 1);

			getLabelSymbol().setLocation(getLabelSymbol().getLocation().x, y + 2);

			getstockText().setLocation(
				getLabelSymbol().getLocation().x + getLabelSymbol().getSize().width,
				y + 1);

			getLabelSide().setLocation(
				getstockText().getLocation().x + getstockText().getSize().width + 10,
				y + 2);

			getSideText().setLocation(

				getLabelSide().getLocation().x + getLabelSide().getSize().width,

				y + 1);

			// With price change enabled the price filter follows the side field, and the message
			// label and confirm panel follow the price filter.
			if(isCanOperateChgPrice()){

				getLabelPrice().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 8,

					y + 2);

				getPriceText().setLocation(

					getLabelPrice().getLocation().x + getLabelPrice().getSize().width,

					y + 1);

				getLabelMsgText().setLocation(

					getPriceText().getLocation().x + getPriceText().getSize().width + sX,

					y);

				getLabelMsgText().setSize(

					getControlPanel().getLocation().x - getLabelMsgText().getLocation().x - 10+sX,

					getLabelMsgText().getSize().height);

				getconfirmCancelPanel().setLocation(

					getPriceText().getLocation().x + getPriceText().getSize().width + 2,

					y + 1);

				// Confirm and UnConfirm move left by the price label and field widths, for example
				// 42 + 65 = 107 pixels. UnConfirm moves 20 pixels less.
				int newX = getPriceText().getSize().width + getLabelPrice().getSize().width;

				getConfirmBtn().setLocation (

					getConfirmBtn().getLocation ().x - newX,

					0);

				getcancelBtn().setLocation (

					getcancelBtn().getLocation().x -newX+20,

					0);

			}else{

				getLabelMsgText().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 15+sX,

					y);

				getLabelMsgText().setSize(

					getControlPanel().getLocation().x - getLabelMsgText().getLocation().x - 10+sX,

					getLabelMsgText().getSize().height);

				getconfirmCancelPanel().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 10,

					y + 1);

			}

			// The sub-account label and field take the message label's place after the price
			// field.
			if(isShowSubAcc()){

				getLabelMsgText().setVisible(false);

				getlabelSubAcc().setVisible(true);

				getsubAccField().setVisible(true);

				getlabelSubAcc().setLocation(

					getPriceText().getLocation ().x + getPriceText().getSize().width + 5,

					y);

				getsubAccField().setLocation(

					getlabelSubAcc().getLocation ().x + getlabelSubAcc().getSize().width,

					y);

			}else{

				getLabelMsgText().setVisible(true);

				getlabelSubAcc().setVisible(false);

				getsubAccField().setVisible(false);

			}
		}

		// The change row overlays the filter row at y+1, starting at the left edge.
		if(isCanOperateChgPrice()){

			int pos = 0;

			// pos starts at 0 and becomes the x just right of the publish field.
			getchgPricePanel().setLocation(pos, y + 1);

			// Traders never see the pin panel, so it is left where it is.
			if(MsgManager.getInstance().getCurrentUser().getUserType()!='T'){

				getpwdPanel().setLocation(pos + 5, y);

			}

			getchgErrorMsgLabel2().setLocation(pos, y + 1);

			// With the publish field at x 406 and 60 wide, the market price panel starts at 471.
			pos += getchgPublishText().getLocation().x + getchgPublishText().getSize().width;

			getMarketPriceBySidePanel1().setLocation(pos + 5, y);
			gethideLabel().setLocation(
				getMarketPriceBySidePanel1().getLocation().x + getMarketPriceBySidePanel1().getSize().width + 10, y);
			// The change error label sits inside the change panel, right after the publish field.
			getchgErrorMsgLabel().setLocation(
				getchgPublishText().getLocation().x + getchgPublishText().getSize().width, 0);

		}

		// The width stays as before; only the height changes to fit the grid and the filter row.
		setSize(defaultWidth, height);

	}


    /**
     * Sends the cancel and updates the status label. Non-traders send Ocv with the given encrypted
     * pin; traders send Oct with the login password and ignore the parameter.
     */
    public void sendCancelOrder( long orderNumber, String password )
    {
        // Both message kinds use slot 1 of changeMessage.
        if ( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T' )
        {
            changeMessage( 1, generateOcv( orderNumber, password ) );
        }
        else if ( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' )
        {
            changeMessage( 1, generateOct( orderNumber,
                    getScreen().getApplet().getMsgM().getCurrentUser().getPwd() ) );
        }
        // The first cancel of an order only reports that it was sent and records CANCEL in
        // orderStatus.
        if ( !orderStatus.equalsIgnoreCase( "CANCEL" ) )
        {
            getLabelMsgText().setText( "Cancel Operation has been performed" );
            orderStatus = "CANCEL";
        }
        else
        {
            // When orderStatus already reads CANCEL, the row and the snapshot are set to status
            // code 5 and the label is recomputed.
            getOrderConfirm( getSelectedRow() ).setStatusCode( 5 );
            ordInfoObj.setStatusCode( 5 );
            checkCancelEnable();
        }
    }

    public void sendSymbol( String newSecSymbol )
    {
        // "ALL", in any case, clears the instrument filter.
        if( newSecSymbol.equalsIgnoreCase( "ALL" ))
        {
            setSecSymbol( "" );
            getstockText().setText( "" );
        }
        else
        {
            setSecSymbol( newSecSymbol );
            getstockText().setText( newSecSymbol );                
        }
    }

    public boolean sendToPWDText()
    {
        // Saved-pin investors with a stored pin go straight to the confirm prompt on the change
        // button.
        if ( getUserType() == 'I' )
        {
            InvestorUser user = (InvestorUser) getScreen()
                    .getApplet().getMsgM().getCurrentUser();
            String pin = user.getPin();
            // A blank stored pin falls through to the pin panel, as if save-pin were off.
            if ( user.isSavePin() && !StringUtils.blank( pin ) )
            {
                setErrorMsg( "Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo() );
                displayError();

                getchgPriceButton().setEnabled( true );
                getchgPriceButton().requestFocus();
                return true;
            }
        }
        // The edit fields are locked while waiting for the pin or the final Enter.
        getchgPriceText().setEnabled( false );
        getchgVolumeText().setEnabled( false );
        getchgPublishText().setEnabled( false );
        getchgErrorMsgLabel().setBackground( getBackground( "BASE5" ) );
        getchgErrorMsgLabel().setForeground( getForeground( "CONFIRM1" ) );
        // Investors without auto-send, without a valid pin this round and without save-pin must
        // type their pin first. false tells the caller the change is not ready.
        if ( ( !isAutoSendPassword() && !isValidPwd() && getUserType() == 'I'
                && !( ( (InvestorUser) getScreen().getApplet().getMsgM()
                .getCurrentUser() ).isSavePin() ) ) )
        {
            getpwdPanel().setLocation( getchgPublishText().getLocation().x + getchgPublishText().getSize().width + 5, getpwdPanel().getLocation().y );
            getMarketPriceBySidePanel1().setVisible( false );
            getpwdPanel().setVisible( true );            
            if ( ( (InvestorUser) getScreen().getApplet().getMsgM()
                    .getCurrentUser() ).isSavePin() )
            {
                String pin = ( (InvestorUser) getScreen().getApplet().getMsgM()
                        .getCurrentUser() ).getPin();
                getpwdText().setText( pin );

            }
            else
            {
                getpwdText().setText( "" );
            }
            getpwdText().requestFocus();
            return false;
        }
        // The typed pin is kept on the user; generateUcp reads pwdText itself.
        if ( getUserType() == 'I' )
        {
            ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser() )
                    .setPin( getpwdText().getText().trim() );
        }
        // validPwd is cleared so the next change asks for the pin again.
        setValidPwd( false );
        setErrorMsg( "Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo() );
        displayError();
        getchgPriceButton().setEnabled( true );
        getchgPriceButton().requestFocus();
        return true;
    }

    @Override
    public void setAccID( String newAccID )
    {
        // Comparison ignores case, so only a different account reloads the list.
        if ( Compare.equalsIgnoreCase( accID, newAccID ) )
        {
            return;
        }
        accID = newAccID;
        // A new account requests the first page of the current filters.
        changeMessage( 0, generateAV1( getSecSymbol(), getSide(), getPage(),
                getNumberOfRow() ) );
    }

    public void setAfterCloseFlag( boolean newAfterCloseFlag )
    {
        afterCloseFlag = newAfterCloseFlag;
    }

    public void setAutoSendPassword( boolean newAutoSendPassword )
    {
        autoSendPassword = newAutoSendPassword;
    }

    public void setCanChangeOnlyPub( boolean newCanChangeOnlyPub )
    {
        this.canChangeOnlyPub = newCanChangeOnlyPub;
    }

    public void setCanOperateChgPrice( boolean newCanOperateChgPrice )
    {
        canOperateChgPrice = newCanOperateChgPrice;
    }

    @Override
    public void setColumnSettingDefault( String[] newColumnSetting )
    {
        // Sets both the default and the current list. Unlike setColumnSettings, it does not
        // refresh the column list.
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    public void setColumnSettings( String[] newColumnSettings )
    {
        // Refreshing the column list makes update() paint the new columns on the next reply.
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    @Override
    public void setDefaultColumnSetting( String[] newColumnSetting )
    {
        setColumnSettings( newColumnSetting );
    }

    public void setDisableKeySlash( boolean newDisableKeySlash )
    {
        disableKeySlash = newDisableKeySlash;
    }

    public void setErrorMsg( int ind )
    {
        // The message text depends on the instrument class of ordInfoObj's symbol, so ordInfoObj
        // must be set.
        setErrorMsg( OrderErrorMsg.getInstance().getMsg( ind,
                InstrumentClassTable.getClassNoByInstrument( ordInfoObj.getSecSymbol() ) ) );
    }

    public void setErrorMsg( String msg )
    {
        // A leading space pads the text away from the label's edge.
        getchgErrorMsgLabel().setText( " " + msg );
        getchgErrorMsgLabel().setVisible( true );
    }

    public void setInfoDialog( InfoDialog newInfoDialog )
    {
        infoDialog = newInfoDialog;
    }

    public void setInvestorCanKey_ATO_ATC_MP( boolean newInvestorCanKey_ATO_ATC_MP )
    {
        investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
    }

    public void setIPO_ERROR( boolean newIPO_ERROR )
    {
        IPO_ERROR = newIPO_ERROR;
    }

    public void setMaxLengthPWD( int newMaxLengthPWD )
    {
        maxLengthPWD = newMaxLengthPWD;
    }

    public void setNumberOfRow( int newNumberOfRow )
    {
        // The same value does nothing, so the grid is not resized again.
        if ( numberOfRow == newNumberOfRow )
        {
            return;
        }
        // Zero or negative values become 1.
        if ( newNumberOfRow <= 0 )
        {
            numberOfRow = 1;
        }
        else
        {
            // Values above 30 are capped; for example, 45 gives 30.
            numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
        }
        // The grid row count follows the clamped value and the panel is laid out again.
        getOrderConfirmGrid().setNumberOfRows( numberOfRow );
        resize();
    }

    private void setOrdersConfirm( OrdersConfirm[] newOrdersConfirm )
    {
        ordersConfirm = newOrdersConfirm;
    }

    public void setPage( int newPage )
    {
        if ( page == newPage )
        {
            return;
        }
        // Values below 1 become 1.
        if ( newPage < 1 )
        {
            page = 1;
        }
        else
        {
            page = newPage;
        }
        // The selection is dropped before the data is cleared, so the stock and side fields are
        // re-enabled while rows still exist.
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        // Every real page change sends a new list request for the current filters.
        changeMessage( 0, generateAV1( getSecSymbol(), getSide(), page, getNumberOfRow() ) );
    }

    private void setPageCount( int newPageCount )
    {
        // The screen is told the page count, for its page display.
        pageCount = newPageCount;
        getScreen().setAllPage( newPageCount );
    }

    public void setPrice( String newPrice )
    {
        price = newPrice;
    }

    public void setPublish( long newPublish )
    {
        publish = newPublish;
    }

    @Override
    public void setRepaint( boolean r )
    {
        // false holds grid repaints during bulk cell updates; true repaints once.
        getOrderConfirmGrid().setRepaint( r );
        if( r )
        {
            getOrderConfirmGrid().repaint();            
        }
    }

    public void setSecdata( SecurityData newSecdata )
    {
        secdata = newSecdata;
    }

    public void setSecSymbol( String newSecSymbol )
    {
        Securities sec = null;
        // A symbol equal to the current one changes nothing.
        if ( Compare.symbolEquals( secSymbol, newSecSymbol ) )
        {
            return;
        }
        // An empty symbol skips the lookup and leaves isShowAll unchanged.
        if ( newSecSymbol.trim().length() != 0 )
        {
            String normal_stock = SecurityFunction.toNormalStock( newSecSymbol ); // sec name
            sec = SecuritiesTable.getSecBySymbol( normal_stock ); // if security exist?
            // An unknown symbol falls back to the last symbol sent.
            if ( sec == null )
            {
                newSecSymbol = oldSec;
                isShowAll = true;
            }
            else
            {
                // A known symbol turns isShowAll off.
                isShowAll = false;
            }
        }
        secSymbol = newSecSymbol;
        // setPage sends a request only when the page was not already 1; callers such as the
        // instrument field's Enter also call setSide, which always builds one.
        setPage( 1 );
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        getstockText().setText( secSymbol );

    }

    public void setSelectedRow( int newSelectedRow )
    {
        // Does nothing until a page of orders has arrived.
        if ( getOrdersConfirm() == null )
        {
            return;
        }
        // Reselecting the same row is ignored when at least two orders are loaded; with a single
        // order it refreshes everything.
        if ( selectedRow == newSelectedRow && getOrdersConfirm().length - 1 > 0 )
        {
            return;
        }
        // Leaving all rows re-enables the filter fields and disables Cancel.
        if ( newSelectedRow < 0 && selectedRow >= 0 )
        {
            getstockText().setEnabled( true );
            getSideText().setEnabled( true );
            getCancelButton().setEnabled( false );
            getstockText().requestFocus();
            getstockText().repaint();
        }
        else if ( newSelectedRow >= 0 && selectedRow < 0 )
        {
            // Entering the grid from no selection locks the filter fields and enables Cancel.
            // checkCancelEnable then corrects the Cancel state.
            getstockText().setEnabled( false );
            getSideText().setEnabled( false );
            getCancelButton().setEnabled( true );
            getCancelButton().setForeground( Color.black );
            getOrderConfirmGrid().requestFocus();
        }
        // Only one grid row shows as selected.
        selectedRow = newSelectedRow;
        getOrderConfirmGrid().deselectAllRows();
        getOrderConfirmGrid().getRow( selectedRow ).setSelected( true );
        // ordInfoObj is refreshed only for a real row; with -1 it keeps the previous order.
        if ( newSelectedRow >= 0 )
        {
            keepOrdInfo();
        }
        // Every selection change closes the change, confirm and pin panels and clears any pending
        // operation.
        checkCancelEnable();
        visibleChgPricePanel( false );
        getchgErrorMsgLabel2().setVisible( false );
        getchgConfirmYNText().setVisible( false );
        getchgPriceText().setEnabled( true );
        getchgVolumeText().setEnabled( true );
        getchgPublishText().setEnabled( true );
        checkChangeEnable();
        getControlPanel().setVisible( true );
        getLabelMsgText().setVisible( true );
        getconfirmCancelPanel().setVisible( false );
        if ( selectedRow >= 0 )
        {
            getOrderConfirmGrid().requestFocus();
        }
        // A pin typed for an earlier row is not reused.
        getpwdPanel().setVisible( false );
        setValidPwd( false );
        setTakeOperation( -1 );
    }

    public void setShowPrice( String newShowPrice )
    {
         showPrice = newShowPrice;
    }

    public void setShowSubAcc( boolean newShowSubAcc )
    {
        showSubAcc = newShowSubAcc;
    }

    public void setShowSymbol( boolean newShowSymbol )
    {
        showSymbol = newShowSymbol;
        getstockText().setVisible( showSymbol );
        getSideText().setVisible( showSymbol );
        getLabelSide().setVisible( showSymbol );
        getLabelSymbol().setVisible( showSymbol );
        if ( !showSymbol )
        {
            getControlPanel().setBackground( getBackground( "FORE1" ) );
        }
    }

    public void setSide( char newSide )
    {
        // Any letter other than 'B' or 'S' selects all sides, so 'A' from the text "All" also
        // means all.
        switch ( newSide )
        {
            case 'B':
                getSideText().setText( "Buy" );
                side = 'B';
                break;
            case 'S':
                getSideText().setText( "Sell" );
                side = 'S';
                break;
            // A space, or any unknown side, shows "All".
            default:
                getSideText().setText( "All" );
                side = ' ';
                break;
        }
        // The page goes back to 1 and the loaded rows are cleared. When the page was not 1,
        // setPage has already sent a request.
        setPage( 1 );
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        // A list request is built on every call, even for an unchanged side.
        changeMessage( 0, generateAV1( getSecSymbol(), side, getPage(), getNumberOfRow() ) );
    }

    public void setSubAccout( String newSubAccout )
    {
        subAccout = newSubAccout;
    }

    public void setTakeOperation( int newTakeOperation )
    {
        takeOperation = newTakeOperation;
    }

    public void setUserType( char newUserType )
    {
        userType = newUserType;
    }

    public void setValidPwd( boolean newValidPwd )
    {
        validPwd = newValidPwd;
    }

    public void setVerifyPWDItself( boolean newVerifyPWDItself )
    {
        verifyPWDItself = newVerifyPWDItself;
    }

    public void setVolume( long v )
    {
        volume = v;
    }

    private void setWarningFromSET( boolean newWarningFromSET )
    {
        warningFromSET = newWarningFromSET;
    }

    public void setWinStyle( int newWinStyle )
    {
        winStyle = newWinStyle;
    }

    public void showConfirmPanel( boolean flag )
    {
        // The confirm panel takes the place of the message label and control panel, and the
        // reverse when flag is false.
        getLabelMsgText().setVisible( !flag );
        getControlPanel().setVisible( !flag );
        getconfirmCancelPanel().setVisible( flag );
        // Saved-pin investors with a stored pin get the buttons at once and no pin entry.
        if ( getUserType() == 'I' )
        {
            InvestorUser user = (InvestorUser) getScreen()
                    .getApplet().getMsgM().getCurrentUser();
            String pin = user.getPin();

            if ( user.isSavePin() && !StringUtils.blank( pin ) )
            {
                getconfirmPwdLabel().setVisible( false );
                getsavepinCheckbox().setVisible( false );
                getsavepinCheckbox1().setVisible( false );
                getpwdPanel().setVisible( false );
                getconfirmBtn().setVisible( true );
                getcancelBtn().setVisible( true );
                getcancelBtn().setEnabled( true );
                getConfirmBtn().setEnabled( true );
                getConfirmBtn().requestFocus();
                return;
            }
        }

        // Without auto-send the pin field shows and the buttons wait until Enter or Right in the
        // pin field.
        if ( !isAutoSendPassword() )
        {
            getconfirmPwdLabel().setVisible( true );
            getpinText().setVisible( true );
            getconfirmBtn()
                    .setLocation( getconfirmLabel().getLocation().x
                    + getconfirmLabel().getSize().width,
                    getconfirmLabel().getLocation().y );
            getcancelBtn()
                    .setLocation( getconfirmBtn().getLocation().x
                    + getconfirmBtn().getSize().width,
                    getconfirmBtn().getLocation().y );
            getconfirmBtn().setVisible( false );
            getcancelBtn().setVisible( false );
        }
        // Investors opening the panel type their pin next. In saved-pin mode the field keeps the
        // prefilled pin.
        if ( flag && getUserType() == 'I' )
        {
    	   if(getUserType() == 'I' &&
    			   !( ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser() ).isSavePin()) )
    	   {
    	    	getpinText().setText( "" );
    	   }
           getpinText().requestFocus();
        }
        else
        {
            getpinText().setText( "" );
            getstockText().requestFocus();
        }
        // Traders confirm without a pin.
        if ( getUserType() == 'T' )
        {
            getconfirmPwdLabel().setVisible( false );
            getsavepinCheckbox().setVisible( false );
            getsavepinCheckbox1().setVisible( false );
            getpinText().setVisible( false );
            getconfirmBtn().setEnabled( true );
            getconfirmBtn().setVisible( true );
            getConfirmBtn().requestFocus();
        }
    }

    public void sideText_KeyPressed( KeyEvent keyEvent )
    {

    }

    public void sideText_KeyReleased( KeyEvent keyEvent )
    {
        // The text is read before the switch, so Enter uses the text shown before this key.
        String text = getSideText().getText();
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_ENTER: // 10
                // Enter applies the instrument filter first, then the side.
                setSecSymbol( getstockText().getText().toUpperCase() );
                if ( text != null )
                {
                    if ( text.length() > 0 )
                    {
                        // The first letter becomes the side: "Buy" gives 'B', "Sell" gives 'S',
                        // and "All" gives 'A', which setSide treats as all sides.
                        side = text.charAt( 0 );
                    }
                }
                // setSide always builds a new list request.
                setSide( side );
                break;
            // B and S set the text only; the filter changes on Enter.
            case KeyEvent.VK_B:
                getSideText().setText( "Buy" );
                keyEvent.consume();
                break;
            case KeyEvent.VK_S:
                getSideText().setText( "Sell" );
                keyEvent.consume();
                break;
            // Space, Up and Down cycle Buy, Sell, All and back to Buy.
            case KeyEvent.VK_SPACE:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                text = getSideText().getText();
                if ( text.equalsIgnoreCase( "Buy" ) )
                {
                    getSideText().setText( "Sell" );
                }
                else if ( text.equalsIgnoreCase( "Sell" ) )
                {
                    getSideText().setText( "All" );
                }
                else if ( text.equalsIgnoreCase( "All" ) )
                {
                    getSideText().setText( "Buy" );
                }
                keyEvent.consume();
                break;
            // Tab moves to the price filter only when price change is enabled; otherwise it
            // behaves like Left.
            case KeyEvent.VK_TAB:
                if(keyEvent.getKeyCode()==KeyEvent.VK_TAB && isCanOperateChgPrice())
                {
                    getPriceText().setSelectionStart( 0 );
                    getPriceText().setSelectionEnd( getPriceText().getText().trim().length() );
                    getPriceText().requestFocus();
                    break;
                }
                // otherwise Tab moves back to the symbol field like Left
            case KeyEvent.VK_LEFT:
                 getstockText().requestFocus();
                 break;
            // Right goes to the price filter even when it is hidden.
            case KeyEvent.VK_RIGHT:
                keyEvent.consume();
                getSideText().setSelectionStart( 0 );
                getSideText().setSelectionEnd( 0 );
                getPriceText().requestFocus();
                break;
           // Any other key resets the text to "All".
           default:
               getSideText().setText( "All" );
               keyEvent.consume();
               break;
        }
    }

    public void sideText_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }

    public void stockText_KeyPressed( KeyEvent keyEvent )
    {
    }

    public void stockText_KeyReleased( KeyEvent keyEvent )
    {
        // Moving right from the instrument field goes to the side field unless the symbol tree is
        // open.
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_TAB: // 9
            case KeyEvent.VK_RIGHT: // 39
                if ( getstockText().isTreeVisible() )
                {
                    keyEvent.consume();
                }
                else
                {
                    getSideText().setSelectionStart( 0 );
                    getSideText().setSelectionEnd( getSideText().getText().trim().length() );
                    getSideText().requestFocus();
                }
                break;
            case KeyEvent.VK_ENTER: // 10

                // Enter sends nothing when the symbol, side and price are unchanged.
                if ( ( getSecSymbol() != null && oldSec != null ) )
                {
                    // An empty field when the last sent symbol was also empty turns isShowAll off.
                    if ( getstockText().getText().equalsIgnoreCase( "" )
                            && oldSec.equalsIgnoreCase( getstockText().getText() ) )
                    {
                        isShowAll = false;
                    }
                    // The side matches when the stored side is blank and the text starts with 'A',
                    // or when both start with the same letter.
                    if ( getPrice().equalsIgnoreCase( getPriceText().getText().trim() )
                            && getSecSymbol().equalsIgnoreCase( getstockText().getText() )
                            && ( getSide() == ' '
                            && getSideText().getText().charAt( 0 ) == 'A'
                            || getSide() == getSideText().getText().charAt( 0 ) ) )
                    {
                        return;
                    }
                }
                // The side comes from the side field's first letter, as in sideText_KeyReleased.
                if ( getSideText().getText() != null && getSideText().getText().length() > 0 )
                {
                    side = getSideText().getText().charAt( 0 );
                }
                // Symbols are upper-cased before the lookup in setSecSymbol.
                setSecSymbol( getstockText().getText().toUpperCase() );
                setSide( side );
                getstockText().requestFocus();
                break;
            case KeyEvent.VK_UP:
                // While the symbol list or tree is open, Up and Down belong to it.
                if ( !getstockText().isListVisible() && !getstockText().isTreeVisible() )
                {
                    lastRow();
                }
                break;
            case KeyEvent.VK_DOWN:
                if ( !getstockText().isListVisible() && !getstockText().isTreeVisible() )
                {
                    firstRow();
                }
                break;
        }
    }

    public void stockText_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }

    public void subAccField_KeyPressed( KeyEvent keyEvent )
    {
    }

    public void subAccField_KeyReleased( KeyEvent keyEvent )
    {
        // Down and Up select the first and last order; Left and Right move between filter fields.
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_DOWN:
                firstRow();
                break;
            case KeyEvent.VK_UP:
                lastRow();
                break;
            case KeyEvent.VK_LEFT:
                getPriceText().setSelectionStart( 0 );
                getPriceText().setSelectionEnd( getPriceText().getText().trim().length() );
                getPriceText().requestFocus();
                break;
            case KeyEvent.VK_RIGHT: // 39
                getstockText().requestFocus();
                break;
            case KeyEvent.VK_ENTER: // 10
                // Enter applies every filter and then sends one request through setSide.
                setSecSymbol( getstockText().getText().toUpperCase() );
                setSubAccout( getsubAccField().getText().trim() );
                setPrice( getPriceText().getText().trim() );
                // Re-applying the current side is what sends the request.
                setSide( getSide() );
                getsubAccField().setSelectionStart( 0 );
                getsubAccField().setSelectionEnd( getsubAccField().getText().trim().length() );
                getsubAccField().requestFocus();
                break;
        }

    }

    public void subAccField_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }

	
				
	@Override
	public void update(Observable msg){
		// Each parse returns null for other message types, so one message goes through only the
		// matching section.
		sd = SecurityData.parse(msg);
		if(sd != null){
			setSecdata(sd);
			// The market price panel is updated only for R01 messages and for R02 messages of
			// subtype 1.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") ||
			   (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType()==1)){
					getMarketPriceBySidePanel1().update(msg);
			}
		}
		// The pin-check reply decides whether a pending investor cancel or change is sent.
		rcp resp = rcp.parse(msg);
		// The labeled block lets the success paths skip the panel-hiding tail.
		respHandled: {
		// Replies for other accounts are ignored.
		if (resp !=null && resp.getAccID().equalsIgnoreCase(this.getAccID())) {

			boolean set = false;

			// Code 0 is success. Codes 10 to 13 and 31 are failures shown in the message label.
			switch (resp.getReturnCode()) {
				case 0://normal

					// change price
					if (getTakeOperation() == 3) {

						// A successful pin check sends the pending change, Ooe with force '1'
						// after close and Oot with force '0' otherwise, and closes the change
						// panel.
						this.getchgPriceButton().setEnabled(false);


						// The same after-close split as in chgPriceButton_KeyPressed for traders.
						if(isAfterCloseFlag()){
							changeMessage(2, generateOoe('1'));
						}else{
							changeMessage(2, generateOot('0'));
						}
						getpwdText().setText("");
						setTakeOperation(-1);
						visibleChgPricePanel(false);
						getchgErrorMsgLabel2().setVisible(false);
						getchgErrorMsgLabel().setBackground(Color.red);
						getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
						getstockText().setEnabled(true);
						getstockText().requestFocus();
						// isShowAll is turned off once the change has been sent.
						isShowAll = false;
						break respHandled;



					} else if (getTakeOperation() == 1) {
						// cancel

						String pw = "";
						// The pin sent with the cancel is the typed one, or the stored one in
						// saved-pin mode.
						if (!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				            pw = getpinText().getText().trim();
						}else {
				            pw = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
						}


					    PasswordString ps = new PasswordString(pw, 10);
						// The pending operation is cleared before sending, so a repeated reply
						// does not cancel twice.
						setTakeOperation(-1);
						sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
						checkCancelEnable();
						showConfirmPanel(false);
						getOrderConfirmGrid().requestFocus();

					}
				// Success, or code 0 with no pending operation, skips the tail.
				break respHandled;

				// These cases fall through into one another. The set flag keeps the first message,
				// so code 11 shows " Locked" and code 31 shows " Invalid Pin".
				case 10://invalid account
					this.requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					// Only the first matching case writes its text; the later ones only repeat
					// focus and colour.
					if (!set) {
						getLabelMsgText().setText(" Invalid Account");
						set = true;
					}
					case 11://locked
					this.requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					if (!set) {
						getLabelMsgText().setText(" Locked");
						set = true;
					}
					// Codes 12 and 31 share the same message.
					case 12://invalid pin
					case 31://invalid pin

						this.requestFocus();
						getLabelMsgText().setBackground(getBackground("BACK5"));
						if (!set) {
							getLabelMsgText().setText(" Invalid Pin");
							set = true;
						}
						case 13://invalid pin and locked
							this.requestFocus();
							getLabelMsgText().setBackground(getBackground("BACK5"));
						if (!set) {
							getLabelMsgText().setText(" Invalid Pin and Locked");
							set = true;
						}

					// The fall-through ends here.
					break;

				default:

					break;
			}

			// Hides whichever input panel takeOperation points to at this point.
			if (getTakeOperation() == 3) {
				getchgPricePanel().setVisible(false);
				getpwdPanel().setVisible(false);
			} else if (getTakeOperation() == 1) {
				getconfirmCancelPanel().setVisible(false);
			}
			// The message label shows the failure text.
			getLabelMsgText().setVisible(true);
		}
		}

		// The change reply: code '1' resends with force flag '1' and closes the panel; code '0'
		// shows the server's error text.
		rot = Rot.parse(msg);
		if(rot != null){
			try{
				// A '1' resends the same change built from the current fields with force set, then
				// clears the pending operation.
				if(rot.getResponseCode()=='1'){
					changeMessage(2, generateOot('1'));
					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					isShowAll = false;
	
				}
				else if(rot.getResponseCode()=='0'){
	
					// A '0' shows the server text in the full-width label and returns focus to the
					// price field.
					getpwdPanel().setVisible(false);
					getLabelMsgText().setVisible(false);
					getchgErrorMsgLabel2().setVisible(true);
					getchgErrorMsgLabel2().setText(rot.getErrMsg());
					getchgPriceText().requestFocus();
				}
			}

					catch(Exception e){
				IFisdSystem.println("catch exception in AOrderConfirmPanel : update : receive ott");
				IFisdSystem.println(e);
			}
			
		}
		ColumnData cd = null;
		Securities sec = null;
		RV1 rv1 = null;



		// The reply class follows the mode, as in generateAV1.
		if(isAfterCloseFlag()){
			rv1 = RCv.parse(msg);
		}else{
		    rv1 = RV1.parse(msg);
		}
		if (rv1 == null) {
			return;
		}

		// The page count is updated on every list message, even one with no orders.
		setPageCount(rv1.getLastPage());


		// Orders are appended to the vector, which may already hold orders from earlier messages
		// of the same reply.
		for(int i=0; i<rv1.getOrdersConfirm().length; i++){



			addOrderConfirmVector(rv1.getOrdersConfirm()[i]);
			// A message with exactly numberOfRow-1 orders records its last order number; for
			// example, with 8 rows, a message of 7 orders.
			if(i == rv1.getOrdersConfirm().length-1 && rv1.getOrdersConfirm().length == getNumberOfRow()-1){
				lastOrdNoTemp = rv1.getLastOrdNo();
			}

		}

		// The grid is redrawn when the message has orders and is not flagged 'S', or always after
		// close. Otherwise the grid is cleared.
		if(rv1.getCount()>0 && (rv1.getStartEndFlag() != 'S' || isAfterCloseFlag())){


			// The painted array is a fresh copy of the vector, so later appends do not change the
			// rows that can be selected.
			ordersConfirm = new OrdersConfirm[orderConfirmVector.size()];
			orderConfirmVector.copyInto(ordersConfirm);

			// Repaints wait until every cell is set.
			setRepaint(false);
			char oldSide = ' ';




			// row is the grid row and row1 the order index. They advance together, except that a
			// failed row advances only row1, so the next order fills the same grid row.
			int row1 = 0;
			int row = 0;
			String tempSymbol = "";
			boolean isLastRowCombOrd = false;

			// Every collected order is painted in turn.
			while (row1<orderConfirmVector.size()) {

				// The last grid row whose order number equals lastOrdNoTemp is painted as a
				// leftover combination row.
				if(row1==(getNumberOfRow()-1)&&getOrderConfirm(row1).getOrderNo()==lastOrdNoTemp){
					isLastRowCombOrd = true;
				}else{
					isLastRowCombOrd = false;
				}
				try {

					boolean checkException = false;

					// A normal order row: a real order number that is not the leftover last row.
					if(!(getOrderConfirm(row1).getOrderNo()==0) && !(isLastRowCombOrd)){

						// The instrument supplies decimals and reference prices for the row.
						sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row1).getSecSymbol());
						MsgManager.getInstance().checkSendRequest(sec, getScreen());

						MarketStatus mkStatus = sec.getMkstatus();
						double cprice = 0;
						// When the day/night flag is 'D', or 'N' with status code 'T', the close
						// price is the reference; in every other case the daily settlement price
						// is.
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						if (sec==null) {
							throw new Exception();
						}
						// Colour rules in DPCompare use this instrument.
						compare.setSec(sec);


						oldSide = getOrderConfirm(row1).getSide();

						// set cell
						for (int col = 0; col < getColumnList().size(); col++) {

							// A missing column entry aborts the row, and the catch below skips it.
							cd = getColumnList().getColumnData(col);
							if (cd==null) {
								throw new Exception();
							}

							// The order number cell is coloured by comparing server date, trading
							// and clearing dates, order time and colour flag.
							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();

								// Dates come as yyyyMMdd and are turned into ddMMyy here for the
								// colour check. For example, "20240315" becomes "150324". An empty
								// date stays empty, as in the date columns.
								String cld = getOrderConfirm(row1).getClearingDate().trim().length()==0 ? "" : ""+getOrderConfirm(row1).getClearingDate().substring(6,8)+getOrderConfirm(row1).getClearingDate().substring(4,6)+getOrderConfirm(row1).getClearingDate().substring(2,4);
								String trd = getOrderConfirm(row1).getTradingDate().trim().length()==0 ? "" : ""+getOrderConfirm(row1).getTradingDate().substring(6,8)+getOrderConfirm(row1).getTradingDate().substring(4,6)+getOrderConfirm(row1).getTradingDate().substring(2,4);
								// Dates come in ddMMyy form as built just above.
								compare.compareM(KNDate.cmpTimeColorOrder(servDate,trd, cld, getOrderConfirm(row1).getOrderTime(), getOrderConfirm(row1).getColorFlag()));

								compare.setText(String.valueOf(getOrderConfirm(row1).getOrderNo()));

							} else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
								// Active flag '1' turns colouring off for the cell; most columns
								// follow this rule.
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}

								String keyBT = "";
								// The block-trade type code looks up a description. The last
								// configured key found in it wins and is shown instead of the
								// order flag.
								long btCode = StringUtils.strToLong(getOrderConfirm(row1).getBlockTradeType());
								String btTypeDesc = (String)TradeReportCtrlTable.gettReportTableKeyCode().get(btCode);
								// A comma means several keys; otherwise the whole property value
								// is one key.
								if(getBlockTradeTypeKey().indexOf(',') != -1){
									String[] tmp = FieldsList.list(getBlockTradeTypeKey(),',');
									for(int i=0;i<tmp.length;i++){
										if(!StringUtils.blank(btTypeDesc)){
											if(btTypeDesc.indexOf(tmp[i]) >= 0)
											keyBT = tmp[i];
										}
									}
								}else{
									if(!StringUtils.blank(btTypeDesc)){
									if(btTypeDesc.indexOf(getBlockTradeTypeKey()) >= 0)
									keyBT = getBlockTradeTypeKey();
									}
								}
								// Without a matching key the order flag is shown.
								if(!StringUtils.blank(keyBT)){
								compare.setText(keyBT);
								}
								else{
									compare.setText(String.valueOf(getOrderConfirm(row1).getOrdFlag()));
								}
								// A special order flag, when present, replaces either text.
								if(!StringUtils.blank(String.valueOf(getOrderConfirm(row1).getSpecialOrdFlag()))){
									compare.setText(getOrderConfirm(row1).getSpecialOrdFlag());
								}
							} else if (cd.getType().equalsIgnoreCase("Side")) {

								// Side is coloured by compareD2 with the sell-colour option.
								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);

								// Buy orders show the letter 'L' instead of 'B'; other sides show
								// as received.
								if(getOrderConfirm(row1).getSide() == 'B'){
									compare.setText('L');
								}
								else{
									compare.setText(getOrderConfirm(row1).getSide());
								}


							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								// The symbol is remembered for the continuation rows that follow a
								// combination order.
								tempSymbol = getOrderConfirm(row1).getSecSymbol();
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}

								compare.setText(getOrderConfirm(row1).getSecSymbol());

							} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {

								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								// This branch reads the order by data index row1, like the rest
								// of the row.
								if(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice())==0 && sec.getCombinationFlag() != 'Y'){

									// A zero price on a non-combination instrument is a condition
									// order and shows the price text as is, coloured 'A'.
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD('A');
									}

									compare.setText(getOrderConfirm(row1).getOrderPrice().trim());

								}else{
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									// A blank SET order type shows the raw price text without
									// formatting.
									if(getOrderConfirm(row1).getSETOrderType() != ' '){
										if(!OrderControlFunction.isConditionPrice(getOrderConfirm(row1).getOrderPrice())){
											// Instruments that hide decimals show 0 decimals,
											// except orders flagged 'P', which use block-trade
											// decimals.
											if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
												if(getOrderConfirm(row1).getOrdFlag() == 'P'){
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getBlockTradeDecInPrice()));
												}else{
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), 0));
												}
											}else{
												if(getOrderConfirm(row1).getOrdFlag() == 'P'){
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getBlockTradeDecInPrice()));
												}else 
												compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getDecInPrice()));
											}
										}else{
											if(getOrderConfirm(row1).getActive()=='1'){
												compare.notCompare();
											}else{
												compare.compareD('A');
											}
											compare.setText(getOrderConfirm(row1).getOrderPrice().trim());
										}
									}else{
										compare.setText(getOrderConfirm(row1).getOrderPrice().trim());
									}

								}

							} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								// Total matched volume formatted by getDtoS with width argument 7.
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getSumDealVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								// When part of the order is cancelled, the cancelled volume shows,
								// coloured 'C'; otherwise the unmatched volume shows.
								if(getOrderConfirm(row1).getCancelVolume()>0){
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD('C');
									}
									compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getCancelVolume(), 7));
								}else{
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getUnmatchVolume(), 7));
								}
							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getMatchVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									// The match price is coloured against the reference price
									// chosen above.
									compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								}
								// Orders flagged 'P' use the block-trade decimals.
								if(getOrderConfirm(row1).getOrdFlag() == 'P'){
									compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getBlockTradeDecInPrice(), true));
								}else
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));
							} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getPublishVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								// Traders with ShowTextStatus off see the raw status; everyone
								// else sees the status word, uncoloured.
								if(!ShowTextStatus && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'){
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									compare.setText(getOrderConfirm(row1).getStatus());
								}else{
									compare.notCompare();
									compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(getOrderConfirm(row1).getStatusCode()));
								}
							} else if (cd.getType().equalsIgnoreCase("TTF")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getTrusteeID());
							} else if (cd.getType().equalsIgnoreCase("OrderType")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getSETOrderType());
							} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getServiceType());
							} else if (cd.getType().equalsIgnoreCase("Entry")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getEnterID());
							} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setTime(getOrderConfirm(row1).getOrderTime());

							} else if (cd.getType().equalsIgnoreCase("Status")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else if(getOrderConfirm(row1).getStatusCode()==4){
									compare.compareD('A');
								}else{

									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getStatus());

							}

							else if (cd.getType().equalsIgnoreCase("KEY")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								// The control key column shows the order's control key.
								compare.setText(getOrderConfirm(row1).getCtrlKey());
							} else if (cd.getType().equalsIgnoreCase("Quote")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getQuote());
							} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
								// Broker number shows without decimals and without colouring.
								compare.notCompare();
								compare.setText(KnFormat.getLong(getOrderConfirm(row1).getBrokerNo(), 0));
							} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareM(KNDate.isMorning(getOrderConfirm(row1).getOrderTime()));
								}
								compare.setText(KnFormat.getLong(getOrderConfirm(row1).getBrokerOrderNo(), 0));
							} else if (cd.getType().equalsIgnoreCase("Board")) {
								compare.setText(getOrderConfirm(row1).getBoard());
							} else if (cd.getType().equalsIgnoreCase("Condition")) {
								compare.setText(getOrderConfirm(row1).getCondition());
							} else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    // The sub-account shows only when it differs from the main account.
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {
								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    else
						    {
						    	compare.setText("");
						    }
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {

								compare.setText(getOrderConfirm(row1).getCounterParty());
								// This cell is written here and again by the shared displayField
								// below.
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(getOrderConfirm(row1).getMktOrder());
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
								if(getOrderConfirm(row1).getClearingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								if(getOrderConfirm(row1).getTradingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
							}

							// Every column is written through DPCompare at the current grid row.
							compare.displayField(getOrderConfirmGrid(), row, col);
						}// end - for

					} else if (!isLastRowCombOrd){
						// continuation row of a combination order (order number 0)
						boolean combination = false;
						// A continuation row takes its instrument from the last normal row's
						// Symbol column, so that column must be shown.
						Securities sc = SecuritiesTable.getSecBySymbol(tempSymbol);

						MarketStatus mkStatus = sc.getMkstatus();
						double cprice = 0;
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							// The reference price comes from sec, the instrument of the last
							// normal row painted.
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						// Legs show side and symbol only for combination instruments; other
						// continuation cells are blanked.
						if(sc.getCombinationFlag() == 'Y'){
							combination = true;
						}

						for (int col = 0; col < getColumnList().size(); col++) {

							cd = getColumnList().getColumnData(col);

					        if (cd!=null) {


							// Order-level columns stay empty on a continuation row.
							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Side")) {
									// For combination legs the side is shown with the same 'L'
									// rule as normal rows.
									if (combination){
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
										if(getOrderConfirm(row1).getSide() == 'B'){
											compare.setText('L');
										}
										else{
											compare.setText(getOrderConfirm(row1).getSide());
										}
										compare.displayField(getOrderConfirmGrid(), row, col);
									} else
										getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Symbol")) {
								if (combination) {
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									compare.setText(getOrderConfirm(row1).getSecSymbol());
									compare.displayField(getOrderConfirmGrid(), row, col);
								} else
									getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("TTF")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderType")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Status")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("KEY")) {
								getOrderConfirmGrid().setGridCell(row, col,null);

							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								// Matched volume on a leg is formatted with 0 decimals.
								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								compare.setText(KnFormat.getDouble( getOrderConfirm(row1).getMatchVolume(), 0));
								compare.displayField(getOrderConfirmGrid(), row, col);
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));

								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {

								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    else
						    {
						    	compare.setText("");

						    }
							compare.displayField(getOrderConfirmGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {

								compare.setText(getOrderConfirm(row1).getCounterParty());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(getOrderConfirm(row1).getMktOrder());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
									// As in the normal row, a blank date leaves the cell empty.
									if(getOrderConfirm(row1).getClearingDate().trim().length()>0){
									String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								if(getOrderConfirm(row1).getTradingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
								compare.displayField(getOrderConfirmGrid(), row, col);
							}

						} //end if check
						} // end for
					}else if(isLastRowCombOrd){

						// Leftover last row: the order's own instrument is used first.
						sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row1).getSecSymbol());
						MsgManager.getInstance().checkSendRequest(sec, getScreen());

						MarketStatus mkStatus = sec.getMkstatus();
						double cprice = 0;
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						if (sec==null) {
							throw new Exception();
						}

						// Then the code searches backward for an earlier row carrying
						// lastOrdNoTemp and uses that order's instrument for the prices.
						for(int i=orderConfirmVector.size()-2;i>=0;i--){
							if(!(getOrderConfirm(i).getOrderNo()==0)&&getOrderConfirm(i).getOrderNo()==lastOrdNoTemp){
								sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(i).getSecSymbol());
								MsgManager.getInstance().checkSendRequest(sec, getScreen());
								mkStatus = sec.getMkstatus();
								if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
									cprice = sec.getDailySettlementPrice();
								}else{
									cprice = sec.getClosePrice();
								}
								break;
							}
						}

						// Colours and decimals then use the instrument found above.
						compare.setSec(sec);
						oldSide = getOrderConfirm(row1).getSide();
						for (int col = 0; col < getColumnList().size(); col++) {

							cd = getColumnList().getColumnData(col);
							if (cd==null) {
								throw new Exception();
							}

							// Order-level columns are blank on this row.
							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}
								String keyBT = "";
								// Here the keys are matched against the raw block-trade type text,
								// not the table description used for normal rows.
								if(getBlockTradeTypeKey().indexOf(',') != -1){
									String tmp[] = FieldsList.list(getBlockTradeTypeKey(),',');
									for(int i=0;i<tmp.length;i++){
										if(getOrderConfirm(row1).getBlockTradeType().indexOf(tmp[i]) != -1){
											keyBT = tmp[i];
											break;
										}
									}
								}else{
									keyBT = getBlockTradeTypeKey();
								}
								// indexOf must be above 0, so a key at the very start of the text
								// falls back to the order flag.
								if(getOrderConfirm(row1).getBlockTradeType().indexOf(keyBT)>0){
									compare.setText(keyBT);
								}else{
									compare.setText(getOrderConfirm(row1).getOrdFlag());
								}
							} else if (cd.getType().equalsIgnoreCase("Side")) {
								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								if(getOrderConfirm(row1).getSide() == 'B'){
									compare.setText('L');
								}
								else{
									compare.setText(getOrderConfirm(row1).getSide());
								}
								// When the previous row has the same symbol, side and symbol are
								// blanked (only when row1 is above 1).
								if(row1>1){
									if(getOrderConfirm(row1).getSecSymbol().equals(getOrderConfirm(row1-1).getSecSymbol())){
										compare.setText(null);
									}
								}
							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								tempSymbol = getOrderConfirm(row1).getSecSymbol();
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getSecSymbol());

								if(row1>1){
									if(getOrderConfirm(row1).getSecSymbol().equals(getOrderConfirm(row1-1).getSecSymbol())){
										compare.setText(null);
									}
								}
							} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getMatchVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								}
								if(getOrderConfirm(row1).getOrdFlag() == 'P')
									compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getBlockTradeDecInPrice(), true));
								else
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));
							} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("TTF")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderType")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Entry")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Status")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("KEY")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Quote")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Board")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Condition")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    // In this branch isLastRowCombOrd is always true, so a differing
						    // sub-account is blanked.
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {
						    if(isLastRowCombOrd){
								compare.setText(null);
						    }else{
								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    }
						    else
						    {
						    	compare.setText("");
						    }
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {
								compare.setText(getOrderConfirm(row1).getCounterParty());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(null);
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
								if(getOrderConfirm(row1).getClearingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
								compare.setText("");
								}
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								if(getOrderConfirm(row1).getTradingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
								compare.setText("");
								}
							}
							// Every column, including blanked ones, is written through DPCompare.
							compare.displayField(getOrderConfirmGrid(), row, col);
						}// end for col
					}// end last row
					// Both indexes move on after a row is painted.
					row = row +1;
					row1 = row1 + 1;
				}catch(Exception e) {
					// A failed row is skipped without using up a grid row.
					row1 = row1 + 1;
					IFisdSystem.println("Catch Exception in AOrderConfirmPanel : update");
				}
			}// end while (row)
			// Grid rows below the last order are cleared when fewer orders than rows arrived.
			if (orderConfirmVector.size() < getOrderConfirmGrid().getNumberOfRows()) {
				for (int r = row; r< getOrderConfirmGrid().getNumberOfRows(); r++) {
					for(int col = 0; col<getOrderConfirmGrid().getNumberOfColumns(); col++) {
						getOrderConfirmGrid().setCellBackColor(r, col, null);
						getOrderConfirmGrid().setCellForeColor(r, col, null);
						getOrderConfirmGrid().setGridCell(r, col, null);
					}
				}

			}
			// The vector is emptied once the reply is complete ('E') or in after-close mode;
			// otherwise the next message adds to it.
			if(rv1.getStartEndFlag()=='E'||isAfterCloseFlag()){
				clearVectorOrdConf();
			}
			// The label is recomputed for the current selection against the new data.
			checkCancelEnable();
			setRepaint(true);
		} else {
			// No orders, or a reply flagged 'S' in normal mode, blanks the grid.
			clearPanel();
			}

	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/**
	 * Decides whether the snapshot order may be changed. Refusal text goes to chgErrorMsgLabel2,
	 * which handleKeyPressed shows.
	 */
	public boolean verifyChangingPrice() {
		boolean err = false;
		int i = 0;
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());

		// first checking.
		String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);
		// A circuit, suspend or halt flag refuses the change with its own message.
		if (!StringUtils.blank(flag)) {
			getchgErrorMsgLabel2().setText("Can't Change Order. Stock was " + flag + ".");
			return false;
		}

		if (!err) {
			// Orders with a counterparty are refused without a message.
			if (!StringUtils.blank(ordInfoObj.getCounterParty())) {
				err = true;
				return false;
			}

			MarketStatus mkStatus = sec.getMkstatus();
			char scCode = mkStatus.getScCode();
			// Outside pre-open and outside after-close mode, market status and order status are
			// checked; in pre-open or after close only combination instruments are refused.
			if (!MarketStatusFunction.isPreOpen(scCode) && !isAfterCloseFlag()) {
				if ((scCode == 'I' || scCode == 'C' || scCode == 'K') && isAfterCloseFlag() == false || scCode == 'X'
						|| scCode == 'D' || scCode == 'H') {
					getchgErrorMsgLabel2().setText("Current Market [" + scCode + "] cannot Change Order Price.");
					err = true;
					return false;
				}
				// -4 means none of D, R, M, X occurs in the order status
				i = ordInfoObj.getStatus().indexOf("D") + ordInfoObj.getStatus().indexOf("R")
						+ ordInfoObj.getStatus().indexOf("M") + ordInfoObj.getStatus().indexOf("X");
				// For example, status "M" gives 0 + (-1) + (-1) + (-1) = -3, so the change is
				// refused.
				if (i != -4) {
					getchgErrorMsgLabel2().setText(
							"Ord# " + ordInfoObj.getOrderNo() + " Cannot Change Price Order Status ["
									+ ordInfoObj.getStatus().trim() + "].");
					err = true;
					return false;
				}
				// Reads the live row at selectedRow, so a row must be selected.
				if (getOrderConfirm(getSelectedRow()).getActive() == '1') {
					getchgErrorMsgLabel2()
							.setText("Ord# " + ordInfoObj.getOrderNo() + " Cannot Change Price Order Status [I].");
					err = true;
					return false;
				}
				// The service type must cross with 'M'.
				if (!OrderControlFunction.checkCrossServiceType('M', ordInfoObj.getServiceType())) {
					getchgErrorMsgLabel2().setText("Not Matched ServiceType, Cannot Change Price This Order.");	
					err = true;
					return false;
				}
			} else {
				// In pre-open, or after close, combination instruments cannot be changed.
				if (sec.getCombinationFlag() == 'Y') {
					getchgErrorMsgLabel2()
							.setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.COMBINATION_CANNOT_PEROPEN));
					err = true;
					return false;
				}
			}
		} // if

		// Order type 'E' and quote 'K' are refused in every market state.
		if (ordInfoObj.getOrderType() == 'E') {
			getchgErrorMsgLabel2().setText("Order# " + ordInfoObj.getOrderNo()+" Cannot Chage Price Order ; ShortSale Flag was 'E'");
			err = true;
			return false;
		}
		if (ordInfoObj.getQuote() == 'K') {
			getchgErrorMsgLabel2().setText("Order# " + ordInfoObj.getOrderNo()+" Cannot Chage Price Order ; Quote was 'E'");
			err = true;
			return false;
		}
		return true;
	}

	/**
	 * Moves to the next (operation 1) or previous (operation 2) row that passes
	 * checkRowStatus, wrapping around the ends.
	 */
	public int verifySelectedRow(int row, int operation) {
		// Moves forward (operation 1) or backward (2) with wrap-around until checkRowStatus
		// accepts a row. For example, with 4 orders, row 3 and operation 1 gives 0, or 1 when row
		// 0 is a continuation row.
		int count = getOrdersConfirm().length - 1;
		for (int i = 0; i <= count; i++) {
			if (operation == 1) {
				if (row == (getOrdersConfirm().length - 1)) {
					row = 0;
				} else {
					row += 1;
				}
			} else if (operation == 2) {
				if (row == 0) {
					row = getOrdersConfirm().length - 1;
				} else {
					row -= 1;
				}
			}

			// The loop runs at most once per order, so with no selectable row the last row tried
			// is returned.
			if (!checkRowStatus(row))
				continue;
			else
				break;
		}
		// Any other operation value leaves row unchanged.
		return row;

	}

	public boolean verifyUser(Rdt rdt) {
		// Non-traders need the order number to match; traders also need their trader ID to match
		// the reply.
		char user = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
		if (user != 'T') {
			if (ordInfoObj.getOrderNo() != rdt.getOrderNo())
				return false;
		} else {
			String traderID = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
			if ((!Compare.equals(traderID, rdt.getTraderID())) || (ordInfoObj.getOrderNo() != rdt.getOrderNo()))
				return false;
		}
		return true;
	}

	/**
	 * showing change price order panel or not.
	 */
	public void visibleChgPricePanel(boolean b) {
		// Shows or hides every part of the change row together.
		getordNoLabel().setVisible(b);
		getchgPricePanel().setVisible(b);
		getchgPriceLabel().setVisible(b);
		getchgPriceText().setVisible(b);
		getchgVolumeLabel().setVisible(b);
		getchgVolumeText().setVisible(b);
		getchgPublishLabel().setVisible(b);
		getchgPublishText().setVisible(b);
		// The market price panel is resized to 350 pixels scaled by the screen multiplier each
		// time.
		getMarketPriceBySidePanel1().setSize((int) (350.0 * ScreenFunction.getMultiplierX()),
				getMarketPriceBySidePanel1().getSize().height);
		getMarketPriceBySidePanel1().setVisible(b);

		gethideLabel().setVisible(b);
		getchgConfirmYNText().setVisible(b);

	}

	/**
	 * Return the savepinCheckbox property value.
	 * 
	 * @return Checkbox
	 */
	private Checkbox getsavepinCheckbox() {
		// The SAVE checkbox is hidden for traders and whenever a saved pin skips entry.
		if (ivjsavepinCheckbox == null) {
			try {
				ivjsavepinCheckbox = new java.awt.Checkbox();
				ivjsavepinCheckbox.setName("savepinCheckbox");
				ivjsavepinCheckbox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsavepinCheckbox.setBackground(java.awt.Color.gray);
				ivjsavepinCheckbox.setBounds(0, 0, 60, 21);
				ivjsavepinCheckbox.setForeground(java.awt.Color.white);
				ivjsavepinCheckbox.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox;
	}

	/**
	 * Return the savepinCheckbox1 property value.
	 * 
	 * @return Checkbox
	 */
	private Checkbox getsavepinCheckbox1() {
		if (ivjsavepinCheckbox1 == null) {
			try {
				ivjsavepinCheckbox1 = new java.awt.Checkbox();
				ivjsavepinCheckbox1.setName("savepinCheckbox1");
				ivjsavepinCheckbox1.setFont(new Font("dialog", Font.BOLD, 12));
				// Placed at x 190 within its parent.
				ivjsavepinCheckbox1.setBounds(190, 0, 50, 20);
				ivjsavepinCheckbox1.setLabel("SAVE");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox1;
	}

	private void connEtoC41(MouseEvent arg1) {

		try {
			savepinCheckbox_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC42(MouseEvent arg1) {

		try {
			savepinCheckbox1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public void savepinCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		// Sets the save-pin flag on both user references from the state of savepinCheckbox.
		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			// The flag is the opposite of the checkbox's state as read here.
			boolean tmp = !getsavepinCheckbox().getState();
			((InvestorUser) user).setSavePin(tmp);
			((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(tmp);
			// Any typed pin is stored so that a saved pin is available next time.
			if (getPinText().getText().trim().length() > 0)
				((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText()
						.trim());
		}
		// Focus goes to the change pin field.
		getpwdText().requestFocus();
	}

	public void savepinCheckbox1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			// This handler also reads savepinCheckbox, not savepinCheckbox1.
			boolean tmp = !getsavepinCheckbox().getState();
			((InvestorUser) user).setSavePin(tmp);
			((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(tmp);

			if (getPinText().getText().trim().length() > 0)
				((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText()
						.trim());
		}
		// Focus goes to the cancel pin field.
		getpinText().requestFocus();

	}

	private void addOrderConfirmVector(OrdersConfirm ordconf) {
		// Orders from each RV1 message are added in arrival order.
		orderConfirmVector.addElement(ordconf);

	}

	private void clearVectorOrdConf() {
		// Called when a reply is complete, so the next reply starts an empty list.
		orderConfirmVector.removeAllElements();

	}

	/**
	 * Returns the comma-separated key list read from BlockTradeTypeKey, or an empty string when
	 * the property is absent.
	 */
	public String getBlockTradeTypeKey() {
		return blockTradeTypeKey;
	}

	public void setBlockTradeTypeKey(String blockTradeTypeKey) {
		this.blockTradeTypeKey = blockTradeTypeKey;
	}
	
}
