/*
 * Shows order confirmations in a grid and keeps it in step with query replies. Changes to the
 * symbol, trader or account update the criteria in orderConF and pass a request from generateA_B
 * to changeMessage in slot 0. update parses the reply by user type, stores the entries in
 * ordersConfirm (index equals grid row) and paints each row through displayOrderComfirm.
 * displayOrderComfirm uses the single shared DPCompare to choose a colour mode and text per column
 * before writing the cell. compare, orderConF and oldOrderConF are null until initScreenVariable
 * runs, so the senders and the display code depend on it having run first.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_B;
import fws.ifisd.order.msg.order_web.A_C;
import fws.ifisd.order.msg.order_web.R_B;
import fws.ifisd.order.msg.order_web.R_C;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * The panel is also its own ColumnSelectable: initialize registers it with the grid, so the grid's
 * column chooser reads and writes the column arrays below through the getters and setters here.
 */
public class AOrderConfirmTAdminNasdaqPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
	/**
	 * Created and configured on first use by getOrderConfirmGrid; always reach it through that
	 * getter.
	 */
	private ScsGrid ivjOrderConfirmGrid = null;
	/**
	 * The page size sent in every request and the grid's row count. setNumberOfRow keeps it within
	 * 1..30.
	 */
	private int numberOfRow = 8;
	/**
	 * The last symbol accepted by setSecSymbol, used only to skip a repeat request for the same
	 * symbol. clear() resets it to null so the same symbol can be sent again.
	 */
	private String secSymbol = null;
	/**
	 * Holds the stored side code. setSide stores 'B' when given 'L', the reverse of the mapping
	 * used when the Side column is drawn.
	 */
	private char side = ' ';
	/**
	 * -1 means no row is selected; getOrderData returns null in that case.
	 */
	private int selectedRow = -1;
	/**
	 * The entries of the last reply, indexed the same as grid rows. This is kept as an empty array
	 * rather than null so length checks stay valid.
	 */
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	/**
	 * Shared by every cell. Each column branch sets a colour mode and text on it, and displayField
	 * then copies both into the grid. Because the object is reused, state left by one column can
	 * carry into the next.
	 */
	private DPCompare compare;
	/**
	 * Default visible columns, returned by getColumnSettings and getDefaultColumnSetting. Their
	 * leading names are the type strings matched case-insensitively in displayOrderComfirm.
	 */
	private String[] columnSettings =
		{
			"OrderNumber,64,L,ORDER#",
			"Side,35,L,SIDE",
			"Symbol,200,L,INSTRUMENT",
			"CounterParty,80,C,CPM",
			"OrderVolume,56,R,QTY",
			"OrderPrice,56,R,PRICE",
			"TotalMatch,56,R,MATCHED",
			"Unmatch,66,R,UNMATCH",
			"PublishVolume,56,R,PUBLISH",
			"Account,80,L,ACCOUNT",
			"Status,40,L,ST",
			"Quote,9,C,Q",
			"OrderType,10,C,OT",
			"ServiceType,10,C,S",
			"MarketOrderNumber,150,L,Mkt.Ord#" };
	/**
	 * The full set offered by getColumnSettingAll. Some entries carry fewer comma fields than
	 * others (for example "OrderStatus"). Both "StopConFlag" entries render the same stop mark.
	 */
	private String[] columnSettingAll =
		{
			"OrderNumber,64,L,ORDER#",
			"OrderFlag,15,R,",
			"Side,35,L,SIDE",
			"Symbol,200,L,INSTRUMENT",
			"OrderVolume,56,R,QTY",
			"OrderPrice,56,R,PRICE",
			"TotalMatch,56,R,MATCHED",
			"Unmatch,66,R,UNMATCH",
			"PublishVolume,56,R,PUBLISH",
			"Account,80,L,ACCOUNT",
			"Status,40,L,ST",
			"KEY,40,L,KEY",
			"Quote,9,C,Q",
			"OrderType,10,C,OT",
			"ServiceType,10,C,S",
			"MarketOrderNumber,150,L,Mkt.Ord#",
			"Condition,30,C,CON.",
			"StopConFlag,40,C,STOP",
			"StopConFlag,50,C,ACSTOP",
			"ValidDate,60,C,DATE",
			"Time,60,C,TIME",
			"Session,60,L,SESSION",
			"PutThroughFlag,9",
			"AcctType,10,L,PC",
			"OrderStatus",
			"TTF,10,C,TT",
			"Entry,40,C,ENTRY",
			"OrderTime,60,C",
			"MatchPrice,56,L",
			"BrokerID,40,C,BK#",
			"BrokerOrderNumber,60,C,BK.ORD#",
			"Reason,85,C,REASON",
			"Active,50,C,ACTIVE",
			"TchAccount,100,R,TCH-ACCOUNT",
			"CounterParty,80,C,CPM",
			"ClearingDate,80,C,CL.DATE",
			"TradingDate,80,C,TRD.DATE" };
	/**
	 * A snapshot of columnSettings taken in initScreenVariable. setColumnSettingDefault replaces
	 * both this field and columnSettings.
	 */
	private String[] columnSettingDefault;

	/**
	 * Holds the query criteria read by generateA_B. The setters below change a field in it and
	 * send a new request at once.
	 */
	private OrdersConfirmT orderConF = null;
	private CheckBoxPanel[] CheckBox;
	private boolean dynamic;
	private char putTrough = ' ';
	private boolean flagSendMsg = false;
	/**
	 * 'C' enables the grid in setMode. 'B' makes generateA_B send CAN_APPROVE_ORDER_FLAG as the
	 * status. 'C' and 'L' apply functionMode to the request.
	 */
	private char mode = 'N';
	/**
	 * Paging cursor sent on pages after the first, together with requestFlag.
	 */
	private int requestNo = 0;
	/**
	 * Reset to 1 by update and resetMessage. Only pages after the first use the stored value when
	 * the order-number branch applies.
	 */
	private int requestFlag = 1;
	/**
	 * nextRequestNo and prevRequestNo are copied from each non-empty reply in update.
	 */
	private int nextRequestNo = 0;
	private int prevRequestNo = 0;
	private OrdersConfirmT oldOrderConF = null;
	private int dataCount = 0;
	private String traderID = null;

	private String[] operationSettings = { "C", "H", "X", "P" };

	private static final String OVER_CREDIT = "Over Credit";
	private static final String OVER_SHORT = "Over Short";

	/**
	 * Returned by the static getDefaultOperation as the same shared array, so a change by any
	 * caller affects every caller.
	 */
	private static final String[] DefaultOperation = { "C", "X", "P", "H", "G", "I", "A", "D" };

	/**
	 * Status value sent in modes 'C' and 'L' when functionMode is CANCEL; it overrides the status
	 * from the criteria.
	 */
	private static final String CAN_CANCEL_ORDER_FLAG = "CCO";
	/**
	 * Status value sent in mode 'B' in place of the criteria status.
	 */
	private static final String CAN_APPROVE_ORDER_FLAG = "CAO";

	private boolean ShowExeColorBySellColor;
	private int winStyle = -1;
	public int tmp;
	private boolean hidePanel = false;
	public boolean isFirstPage = false;
	private int nextPage = 0;
	private boolean canReqFocus = false;
	private boolean xpand_flag = false;
	private String pre_quote = null;
	private boolean accExist = false;
	private boolean isInsert = false;
	private String ConfirmKey = null;
	private boolean noAccountFilter = false;
	private SmoothLabel ivjLabelSV = null;
	private TextFixLength ivjServiceTypeText = null;
	private boolean useCrossServiceType = false;
	private boolean ServiceTypeFilter;
	/**
	 * When false and the criteria carry a non-zero order number, generateA_B sends that number as
	 * the request number with order number 0, instead of as the order number.
	 */
	private boolean SpecificOrderNumberFilter = true;
	private boolean validUpdate;
	private boolean pCancelPageByTab;

	private boolean pCancelPageDefault;
	private boolean pAllowFilter;
	private boolean enableSubKey = false;
	private KeyEvent pLastWaitSubKey;

	private TextField ivjConfirmCancleText = null;
	private Label ivjLabelConfirmCancle = null;
	private static final int CANCEL = 0;
	private static final int ACTIVE = 1;
	private static final int INACTIVE = 2;
	/**
	 * Selects what modes 'C' and 'L' add to a request: the cancel status, active flag '1' or
	 * active flag '0'.
	 */
	private int functionMode = CANCEL;
	private boolean allowGridMove;
	private boolean disablePopupMenuScreen;
	private ChoiceText ivjActiveText = null;
	private SmoothLabel ivjLabelActive = null;
	private Text ivjOrderNoText = null;
	private int alterOrderKeyCode = 0;
	private PasswordString passwordString;
	private SmoothLabel ivjPasswordLabel = null;
	private Panel ivjPasswordPanel = null;
	private TextFixLength ivjPasswordText = null;
	private int maxLengthPWD = 0;
	public boolean ReviewOrderFixProtocol;
	private SmoothLabel ivjLabelAO = null;
	private TextFixLength ivjAOText = null;

	/**
	 * Only the grid is built here. Colours, criteria objects and compare need the screen, so they
	 * wait for initScreenVariable.
	 */
	public AOrderConfirmTAdminNasdaqPanel() {
		super();
		initialize();
	}
	/**
	 *   Check cancel message
	 */
	protected boolean checkCancelMessage(int idx, MessageBase messageBase) {
		// Accepts every message; neither the index nor the message is inspected.
		return true;
	}
	/**
	 *   Check request message
	 */
	protected boolean checkRequestMessage(int idx, MessageBase messageBase) {
		// Accepts every message; neither the index nor the message is inspected.
		return true;
	}
	/**
	 * Forgetting secSymbol after the clear lets the next setSecSymbol call with the same symbol
	 * send a request again.
	 */
	public void clear() {
		clearPanel();
		secSymbol = null;
	}
	/**
	 * Turns repaint off while every cell's text and colours are reset, so the grid is redrawn once
	 * instead of once per cell. If a cell call throws, the error is logged and repaint is still
	 * switched back on.
	 */
	public void clearPanel() {
		setRepaint(false);
		try {
			for (int r = 0; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
				for (int c = 0; c < getOrderConfirmGrid().getNumberOfColumns(); c++) {
					getOrderConfirmGrid().setCellBackColor(r, c, null);
					getOrderConfirmGrid().setCellForeColor(r, c, null);
					getOrderConfirmGrid().setGridCell(r, c, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmTPanel : clearPanel");
		}
		setRepaint(true);
	}
	/**
	 * Returns true only for status code 4 when a market order number is present. For example,
	 * status 4 with "X1" gives true, while status 4 with "  " or status 3 with "X1" gives false. A
	 * true result turns the cell's text orange in displayOrderComfirm.
	 */
	public boolean compareColorBySideRecheck(int status, String mktOrderNo) {
		if (status == 4 && !StringUtils.blank(mktOrderNo))
			return true;
		else
			return false;
	}
	/**
	 * Reason text is given only for status "R" (any case): side 'B' gives OVER_CREDIT and side 'S'
	 * gives OVER_SHORT. Every other combination gives null.
	 */
	private String decodeReason(char side, String status) {
		if (side == 'B' && Compare.equalsIgnoreCase(status, "R"))
			return OVER_CREDIT;
		else if (side == 'S' && Compare.equalsIgnoreCase(status, "R"))
			return OVER_SHORT;
		else
			return null;
	}
	/**
	 * Fills one grid row, one column at a time, in getColumnList order. Each recognised type sets
	 * compare's colour and text, then displayField writes the cell and an orange text colour is
	 * applied if recheck is set. A null ColumnData stops the row at that column. Any exception is
	 * logged and ends the row, so later columns keep their earlier contents.
	 */
	public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row) {
		if (OrderConfirm == null)
			return;
		long publish_vol = 0;
		ColumnData cd = null;
		try {
			for (int col = 0; col < getColumnList().size(); col++) {
				boolean recheck = false;
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					return;
				// Looked up again for every column. Only the OrderPrice branch uses the result,
				// for the combination flag and the decimal places.
				Securities sec = SecuritiesTable.getSecBySymbol(OrderConfirm.getSecSymbol().trim());
				if (cd.getType().equalsIgnoreCase("OrderNumber")) {
					
					// The cell colour comes from KNDate.cmpTimeColorOrder, which compares today's
					// server date with the order's trading date, clearing date, order time and
					// colour flag.
					String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
					// Clearing and trading dates are expected as yyyymmdd and rearranged to
					// ddmmyy; e.g. 20240315 becomes 150324. Empty values stay empty; other shorter
					// values throw and end the row through the catch below.
					String cld = OrderConfirm.getClearingDate().length() > 0 ? "" + OrderConfirm.getClearingDate().substring(6, 8) + OrderConfirm.getClearingDate().substring(4, 6) + OrderConfirm.getClearingDate().substring(2, 4) : "";
					String trd = OrderConfirm.getTradingDate().length() > 0 ? "" + OrderConfirm.getTradingDate().substring(6, 8) + OrderConfirm.getTradingDate().substring(4, 6) + OrderConfirm.getTradingDate().substring(2, 4) : "";
					compare.compareM(KNDate.cmpTimeColorOrder(servDate, trd, cld, OrderConfirm.getOrderTime(), OrderConfirm.getColorFlag()));
					compare.setText(String.valueOf(OrderConfirm.getOrderNo()));

				} else if (cd.getType().equalsIgnoreCase("Side")) {
					// Display codes: a blank side shows 'E', 'B' shows 'L', and any other side
					// shows as stored.
					compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					if (OrderConfirm.getSide() == ' ')
						compare.setText('E');
					else if (OrderConfirm.getSide() == 'B')
						compare.setText('L');
					else
						compare.setText(OrderConfirm.getSide());

				} else if (cd.getType().equalsIgnoreCase("Symbol")) {
					// The same pattern repeats in most branches below: active flag '1' turns
					// comparison colouring off, and any other flag colours the cell by side
					// through compareD2.
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getSecSymbol());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 8));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
					// A deal price that parses to zero on a security whose combination flag is not
					// 'Y' is shown as raw text with the 'A' colour mode. Otherwise the price is
					// reformatted. Order flag 'P' uses the block-trade decimal places. Other
					// orders use 0 decimal places when isNotShowDecimal is true, and the
					// security's normal decimal places when it is false.
					if ((KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) == 0) && (sec.getCombinationFlag() != 'Y')) {
						if (OrderConfirm.getActive() == '1')
							compare.notCompare();
						else
							compare.compareD('A');
						compare.setText(OrderConfirm.getShowDealPrice().trim());
					} else {
						if (OrderConfirm.getActive() == '1')
							compare.notCompare();
						else
							compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
						if (sec != null) {
							if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
								if (OrderConfirm.getOrdFlag() == 'P') 
									compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice().trim()), sec.getBlockTradeDecInPrice(), false));
								else
									compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice().trim()), 0, false));
								} else {
								if (OrderConfirm.getOrdFlag() == 'P')
									compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice().trim()), sec.getBlockTradeDecInPrice(), false));
								else
									compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice().trim()), sec.getDecInPrice(), false));
								}
						} else
							compare.setText(OrderConfirm.getShowDealPrice().trim());
					}
					// Text prices containing "M" or "A" are shown unformatted with the 'A' colour
					// mode. The order price is checked last, so it wins when both prices contain a
					// marker.
					if ((OrderConfirm.getShowDealPrice().trim().indexOf("M") != -1) || (OrderConfirm.getShowDealPrice().trim().indexOf("A") != -1)) {
						compare.compareD('A');
						compare.setText(OrderConfirm.getShowDealPrice().trim());
					}
					if ((OrderConfirm.getOrderPrice().trim().indexOf("M") != -1) || (OrderConfirm.getOrderPrice().trim().indexOf("A") != -1)) {
						compare.compareD('A');
						compare.setText(OrderConfirm.getOrderPrice().trim());
					}

					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
					// When some volume has been cancelled, this cell shows the cancelled volume
					// with the 'C' colour mode instead of the unmatched volume.
					if (OrderConfirm.getCancelVolume() > 0) {
						if (OrderConfirm.getActive() == '1')
							compare.notCompare();
						else
							compare.compareD('C');
						compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(), 8));
					} else {
						if (OrderConfirm.getActive() == '1')
							compare.notCompare();
						else
							compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
						compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(), 8));
					}
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
					// publish_vol is a local variable scoped to the row and is only used for this
					// cell's text.
					publish_vol = OrderConfirm.getPublishVolume();
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(KnFormat.getDtoS(publish_vol, 8));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Account")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getAccID());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("AcctType")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getAccountType());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
					// This cell is never colour-compared. The numeric status code is converted to
					// text through OrderStatusTable.
					compare.notCompare();
					compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(OrderConfirm.getStatusCode()));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("TTF")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getTrusteeID());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("OrderType")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getSETOrderType());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getServiceType());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Entry")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getEnterID());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setTime(OrderConfirm.getOrderTime());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Status")) {
					// Status code 4 uses the 'A' colour mode. Other statuses use compareD with the
					// side, not the compareD2 call used in the other columns.
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else if (OrderConfirm.getStatusCode() == 4)
						compare.compareD('A');
					else
						compare.compareD(OrderConfirm.getSide());
					getScreen().getApplet().getSchema();
					compare.setText(OrderConfirm.getStatus());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());
				} else if (cd.getType().equalsIgnoreCase("Quote")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getQuote());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()), 'S'));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
					compare.notCompare();
					compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(), 0));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
					// The broker order number is coloured by KNDate.isMorning on the order time,
					// not by side.
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
					compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(), 0));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Reason")) {
					compare.notCompare();
					compare.setText(decodeReason(OrderConfirm.getSide(), OrderConfirm.getStatus()));
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Condition")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getCondition());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("MarketOrderNumber")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getMktOrder().toUpperCase());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("ValidDate")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					// A blank expiry date shows nothing. Otherwise the yyyymmdd value is
					// rearranged to ddmmyyyy before KNDate.toDD_MM_YY formats it. A non-blank
					// value shorter than 8 characters throws and ends the row.
					if (OrderConfirm.getExpireDate().trim().equalsIgnoreCase(""))
						compare.setText("");
					else if (OrderConfirm.getExpireDate().length() > 0) {
						String yy = OrderConfirm.getExpireDate().substring(0, 4);
						String mm = OrderConfirm.getExpireDate().substring(4, 6);
						String dd = OrderConfirm.getExpireDate().substring(6, 8);
						compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
					}
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("StopConFlag")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					// Stop flag '0' shows blank; any other value shows "S".
					compare.setText(OrderConfirm.getStopFlag() == '0' ? "" : "S");
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());
				} else if (cd.getType().equalsIgnoreCase("Active")) {
					// Active flag '0' shows "A" coloured by side, and '1' shows blank. Neither
					// this branch nor the ones for other flags call notCompare.
					if (OrderConfirm.getActive() == '0') {
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
						compare.setText('A');
					} else if (OrderConfirm.getActive() == '1') {
						compare.setText("");
					}
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("TchAccount")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getTchAccount());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("CounterParty")) {
					// Sets no colour mode of its own and never gets the orange recheck colour.
					compare.setText(OrderConfirm.getCounterParty().trim());

				} else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
					// Same yyyymmdd to ddmmyyyy reordering as ValidDate; an empty value shows
					// blank.
					if (OrderConfirm.getClearingDate().length() > 0) {
						String yy = OrderConfirm.getClearingDate().substring(0, 4);
						String mm = OrderConfirm.getClearingDate().substring(4, 6);
						String dd = OrderConfirm.getClearingDate().substring(6, 8);
						compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
					}else {
						compare.setText("");
					}

				} else if (cd.getType().equalsIgnoreCase("TradingDate")) {
					if (OrderConfirm.getTradingDate().length() > 0) {
						String yy = OrderConfirm.getTradingDate().substring(0, 4);
						String mm = OrderConfirm.getTradingDate().substring(4, 6);
						String dd = OrderConfirm.getTradingDate().substring(6, 8);
						compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
					}else {
						compare.setText("");
					}

				} else if (cd.getType().equalsIgnoreCase("Time")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getFullExpireTime());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Session")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getSessionStatus());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("Activate")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getActiveStatus());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());

				} else if (cd.getType().equalsIgnoreCase("KEY")) {
					if (OrderConfirm.getActive() == '1')
						compare.notCompare();
					else
						compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
					compare.setText(OrderConfirm.getCtrlKey());
					recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(), OrderConfirm.getMktOrder());
				}

				// The orange colour is applied after displayField so that it overrides the colour
				// displayField set.
				compare.displayField(getOrderConfirmGrid(), row, col);
				if (recheck)
					getOrderConfirmGrid().setCellForeColor(row, col, Color.orange);
			}

		} catch (Exception e) {
			IFisdSystem.println("exception occur");
			return;
		}
	}
	/**
	 * Builds the order query request for the current user type.
	 */
	private A_B generateA_B(OrdersConfirmT ordCon, int page, int count) {
		A_B request = null;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		switch (user.getUserType()) {
			case 'I' :
				request = new A_C(getScreen());
				request.setTraderID(user.getAoID().trim());
				request.setAccID(user.getAccID());
				break;

			case 'T' :
				request = new A_B(getScreen());
				request.setTraderID(user.getUserID());
				if (noAccountFilter)
					request.setAccID("");
				else
					request.setAccID(ordCon.getAccID());
		}

		if (request != null) {
			request.setPage(page);
			// The order number is narrowed to int, both for the zero test and for use as a request
			// number.
			int tmpOrderNo = (int) ordCon.getOrderNo();
			// Example: with the filter off and order 1234 on page 1, the request carries order
			// number 0, request number 1234 and flag 1. Later pages instead send the stored
			// requestNo and requestFlag.
			if (tmpOrderNo != 0 && !SpecificOrderNumberFilter) { // validate by orderNo
				request.setOrderNo(0);
				if (page == 1) {
					request.setRequestNo(tmpOrderNo);
					request.setRequestFlag(1);
				} else {
					request.setRequestNo(getRequestNo());
					request.setRequestFlag(getRequestFlag());
				}
			} else {
				// Usual path: the order number goes as is. Page 1 starts from request number 0,
				// and later pages continue from the stored cursor.
				if (page == 1) {
					request.setOrderNo(ordCon.getOrderNo());
					request.setRequestNo(0);
				} else {
					request.setOrderNo(ordCon.getOrderNo());
					request.setRequestNo(getRequestNo());
				}
				request.setRequestFlag(getRequestFlag());
			}
			request.setItemPerPage(count);
			request.setEnterID(ordCon.getEnterID());
			request.setStockSym(ordCon.getSecSymbol());
			request.setPrice(ordCon.getOrderPrice().toUpperCase());
			request.setSide(ordCon.getSide());
			// Mode 'B' ignores the criteria status and asks for orders flagged as approvable.
			if (getMode() == 'B') {
				request.setStatus(CAN_APPROVE_ORDER_FLAG);
			} else {
				request.setStatus(ordCon.getStatus());
			}
			request.setActiveFlag(ordCon.getActive());
			
			request.setMarketOrderNo(ordCon.getMktOrder());
			// This runs after the status and active flag were copied from the criteria, so in
			// modes 'C' and 'L' the functionMode choice overwrites one of them.
			if (getMode() == 'C' || getMode() == 'L') {
				switch (functionMode) {
					case CANCEL :
						request.setStatus(CAN_CANCEL_ORDER_FLAG);
						break;
					case ACTIVE :
						request.setActiveFlag('1');
						break;
					case INACTIVE :
						request.setActiveFlag('0');
						break;
				}
			}

			request.setQuote(ordCon.getQuote());
			request.setPutTrough(ordCon.getPutTrough());
			// A blank service type in mode 'C' sends "D", unless useCrossServiceType is set, in
			// which case no service type is set at all. A blank service type in other modes sends
			// an empty string. A non-blank value is sent as a one-character string.
			char serviceType = ordCon.getServiceType();
			if (serviceType == ' ') {
				if (mode == 'C') {
					if (!useCrossServiceType)
						request.setServiceType("D");
				} else {
					request.setServiceType("");
				}
			} else {
				request.setServiceType(serviceType + "");
			}

			request.setAO(ordCon.getCustAO());
			// Called after every field is filled, so any new field must be set above this call.
			request.setRequest();
		}
		return request;
	}
	/**
	 * User type 'I' returns the logged-in user's account. User type 'T' returns the criteria
	 * account, with an empty string turned into null. Any other user type returns null.
	 */
	public String getAccountID() {
		String acc = null;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		switch (user.getUserType()) {
			case 'I' :
				acc = user.getAccID();
				break;
			case 'T' :
				acc = orderConF.getAccID().equals("") ? null : orderConF.getAccID();
				break;
		}
		return acc;
	}
	public int getAlterOrderKeyCode() {
		return alterOrderKeyCode;
	}
	/**
	 *   Return the grid contents as strings
	 */
	public String[][] getClipBoardString() {
		// The whole grid's text as rows of strings, suitable for copying.
		return getOrderConfirmGrid().getGridString(true);
	}
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	public void setDataCount(int newDataCount) {
		dataCount = newDataCount;
	}
	public int getDataCount() {
		return dataCount;
	}
	/**
	 * Shortens the year of a dd/mm/yyyy date to two digits.
	 */
	public String getDate(String date) {
		if (StringUtils.blank(date))
			return "";
		StringTokenizer tok = new StringTokenizer(date, "/");
		date = "";
		date = tok.nextToken() + "/";
		date = date + tok.nextToken() + "/";
		String year = tok.nextToken().trim();
		year = year.substring(year.length() - 2);
		date = date + year;

		return date;
	}
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	public static final String[] getDefaultOperation() {
		return DefaultOperation;
	}
	public ScsGrid getGridToSetting() {
		return getOrderConfirmGrid();
	}
	/**
	 * A linear search over the stored entries. It returns 0 both for a match at the first entry
	 * and when no entry matches.
	 */
	public int getHighLightIdx(int ordno) {
		for (int i = 0; i < getOrdersConfirm().length; i++)
			if(ordno == ordersConfirm[i].getOrderNo())
				return i;
		return 0;
	}
	public char getMode() {
		return mode;
	}
	public int getNextPage() {
		return nextPage;
	}
	public int getNextRequestNo() {
		return nextRequestNo;
	}
	public int getNumberOfRow() {
		return numberOfRow;
	}
	public OrdersConfirmT getOldOrderConF() {
		return oldOrderConF;
	}
	public String[] getOperationSettings() {
		return operationSettings;
	}
	public OrdersConfirmT getOrderConF() {
		return orderConF;
	}
	/**
	 * An index of -1, or one above numberOfRow, is redirected to entry 0. A null or empty array
	 * yields null. An index still past the array's end is caught, logged, and yields null.
	 */
	public OrdersConfirmT getOrderConfirm(int idx) {
		try {
			if (idx == -1 || idx > getNumberOfRow())
				idx = 0;
			if (getOrdersConfirm() == null || getOrdersConfirm().length == 0) {
				return null;
			}
			return getOrdersConfirm()[idx];
		} catch (Exception e) {
			IFisdSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
			return null;
		}

	}
	/**
	 * Return the OrderConfirmGrid property value.
	 * @return ScsGrid
	 */
	private ScsGrid getOrderConfirmGrid() {
		if (ivjOrderConfirmGrid == null) {
			try {
				ivjOrderConfirmGrid = new ScsGrid();
				ivjOrderConfirmGrid.setName("OrderConfirmGrid");
				ivjOrderConfirmGrid.setLineColor(new Color(0, 0, 0));
				String[] gridColumnSettings = {
					"ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH",
					"S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH",
					"VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
					"PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
					"PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH",
					"Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"T|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
					"MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH",
					"REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };

			

				ivjOrderConfirmGrid.setColumnSettings(gridColumnSettings);
				ivjOrderConfirmGrid.setSelectedBlankRow(false);
				ivjOrderConfirmGrid.setCustomizeGrid(true);
				ivjOrderConfirmGrid.setRowSelectColor(Color.white);
				ivjOrderConfirmGrid.setRowSelectBorderColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
				ivjOrderConfirmGrid.setRowSelectBackgroundColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setRowSelectBorder(false);
				ivjOrderConfirmGrid.setNumberOfRows(7);
				ivjOrderConfirmGrid.setKeyMove(false);
				ivjOrderConfirmGrid.setColumnGap(6);
				ivjOrderConfirmGrid.setCellSelection(false);
				ivjOrderConfirmGrid.setGridTextFontAutoResize(true);
				// The grid stays disabled until setMode('C'), setGridEnabled(true) or another
				// caller enables it.
				ivjOrderConfirmGrid.setEnabled(false);
				ivjOrderConfirmGrid.setGridTextColor(new Color(0, 0, 0));
				ivjOrderConfirmGrid.setHeaderHeight(16);
				ivjOrderConfirmGrid.setRowHeight(16);
				ivjOrderConfirmGrid.setColumnAllowResize(true);
				ivjOrderConfirmGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 12));
				
				ivjOrderConfirmGrid.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
				ivjOrderConfirmGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderConfirmGrid;
	}
	/**
	 * Returns the entry behind the selected row, or null when no row is selected.
	 */
	public OrdersConfirmT getOrderData() {
		if (getSelectedRow() < 0)
			return null;
		return getOrderConfirm(getSelectedRow());
	}
	private OrdersConfirmT[] getOrdersConfirm() {
		return ordersConfirm;
	}
	public static final String getOVER_CREDIT() {
		return OVER_CREDIT;
	}
	public static final String getOVER_SHORT() {
		return OVER_SHORT;
	}
	public int getPrevRequestNo() {
		return prevRequestNo;
	}
	public char getPutTrough() {
		return putTrough;
	}
	public int getRequestFlag() {
		return requestFlag;
	}
	public int getRequestNo() {
		return requestNo;
	}
	/**
	 * Reads the symbol from the criteria, which can differ from the secSymbol field after a
	 * clear().
	 */
	public String getSecSymbol() {
		return orderConF.getSecSymbol();
	}
	public int getSelectedRow() {
		return selectedRow;
	}
	public char getSide() {
		return side;
	}
	public int getTmp() {
		return tmp;
	}
	/**
	 * Reads the enter ID from the criteria, not from the traderID field, although setTraderID
	 * writes both.
	 */
	public String getTraderID() {
		return orderConF.getEnterID();
	}
	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setName("AOrderConfirmTAdminNasdaqPanel");
			setSize(850, 320);
			setForeground(Color.black);
			add(getOrderConfirmGrid(), getOrderConfirmGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		getGridToSetting().setColumnSelectTable(this);
	}
	/**
	 * Must run before any request is built or any row is drawn, because it creates compare and the
	 * criteria objects. manageParameters runs before the header-effect check because it loads
	 * winStyle. The header effect is applied only when the window style is positive. The
	 * default-column snapshot is taken last, from the settings then in force.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getScreen().getApplet().getSchema());
		orderConF = new OrdersConfirmT();
		oldOrderConF = new OrdersConfirmT();
		Color bgBase1 = getBackground("BASE1");
		getOrderConfirmGrid().setHeaderBackground(getBackground("HL1"));
		getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		getOrderConfirmGrid().setBackground(bgBase1);
		setBackground(bgBase1);
		manageParameters();
		if (getWinStyle() > 0) {
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		setMessageListSize(3);
		columnSettingDefault = getColumnSettings();

	}
	public boolean isDisablePopupMenuScreen() {
		return disablePopupMenuScreen;
	}
	public boolean isDynamic() {
		return dynamic;
	}
	public boolean isEnableSubKey() {
		return enableSubKey;
	}
	public boolean isFlagSendMsg() {
		return flagSendMsg;
	}
	/**
	 * Only row 0 is inspected. A non-blank cell there counts as data, because update fills rows
	 * from the top.
	 */
	public boolean isHaveDataInGrid() {
		for (int i = 0; i < getOrderConfirmGrid().getNumberOfColumns(); i++) {
			String ss = getOrderConfirmGrid().getGridCell(0, i);
			if (ss != null && !ss.trim().equalsIgnoreCase("")) {
				return true;
			}
		}
		return false;
	}
	public boolean isHidePanel() {
		return hidePanel;
	}
	public boolean isReviewOrderFixProtocol() {
		return ReviewOrderFixProtocol;
	}
	/**
	 * Starts the applet/application
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AOrderConfirmTAdminNasdaqPanel aOrderConfirmPanel = new AOrderConfirmTAdminNasdaqPanel();
			frame.add("Center", aOrderConfirmPanel);
			frame.setSize(aOrderConfirmPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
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
	 * Loads the row count and window style from the screen properties. setNumberOfRow then clamps
	 * the count, resizes the panel and clears the grid.
	 */
	public void manageParameters() {
		PropertiesScreen probScr = getScreen().getPropertiesScreen();
		tmp = Parameter.getParameterInt(probScr, "RowsCount", getNumberOfRow());
		tmp = 5; // fixed at 5 rows
		setNumberOfRow(getTmp());
		setTmp(getTmp());

		setWinStyle(Parameter.getParameterInt(probScr, "WindowStyle", getWinStyle()));
	}
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void onLogin() {
	}
	public void onLogout() {
	}
	/**
	 * Empties message slot 0 and resets requestFlag, so the next request starts from the default
	 * flag.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		setRequestFlag(1);
	}
	/**
	 * The panel's height follows the grid: grid height plus 9, plus 10 more. For example, a
	 * 223-pixel grid gives a 242-pixel panel. The width is left unchanged.
	 */
	public void resize() {
		int height;
		int gridHeight = getOrderConfirmGrid().getSize().height + 9;
		height = gridHeight;

		// relocate objects
		getOrderConfirmGrid().setLocation(0, 0);

		// resize ourself
		setSize(getSize().width, height + 10);
	}
	/**
	 * Each sender variant builds page 1 with numberOfRow items from the current criteria and puts
	 * it in message slot 0.
	 */
	public void sendMessageLoseConnection() {
		changeMessage(0, generateA_B(orderConF, 1, getNumberOfRow()));
	}
	public void sendMessage() {
		changeMessage(0, generateA_B(orderConF, 1, getNumberOfRow()));
	}
	/**
	 * Parameter IsFirstPage is ignored.
	 */
	public void sendMessage(boolean IsFirstPage) {
		changeMessage(0, generateA_B(orderConF, 1, getNumberOfRow()));
	}
	public void sendSymbol(String newSecSymbol) {
		setSecSymbol(newSecSymbol);
	}
	/**
	 * The value goes to the inherited accID field, while the criteria account is set to empty. For
	 * 'T' users without noAccountFilter, the request sent here therefore carries an empty account.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
		orderConF.setAccID("");

		changeMessage(0, generateA_B(orderConF, 1, getNumberOfRow()));
	}
	public void setAllowGridMove(boolean newAllowGridMove) {
		allowGridMove = newAllowGridMove;
		getOrderConfirmGrid().setAllowGridMove(newAllowGridMove);
	}
	public void setAlterOrderKeyCode(int newAlterOrderKeyCode) {
		alterOrderKeyCode = newAlterOrderKeyCode;
	}
	/**
	 * Unlike setColumnSettings, this does not refresh the column list, so the grid layout is
	 * unchanged until something else refreshes it.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * Refreshing the column list and its parameters right after the swap is what makes the grid
	 * pick up the new columns.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;

		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	public void setDynamic(boolean newDynamic) {
		dynamic = newDynamic;
		if (!isDynamic())
			getOrderConfirmGrid().setEnabled(false);
	}
	public void setEnableSubKey(boolean newEnableSubKey) {
		enableSubKey = newEnableSubKey;
	}
	public void setFlagSendMsg(boolean newFlagSendMsg) {
		flagSendMsg = newFlagSendMsg;
	}
	public void setGridEnabled(boolean enable) {
		getOrderConfirmGrid().setEnabled(enable);
	}
	public void setHidePanel(boolean newHidePanel) {
		hidePanel = newHidePanel;
	}
	public void setMaxLengthPWD(int newMaxLengthPWD) {
		maxLengthPWD = newMaxLengthPWD;
	}
	/**
	 * Only mode 'C' enables the grid; other modes leave its enabled state as it was.
	 */
	public void setMode(char newMode) {
		mode = newMode;
		if (mode == 'C') {
			getOrderConfirmGrid().setEnabled(true);
		}
	}
	public void setNextPage(int newNextPage) {
		nextPage = newNextPage;
	}
	public void setNextRequestNo(int newNextRequestNo) {
		nextRequestNo = newNextRequestNo;
	}
	/**
	 * An unchanged value returns early, with no clear. Otherwise, for example, 0 becomes 1 and 45
	 * becomes 30. The grid is then resized and cleared, and clearing also drops secSymbol.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if (numberOfRow == newNumberOfRow)
			return;

		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		getOrderConfirmGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
	}
	public void setOldOrderConF(OrdersConfirmT newOldOrderConF) {
		oldOrderConF = newOldOrderConF;
	}
	public void setOperationSettings(String[] newOperationSettings) {
		operationSettings = newOperationSettings;
	}
	public void setOrderConF(OrdersConfirmT newOrderConF) {
		orderConF = newOrderConF;
	}
	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm) {
		ordersConfirm = newOrdersConfirm;
	}
	public void setPre_quote(java.lang.String newPre_quote) {
		pre_quote = newPre_quote;
	}
	public void setPrevRequestNo(int newPrevRequestNo) {
		prevRequestNo = newPrevRequestNo;
	}
	public void setPutTrough(char newPutTrough) {
		putTrough = newPutTrough;
	}
	/**
	* Customize ScsGrid.setRepaint() for avoiding flicker
	 */
	public void setRepaint(boolean r) {
		getOrderConfirmGrid().setRepaint(r);
		if (r)
			getOrderConfirmGrid().repaint();
	}
	public void setRequestFlag(int newRequestFlag) {
		requestFlag = newRequestFlag;
	}
	public void setRequestNo(int newRequestNo) {
		requestNo = newRequestNo;
	}
	public void setReviewOrderFixProtocol(boolean newReviewOrderFixProtocol) {
		ReviewOrderFixProtocol = newReviewOrderFixProtocol;
	}
	/**
	 * When flagSendMsg is true, the call does nothing. Otherwise a symbol equal to the current one
	 * (by Compare.symbolEquals) is ignored. A non-empty symbol must resolve through toNormalStock
	 * to a SecuritiesTable entry, or it is dropped. An empty symbol is accepted and sent as the
	 * criterion. Both criteria objects are updated before the page-1 request is sent.
	 */
	public void setSecSymbol(String newSecSymbol) {
		Securities sec = null;
		if(!flagSendMsg){
			
		if (Compare.symbolEquals(secSymbol,newSecSymbol))
			return;
			
		if (newSecSymbol.length() != 0) {
			String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);
			if (sec == null)
				return;
		}

		secSymbol = newSecSymbol.trim();
		orderConF.setSecSymbol(secSymbol);
		oldOrderConF.setSecSymbol(secSymbol);
		sendMessage(isFirstPage);
	}
		
		
	}
	/**
	 *   Set or reset showHeader not to show the header of grid
	 */
	public void setShowHeader(boolean value) {
		getOrderConfirmGrid().setShowHeader(value);
	}
	/**
	 * The call returns early if the side is unchanged, or if 'A' arrives while the side is already
	 * blank. 'L' maps to 'B', 'E' and 'S' are kept, and anything else becomes blank. Only the
	 * cached entries are dropped; the grid and the request are left untouched.
	 */
	public void setSide(char newSide) {
		if (newSide == side || (newSide == 'A' && side == ' '))
			return;
		switch (newSide) {
			case 'E' :
				side = 'E';
				break;
			case 'L' :
				side = 'B';
				break;
			case 'S' :
				side = 'S';
				break;
			default :
				side = ' ';
				break;
		}
		setOrdersConfirm(new OrdersConfirmT[0]); // clear data
	}
	public void setTmp(int newTmp) {
		tmp = newTmp;
	}
	/**
	 * A null trader ID becomes "", so the criteria never hold null here. The request goes out
	 * immediately.
	 */
	public void setTraderID(String newTraderID) {
		if (newTraderID == null)
			traderID = "";
		else
			traderID = newTraderID;

		orderConF.setEnterID(traderID);

		//for change trader id then do resend message immediatly
		changeMessage(0, generateA_B(orderConF, 1, getNumberOfRow()));
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Implements for Observable 
	 */
	public void update(Observable msg) {
		ColumnData cd = null;
		Securities sec = null;

		R_B response = null;
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		switch (user.getUserType()) {
			case 'I' :
				response = R_C.parse(msg);
				break;

			case 'T' :
				response = R_B.parse(msg);
				break;
		}
		if (response == null)
			return; // do nothing
		if (response.getCount() == 0)
			return; // do nothing

		// Counts of 0 have already returned above, so only a negative count reaches the else
		// branch.
		if (response.getCount() > 0)
			setEnableSubKey(true);
		else
			setEnableSubKey(false);
		setNextPage(0);
		setNextRequestNo(response.getNextRequestNo());
		setPrevRequestNo(response.getPrevRequestNo());
		setRequestFlag(1);

		// The stored count, not the array length, bounds the drawing loop below.
		setOrdersConfirm(response.getOrdersConfirm());

		setDataCount(response.getCount());

		// check null OrdersConfirm
		if (getOrdersConfirm() == null)
			setOrdersConfirm(new OrdersConfirmT[0]);

		setRepaint(false);
		try {
			if (getOrdersConfirm() != null) {

				int row;
				for (row = 0; row < getDataCount(); row++) {
					// Entries whose symbol is not in SecuritiesTable are skipped, leaving that grid
					// row with whatever it showed before; entries with order number 0 (the deal
					// rows of the order above) are drawn blank.
					if (getOrderConfirm(row) != null && getOrderConfirm(row).getOrderNo() != 0) {
						sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row).getSecSymbol());
						if (sec != null) {
							compare.setSec(sec);
							displayOrderComfirm(getOrderConfirm(row), row);
						}
					} else {
						for (int c = 0; c < getOrderConfirmGrid().getNumberOfColumns(); c++) {
							getOrderConfirmGrid().setCellBackColor(row, c, null);
							getOrderConfirmGrid().setCellForeColor(row, c, null);
							getOrderConfirmGrid().setGridCell(row, c, null);
						}
					}
				}

				// Blanks the rows after the last one drawn. For example, 3 entries in a 5-row grid
				// leave row at 3, so rows 3 and 4 are cleared.
				if (response.getCount() < getOrderConfirmGrid().getNumberOfRows()) {
					for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
						for (int c = 0; c < getOrderConfirmGrid().getNumberOfColumns(); c++) {
							getOrderConfirmGrid().setCellBackColor(r, c, null);
							getOrderConfirmGrid().setCellForeColor(r, c, null);
							getOrderConfirmGrid().setGridCell(r, c, null);
						}
					}
				}
			}

		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmTAdminNasdaqPanel : update");
			e.printStackTrace();
		}
		setRepaint(true);
	}
	/**
	 * Both Bsct update hooks do nothing on this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
