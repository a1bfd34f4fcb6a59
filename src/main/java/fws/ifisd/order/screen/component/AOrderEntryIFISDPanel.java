package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.SpotMarketPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderEntryData;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.QuickDataEntryObj;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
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
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Observable;
import java.util.StringTokenizer;

import statistic.lib.finance.options.EuropeanEvaluation;

/**
 * Order entry panel that handles keyboard and mouse input through the inner IvjEventHandler. It
 * also implements Runnable, so it can serve as the body of a thread, such as the one held in
 * timeOutThread.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {
	private static final long serialVersionUID = -2910158688525870262L;
	
	/**
	 * Per-order entry state. Several of these flags are set while one order is being entered and
	 * are read later in the same flow, so clear them between orders.
	 */
	private boolean market_is_ATC = false;
	private boolean confirmMsg = false;
//	index of the field that receives focus next //
	// Status of dialog box
	/**
	 * Current step of the entry flow, read by requestFocus(). Values used here: 0 stock, 1 qty, 2
	 * price, 3 account, 4 ot, 5 condition, 6 public, 7 date, 8 time, 9 and 22 session, 10 and 11
	 * and 18 stop condition, 17 sub account, 19 duplicate count, 20 confirm button, 21 confirm
	 * text, 100 PIN, 1000 stock info grid. Any other value only runs the common tail.
	 */
	private int status = ST_INSTRUMENT;
	private int times = 1;
	private int errorCode = 0;
	private boolean isInStopCondition = false;

	
	private int sizeCaseChoice = 0;
	
	private String acc2 = "";

	private SecurityData sd = null;
	public String caseChoice = null;
	private String caseField[] = null;
	
	/**
	 * otList and otList2 are parallel: the same index holds the long and short form of one order
	 * type (OPEN/OP, CLOSE/CL). Keep both arrays the same length and order.
	 */
	private String otList[] = new String[] { "OPEN", "CLOSE" };
	private String otList2[] = new String[] { "OP", "CL" };
	/**
	 * conList2 is conList without DATE and EXP. The index of a given condition therefore differs
	 * between the two lists: AUT is at index 5 in conList and index 3 in conList2.
	 */
	private String conList[] = new String[] { "", "FOK", "IOC", "DATE", "EXP", "AUT" };
	private String conList2[] = new String[] { "", "FOK", "IOC", "AUT" };
	private String ynList[] = new String[] { "Y", "N" };
	/**
	 * yniList is ynList with a third value, "I", appended, so indices 0 and 1 mean the same in
	 * both.
	 */
	private String yniList[] = new String[] { "Y", "N", "I" };

		/**
		 * Set on quick entry once qty is accepted; cleared by most steps that return to an earlier
		 * field so a later key press cannot send with stale input.
		 */
	private boolean ready_to_send = false; // indicate ready to send or not
	private boolean price_approve = false;
    /**
     * Starts at 9; a confirmed send with a nonzero times count from the control panel sets it to
     * -1.
     */
	private int overrideFlag = 9; // 0 = No Override, 1 = Override Flag
        boolean isCheckWarn=false;
        boolean isCheckGT=false;
	private char answerOverride = ' ';
	private boolean flPrice = false;
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";

	public String expireDate = "";
	public String currentDate = "";
	public String nextBussinessDate = "";

	/**
	 * Step identifiers for the entry state machine. These are distinct ids, not positions, so gaps
	 * and out-of-order values are allowed. Any new step must not reuse an existing value.
	 */
	private static final int ST_INSTRUMENT = 0;
	private static final int ST_QTY = 1;
	private static final int ST_PRICE = 2;
	private static final int ST_ACCOUNT = 3;
	private static final int ST_PUBLISH = 6;
	private static final int ST_CONDITION = 5;
	private static final int ST_ORDER_TYPE = 4;
	private static final int ST_DATE = 7;
	private static final int ST_STOP_CASE_CHOICE = 10;
	private static final int ST_STOP_PRICE = 11;
	private static final int ST_STOP_INSTRUMENT = 18;
	private static final int ST_SUB_ACCOUNT = 17;
	private static final int ST_DUP_ORDER = 19;
	private static final int ST_CONFIRM = 20;
	private static final int ST_APPROVE = 21;
	private static final int ST_STOP_SESSION = 22;
	/**
	 * ST_PIN and ST_NOTFOCUS sit far above the regular steps so they cannot collide with them.
	 */
	private static final int ST_PIN = 100;
	private static final int ST_NOTFOCUS = 10000;
	private static final int ST_TIME = 8;
	private static final int ST_SESSION = 9;
	/** Entry grid column specs: name|align|header align|width|flags... */
	private String traderCol[] = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
			"ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
			"|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };
	/**
	 * Investor layout: the trader layout without the ACCOUNT column and the trailing blank column.
	 * Later columns shift left, so PUBLISH is index 5 in traderCol but index 4 here. The col_*
	 * fields must follow the layout actually in use.
	 */
	private String InvCol[] = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH" };

	/**
	 * Compact layout with a different column order: PRICE comes before ACCOUNT and QTY, and OT is
	 * last.
	 */
	private String ShortEntry[] = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH" };

	/**
	 * Same as traderCol but with a 20-pixel SA column instead of the blank one, and with ACCOUNT
	 * narrowed from 95 to 90 pixels.
	 */
	private String traderCol_SaveOT[] = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
			"ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
			"SA|LEFT|LEFT|20|false|true|false|VARIABLEWIDTH" };
	/**
	 * Investor layout with the SA column. INSTRUMENT, PRICE and OT are narrowed (165, 70 and 45
	 * pixels) to make room for the 15-pixel SA column.
	 */
	private String InvCol_SaveOT[] = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|165|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
			"SA|LEFT|LEFT|15|false|true|false|VARIABLEWIDTH" };

	/**
	 * Grid column indices for each field. They depend on which spec array built the grid, because
	 * the column sets differ.
	 */
	private int col_side;
	// VALUES FOR THE ORDER ENTRY!!!
//	column indexes in the entry grid //
	private int col_instru;
	private int col_qty;
	private int col_price;
	private int col_acc;
	private int col_pub;
	private int col_con;
	private int col_date;
	private int col_time;
	private int col_ot;
	/**
	 * Status prompts selected by index, so reordering this array changes which message each step
	 * shows.
	 *
	 * Prompt texts by index; index 1 is shown while the order is being sent and waiting for a
	 * response.
	 *
	 * Prompt texts, picked by index. Index 0 is the send confirmation shown before ST_CONFIRM.
	 *
	 * Prompts indexed by position; the index comments must stay in step with the literals,
	 * since callers pass them by number, as entryStatus[0] below.
	 */
		private String entryStatus[] = new String[] {
		"Press Enter to Confirm Send Order",//0
		"Sending order, waiting....",//1
		"Enter # duplicate order", //2
		"Press Enter to Send Order",//3
		"Enter to Confirm Next"//4
		};

	/**
	 * Approval outcome codes. SET_TO_NORMAL (-1) lies outside the 0, 1 and 9 codes so it can never
	 * be mistaken for one of them.
	 */
	private final int APPROVE_BY_OTHER = 0;
	private final int APPROVE_BY_YOU = 1;
	private final int DECRESE_FOREIGN = 9;
	private final int SET_TO_NORMAL = -1;

	private String aStock = "";
	private double aPrice = 0;
	private String aAccount = "";
	private String aPrice_string = "";

	private DPCompare compare;
	private DPCompare compare2;

	private ScsGrid ivjentryGrid = null;
	private ScsGrid ivjstockInfoGrid = null;
	private Market3PricePanel ivjmarket3PricePanel1 = null;
	private ScsGrid ivjcustomerGrid = null;
	private ScsGrid ivjspotMarketGrid = null;
	private TextAutoPanel ivjaccountText = null;
	private TextAutoPanel ivjstockText = null;
	private TextVolume ivjqtyText = null;
	private ChoiceText ivjconditionText = null;
	private ChoiceText ivjotText = null;
	private TextFixLength ivjpublicText = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Label ivjapproveLabel = null;
	private java.awt.Button ivjconfirmButton = null;
	private ChoiceText ivjconfirmText = null;
	private java.awt.Label ivjmessageLabel = null;
	/**
	 * AOrderEntryControlPanel property.
	 */
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private Color colorStock;
	private Color colorStopStock;
	private Color colorForeOPEN;
	private Color colorBackOPEN;
	private Color colorForeCLOSE;
	private Color colorBackCLOSE;
	private int winStyle = 0;

	private boolean defaultConfirmPrice = false;
	public boolean defaultWarningValueGT3million = false;
	private String isDefaultApprove = "Y";
	private String side = "";
	private boolean warningValueGT3million = false;
	private Thread timeOutThread = null;
	private ScsGrid ivjstopConditionGrid = null;
	private Choice ivjsCaseChioce = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private Label ivjmessage2Label = null;

	public int keyBuy;
	public int keySell;
	public boolean testIFISD = false;

	public boolean checkCombination = false;
	private SpotMarketPanel ivjSpotMarketPanel = null;
	private char startATC;
	private Label ivjlabelATC2 = null;
	private boolean afterCloseFlag = false;

	private boolean INVESTOR = true;
	private TextDate ivjTextDate = null;
	public boolean disableExpDate = false;
	private Text ivjdupOrderText = null;
	/**
	 * TextPrice property.
	 */
	private TextPrice ivjpriceText = null;
	private TextPrice ivjsPriceText = null;
	private Label ivjsPriceLabel = null;
	private Panel ivjstopConditionPanel = null;
	private Text ivjsubAccountText = null;
    /**
     * While false, Enter past the ready-to-send step returns
     * without sending, and the send requires it again.
     */
	private boolean done_r5 = false; //check confirm r5
	private TextList ivjconditionText1 = null;
	private Label ivjpinLabel = null;
	private Panel ivjpinPanel = null;
	private TextFixLength ivjpinText = null;
	private ScsGrid ivjlastSaleGrid = null;

	private boolean entryPinFirst = false;
	/**
	 * Maps a stop-condition choice to a code for each side. Both arrays are permutations of 0
	 * through 7. The sell array swaps the codes in pairs (1 and 2, 3 and 4, 5 and 6), so choice 1
	 * maps to code 1 for a buy and code 2 for a sell. Choices 0 and 7 keep the same code on both
	 * sides.
	 */
	private int stopCon_buy[] = new int[] { 0, 1, 5, 3, 2, 6, 4, 7 };
	private int stopCon_sell[] = new int[] { 0, 2, 6, 4, 1, 5, 3, 7 };

    /**
     * entryOTFirst is a flag to design OE has enter order type (O/T) first
     * default is false
     */
	private boolean entryOTFirst;
	private boolean ShowTheoryPrice = false;
	private Label ivjTheoLabel = null;

	//set fair price to check and number for limit
	private boolean checkLimitFairPrice = false;
	private double percentLimitFairPrice = 5;
	private boolean defaultConfirmFairPrice = false;
	private double fairPrice = 0;

	private Checkbox ivjsaveCheckBox = null;
	private String password = null;
    /**
     * A quick entry order with this false gets one Enter that only moves focus to the confirm
     * button and sets it true; the next Enter goes on to the checks.
     */
	private boolean checkState = true;
	private boolean relocation = false;

	private boolean ShowEE = false;
	private Label ivjEELabel = null;

	private boolean SaveOTflag = false;
	private String SaveOT = "";
	private Checkbox ivjSaveOTCheckbox = null;
	private TextFixLength textTime = null;

	private Choice sessionChioce = null;
	private boolean needChangeOT = false;
	private int diffTime = 0;
	private boolean enableConfirm = false;
	private boolean enableOrderATC = false;

	/**
	 * Routes every item, key and mouse event to a handler by comparing the source against each
	 * component. The checks are independent ifs, so if one component matched several branches, all
	 * of those handlers would run, in the order written.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener,
			java.awt.event.MouseListener {
		@Override
		public void itemStateChanged(java.awt.event.ItemEvent e) {

			if (e.getSource() == AOrderEntryIFISDPanel.this.getsCaseChioce()) {
				connEtoC16(e);
			}

			// A change on the save checkbox runs connEtoC30 first and then connEtoC34, below.
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsaveCheckBox()) {
				connEtoC30(e);
			}
			if (e.getSource() == AOrderEntryIFISDPanel.this.getSaveOTCheckbox()) {
				connEtoC33(e);
			}
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsaveCheckBox()) {
				connEtoC34(e);
			}

		};

		@Override
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Each key press is dispatched by identity (==) against the component returned by its
			// getter.
			if (e.getSource() == AOrderEntryIFISDPanel.this.getmessageLabel())
				connEtoC10(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconfirmButton())
				connEtoC11(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconfirmText())
				connEtoC9(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getstockText())
				connEtoC1(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getaccountText())
				connEtoC4(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getotText())
				connEtoC7(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconditionText())
				connEtoC6(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpublicText())
				connEtoC5(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsInstrumentText())
				connEtoC15(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsCaseChioce())
				connEtoC17(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getdupOrderText())
				connEtoC13(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsubAccountText())
				connEtoC20(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpriceText())
				connEtoC3(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getTextDate())
				connEtoC21(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsPriceText())
				connEtoC12(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconditionText1())
				connEtoC26(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpinText())
				connEtoC28(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getqtyText())
				connEtoC2(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getTextTime())
				connEtoC35(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsessionChioce())
				connEtoC37(e);
		};

		@Override
		public void keyReleased(java.awt.event.KeyEvent e) {
			// Key-release handlers are separate from key-press handlers, so one keystroke on a
			// field can trigger both.
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconfirmButton())
				connEtoC8(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getaccountText())
				connEtoC23(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsCaseChioce())
				connEtoC14(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpriceText())
				connEtoC24(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsPriceText())
				connEtoC25(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getconditionText1())
				connEtoC27(e);
			// A key release on the date field goes to connEtoC30, the same handler the save
			// checkbox uses for its item events.
			if (e.getSource() == AOrderEntryIFISDPanel.this.getTextDate())
				connEtoC30(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpublicText())
				connEtoC31(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getotText())
				connEtoC32(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getqtyText())
				connEtoC22(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getTextTime())
				connEtoC36(e);
			if (e.getSource() == AOrderEntryIFISDPanel.this.getsessionChioce())
				connEtoC38(e);
		};

		/**
		 * Typed-key events are ignored; all key handling happens on press and release.
		 */
		@Override
		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderEntryIFISDPanel.this.getpinPanel())
				connEtoC29(e);
		};

		@Override
		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		@Override
		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		/**
		 * Grid clicks are handled on mouse press, not on click, so they respond before the button
		 * is released.
		 */
		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderEntryIFISDPanel.this.getentryGrid())
				connEtoC18(e);

			if (e.getSource() == AOrderEntryIFISDPanel.this.getstopConditionGrid())
				connEtoC19(e);
		};

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e) {
		};

	}
	
	/**
	 * All component setup happens in initialize().
	 */
	public AOrderEntryIFISDPanel() {

		initialize();
	}

	/*
	 * Order-entry panel driven by keyboard events; the int field status records the current entry
	 * step, and each handler sets the next step before handing focus back with requestFocus().
	 */

	public void accountText_KeyPressed(java.awt.event.KeyEvent e)
	{
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);
		// Only Enter, Left and Right are handled; any other key returns at once and changes
		// nothing.
		switch (e.getKeyCode())
		{
		case java.awt.event.KeyEvent.VK_ENTER:
		{
			break;
		}
		case java.awt.event.KeyEvent.VK_LEFT:
		{

			if (isShowEE())
			{
				setAccID(acc2);
				return;
			}
			else
			{
				//
				if (getAOrderEntryControlPanel1().setAccount(acc2))
				{
					getentryGrid().setGridCell(0, col_acc,
							getaccountText().getText());
					getcustomerGrid().setVisible(true);
					getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
					getcustomerGrid().setGridCell(0, 0,
							getAOrderEntryControlPanel1().getAccountName());
				}
				else
				{
					getentryGrid().setGridCell(0, col_acc, "");
					getaccountText().setText("");
				}
				//
				if (getSide().equalsIgnoreCase("E"))
					status = ST_QTY;
				else
					status = ST_PRICE;
				//
				if (isShowEE())
					status = ST_ORDER_TYPE;
			}
			//			
			if (isQuickEntryOrder())
				getentryGrid().setCellForeColor(0, col_acc,
						getForeground("FORE12"));
		}
		return;
		case java.awt.event.KeyEvent.VK_RIGHT:
		{
			if (isQuickEntryOrder())
			{
				ready_to_send = false;
				getentryGrid().setCellForeColor(0, col_acc,
						getForeground("FORE12"));
				break;
			}
			// Unless order type is entered first, the order type defaults to OPEN ("P") whenever
			// the account step is passed.
			if (!isEntryOTFirst())
			{
				getentryGrid().setGridCell(0, col_ot, otList[0]);
				getAOrderEntryControlPanel1().setOrderType("P");
				getotText().setIndex(0);
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				ready_to_send = true;
			}
			if (isShowEE())
			{
				status = ST_INSTRUMENT;
			}
			else
			{
				//
				if (getAOrderEntryControlPanel1().setAccount(acc2))
				{
					ready_to_send = true;
					getentryGrid().setGridCell(0, col_acc,
							getaccountText().getText());
					status = ST_PUBLISH;
					// A valid account on Right arrow goes to ST_PUBLISH and skips the price-type logic
					// that follows.
					requestFocus();
					{
						return;
					}
				}
				else
				{
					ready_to_send = false;
					getentryGrid().setGridCell(0, col_acc, "");
					getaccountText().setText(acc2);
					status = ST_ACCOUNT;
					setWarning(false);
					showMessage(
							getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
				}

			}
		}
		break;
		default:
		{
			return; // IF NOT PROCEED FURTHER
		}
		}

		if (isShowEE())
		{
			status = ST_INSTRUMENT;
			setAccID(acc2);
		}
		else
		{
			//
			if (!isEntryOTFirst())
			{
				getentryGrid().setGridCell(0, col_ot, otList[0]);
				getAOrderEntryControlPanel1().setOrderType("P");
				getotText().setIndex(0);
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				ready_to_send = true;
			}

			if (getAOrderEntryControlPanel1().setAccount(acc2))
			{
				IFisdSystem.println("[Enter] Account");
				getentryGrid().setGridCell(0, col_acc,
						getaccountText().getText());
				getcustomerGrid().setVisible(true);
				getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
				getcustomerGrid().setGridCell(0, 0,
						getAOrderEntryControlPanel1().getAccountName());
				
				// Force set Order Type if entry value
                                if (!isQuickEntryOrder() && (getentryGrid().getGridCell(0,col_ot) != null))
                                	getAOrderEntryControlPanel1().setOrderType(getentryGrid().getGridCell(0,col_ot));

				// ATO and MKT prices force the IOC condition and go to ST_CONDITION instead of the
				// confirm step.
				if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("ATO"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = ST_CONDITION;
						getconditionText1().setText("IOC");

					}

				}
				else if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("MKT"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = ST_CONDITION;
						getconditionText1().setText("IOC");

					}

				}
				else
				{
					if (!isQuickEntryOrder())
					{
						ready_to_send = false;
						done_r5 = false;
						setWarning(true);
					}

					if (getAOrderEntryControlPanel1().getOrderType() == 'C'
							|| getSide().equalsIgnoreCase("E"))
					{
						if (!isQuickEntryOrder())
						{
							done_r5 = true;
							status = ST_CONFIRM;
							setWarning(true);
							showMessage(0, entryStatus[0], 0);
							IFisdSystem
									.println("accountText_KeyPressed else C/E");
						}
					}
					else
					{
						if (!isQuickEntryOrder())
						{
							status = ST_CONFIRM;
							done_r5 = false;
							IFisdSystem.println("[Enter] Account checkOTBeforeConfirm");
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							// Returns early, so the focus request at the end is skipped and
							// checkOTBeforeConfirm controls what happens next.
							return;
						}
					}
				}
				//
				if (isQuickEntryOrder())
				{
					done_r5 = false;
					status = ST_QTY;
				}
			}
			else
			{
				ready_to_send = false;
				getentryGrid().setGridCell(0, col_acc, "");
				getaccountText().setText(acc2);
				status = ST_ACCOUNT;
				setWarning(false);
				showMessage(getAOrderEntryControlPanel1().getErrorMsg(),
						"", 0);
			}
		}

		requestFocus();
	}
	
	public void accountText_KeyReleased(java.awt.event.KeyEvent e)
	{
		switch (e.getKeyCode())
		{
		case java.awt.event.KeyEvent.VK_ENTER:
			break;
		case java.awt.event.KeyEvent.VK_LEFT:
			requestFocus();
		}
	}

	/**
	 * Add QuickEntry Account
	 */
	public void addAccountFromGlobal(String id, String name, char type)
	{

	  getentryGrid().setGridCell(0, col_acc, id);
		getaccountText().setText(id);
		getcustomerGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
		getcustomerGrid().setGridCell(0, 0, name);
	}

	public void askApprove()
	{
		// Credit override asks for approval with override flag 1; askCancel uses 0, and
		// askCutForeign uses 9, the same value as the initial one. All three go to ST_APPROVE.
		overrideFlag = 1;
		setDefaultApproveText(OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE);
		errorCode = OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE;
		this.showArrayMessage(getAOrderEntryControlPanel1().getErrorMsg(),
				getAOrderEntryControlPanel1().getStringArrayErrorMsg(), 2);
		status = ST_APPROVE;
		requestFocus();
	}

	public void askCancel()
	{
		overrideFlag = 0;
		setDefaultApproveText(OrderErrorMsg.ORDER_CONFIRM_APPROVE);
		errorCode = OrderErrorMsg.ORDER_CONFIRM_APPROVE;
		this.showArrayMessage(getAOrderEntryControlPanel1().getErrorMsg(),
				getAOrderEntryControlPanel1().getStringArrayErrorMsg(), 2);
		status = ST_APPROVE;
		requestFocus();
	}

	public void askContinue()
	{
		showMessage(0, getAOrderEntryControlPanel1()
				.getStringErrorMessage(), 0);
		status = ST_CONFIRM;
		requestFocus();
	}

	public void askCutForeign()
	{
		overrideFlag = 9;
		showMessage(0, getAOrderEntryControlPanel1()
				.getStringErrorMessage(), 2);
		status = ST_APPROVE;
		requestFocus();
	}

	//

	/**
	 * 
	 * @param setday
	 * @return int
	 */
	public int calExpireDate(boolean setday)
	{
		int len = 0;
		java.util.Calendar cur = null;
		// Slashes become spaces and the tokens are joined again, so "12/05/2024" turns into
		// "12052024" before KNDate parses it; any other spaces inside the text are dropped the
		// same way.
		String _exp = expireDate.trim().replace('/', ' ');
		_exp = _exp.trim();
		java.util.StringTokenizer s = new java.util.StringTokenizer(_exp);
		_exp = "";
		while (s.hasMoreTokens())
		{
			_exp = _exp + s.nextToken();
		}

		java.util.Calendar exp = KNDate.getDate(_exp);
		// After the close, days are counted from the next business date, not the server date, so
		// an order entered after the close is treated as starting on the next trading day.
		if (isAfterCloseFlag())
		{
			// after close
			MarketIndicator mi = getScreen()
					.getApplet()
					.getMsgM()
					.getMarketIndicatorTable()
					.getTodayMarketIndicator();
			cur = KNDate.getDate(mi.getNextBusinessDate());

		}
		else
		{
			// normal
			MarketIndicator mi = getScreen()
					.getApplet()
					.getMsgM()
					.getMarketIndicatorTable()
					.getTodayMarketIndicator();
			cur = KNDate.getDate(mi.getServerDate());
		}
		// The count includes both ends: an expiry on the reference date itself gives compareDate
		// 0, so len is 1.
		len = KNDate.compareDate(cur, exp) + 1; // EXP + 1 for the Expire date
		System.out.println("Expire len  : " + len);
		// Only when setday is true is the result pushed to the control panel; otherwise the day
		// count is just returned.
		if (setday)
			getAOrderEntryControlPanel1().setExpireDay(len + "");
		return len;
	}

	//

	/**
	 * just calculte the price use sec = amx09, normalsymbol : amx09-10m
	 * 
	 * @return
	 */
	public double calTheoryPrice()
	{
		Securities sec = null;
		Underlying under = null;
		EuropeanEvaluation eval = new EuropeanEvaluation();
		
		// get sec from symbol
		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return 0.0;
		
		// get montcode from symbol
		MonthCode mc = MonthCodeTable.getMonthCode(getSecSymbol());
		if (mc == null)
			return 0.0;

		// get under from sec
		under = UnderlyingTable
				.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (under == null)
			return 0.0;
		
		// prepare for calculation
		double assetPrice = under.getCurrentIndicatorValue();
		double StrikePrice = sec.getStrikePrice();
		
		// calculate Theory with control statement
		try
		{
			// A zero underlying value returns 0.0 before pricing. Any symbol that is neither a
			// call nor a put also returns 0.0, as does every failed lookup above.
			if (assetPrice == 0)
				return 0.0;
			else if (SecurityFunction.isCallOption(getSecSymbol()))
				return eval.callWithYield(mc.getOptiondividendYield(),
						assetPrice, StrikePrice, mc.getOptionrishFreeRate(),
						mc.getOptionhisVol(), mc.getTimeToMaturity(sec
								.getSecSymbol()) / 365.0);
			else if (SecurityFunction.isPutOption(getSecSymbol()))
				return eval.putWithYield(mc.getOptiondividendYield(),
						assetPrice, StrikePrice, mc.getOptionrishFreeRate(),
						mc.getOptionhisVol(), mc.getTimeToMaturity(sec
								.getSecSymbol()) / 365.0);
			else
				return 0.0;
		}
		catch (java.lang.Exception e)
		{
			IFisdSystem.println("Exception in CalTheoryPrice");
			return 0.0;
		}
	}

	//

	private void checkAfterSent()
	{
		//

		if (getAOrderEntryControlPanel1().getTimes() > 1)
		{
			aStock = "" + getAOrderEntryControlPanel1().getSecSymbol();
			aPrice_string = getAOrderEntryControlPanel1().getShowPrice();
			aAccount = getAOrderEntryControlPanel1().getAccount();

		}
	}

	private void checkBeforeSent()
	{
		// The saved comparison values are filled from the grid only when one of them is null. They
		// start as "", so on the first pass they stay empty until checkAfterSent stores them.
		if (aStock == null || aPrice_string == null || aAccount == null)
		{
			aStock = ""
					+ getentryGrid().getGridCell(0, col_instru);
			aPrice_string = getAOrderEntryControlPanel1().getShowPrice();
			aAccount = ""
					+ getentryGrid().getGridCell(0, col_acc);

		}

		// When a repeat count is active, a change in instrument, price or account since the last
		// send resets the count and the duplicate volume. Account changes are ignored for INVESTOR
		// users.
		if (getAOrderEntryControlPanel1().getTimes() > 1)
		{
			if (!aStock.equalsIgnoreCase(""
					+ getentryGrid().getGridCell(0, col_instru)))
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
			else if (!aPrice_string.equalsIgnoreCase(""
					+ getAOrderEntryControlPanel1().cutComma(
							getentryGrid().getGridCell(0, col_price))))
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
			else if (!aAccount
					.equalsIgnoreCase(""
							+ getentryGrid().getGridCell(0, col_acc))
					&& !isINVESTOR())
			{
				getAOrderEntryControlPanel1().clearTimes();
				getAOrderEntryControlPanel1().updateDupVolumn();
			}
		}
	}

	protected boolean checkCancelMessage(int requestID, MessageBase msg)
	{
		return true;
	}
	
	//

	/**
	 * Return error code, Not check for ATO
	 * 
	 * @return
	 */
	public int checkInMktOpen()
	{
		int error = OrderErrorMsg.NO_ERR;
		char cCondition = getAOrderEntryControlPanel1().getCondition();
		String sPrice = getAOrderEntryControlPanel1().getShowPrice();
		if (OrderControlFunction.isConditionPrice(sPrice))
		{
			// A condition price with no condition, or with condition D, E or C, is always
			// rejected. Both branches below return the same code, whether or not a stop order is
			// present.
			if (cCondition == ' ' || cCondition == 'D' || cCondition == 'E'
					|| cCondition == 'C')
			{
				if (getAOrderEntryControlPanel1().getStopSecSymbol()
						.equalsIgnoreCase("")
						&& getAOrderEntryControlPanel1().getStopCondition()
								.charAt(0) == '0'
						&& getAOrderEntryControlPanel1().getStopPrice() == 0.0)
				{ // No have stop

					error = OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC;

				}
				else
				{
					// have stoporder
					error = OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC;

				}
			}

		}

		return error;

	}

	/**
	 * Return error code
	 * 
	 * @return
	 */
	public int checkInPreOpen()
	{
		int error = OrderErrorMsg.NO_ERR;
		char cCondition = getAOrderEntryControlPanel1().getCondition();
		// Only FOK orders are checked here. FOK is rejected without a stop symbol, and also when
		// the stop order has a public volume other than zero.
		if (cCondition == 'F')
		{
			// CAN_FOK_WITH_STOPORDER_PRE
			String stopCon = getAOrderEntryControlPanel1().getStopSecSymbol();
			if (StringUtils.blank(stopCon))
			{ // not stoporder

				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE;
			}
			else if (getAOrderEntryControlPanel1().getPubVolume() != 0)
			{
				// CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE
				error = OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE;

			}
		}
		return error;
	}

	private void checkPrice()
	{

		int err = OrderErrorMsg.NO_ERR;
		if (getAOrderEntryControlPanel1().setPrice(getpriceText().getText()))
		{
			Securities sec = SecuritiesTable
					.getSecBySymbol(getAOrderEntryControlPanel1()
							.getNormSymbol());
			compare.setSec(sec);
			getentryGrid().setGridCell(0, col_price, getpriceText().getText());
			compare.compareS(getAOrderEntryControlPanel1().getPrice(),
					getAOrderEntryControlPanel1().getClosePrice());
			compare.setText(getentryGrid().getGridCell(0, col_price));
			compare.displayField(getentryGrid(), 0, col_price);

			if (!isINVESTOR())
			{
				if (!isShowEE())
				{
					// Back status
					status = ST_ACCOUNT;
				}

				if (isEntryOTFirst())
				{
					status = ST_ACCOUNT;
				}
			}
			else
			{
				status = ST_PUBLISH;
			}
			
			// Check min for MTL
			if (getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("MTL")&&sec.getCombinationFlag()=='Y')
			{	setWarning(false);
				showMessage(OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW,"",0);
				getentryGrid().setSelectedCell(0,0); 
				status = ST_PRICE;
				requestFocus();
				
				return;
			}
			if (isShowEE())
			{
				getAOrderEntryControlPanel1().setAccount(acc2);
				//
				if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("ATO"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = ST_CONDITION;
						getconditionText1().setText("IOC");

					}

				}
				else if (getAOrderEntryControlPanel1().getShowPrice()
						.equalsIgnoreCase("MKT"))
				{
					if (!isQuickEntryOrder())
					{
						// IOC
						status = ST_CONDITION;
						getconditionText1().setText("IOC");

					}

				}
				else
				{
					// Limit price path: close orders and side E go straight to the confirm
					// message; any other order first runs checkOTBeforeConfirm.
					done_r5 = false;
					status = ST_CONFIRM;
					if (getAOrderEntryControlPanel1().getOrderType() == 'C'
							|| getSide().equalsIgnoreCase("E"))
					{

						done_r5 = true;
						status = ST_CONFIRM;
						ready_to_send = true;
						// Display Message
						setWarning(true);
						showMessage(0, entryStatus[0], 0);
					}
					else
					{
						ready_to_send = false;
						getAOrderEntryControlPanel1()
								.checkOTBeforeConfirm();
					}
				}
			}

			requestFocus();
		}
		else
		{
			status = ST_PRICE;
			err = getAOrderEntryControlPanel1().getErrorMsg();
			
			// This warning keeps the price as typed and moves on to the next step, like a valid
			// price does.
			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
			{
				if (!isINVESTOR())
					status = ST_ACCOUNT;
				else
					status = ST_PUBLISH;
				getentryGrid()
						.setGridCell(
								0,
								col_price,
								getpriceText().getText());
			}
			else if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
					|| err == OrderErrorMsg.PRICE_WARN_SPREAD 
					|| err == OrderErrorMsg.OSS_SPREAD_LIMIT
					|| err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
					|| err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE)
			{
				// Show Price AS STRING
				getentryGrid().setGridCell(0, col_price,
						getpriceText().getText());
				Securities sec = SecuritiesTable
						.getSecBySymbol(getAOrderEntryControlPanel1()
								.getNormSymbol());
				compare.setSec(sec);
				getentryGrid().setGridCell(0, col_price,
						getpriceText().getText());
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),
						getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0, col_price));
				compare.displayField(getentryGrid(), 0, col_price);
			}
			else
			{
				// Reset Price!!!
				price_approve = true;
				getentryGrid().setGridCell(0, col_price, "");
			}
			//
			getpriceText().setSelectionStart(0);
			getpriceText().setSelectionEnd(getpriceText().getText().length());

		}
		//
		// Always Display
		setWarning(false);
		// Warning styling is set only when the control panel and this method both report no error.
		if (getAOrderEntryControlPanel1().getErrorMsg() == OrderErrorMsg.NO_ERR
				&& err == OrderErrorMsg.NO_ERR)
			setWarning(true);

		showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceAlphabet(String value)
	{
		if (value != null && !value.equalsIgnoreCase(""))
		{
			// The keys +, * and / select the whole price text so that the next input replaces it.
			if (value.equalsIgnoreCase("+") || value.equalsIgnoreCase("*")
					|| value.equalsIgnoreCase("/"))
			{
				getpriceText().setSelectionStart(0);
				getpriceText().setSelectionEnd(getpriceText().getText().length());
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceDecimal(String value)
	{
		if (value != null && !value.equalsIgnoreCase(""))
		{
			// Check for Decimal in price We set 2 decimal
			int no_decimal = 2;
			// Prices allow two decimal places; a third decimal digit is removed, so "12.345"
			// becomes "12.34".
			if (value.indexOf(".") != -1)
			{
				String tmpPrice = value.substring(value.indexOf(".") + 1,
						value.length());
				if (tmpPrice.length() > no_decimal)
				{
					getpriceText().setText(value.substring(0,
							value.length() - 1));
					getpriceText().setSelectionStart(
							getpriceText().getText().length());
					getpriceText().setSelectionEnd(
							getpriceText().getText().length());
				}
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceFirstDot(String value)
	{
		if (value != null && value.trim().length() > 1)
		{
			// Check first Dot
			if (value.substring(0, 1).equalsIgnoreCase("."))
				getpriceText().setText("0" + value);
			// Check Dot after minus sign
			if (value.substring(0, 1).equalsIgnoreCase("-")
					&& value.substring(1, 2).equalsIgnoreCase("."))
			{
				int l = value.length();
				getpriceText().setText("-0" + value.substring(1, l));
			}

		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceFirstZero(String value)
	{
		if (value != null && value.length() > 1)
		{
			// A leading zero not followed by a dot cuts the text back to "0" and selects it, so
			// "05" becomes "0".
			if (value.substring(0, 1).equalsIgnoreCase("0"))
			{
				if (value.length() >= 2
						&& !value.substring(1, 2).equalsIgnoreCase("."))
				{
					getpriceText().setText(
							value.substring(0, 1));
					getpriceText().setSelectionStart(0);
					getpriceText().setSelectionEnd(
							getpriceText().getText().length());
				}
			}
		}
	}

	/**
	 * 
	 * @param value
	 */
	public void checkPriceLastDot(String value)
	{
		if (value != null && value.trim().length() > 1)
		{
			int len = value.length();
			// A trailing dot is dropped, so "12." becomes "12".
			if (value.substring(len - 1, len).equalsIgnoreCase("."))
			{
				getpriceText().setText(
						value.substring(0, len - 1));
			}
		}
	}

	protected boolean checkRequestMessage(int requestID, MessageBase msg)
	{
		return true;
	}

	/**
	 * setATC and checkATC for oss
	 */
  public void checkSpotATC(char spotChar)
  {
    // Spot character 'K' forces after-close mode. Any other value goes back to the market's own
    // ATC state in market_is_ATC.
    if(spotChar == 'K')
    {
      setAfterCloseFlag(true);
      getlabelATC2().setVisible(true);
      getAOrderEntryControlPanel1().setAfterCloseFlag(true);
    }
    else
    {
      getlabelATC2().setVisible(false);
      getAOrderEntryControlPanel1().setAfterCloseFlag(market_is_ATC);
      setAfterCloseFlag(market_is_ATC);
    }
  }

    private boolean checkTradingPeriod() {

        // Side "E" skips every security and trading-period check, so the "E" test in the final
        // condition below can never be reached from here.
        if (getSide().equalsIgnoreCase("E")) {
            return true;
        }

        Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText());

        if (sec == null) {
            return false;

        }
        // An expired security is rejected before the circuit, suspend and halt checks, so the user
        // gets the expiry message and not a halt code.
        if (SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
            setWarning(false);
            showMessage(OrderErrorMsg.STOCK_IS_EXPIRE, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = ST_INSTRUMENT;
            requestFocus();
            return false;
        }

        int err = SecurityFunction.checkCircuit_Suspend_Halt_Integer(sec, false);
        if (err != OrderErrorMsg.NO_ERR) {
            setWarning(false);
            showMessage(err, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = ST_INSTRUMENT;
            requestFocus();
            return false;
        }

        // The after-close flag is refreshed on every check, so the panels shown by clearStopCond
        // and clearEntry follow the current ATC state and not a stale one.
        if (isATCPeriod() == true) {
            setAfterCloseFlag(true);
        } else {
            setAfterCloseFlag(false);
        }
        // Trading is allowed during normal trading time or during the ATC period. Any other time
        // is rejected and focus returns to the first grid cell.
        if ((isTradingTime() || isAfterCloseFlag()) == false
                || (getSide().equalsIgnoreCase("E") && isAfterCloseFlag())) {
            setWarning(false);
            showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "", 0);
            getentryGrid().setSelectedCell(0, 0);
            status = ST_INSTRUMENT;
            requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void clear() {
    }

    public void cleardate() {
        int day;

        // charAt(0) throws StringIndexOutOfBoundsException when the condition text is empty or
        // only spaces, so callers must make sure a condition has already been entered.
        if (getconditionText1().getText().trim().charAt(0) == (int) 'D') {
            getsessionChioce().setVisible(false);
            if (getconditionText1().getText().trim().charAt(0) == (int) 'D') {
                getTextTime().setText("");
            }
            Calendar date = KNDate.getDate(expireDate);

            Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
            if (sec != null) {

                Calendar expire = KNDate.getDate(sec.getExpirationDate());
                day = KNDate.compareDate(date, expire);
                String num[] = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
                // Resets the expiry to a single trading day when the entered date comes after the
                // security's own expiration date (day < 0), or when calExpireDate(false) is larger
                // than the first value of the EXP_DATE_GTD_GTC order control. If that control is
                // absent, only the expiration check applies.
                if (day < 0 || (num != null && calExpireDate(false) > KnFormat.stringToLong(num[0]))) {
                    // After the close, the fallback date is the next business day instead of
                    // today, because an order entered then cannot expire on the current session.
                    if (isAfterCloseFlag()) {
                        expireDate = getNextBussinessDate().replace("/", "");
                        getentryGrid().setGridCell(0, col_date, getNextBussinessDate());
                        getTextDate().setText(getNextBussinessDate());
                    } else {
                        expireDate = getCurrentDate().replace("/", "");
                        getentryGrid().setGridCell(0, col_date, getCurrentDate());
                        getTextDate().setText(getCurrentDate());

                    }

                }
            }
            getAOrderEntryControlPanel1().setExpireDate(expireDate);
        }
    }

    public void clearStopCond() {
        isInStopCondition = false;
        // Columns 0 and 2 of the stop-condition grid are kept and every other cell is blanked. The
        // stop values in the control panel are reset to "0" rather than to empty.
        int clen = getstopConditionGrid().getColumnSettings().length;
        for (int i = 0; i < clen; i++) {
            if (i != 0 && i != 2) {
                getstopConditionGrid().setGridCell(0, i, "");
            }
        }
        getsInstrumentText().setText("");
        getsPriceText().setText("");
        getsCaseChioce().select(0);
        getAOrderEntryControlPanel1().setStopStock("");
        getAOrderEntryControlPanel1().setStopCondition("0");
        getAOrderEntryControlPanel1().setStopPrice("0");
        getAOrderEntryControlPanel1().setCondSession("");
        getstopConditionPanel().setVisible(false);
        getstockInfoGrid().setVisible(true);
        // After the close the three-price panel and the last-sale grid stay hidden. Otherwise only
        // the three-price panel is made visible again, and the last-sale grid is left as it was.
        if (!isAfterCloseFlag()) {
            getmarket3PricePanel1().setVisible(true);
        } else {
            getmarket3PricePanel1().setVisible(false);
            getlastSaleGrid().setVisible(false);
        }
    }

    public void clearEntry() {
        getentryGrid().setGridCell(0, col_qty, "");
        getentryGrid().setGridCell(0, col_price, "");

        // In quick-entry mode the extra grid columns are not rebuilt or cleared, so publish,
        // condition, date, time and OT cells keep their previous contents.
        if (!getScreen().getApplet().isQuickEntry()) {
            setColumrEntryGrid();
            setInitColumn();
            resize();
            this.getentryGrid().setGridCell(0, col_pub, "");
            this.getentryGrid().setGridCell(0, col_con, "");
            this.getentryGrid().setGridCell(0, col_date, "");
            this.getentryGrid().setGridCell(0, col_time, "");
            if (!isINVESTOR()) {
                getentryGrid().setGridCell(0, col_ot, otList[0]);
            } else {
                getentryGrid().setGridCell(0, col_ot, otList[0]);
            }
            getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
            getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
        }

        getqtyText().setText("");
        getpriceText().setText("");
        // When SaveOTflag is set, the OPEN/CLOSE choice carries over to the next order; otherwise
        // it goes back to OPEN (index 0).
        if (!SaveOTflag) {
            getotText().setIndex(0);
        }
        getpublicText().setText("");
        getTextDate().setText("");
        getsPriceText().setText("");
        getTextTime().setText("");
        getAOrderEntryControlPanel1().setCondSession("");

        expireDate = "";
        // The cached stock, price and account are cleared to null, not to "", so any later reader
        // has to handle null.
        aStock = null;
        aPrice = 0;
        aPrice_string = null;
        aAccount = null;

        if (!isAfterCloseFlag()) {
            getmarket3PricePanel1().setVisible(true);
        } else {
            getmarket3PricePanel1().setVisible(false);
            getlastSaleGrid().setVisible(false);
        }
        getstockInfoGrid().setVisible(true);
        getcustomerGrid().setVisible(true);
        getentryGrid().setCellBackColor(0, col_price, Color.black);
        setWarning(true);
        errorCode = 0;
        setEnableConfirm(false);
        getAOrderEntryControlPanel1().setStatusFlag(-1);
    }

    public void conditionText_KeyPressed(java.awt.event.KeyEvent e) {

    }

    public void conditionText1_KeyPressed(java.awt.event.KeyEvent e) {
        showMessage(0, "", 0);
        getcustomerGrid().setVisible(true);
        MarketIndicator mi;
        String o_date;
        String nBussinessDate;

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                if (StringUtils.blank(getconditionText1().getText())) {
                    getTextDate().setText("");
                    getTextTime().setText("");
                    getentryGrid().setGridCell(0, col_date, "");
                    getentryGrid().setGridCell(0, col_time, "");
                } else {

                    getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText());
                    // The listed conditions carry no expiry date, time or session, so those fields
                    // are cleared when one of them is entered.
                    switch (getAOrderEntryControlPanel1().getCondition()) {
                        case ' ':
                        case 'C':
                        case 'E':
                        case 'F':
                        case 'I':
                        case 'U':
                            getTextDate().setText("");
                            getentryGrid().setGridCell(0, col_date, "");
                            getTextTime().setText("");
                            getentryGrid().setGridCell(0, col_time, "");
                            getAOrderEntryControlPanel1().setCondSession("");
                            if (getsessionChioce().getItemCount() > 0) {
                                this.getsessionChioce().select(0);
                            }
                            break;
                    }

                    // For 'S' with no session saved, the time cell is cleared only when the grid
                    // still has no condition. A saved session is shown again in the session
                    // chooser instead.
                    if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                        if (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                            if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))) {
                                getTextTime().setText("");
                                getentryGrid().setGridCell(0, col_time, "");
                                this.getsessionChioce().select(0);
                            }

                        } else {
                            if (!StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                                getsessionChioce().select(getAOrderEntryControlPanel1().getCondSession());
                            }
                        }
                        getTextDate().setText("");
                        getentryGrid().setGridCell(0, col_date, "");
                    }
                }
                // setCondition is called a second time here and its boolean result decides the
                // outcome. A false result clears the condition, date and time cells and sets
                // ST_CONDITION.
                if (getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText())) {

                    getentryGrid().setGridCell(0, col_con, this.getconditionText1().getText());
                    getconditionText1().setText(getentryGrid().getGridCell(0, col_con));
                    // 'D' and 'T' both need an expiry date, which defaults to today or, after the
                    // close, to the next business day from today's market indicator. Status then
                    // moves to ST_DATE for date entry.
                    if (getAOrderEntryControlPanel1().getCondition() == 'D' || getAOrderEntryControlPanel1().getCondition() == 'T') {

                        if (isAfterCloseFlag()) {
                            mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                            o_date = mi.getNextBusinessDate();
                            nBussinessDate = TextDate.convertToDateFormat(o_date, getTextDate().getTwoDecimalStandardFullYear());
                            this.getTextDate().setCurrentDate(o_date);
                            this.getentryGrid().setGridCell(0, col_date, nBussinessDate);
                            this.getTextDate().setText(nBussinessDate);
                        } else {

                            this.getentryGrid().setGridCell(0, col_date, getCurrentDate());
                            this.getTextDate().setText(getCurrentDate());

                        }
                        // Strips slashes from the displayed date and joins what remains, so
                        // "25/12/2024" is stored in expireDate as "25122024"; the same digit-only
                        // form is what cleardate writes with replace("/", "").
                        expireDate = this.getTextDate().getText().trim().replace('/', ' ');
                        expireDate = expireDate.trim();
                        StringTokenizer s1 = new StringTokenizer(expireDate);
                        expireDate = "";
                        while (s1.hasMoreTokens()) {
                            expireDate = expireDate + s1.nextToken();
                        }
                        getsessionChioce().setVisible(false);
                        this.status = ST_DATE;

                    } else if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                        getentryGrid().setHeaderName(col_time, "SESSION");
                        status = ST_SESSION;
                    } else {

                        expireDate = "";
                        getentryGrid().setGridCell(0, col_date, "");
                        getTextDate().setText("");

                        // When the order type is entered first, for a non-investor and a non-quick
                        // order, the flow jumps straight to confirm (ST_CONFIRM). A CLOSE order
                        // ('C') skips checkOTBeforeConfirm and sets done_r5 instead.
                        if (this.isEntryOTFirst() && !isINVESTOR() && (!isQuickEntryOrder())) {
                            ready_to_send = false;
                            status = ST_CONFIRM;
                            if (getAOrderEntryControlPanel1().getOrderType() != 'C') {
                                this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                            } else {
                                done_r5 = true;
                                status = ST_CONFIRM;
                            }
                            this.setWarning(true);
                            this.showMessage(0, this.entryStatus[0], 0);
                            return;

                        } else if (isShowEE() || isEntryOTFirst()) {
                            status = ST_ORDER_TYPE;
                        } else if (getAOrderEntryControlPanel1().getCondition() == ' ') {
                            status = ST_ORDER_TYPE;
                            getTextDate().setText("");
                            getTextTime().setText("");
                        } else {

                            // This switch is reached only when isShowEE() is false, because of the
                            // branch above, so its else branch that sends the flow to confirm
                            // never runs.
                            switch (getAOrderEntryControlPanel1().getCondition()) {
                                case 'C':
                                case 'E':
                                case 'F':
                                case 'I':
                                case 'U':
                                    if (!isShowEE()) {
                                        status = ST_ORDER_TYPE;
                                    } else {
                                        ready_to_send = false;
                                        status = ST_CONFIRM;
                                        if (getAOrderEntryControlPanel1().getOrderType() != 'C') {
                                            this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                                        } else {
                                            done_r5 = true;
                                            status = ST_CONFIRM;
                                        }
                                        this.setWarning(true);
                                        this.showMessage(0, this.entryStatus[0], 0);
                                        return;
                                    }

                            }
                        }
                    }
                } else {
                    this.getentryGrid().setGridCell(0, col_con, "");
                    getentryGrid().setGridCell(0, col_date, "");
                    getentryGrid().setGridCell(0, col_time, "");
                    this.status = ST_CONDITION;
                }
                this.setWarning(false);
                this.showMessage(this.getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                break;
            case KeyEvent.VK_LEFT:
                if (getAOrderEntryControlPanel1().setCondition(this.getconditionText1().getText())) {
                    this.getentryGrid().setGridCell(0, col_con, this.getconditionText1().getText());
                    this.getconditionText1().setText(getentryGrid().getGridCell(0, col_con));
                    if (getAOrderEntryControlPanel1().getCondition() != 'D' && getAOrderEntryControlPanel1().getCondition() != 'T') {
                        expireDate = "";
                        if (StringUtils.blank(getconditionText1().getText().trim())) {
                            getentryGrid().setGridCell(0, col_con, "");
                            getentryGrid().setGridCell(0, col_date, "");
                            getentryGrid().setGridCell(0, col_time, "");
                        }
                        if (getAOrderEntryControlPanel1().getCondition() == 'S') {
                            getsessionChioce().select(getentryGrid().getGridCell(0, col_time).trim());
                            getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
                        }
                    } else {

                        // Moving left into a 'D' or 'T' condition with no expiry yet fills in
                        // today's date. This step does not check the after-close next-business-day
                        // rule.
                        if (this.expireDate.trim().equalsIgnoreCase("")) {
                            getentryGrid().setGridCell(0, col_date, getCurrentDate());
                            getTextDate().setText(getCurrentDate());
                            expireDate = getTextDate().getText().trim().replace('/', ' ');
                            expireDate = expireDate.trim();
                            StringTokenizer s1 = new StringTokenizer(expireDate);
                            expireDate = "";
                            while (s1.hasMoreTokens()) {
                                expireDate = expireDate + s1.nextToken();
                            }
                        }

                        this.getsessionChioce().setVisible(false);

                    }

                    switch (getAOrderEntryControlPanel1().getCondition()) {
                        case ' ':
                        case 'C':
                        case 'E':
                        case 'F':
                        case 'I':
                        case 'U':
                            getTextDate().setText("");
                            getentryGrid().setGridCell(0, col_date, "");
                            getTextTime().setText("");
                            getentryGrid().setGridCell(0, col_time, "");
                            break;
                    }

                } else {

                    // When the condition is invalid, the cells are cleared if no session is saved,
                    // or if the grid condition or the typed text is blank.
                    if (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                        this.getentryGrid().setGridCell(0, col_con, "");
                        this.getentryGrid().setGridCell(0, col_date, "");
                        this.getentryGrid().setGridCell(0, col_time, "");
                    }
                    if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))
                            || StringUtils.blank(this.getconditionText1().getText())) {
                        this.getentryGrid().setGridCell(0, col_con, "");
                        getentryGrid().setGridCell(0, col_date, "");
                        getentryGrid().setGridCell(0, col_time, "");
                    }
                }
                this.setWarning(false);
                this.showMessage(this.getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                this.status = ST_PUBLISH;
                break;
            default:
                break;
        }

        // This runs after every key, including keys ignored by the switch, and brings the date,
        // time and session cells into line with the first letter of the condition text.
        if (this.getconditionText1().getText() != null && this.getconditionText1().getText().trim().length() > 0
                && (this.getconditionText1().getText().trim().charAt(0) == (int) 'T'
                || this.getconditionText1().getText().trim().charAt(0) == (int) 'D')) {
            getsessionChioce().setVisible(false);
            // Only 'T' keeps an entered time. For 'D', or for a 'T' with no time, the time cell
            // and field are cleared.
            if ((this.getconditionText1().getText().trim().charAt(0) == (int) 'T')
                    && !StringUtils.blank(getTextTime().getText())) {
                this.getentryGrid().setGridCell(0, col_time, getTextTime().getText());
            } else {
                this.getentryGrid().setGridCell(0, col_time, "");
                getTextTime().setText("");
            }
            this.getentryGrid().setGridCell(0, col_date, getTextDate().getText());
        } else if (this.getconditionText1().getText() != null && this.getconditionText1().getText().trim().length() > 0
                && this.getconditionText1().getText().trim().charAt(0) == (int) 'S') {
            getentryGrid().setHeaderName(col_time, "SESSION");
            if (StringUtils.blank(getentryGrid().getGridCell(0, col_con))
                    && StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
                this.getentryGrid().setGridCell(0, col_time, "");
            }
            this.getentryGrid().setGridCell(0, col_date, "");
            getTextDate().setText("");
        } else {
            this.getentryGrid().setGridCell(0, col_date, "");
            getTextDate().setText("");
        }
        // The whole condition text is selected so the next keystroke replaces it.
        getconditionText1().setSelectionStart(0);
        getconditionText1().setSelectionEnd(getconditionText1().getText().length());
    }

    public void conditionText1_KeyReleased(java.awt.event.KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_LEFT:
                // The release of a navigation key cancels any pending send, so a key held through
                // the press handler cannot trigger an order.
                this.ready_to_send = false;
                this.requestFocus();
        }
    }

    public void confirmButton_KeyPressed(java.awt.event.KeyEvent e) {

        setEnableConfirm(true);
        // Set on every key press, and then reset to false by the VK_INSERT paths below.
        this.ready_to_send = true;

        if (!isInStopCondition) {
            if (!getSide().equalsIgnoreCase("E")) {
                // VK_INSERT opens the sub-account prompt with Shift held (ST_SUB_ACCOUNT),
                // or the duplicate-order prompt without it (ST_DUP_ORDER).
                if (e.getKeyCode() == KeyEvent.VK_INSERT) {
                    if (e.isShiftDown()) {
                        getlabelATC2().setVisible(false);
                        this.status = ST_SUB_ACCOUNT;
                        ready_to_send = false;
                        showSubAccMessage();
                        this.requestFocus();
                    } else {
                        getlabelATC2().setVisible(false);
                        this.status = ST_DUP_ORDER;
                        ready_to_send = false;
                        showDupMessage();
                        this.requestFocus();
                    }
                }

                // VK_DELETE opens stop-condition entry (ST_STOP_INSTRUMENT) for the current
                // symbol. The stop price takes the security's price decimals, or 2 when the symbol
                // is unknown.
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    getlabelATC2().setVisible(false);
                    status = ST_STOP_INSTRUMENT;
                    this.getsInstrumentText().setText("" + getAOrderEntryControlPanel1().getSecSymbol());
                    Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
                    this.getsPriceText().setVisible(true);
                    if (sec != null) {
                        getsPriceText().setLenghtDecimal(sec.getDecInPrice());
                    } else {
                        getsPriceText().setLenghtDecimal(2);
                    }
                    getsPriceText().setEnabled(false);
                    getsPriceLabel().setVisible(true);
                    getsCaseChioce().select(0);
                    getsCaseChioce().setVisible(true);
                    getsCaseChioce().setEnabled(false);
                    this.requestFocus();

                }
            }
            switch (e.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_UP:
                    // Going back from confirm returns an investor to ST_CONFIRM when a saved PIN is
                    // present, and to ST_PIN (PIN entry) otherwise. Other users go to
                    // ST_CONDITION, or to ST_QTY for a quick entry.
                    if (isINVESTOR()) {
                        if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())) {
                            status = ST_CONFIRM;
                        } else {
                            status = ST_PIN;
                        }
                    } else {
                        if (!isQuickEntryOrder()) {
                            status = ST_CONDITION;
                        } else {
                            status = ST_QTY;
                        }
                    }

                    getmessage2Label().setVisible(false);
                    getmessageLabel().setVisible(false);
                    getapproveLabel().setVisible(false);
                    break;
            }
        } else {
            // While a stop condition is open, only Left is handled here, and it returns to
            // ST_STOP_PRICE.
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                this.getmessage2Label().setVisible(false);
                status = ST_STOP_PRICE;
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
        }
    }

	/*
	 * Order entry panel; a confirm key press drives a numbered status that picks the next field or
	 * prompt, and each rejected check sets status to the field to return to before requesting focus.
	 */

    /**
     * Handles keys on the confirm button. Confirm is disabled first so a repeated key release
     * cannot enter this twice; Left and Up go back to ST_CONDITION and drop any stop condition, Up
     * also hides the second message label. Enter runs the checks and then sends.
     */
    public void confirmButton_KeyReleased(KeyEvent keyEvent) {
        if (!isEnableConfirm()) {
            return;
        }

        setEnableConfirm(false);

        IFisdSystem.println("Confirm Send Order !!!");
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_LEFT:
                status = ST_CONDITION;
                ready_to_send = false;
                confirmMsg = false;
                clearStopCond();
                this.requestFocus();
                break;
            case KeyEvent.VK_UP:
                status = ST_CONDITION;
                ready_to_send = false;
                confirmMsg = false;
                getmessage2Label().setVisible(false);
                clearStopCond();
                this.requestFocus();
                break;
            case KeyEvent.VK_ENTER:
                // Assumes the entered symbol is in the securities table; a missing symbol makes
                // sec null and the next line throws.
                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
                MarketStatus mktStatus = sec.getMkstatus();
                this.errorCode = getAOrderEntryControlPanel1().checkMarketFlag(sec);
                if (this.errorCode != OrderErrorMsg.NO_ERR) {
                    setWarning(false);
                    showMessage(errorCode, "", 0);
                    getentryGrid().setSelectedCell(0, 0);
                    this.status = ST_INSTRUMENT;
                    this.requestFocus();
                    return;
                }
                // Outside trading time the ATC period still allows entry, so both must be false to
                // reject.
                if ((!isTradingTime()) && (!isATCPeriod())) {
                    setWarning(false);
                    showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "", 0);
                    getentryGrid().setSelectedCell(0, 0);
                    this.status = ST_INSTRUMENT;
                    this.requestFocus();
                    return;
                }

                // A normal entry needs two Enters: the first only arms ready_to_send and sets
                // ST_CONFIRM; quick entry orders skip this step.
                if ((!ready_to_send) && (!this.isQuickEntryOrder())) {
                    ready_to_send = true;
                    status = ST_CONFIRM;
                    this.requestFocus();
                    break;
                }

                if (!done_r5) {
                    return;
                }

                if (!checkState && this.isQuickEntryOrder()) {
                    getconfirmButton().requestFocus();
                    checkState = true;
                    return;
                }

                // The after close flag is set on both this panel and the control panel so they
                // agree before checkBeforeSent and the send.
                if (isATCPeriod()) {
                    setAfterCloseFlag(true);
                    getAOrderEntryControlPanel1().setAfterCloseFlag(true);
                } else {
                    setAfterCloseFlag(false);
                    getAOrderEntryControlPanel1().setAfterCloseFlag(false);
                }
                confirmMsg = false;
                checkBeforeSent();

                // A stop condition on the panel resets the control panel's times counter before
                // the send.
                if (isInStopCondition) {
                    getAOrderEntryControlPanel1().clearTimes();
                }

                // Only conditions D and T keep a user expiry date; every other condition expires
                // on today's server date.
                if (this.getAOrderEntryControlPanel1().getCondition() != 'D' && this.getAOrderEntryControlPanel1().getCondition() != 'T') {
                    MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
                    String w = mi.getServerDate();
                    getAOrderEntryControlPanel1().setExpireDate(w);
                } else {
                    // The typed date is converted with the standard full year before it is
                    // checked; an invalid date returns the user to ST_DATE.
                    String w = TextDate.convertToDateFormat(expireDate, getTextDate().getTwoDecimalStandardFullYear());
                    if (!TextDate.checkValidDate(w)) {
                        this.status = ST_DATE;
                        this.requestFocus();
                        setWarning(false);
                        showMessage(0, "Invalid Date", 0);
                        return;
                    }
                    getAOrderEntryControlPanel1().setExpireDate(expireDate);
                    calExpireDate(true);
                }
                //Check market and condition
                errorCode = OrderErrorMsg.NO_ERR;
                // The pre-open check runs only when the market is not open and it is either in 'P'
                // state or the ATC period.
                if ((!MarketStatusFunction.isOpen(mktStatus.getScCode())) && (mktStatus.getScCode() == 'P' || isATCPeriod())) {
                    errorCode = checkInPreOpen();
                }

                // Combination securities and other securities have separate rule sets for
                // pre-open/ATC and for the open market.
                if (sec.getCombinationFlag() == 'Y') {
                    if ((MarketStatusFunction.isPreOpen(mktStatus.getScCode())) || isATCPeriod()) {
                        // During pre-open or ATC a combination security is rejected unless a stop
                        // symbol is given.
                        if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            errorCode = OrderErrorMsg.COMBINATION_CANNOT_PEROPEN;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            clearStopCond();
                            this.status = ST_INSTRUMENT;
                            this.requestFocus();
                            return;
                        }
                        if (getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                            errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = ST_PRICE;
                            this.requestFocus();
                            return;
                        }

                        // This branch is never reached, since an "MTL" price has already returned
                        // above.
                        if ((getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F')
                                && getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = ST_CONDITION;
                            this.requestFocus();
                            return;
                        }

                        if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D')
                                && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                            errorCode = OrderErrorMsg.STOCK_CANNOT_CONBINATION;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = ST_CONDITION;
                            this.requestFocus();
                            return;
                        }
                    }
                    if (MarketStatusFunction.isOpen(mktStatus.getScCode()) && !isATCPeriod()) {
                        if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D') && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = ST_CONDITION;
                            this.requestFocus();
                            return;
                        }
                    }
                } else {

                    // Non-combination rules during pre-open or the ATC period.
                    if ((MarketStatusFunction.isPreOpen(mktStatus.getScCode())) || isATCPeriod()) {
                        if ((StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) && getAOrderEntryControlPanel1().getCondition() == 'F') {
                            errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            clearStopCond();
                            this.status = ST_CONDITION;
                            this.requestFocus();
                            return;
                        }
                        if (getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F') {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (getAOrderEntryControlPanel1().getShowPrice().equals("MTL")) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    clearStopCond();
                                    this.status = ST_CONDITION;
                                    this.requestFocus();
                                    return;
                                } else if (getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = ST_CONDITION;
                                    this.requestFocus();
                                    return;
                                } else if (!getAOrderEntryControlPanel1().getShowPrice().trim().equals("ATO")) {
                                    if ((getAOrderEntryControlPanel1().getPrice() > 0) && (getAOrderEntryControlPanel1().getCondition() == 'F')) {
                                        errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                        setWarning(false);
                                        showMessage(errorCode, "", 0);
                                        this.status = ST_CONDITION;
                                        this.requestFocus();
                                        return;
                                    }
                                }
                                // For a condition price, a buy needs a best offer and a sell a
                                // best bid, read from top level 0 of sd, and only when sd is the
                                // same security as the one entered. If that price is 0 the order
                                // is rejected, even when a combination security with shares at
                                // that level turns the error into NO_ERR; ST_PRICE returns to the
                                // price field.
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = ST_PRICE;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }

                            // With a published volume set, an F order whose published volume is
                            // below the total volume is rejected unless it uses a condition price.
                            if (getAOrderEntryControlPanel1().getPubVolume() > 0) {
                                if ((getAOrderEntryControlPanel1().getPubVolume() < getAOrderEntryControlPanel1().getVolume()) && !(OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) && getAOrderEntryControlPanel1().getCondition() == 'F') {
                                    errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = ST_CONDITION;
                                    this.requestFocus();
                                    return;
                                }
                            }
                        }
                        if (!StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            if ((getAOrderEntryControlPanel1().getCondition() == 'E' || getAOrderEntryControlPanel1().getCondition() == 'D') && getAOrderEntryControlPanel1().getShowPrice().equals("MKT")) {
                                errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                setWarning(false);
                                showMessage(errorCode, "", 0);
                                this.status = ST_CONDITION;
                                this.requestFocus();
                                return;
                            } else if (getAOrderEntryControlPanel1().getCondition() == 'U') {
                                if (getAOrderEntryControlPanel1().getPrice() > 0) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = ST_CONDITION;
                                    this.requestFocus();
                                    clearStopCond();
                                    return;
                                }
                                if (getAOrderEntryControlPanel1().getPubVolume() > 0) {
                                    errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
                                    setWarning(false);
                                    showMessage(errorCode, "", 0);
                                    this.status = ST_CONDITION;
                                    this.requestFocus();
                                    return;
                                }
                            }
                        }
                        if (getAOrderEntryControlPanel1().getShowPrice().equals("ATO") && !StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                            // a stop order cannot use the ATO price
                            errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
                            setWarning(false);
                            showMessage(errorCode, "", 0);
                            this.status = ST_PRICE;
                            this.requestFocus();
                            return;
                        }
                        // Same best bid or offer check as above, for any condition, when no stop
                        // symbol is given.
                        if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;

                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = ST_PRICE;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (MarketStatusFunction.isOpen(mktStatus.getScCode()) && !isATCPeriod()) {
                        if (getAOrderEntryControlPanel1().getCondition() == 'I' || getAOrderEntryControlPanel1().getCondition() == 'F') {
                            if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                double priceDouble = 0;
                                int error = 0;
                                if (sd.getSecNumber() == sec.getSecNumber()) {
                                    priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                    if (priceDouble == 0) {
                                        error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                        if (sec.getCombinationFlag() == 'Y') {
                                            if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                    error = OrderErrorMsg.NO_ERR;
                                                }
                                            } else {
                                                if (sd.getTopPrice(0).getBidShares() > 0) {
                                                    error = OrderErrorMsg.NO_ERR;
                                                }
                                            }
                                        }
                                        setWarning(false);
                                        showMessage(error, "", 0);
                                        this.status = ST_PRICE;
                                        this.requestFocus();
                                        return;
                                    }
                                }
                            }
                        }

                        if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice())) {
                            if (StringUtils.blank(getAOrderEntryControlPanel1().getStopSecSymbol())) {
                                if (OrderControlFunction.isConditionPriceOpen(getAOrderEntryControlPanel1().getShowPrice().trim())) {
                                    double priceDouble = 0;
                                    int error = 0;
                                    if (sd.getSecNumber() == sec.getSecNumber()) {
                                        priceDouble = (getAOrderEntryControlPanel1().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();

                                        if (priceDouble == 0) {
                                            error = (getAOrderEntryControlPanel1().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
                                            if (sec.getCombinationFlag() == 'Y') {
                                                if (getAOrderEntryControlPanel1().getSide() == 'B') {
                                                    if (sd.getTopPrice(0).getOfferShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                } else {
                                                    if (sd.getTopPrice(0).getBidShares() > 0) {
                                                        error = OrderErrorMsg.NO_ERR;
                                                    }
                                                }
                                            }
                                            setWarning(false);
                                            showMessage(error, "", 0);
                                            this.status = ST_PRICE;
                                            this.requestFocus();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Condition T needs a time and S needs a session; ST_TIME and ST_SESSION return to those
                // fields.
                if ((getAOrderEntryControlPanel1().getCondition() == 'T') && (StringUtils.blank(getAOrderEntryControlPanel1().getCondTime()))) {
                    setWarning(false);
                    showMessage(0, "Invalid Time", 0);
                    status = ST_TIME;
                    this.requestFocus();
                    return;
                }

                if ((getAOrderEntryControlPanel1().getCondition() == 'S') && (StringUtils.blank(getAOrderEntryControlPanel1().getCondSession()))) {
                    setWarning(false);
                    showMessage(0, "Invalid Session", 0);
                    status = ST_SESSION;
                    this.requestFocus();
                    return;
                }
                // Only errors found above reach here, mainly from checkInPreOpen. Each group picks
                // the field to return to (5, 0 or 6); any other code keeps the current status but
                // still blocks the send.
                if (errorCode != OrderErrorMsg.NO_ERR) {
                    if (errorCode == OrderErrorMsg.CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC ||
                            errorCode == OrderErrorMsg.CANNOT_LIMIT_MARKET_HIDDEN_WITH_FOK ||
                            errorCode == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_PRE) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = ST_CONDITION;
                    } else if (errorCode == OrderErrorMsg.COMBINATION_CANNOT_PEROPEN ||
                            errorCode == OrderErrorMsg.STOCK_CANNOT_CONBINATION) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = ST_INSTRUMENT;
                    } else if (errorCode == OrderErrorMsg.PUB_PRICE_CONDITION ||
                            errorCode == OrderErrorMsg.CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE) {
                        setWarning(false);
                        showMessage(errorCode, "", 0);
                        this.status = ST_PUBLISH;
                    }

                    this.requestFocus();
                    return;
                }

                // Focus moves off the confirm button before sending, and ST_NOTFOCUS marks the
                // sending state.
                getspotMarketGrid().requestFocus();

                status = ST_NOTFOCUS;
                // When generateOrder succeeds the waiting prompt is shown. When it fails and no
                // response is pending the entry goes back to ST_INSTRUMENT: after close only clears the
                // times count, otherwise a cross-fail message is shown. When a response is still
                // pending it falls through to checkAfterSent as if sent.
                if (done_r5 && getAOrderEntryControlPanel1().generateOrder()) {
                    if (getAOrderEntryControlPanel1().getTimes() > 0) {
                        overrideFlag = -1;
                    }
                    showMessage(0, entryStatus[1], 0);
                } else if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
                    this.status = ST_INSTRUMENT;
                    if (isAfterCloseFlag()) {
                        getAOrderEntryControlPanel1().clearTimes();
                    }
                    if (!isAfterCloseFlag()) {
                        showMessage(OrderErrorMsg.CROSS_FAIL, "", 0);
                    }
                    requestFocus();
                    return;
                }
                checkAfterSent();
                isInStopCondition = false;
                break;
        }
    }

    /**
     * Called when the order was cancelled at the confirm step; with a nonzero times count the
     * control panel's error text is shown, and ST_CONFIRM brings back the send prompt.
     */
    @Override
    public void confirmCancelOrder() {
        if (getAOrderEntryControlPanel1().getTimes() > 0) {
            showMessage(0, getAOrderEntryControlPanel1().getErrorMsgForString(), 0);
        }
        status = ST_CONFIRM;
        this.requestFocus();
    }

    /**
     * Shows and then clears the control panel's error text; the status picks where entry starts
     * again, the same as after a sent order, with ST_ACCOUNT when isShowEE holds.
     */
    @Override
    public void confirmErrorMsg() {
        setWarning(false);
        showMessage(0, getAOrderEntryControlPanel1().getStringErrorMessage(), 0);
        getAOrderEntryControlPanel1().clearStringErrorMsg();
        if (isEntryOTFirst() && (!this.isINVESTOR()) && (!this.isQuickEntryOrder())) {
            this.status = ST_ORDER_TYPE;
        } else {
            if (this.isShowEE()) {
                this.status = ST_ACCOUNT;
            } else {
                this.status = ST_INSTRUMENT;
            }
        }
        this.requestFocus();
    }

    /**
     * Called once the order is sent. The result text is shown as a warning and the form is cleared
     * only when the control panel asks for it.
     */
    @Override
    public void confirmOrderSent() {
        setWarning(true);
        showMessage(0, getAOrderEntryControlPanel1().getStringErrorMessage(), 0);

        if (getAOrderEntryControlPanel1().getClearInterface()) {
            getAOrderEntryControlPanel1().clear();
            this.clearEntry();
        }

        if (isEntryOTFirst() && (!this.isINVESTOR()) && (!this.isQuickEntryOrder())) {
            this.status = ST_ORDER_TYPE;
        } else {
            this.status = ST_INSTRUMENT;
        }
        // The PIN is shown again when the screen parameter keeps the customer PIN.
        if (IFisScreenParameter.getSelf().isKeepCustPin()) {
            displayPin(true);
        }
        // For investors, a saved PIN keeps the PIN panel hidden; otherwise the panel is shown so
        // the PIN is typed again.
        if (this.isINVESTOR()) {
            //if investor and remember pin then hide pin if not hide pin if not remember pin
            if (this.isSavePin()) {
                this.getpinPanel().setVisible(false);
            } else {
                this.getpinPanel().setVisible(true);
            }
        }
        this.requestFocus();
    }

	/*
	 * Order entry panel that walks an order through confirmation prompts. The status field holds the
	 * current prompt step, and errorCode holds the warning being answered.
	 */

	@Override
	public void confirmOrderType() {
		IFisdSystem.println("confirmOrderType ...");
		int flag = getAOrderEntryControlPanel1().getStatusFlag();
		int countSub = getAOrderEntryControlPanel1().getCountSubCombination();

		String s = "";
		if (getSide().equalsIgnoreCase("B"))
			s = "Long(buy)";
		else
			s = "Short(sell)";

		IFisdSystem.println("confirmOrderType ... action flag = " + flag);
		// The control panel status flag decides the result. 20 allows sending, 1 blocks the open
		// with volume still to close, 4 switches the order to CLOSE, and 0 blocks with no position
		// to close.
		if (flag == 20) {
			done_r5 = true;
			ready_to_send = true;
			if (isINVESTOR()) {
				String pin =  ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

				// A saved PIN is refilled only when the PIN field already has text. Otherwise the
				// field is cleared, and the same test then chooses ST_CONFIRM or ST_PIN.
				if (((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())) {
					getpinText().setText(pin);
				} else {
					getpinText().setText("");

				}
				if (((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText()))
					status = ST_CONFIRM;
				else
					status = ST_PIN;
			} else {
				IFisdSystem.println("confirmOrderType ... SaveOTflag = " + SaveOTflag);
				// When SaveOTflag is set, status stays unchanged here and the confirmation prompt
				// is not shown.
				if (!SaveOTflag) {
					setWarning(true);
					showMessage(0, entryStatus[0], 0);
					status = ST_CONFIRM;
					IFisdSystem.println("confirmOrderType ... show Confirm Send Order");
				}
			}

			IFisdSystem.println("confirmOrderType ... status = " + status);
			requestFocus();

		} else if (flag == 1) {
			setWarning(false);
			// countSub indexes both getSubCombination() and getAvail_vol(), so both arrays must
			// have an entry at that index or this message throws.
			showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + ", Need to close " + getAOrderEntryControlPanel1().getAvail_vol()[countSub] + " contracts", 0);
			status = ST_QTY;
			IFisdSystem.println("confirmOrderType ...f1 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			
		} else if (flag == 4) {
			setWarning(false);

			// A combination with more than one leg cannot be switched to close automatically. Only
			// the single instrument case is told to change to a close order.
			if (getAOrderEntryControlPanel1().getSubCombination().length > 1)
				showMessage(0, "Cannot open " + s + " order with this Combination , Need to close " + getAOrderEntryControlPanel1().getAvail_vol()[countSub] + " contracts", 0);
			else
				showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + ", Change to Close Order", 0);

			status = ST_ORDER_TYPE;

			// Index 1 of the order type field is taken as CLOSE here. The cell is recoloured and
			// the control panel order type is set to match.
			getotText().setIndex(1);
			IFisdSystem.println("confirmOrderType set OT = " + getotText().getText());
			getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
			getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);

			getotText().setSelectionStart(0);
			getotText().setSelectionEnd(getotText().getText().length());

			getAOrderEntryControlPanel1().setOrderType("CLOSE");
			IFisdSystem.println("confirmOrderType set OT EntryControl = " + getAOrderEntryControlPanel1().getOrderType());
			setNeedChangeOT(true);
			IFisdSystem.println("confirmOrderType ...f4 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			

		} else if (flag == 0) {
			setWarning(false);
			showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + " & No Position to Close ", 0);
			status = ST_INSTRUMENT;
			IFisdSystem.println("confirmOrderType ...f0 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			
		}
		IFisdSystem.println("confirmOrderType ... End");
	}

	public void confirmText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER : {
				writeErrorFromClient(getapproveLabel().getText() + " " + getconfirmText().getText());
				// The fair price check applies only when it is enabled, a fair price above zero is
				// known and the pending warning is the fair price percent warning. Any other error
				// code drops to the next branches.
				if (isCheckLimitFairPrice() && fairPrice > 0 && errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) { 
					if (getconfirmText().getText().equalsIgnoreCase("Y")) {
						setWarning(false);
						getconfirmText().setVisible(false);

						showMessage(0, "", 0);
						// After the fair price warning is accepted, the percent limit rule is
						// checked next. A failure either shows the percent warning again with the
						// price highlighted, or returns status to 2 for price re-entry.
						if (!getAOrderEntryControlPanel1().setPercentLimitSETRule(getpriceText().getText().trim())) {
							int err = getAOrderEntryControlPanel1().getErrorMsg();

							if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								getpriceText().setSelectionStart(0);
								getpriceText().setSelectionEnd(getpriceText().getText().length());

								setWarning(false);

								showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
								Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
								compare.setSec(sec);
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());
								compare.setText(getentryGrid().getGridCell(0, col_price));
								compare.displayField(getentryGrid(), 0, col_price);

								return;
							} else {
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								getpriceText().setSelectionStart(0);
								getpriceText().setSelectionEnd(getpriceText().getText().length());

								showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

								status = ST_PRICE;
								requestFocus();
								return;
							}
						} else {
							checkPrice();
						}

					} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
						status = ST_PRICE;
						price_approve = true;

						requestFocus();
						setWarning(false);
						showMessage(0, "", 0);
					}

				} else if (errorCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errorCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET || errorCode == OrderErrorMsg.PRICE_WARN_SPREAD || errorCode == OrderErrorMsg.OSS_SPREAD_LIMIT) {
					if (isINVESTOR() && !isAfterCloseFlag()) {
						getlastSaleGrid().setVisible(true);
					}
					if (getconfirmText().getText().equalsIgnoreCase("Y")) {

						// The parsed value is discarded. The call is kept only for whatever
						// KnFormat.stringToDouble does to the text before the price is stored.
						KnFormat.stringToDouble(ivjpriceText.getText());
						flPrice = true;

						getAOrderEntryControlPanel1().setPrice(getpriceText().getText());
						Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
						compare.setSec(sec);
						getentryGrid().setGridCell(0, col_price, getpriceText().getText());
						compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());
						compare.setText(getentryGrid().getGridCell(0, col_price));
						compare.displayField(getentryGrid(), 0, col_price);

						// isCheckWarn and isCheckGT make each follow-up check run at most once per
						// order, so accepting one warning cannot bring back the same prompt. The
						// value check below runs only while isCheckGT is still false.
						if (!isCheckWarn && !isCheckGT) {
							if (errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET && errorCode != OrderErrorMsg.PRICE_WARN_SPREAD) {
								isCheckWarn = true;
								int chk = OrderErrorMsg.NO_ERR;
								if (sec.getSecType() != 'O') {
									KnFormat.stringToDouble(getpriceText().getText());
								}

							}
						}

						if (!isCheckGT) {
							// The value check is skipped when the warning being answered is
							// already a value warning. Otherwise a "Y" to the value prompt would
							// raise it again.
							if (errorCode != OrderErrorMsg.VALUE_WARN_GT_10_MILLION && errorCode != OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
								isCheckGT = true;
								if (isWarningValueGT3million()) {
									double price = KnFormat.stringToDouble(getpriceText().getText());
									int chk;
									// A configured max value selects the min/max overload of the
									// value check. Without it, the fixed threshold overload is
									// used.
									if (getAOrderEntryControlPanel1().isConfigMaxValue(getAOrderEntryControlPanel1().getMaxValue())) {
										chk = SecurityFunction.checkValueGT3Million(getAOrderEntryControlPanel1().getVolume(), price, getAOrderEntryControlPanel1().getMinValue(), getAOrderEntryControlPanel1().getMaxValue());

									} else {
										chk = SecurityFunction.checkValueGT3Million(getAOrderEntryControlPanel1().getVolume(), price);
									}
									if (chk != OrderErrorMsg.NO_ERR) {

										if (chk == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
											String maxValue;
											String[] a;
											// Any failure while formatting the configured max
											// value aborts the key press after showing the generic
											// value warning, so no status change happens on this
											// path.
											try {
												maxValue = KnFormat.cutComma(getAOrderEntryControlPanel1().getMaxValue());

												// keep the value in millions
												maxValue = maxValue.substring(0, maxValue.trim().length() - 6);
											} catch (Exception e) {
												IFisdSystem.println("Exception at confirmText_KeyPress : AOrderEntryIFISDPanel");
												showMessage(OrderErrorMsg.VALUE_WARN_GT_10_MILLION, "", 0);
												return;
											}
											a = new String[] { maxValue };

											showArrayMessage(chk, a, 2);
										} else
											showMessage(chk, "", 0);
										// Only the 3 million warning moves the screen to a new
										// state: 3 for non-investors, 5 for investors outside
										// quick entry. Other value warnings just show the message
										// and return.
										if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
											if (!isINVESTOR()) 
												status = ST_ACCOUNT;
											else if (!isQuickEntryOrder())
												status = ST_CONDITION;
											requestFocus();
										}
										return;

									}
								}
							}
						}

						if (!isINVESTOR()) {
							if(isShowEE()){
								// With the EE display on, a close order or side "E" goes straight
								// to the send confirmation (ST_CONFIRM). Any other order type is
								// handed back for an order type check before confirming.
								if (getAOrderEntryControlPanel1().getOrderType()=='C'||getSide().equalsIgnoreCase("E")) 
								{
									done_r5 = true;
									status = ST_CONFIRM; //Assume it is r5
									setWarning(true);
									showMessage(0, entryStatus[0], 0);
									requestFocus(); 
									// break leaves the switch here, so the shared showMessage(0,
									// "", 0) after this branch is skipped and the confirmation
									// text stays visible.
									break;
								}
								else
								{
									getAOrderEntryControlPanel1().checkOTBeforeConfirm();
									return;
								} 
							}else
								status = ST_ACCOUNT;
					}
					else
					status =ST_CONDITION;
					}
 					
					else if (getconfirmText().getText().equalsIgnoreCase("N")) {
						// Declining clears the price cell and returns to price entry (ST_PRICE).
						// price_approve records that the warning was answered.
						getentryGrid().setGridCell(0, col_price, "");
						getentryGrid().setCellBackColor(0,col_price,Color.black);
				
						flPrice = false;

						status = ST_PRICE;
						price_approve = true;
					}

					showMessage(0, "", 0);

				} else {

					long oNum = getAOrderEntryControlPanel1().getOrderNumber();
					// overrideFlag chooses what the answer means: 1 approves or disapproves the
					// order, 0 cancels or keeps a duplicate, and 9 (the starting value) sets
					// foreign decrease before generating the order.
					if (overrideFlag == 1) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8), getScreen().getApplet().getMsgM().getCurrentUser().getUserID() };
							answerOverride = 'Y';
							char action = Character.toUpperCase('a');
							// The approve or disapprove message is shown only when getTimes() is
							// below one, so repeated duplicate rounds do not show it again.
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_IS_APPROVED, a, 0);
							}
							getAOrderEntryControlPanel1().generateApproveOrderOkt(action);

						} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
							answerOverride = 'N';
							char action = Character.toUpperCase('d');
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_IS_DISAPPROVED, a, 0);
							}
							getAOrderEntryControlPanel1().generateApproveOrderOkt(action);

						} else if (getconfirmText().getText().equalsIgnoreCase("I")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
							answerOverride = 'I';
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, a, 0);
							}
						}
					} else if (overrideFlag == 0) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							answerOverride = 'Y';
							ivjAOrderEntryControlPanel1.generateCancelOrder(oNum);

						}

						if (getconfirmText().getText().equalsIgnoreCase("N")) {
							answerOverride = 'N';
							// Declining the cancel while duplicates remain shows the running
							// duplicate count and summed volume, then waits at ST_CONFIRM for the
							// send confirmation.
							if (getAOrderEntryControlPanel1().getTimes() > 0) {
								setWarning(true);
								showMessage(0, "DUP " + getAOrderEntryControlPanel1().getTimes() + "  ,Sum Vol. " + getAOrderEntryControlPanel1().getStringSumVolume() + ", " + entryStatus[0], 0);
							}
							status = ST_CONFIRM;
						}
					} else if (overrideFlag == 9) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							getAOrderEntryControlPanel1().setDecreaseForeign(getAOrderEntryControlPanel1().getLocalCutForeignStyle());
						} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
							getAOrderEntryControlPanel1().setDecreaseForeign('N');
						}
						getAOrderEntryControlPanel1().generateOatOrder();

					}

					// The entry is cleared and reset only once no duplicate rounds remain. While
					// getTimes() is positive the panel keeps its current data for the next round.
					if (getAOrderEntryControlPanel1().getTimes() <= 0) {

						status = ST_INSTRUMENT;
						clearEntry();
						resetData();

						getapproveLabel().setVisible(false);
						getmessageLabel().setVisible(true);
					}
				}

				requestFocus();
				break;

			}
			default : {
				// Any key other than Enter reselects the whole confirm text, so the next keystroke
				// replaces the answer rather than appending to it.
				getconfirmText().setSelectionStart(0);
				getconfirmText().setSelectionEnd(getconfirmText().getText().length());
				break;
			}
		}
	}

	/**
	 * The connEtoC methods pass each AWT event to its handler and route any Throwable to
	 * handleException, so a failing handler never leaves the event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.stockText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.messageLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			this.confirmButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			this.sPriceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			this.dupOrderText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			this.sCaseChioce_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			this.sInstrumentText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ItemEvent arg1) {
		try {
			this.sCaseChioce_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(KeyEvent arg1) {
		try {
			this.sCaseChioce_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(MouseEvent arg1) {
		try {
			this.entryGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(MouseEvent arg1) {
		try {
			this.stopConditionGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(KeyEvent arg1) {
		try {
			this.subAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(KeyEvent arg1) {
		try {
			this.textDate_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(KeyEvent arg1) {
		try {
			this.qtyText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(KeyEvent arg1) {
		try {
			this.accountText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(KeyEvent arg1) {
		try {
			this.priceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(KeyEvent arg1) {
		try {
			this.sPriceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(KeyEvent arg1) {
		try {
			this.conditionText1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(KeyEvent arg1) {
		try {
			this.conditionText1_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(KeyEvent arg1) {
		try {
			this.pinText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(MouseEvent arg1) {
		try {
			this.pinPanel_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(KeyEvent arg1) {
		try {
			this.textDate_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(KeyEvent arg1) {
		try {
			this.publicText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC32(KeyEvent arg1) {
		try {
			this.otText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC33(ItemEvent arg1) {
		try {
			this.saveOTCheckbox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.publicText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.conditionText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			this.otText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC8(KeyEvent keyEvent) {
		try {
			this.confirmButton_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC9(KeyEvent keyEvent) {
		try {
			this.confirmText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC35(KeyEvent keyEvent) {
		try {
			this.textTime_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC36(KeyEvent keyEvent) {
		try {
			this.textTime_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC37(KeyEvent keyEvent) {
		try {
			this.sessionChoice_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC38(KeyEvent keyEvent) {
		try {
			this.sessionChoice_KeyReleased(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public void copyFromGlobal() {
		return;
	}
	
	public void copyToGlobal() {
	}
	private boolean crossCheck(){
		char side = getAOrderEntryControlPanel1().getSide();
		long vol = getAOrderEntryControlPanel1().getVolume();
		char board = getAOrderEntryControlPanel1().getBoard();
		String price = "" + getAOrderEntryControlPanel1().getPrice() ;
		char account_type = getAOrderEntryControlPanel1().getAccountType();
		
		if (account_type ==  ' ')
			return false;
			
		if ( side == ' ' || side == 'E' )	
			return true;
				
		if ( !price.equalsIgnoreCase("error!") && 
			 !getAOrderEntryControlPanel1().isCombination() && 
			 Double.valueOf(price).doubleValue() <= 0.0 					&& 
			 !OrderControlFunction.isConditionPrice(getAOrderEntryControlPanel1().getShowPrice().trim())
			) {			
				IFisdSystem.println("Invalid Price [" +price+"]");
				return false; 
		}
		if ( vol <= 0  || board == ' ') {
			IFisdSystem.println("Invalid volume [" + vol + "]");
			IFisdSystem.println("Invalid board [" + board + "]");
			return false;
		}
			
		if (price.indexOf(',') != -1){
			IFisdSystem.println("Invalid Price Format");
			return false;
		}

		return true;	
	}
	
	public void displayPin( boolean display ) {
		if ( display ) {
			if ( isINVESTOR() ) {
				try {
					InvestorUser user = (InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser();
					IFisScreenParameter.getSelf();
					String pin= user.getPin();
					if ( !StringUtils.blank(pin) && user.isSavePin()) {
						getAOrderEntryControlPanel1().setPassword(pin);
						getpinText().setText(getAOrderEntryControlPanel1().getPassword());
					} else {
						getpinText().setText("");
					}
				} catch (Exception e){
					IFisdSystem.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
				}
			}
		} else {
			getpinText().setText("");
			getAOrderEntryControlPanel1().setPassword("");
		}            
	}
	public void dupOrderText_KeyPressed(KeyEvent keyEvent) {
		switch(keyEvent.getKeyCode()){
			//Enter Key
			case KeyEvent.VK_ENTER:
				if( (getdupOrderText().getText().trim() != null ) && 
					(!getdupOrderText().getText().trim().equalsIgnoreCase("")) && 
					(!getdupOrderText().getText().trim().equalsIgnoreCase("0")) ) {
					times = Integer.parseInt(getdupOrderText().getText().trim());
				}else{
					times = 1;
				}
			
			aStock = null;
			aPrice = 0.0;
			aPrice_string = null;
			aAccount = null;
			getAOrderEntryControlPanel1().clearTimes();
			getAOrderEntryControlPanel1().updateDupVolumn();
			getAOrderEntryControlPanel1().setTimes(times);
			setWarning(true);
			showMessage(0, entryStatus[0], 0);
			status = ST_CONFIRM;
			requestFocus();
			break;
			
			// Left / up arrow
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				getAOrderEntryControlPanel1().clearTimes();
				status = ST_ORDER_TYPE;
				getmessageLabel().setVisible(false);
				if(isAfterCloseFlag()){
					getlabelATC2().setVisible(true);
				}
			requestFocus();
			break;
			
		}
	}
	
	public void entryGrid_MousePressed(MouseEvent mouseEvent) {
		requestFocus();
	}
	public A_3 generateA_3(){
		A_3 a3 = new A_3(getScreen());
		a3.setAccountID(accID);
		a3.setTraderID(getScreen().getApplet().getTraderID());
		
		a3.setRequest();
		return a3;
		
	}
	public String getAccountID() {
		return getAOrderEntryControlPanel1().getAccount();
	}
	private TextAutoPanel getaccountText(){
	if(ivjaccountText==null)
	try{
		ivjaccountText = new TextAutoPanel();
		ivjaccountText.setName("accountText");
				ivjaccountText.setEnableListBox(false);
				ivjaccountText.setEnableKeyArrow(true);
				ivjaccountText.setVisible(false);
				ivjaccountText.setFont(new Font("Arial", Font.BOLD, 14));
				ivjaccountText.setMaxLength(10);
				ivjaccountText.setBackground(java.awt.Color.white);
				ivjaccountText.setForeground(java.awt.Color.black);
				ivjaccountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		return ivjaccountText;
	}
	public char getAnsOverride(){
		return answerOverride;
	}
	private AOrderEntryControlPanel getAOrderEntryControlPanel1(){
		if(ivjAOrderEntryControlPanel1==null)
			try{
				ivjAOrderEntryControlPanel1 = new AOrderEntryControlPanel();
				ivjAOrderEntryControlPanel1.setName("AOrderEntryControlPanel1");
				ivjAOrderEntryControlPanel1.setOrderEntryInterface(this);
			}catch(Throwable ivjExc){
				handleException(ivjExc);
			}
		return ivjAOrderEntryControlPanel1;
	}
	private Label getapproveLabel(){
	if(ivjapproveLabel==null)
		try{
			ivjapproveLabel = new java.awt.Label();
			ivjapproveLabel.setName("approveLabel");
			ivjapproveLabel.setFont(new Font("Arial", Font.BOLD, 14));
			ivjapproveLabel.setText("");
			ivjapproveLabel.setBackground(Color.white);
			ivjapproveLabel.setVisible(false);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjapproveLabel;
	}
	public String getCaseChoice(){
		return caseChoice;
	}
	private ChoiceText getconditionText() {
		if(ivjconditionText == null) {
			try {
				ivjconditionText = new ChoiceText();
				ivjconditionText.setName("conditionText");
				ivjconditionText.setFont(new Font("Arial", Font.BOLD, 14));
				ivjconditionText.setVisible(true);
				ivjconditionText.setChoiceList(conList);
				ivjconditionText.setBackground(Color.white);
				ivjconditionText.setForeground(java.awt.Color.black);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconditionText;
	}
	private TextList getconditionText1() {
		if(ivjconditionText1 == null) {
			try {
				ivjconditionText1 = new TextList();
				ivjconditionText1.setName("conditionText1");
				char[] charList = {' ','f','i','d','e'};
				ivjconditionText1.setCharList(charList);
				ivjconditionText1.setLength(4);
				ivjconditionText1.setBackground(Color.white);
				ivjconditionText1.setForeground(java.awt.Color.black);
				String[] stringList = {"","FOK","IOC","DATE","EXP"};
				ivjconditionText1.setStringList(stringList);
				ivjconditionText1.setFont(new Font("dialog", Font.BOLD, 14));
				ivjconditionText1.setUpperCase_text(true);
				ivjconditionText1.setBounds(632, 20, 45, 20);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconditionText1;
	}
	
	private Button getconfirmButton() {
		if(ivjconfirmButton == null) {
			try {
				ivjconfirmButton = new Button();
				ivjconfirmButton.setName("confirmButton");
				ivjconfirmButton.setVisible(false);
				ivjconfirmButton.setLabel("Button1");
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmButton;
	}
	private ChoiceText getconfirmText(){
	if(ivjconfirmText==null)
		try{
			ivjconfirmText = new ChoiceText();
			ivjconfirmText.setName("confirmText");
			ivjconfirmText.setFont(new Font("Arial", Font.BOLD, 14));
			ivjconfirmText.setBackground(java.awt.Color.white);
			ivjconfirmText.setVisible(false);
			ivjconfirmText.setBackground(java.awt.Color.white);
			ivjconfirmText.setForeground(java.awt.Color.black);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjconfirmText;
	}
	public String getCurrentDate(){
		return currentDate;
		
	}
	public String getNextBussinessDate(){
		return nextBussinessDate;
	}
	private ScsGrid getcustomerGrid(){
	if(ivjcustomerGrid==null)
		try{
			ivjcustomerGrid = new ScsGrid();
			ivjcustomerGrid.setName("customerGrid");
			String[] columnSettings = {"Col1|LEFT|CENTER|230|false|true|false|VARIABLEWIDTH"};
			ivjcustomerGrid.setColumnSettings(columnSettings);
			ivjcustomerGrid.setRowSelectBorder(false);
			ivjcustomerGrid.setShowHeader(false);
			ivjcustomerGrid.setNumberOfRows(1);
			ivjcustomerGrid.setGridTextFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
		return ivjcustomerGrid;
	}
	private Text getdupOrderText() {
		if(ivjdupOrderText == null) {
			try {
				ivjdupOrderText = new Text();
				ivjdupOrderText.setName("dupOrderText");
				ivjdupOrderText.setLength(3);
				ivjdupOrderText.setBackground(java.awt.Color.white);
				ivjdupOrderText.setNumber_text(true);
				ivjdupOrderText.setForeground(java.awt.Color.black);
				ivjdupOrderText.setNumber_key(true);
				ivjdupOrderText.setFont(new Font("dialog", Font.BOLD, 12));
				ivjdupOrderText.setBounds(366, 44, 50, 20);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdupOrderText;
	}
	private Label getEELabel() {
		if(ivjEELabel == null) {
			try {
				ivjEELabel = new java.awt.Label();
				ivjEELabel.setName("EELabel");
				ivjEELabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjEELabel.setText(" EE : ");
				ivjEELabel.setBackground(java.awt.Color.black);
				ivjEELabel.setBounds(337, 81, 125, 23);
				ivjEELabel.setForeground(java.awt.Color.orange);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEELabel;
	}
	private ScsGrid getentryGrid() {
		if(ivjentryGrid == null) {
			try {
				ivjentryGrid = new ScsGrid();
				ivjentryGrid.setName("entryGrid");
				String[] columnSettings = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH","PUBLIC|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH"};
				ivjentryGrid.setColumnSettings(columnSettings);
				ivjentryGrid.setRowSelectBorder(false);
				ivjentryGrid.setNumberOfRows(1);
				ivjentryGrid.setVerticalLines(true);
				ivjentryGrid.setCellSelection(false);
				String[] columnSettings2 = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH","INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH","ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH","CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH","DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH"};
				ivjentryGrid.setColumnSettings(columnSettings2);
				ivjentryGrid.setGridTextColor(Color.lightGray);
				ivjentryGrid.setCellForeColor(0,1,colorStock);
				for(int i=0;i<9;i++){
					ivjentryGrid.setGridCell(0,i,"");
				}
				ivjentryGrid.setLineColor(Color.lightGray);
				ivjentryGrid.setVerticalLines(true);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjentryGrid;
	}
	public String getEntryTypeFromUser(){
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if(user.getUserType() == 'A' || user.getUserType() == 'I') 
			return "INVESTER";
		else 
			return "";  
	}
	// Maps the selected stop condition to its index for the given side.
	public int getIndexStopCon(int selectIndex,char side){
		int index=0;
		if(side == 'B'){
			index = stopCon_buy[selectIndex];
		}else if(side == 'S'){
			index = stopCon_sell[selectIndex];
		}
		return index;
	}
	public String getIsDefaultApprove(){
		return isDefaultApprove;
	}
	
	public int getKeyBuy(){
		return keyBuy;
	}
	public int getKeySell(){
		return keySell;
	}
	private Label getlabelATC2() {
		if(ivjlabelATC2 == null) {
			try {
				ivjlabelATC2 = new java.awt.Label();
				ivjlabelATC2.setName("labelATC2");
				ivjlabelATC2.setFont(new java.awt.Font("Arial", Font.BOLD, 12));
				ivjlabelATC2.setText("AFTER CLOSE ORDER ONLY");
				ivjlabelATC2.setBackground(java.awt.Color.blue);
				ivjlabelATC2.setBounds(535, 46, 370, 23);
				ivjlabelATC2.setForeground(java.awt.Color.white);
				ivjlabelATC2.setBackground(java.awt.Color.black);
				ivjlabelATC2.setForeground(java.awt.Color.lightGray);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelATC2;
	}
	private ScsGrid getlastSaleGrid() {
		if(ivjlastSaleGrid == null) {
			try {
				ivjlastSaleGrid = new ScsGrid();
				ivjlastSaleGrid.setName("lastSaleGrid");
				String[] columnSettings = {"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH","Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
				ivjlastSaleGrid.setColumnSettings(columnSettings);
				ivjlastSaleGrid.setRowSelectBorder(false);
				ivjlastSaleGrid.setSelectedBlankRow(false);
				ivjlastSaleGrid.setNumberOfRows(1);
				ivjlastSaleGrid.setLocation(487, 114);
				ivjlastSaleGrid.setShowHeader(false);
				ivjlastSaleGrid.setGridTextFont(new java.awt.Font("Dialog", Font.BOLD, 12));
				ivjlastSaleGrid.setCellForeColor(0,0,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,2,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,4,Color.cyan);
				ivjlastSaleGrid.setCellForeColor(0,1,Color.orange);
				ivjlastSaleGrid.setCellForeColor(0,3,Color.orange);
				ivjlastSaleGrid.setGridCell(0,0,"OFL:");
				ivjlastSaleGrid.setGridCell(0,2,"OCL:");
				ivjlastSaleGrid.setGridCell(0,4,"LP:");
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlastSaleGrid;
	}
	
	/**
	 * Return the market3PricePanel1 property value.
	 * @return fws.ifisd.market.screen.component.Market3PricePanel
	 */
	private Market3PricePanel getmarket3PricePanel1() {
		if (ivjmarket3PricePanel1 == null) {
			try {
				ivjmarket3PricePanel1 = new fws.ifisd.market.screen.component.Market3PricePanel();
				ivjmarket3PricePanel1.setName("market3PricePanel1");
				ivjmarket3PricePanel1.setShowHeader(false);
				ivjmarket3PricePanel1.setNumberOfRows(1);
					String[] column = {"QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH","BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","ASK|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH"};
			ivjmarket3PricePanel1.setColumnSetting(column);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmarket3PricePanel1;
	}
	private Label getmessage2Label() {
		if(ivjmessage2Label == null) {
			try {
				ivjmessage2Label = new java.awt.Label();
				ivjmessage2Label.setName("message2Label");
				ivjmessage2Label.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
				ivjmessage2Label.setText("");
				ivjmessage2Label.setBounds(530, 100, 300, 23);
				ivjmessage2Label.setVisible(false);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmessage2Label;
	}
	private Label getmessageLabel(){
	if(ivjmessageLabel==null)
		try{
			ivjmessageLabel = new java.awt.Label();
			ivjmessageLabel.setName("messageLabel");
			ivjmessageLabel.setFont(new Font("Arial", Font.BOLD, 14));
			ivjmessageLabel.setText("");
			ivjmessageLabel.setBackground(Color.white);
			ivjmessageLabel.setVisible(false);
		}catch(Throwable ivjExc){
			handleException(ivjExc);
		}
	return ivjmessageLabel;
	}

	/*
	 * Order entry panel whose child widgets are built lazily. Each getter creates its widget on first
	 * call, caches it in its ivj field and returns that same instance afterwards.
	 */
/**
 * Lazy getter. If configuration throws, the exception goes to handleException and the partly
 * configured widget is still cached and returned, so it is not rebuilt later.
 */
private ChoiceText getotText() {
	if (ivjotText == null) {
		try {
			ivjotText = new fws.ifisd.base.screen.component.ChoiceText();
			ivjotText.setName("otText");
			ivjotText.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
			ivjotText.setVisible(false);
			ivjotText.setBackground(java.awt.Color.white);
			ivjotText.setForeground(java.awt.Color.black);
			// The index set next refers to this list, so index 0 selects "OPEN". Reordering otList
			// changes the default.
			ivjotText.setChoiceList(otList);
			ivjotText.setIndex(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjotText;
}
private Label getpinLabel() {
	if (ivjpinLabel == null) {
		try {
			ivjpinLabel = new java.awt.Label();
			ivjpinLabel.setName("pinLabel");
			ivjpinLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjpinLabel.setText("PIN");
			ivjpinLabel.setBounds(0, 0, 22, 23);
			ivjpinLabel.setForeground(Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinLabel;
}
private Panel getpinPanel() {
	if (ivjpinPanel == null) {
		try {
			ivjpinPanel = new java.awt.Panel();
			ivjpinPanel.setName("pinPanel");
			ivjpinPanel.setLayout(null);
			ivjpinPanel.setBackground(Color.black);
			ivjpinPanel.setBounds(420, 45, 105, 22);
			ivjpinPanel.setForeground(Color.white);
			// The field is assigned above, so calling getpinPanel() here returns the panel being
			// built and does not recurse.
			getpinPanel().add(getpinLabel(), getpinLabel().getName());
			getpinPanel().add(getpinText(), getpinText().getName());
			ivjpinPanel.setVisible(false);
			// place the text right of the label and fit the panel around both
			getpinLabel().setLocation(2, -2);
			// The text starts 2 pixels after the label's width. With the label 22 wide, the text
			// sits at x = 24.
			getpinText().setLocation(getpinLabel().getSize().width +2,0);
			// This replaces the 105x22 size from setBounds above. With a 22-wide label and a
			// 100x18 text, the panel becomes 122x18. The 2-pixel gap before the text is not
			// included in the width.
			getpinPanel().setSize(getpinLabel().getSize().width + getpinText().getSize().width, getpinText().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinPanel;
}
private TextFixLength getpinText() {
	if (ivjpinText == null) {
		try {
			ivjpinText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjpinText.setName("pinText");
			// Typed PIN characters are shown as '*' instead of the entered text.
			ivjpinText.setEchoChar('*');
			ivjpinText.setBackground(java.awt.Color.white);
			ivjpinText.setForeground(java.awt.Color.black);
			// Only the size is set here. The position comes from getpinPanel, which places the
			// text after the label.
			ivjpinText.setSize(100, 18);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinText;
}
private TextPrice getpriceText() {
	if (ivjpriceText == null) {
		try {
			ivjpriceText = new fs.ifisd.awt.TextPrice();
			ivjpriceText.setName("priceText");
			ivjpriceText.setLenghtDecimal(6);
			char[] priceChars = {'a', 'k', 'l' };
			ivjpriceText.setListChar(priceChars);
			ivjpriceText.setBackground(java.awt.Color.white);
			ivjpriceText.setVisible(false);
			ivjpriceText.setForeground(java.awt.Color.black);
			String[] priceStrings = {"ATO", "MKT", "MTL"};
			ivjpriceText.setListString(priceStrings);
			ivjpriceText.setLenghtInteger(5);
			ivjpriceText.setMinus(true);
			ivjpriceText.setBounds(338, 50, 70, 20);
			ivjpriceText.setLenghtDecimal(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpriceText;
}
private TextFixLength getpublicText() {
	if (ivjpublicText == null) {
		try {
			ivjpublicText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjpublicText.setName("publicText");
			ivjpublicText.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
			ivjpublicText.setVisible(false);
			ivjpublicText.setBackground(java.awt.Color.white);
			ivjpublicText.setForeground(java.awt.Color.black);
			// ivjpublicText is already assigned, so the getter returns this same instance rather
			// than creating another.
			getpublicText().setComma(true);
			getpublicText().setTypeText(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpublicText;
}
private TextVolume getqtyText() {
	if (ivjqtyText == null) {
		try {
			ivjqtyText = new fs.ifisd.awt.TextVolume();
			ivjqtyText.setName("qtyText");
			ivjqtyText.setBackground(java.awt.Color.white);
			ivjqtyText.setShortCutDotHundread(true);
			ivjqtyText.setLenght(8);
			ivjqtyText.setForeground(java.awt.Color.black);
			java.awt.Font font = new java.awt.Font("dialog", Font.PLAIN, 14);
			ivjqtyText.setFont(font);
			ivjqtyText.setBounds(0, 0, 45, 21);
			ivjqtyText.setShortCutAddThousand(true);
			// The screen parameter sets the final value of both shortcuts, so the values set
			// earlier in this getter do not remain in effect.
			ivjqtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
			ivjqtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjqtyText;
}
private Checkbox getSaveOTCheckbox() {
	if (ivjSaveOTCheckbox == null) {
		try {
			ivjSaveOTCheckbox = new java.awt.Checkbox();
			ivjSaveOTCheckbox.setName("SaveOTCheckbox");
			ivjSaveOTCheckbox.setBounds(693, 146, 14, 20);
			ivjSaveOTCheckbox.setLabel("");
			ivjSaveOTCheckbox.setState(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveOTCheckbox;
}
private Choice getsCaseChioce() {
	if (ivjsCaseChioce == null) {
		try {
			ivjsCaseChioce = new java.awt.Choice();
			ivjsCaseChioce.setName("sCaseChioce");
			ivjsCaseChioce.setBackground(java.awt.Color.white);
			ivjsCaseChioce.setBounds(378, 3, 80, 20);
			ivjsCaseChioce.setVisible(true);
			ivjsCaseChioce.setForeground(java.awt.Color.black);
			ivjsCaseChioce.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsCaseChioce;
}
/**
 * Delegates to the control panel, so the symbol reflects that panel's current state rather than
 * any field here.
 */
public String getSecSymbol() {
	return getAOrderEntryControlPanel1().getSecSymbol();
}
/**
 * Returns an empty string until side is assigned elsewhere.
 */
public String getSide() {
	return side;
}
private TextAutoPanel getsInstrumentText() {
	if (ivjsInstrumentText == null) {
		try {
			ivjsInstrumentText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjsInstrumentText.setName("sInstrumentText");
			ivjsInstrumentText.setPopupDirection(0);
			ivjsInstrumentText.setEnableKeyArrow(true);
			// Fixed bounds, because the component is placed by coordinates rather than by a layout
			// manager.
			ivjsInstrumentText.setBounds(332, 137, 191, 20);
			ivjsInstrumentText.setVisible(true);
			ivjsInstrumentText.setBackground(java.awt.Color.white);
			ivjsInstrumentText.setForeground(java.awt.Color.black);
			ivjsInstrumentText.setMaxLength(20);
			ivjsInstrumentText.setDataType(3);
			ivjsInstrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
			// Input is limited to 20 characters, the same limit as stockText.
			ivjsInstrumentText.setBackToValidSec(true);
			ivjsInstrumentText.setShowList(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsInstrumentText;
}
private ScsGrid getspotMarketGrid() {
	if (ivjspotMarketGrid == null) {
		try {
			ivjspotMarketGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjspotMarketGrid.setName("spotMarketGrid");

			// There are two columns: a caption cell and a value cell, filled in the single row
			// below.
			String[] spotMarketColumnSettings = {
				"Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH"
			};
			ivjspotMarketGrid.setColumnSettings(spotMarketColumnSettings);

			ivjspotMarketGrid.setRowSelectBorder(false);
			// One row only. Cells (0,0) and (0,1) are the only ones written here.
			ivjspotMarketGrid.setNumberOfRows(1);
			ivjspotMarketGrid.setVerticalLines(true);
			ivjspotMarketGrid.setShowHeader(false);
			ivjspotMarketGrid.setGridTextColor(Color.cyan);
			ivjspotMarketGrid.setGridCell(0, 0, "ss :");
			ivjspotMarketGrid.setGridCell(0, 1, "O");
			ivjspotMarketGrid.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjspotMarketGrid;
}
private SpotMarketPanel getSpotMarketPanel() {
	if (ivjSpotMarketPanel == null) {
		try {
			ivjSpotMarketPanel = new fws.ifisd.market.screen.component.SpotMarketPanel();
			ivjSpotMarketPanel.setName("SpotMarketPanel");
			ivjSpotMarketPanel.setLocation(374, 72);
			ivjSpotMarketPanel.setShowShortFlag(true);
			ivjSpotMarketPanel.setForeground(Color.cyan);
			ivjSpotMarketPanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSpotMarketPanel;
}
private Label getsPriceLabel() {
	if (ivjsPriceLabel == null) {
		try {
			ivjsPriceLabel = new java.awt.Label();
			ivjsPriceLabel.setName("sPriceLabel");
			ivjsPriceLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjsPriceLabel.setText("   -PRICE-");
			ivjsPriceLabel.setBackground(java.awt.Color.white);
			ivjsPriceLabel.setBounds(460, 3, 70, 20);
			ivjsPriceLabel.setForeground(java.awt.Color.black);
			ivjsPriceLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsPriceLabel;
}
private TextPrice getsPriceText() {
	if (ivjsPriceText == null) {
		try {
			ivjsPriceText = new fs.ifisd.awt.TextPrice();
			ivjsPriceText.setName("sPriceText");
			ivjsPriceText.setLenghtDecimal(2);
			ivjsPriceText.setMinus(true);
			ivjsPriceText.setBackground(java.awt.Color.white);
			ivjsPriceText.setLenghtInteger(5);
			ivjsPriceText.setForeground(java.awt.Color.black);
			char[] sPriceChars = {'m', 'a' };
			ivjsPriceText.setListChar(sPriceChars);
			String[] sPriceStrings = {"MP", "ATO"};
			ivjsPriceText.setListString(sPriceStrings);
			// These are the same bounds as sPriceLabel, so the label and the price text occupy the
			// same spot in the stop-condition panel. The label starts hidden.
			ivjsPriceText.setBounds(460, 3, 70, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsPriceText;
}
private char getStartATC() {
	return startATC;
}
private ScsGrid getstockInfoGrid() {
	if (ivjstockInfoGrid == null) {
		try {
			ivjstockInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjstockInfoGrid.setName("stockInfoGrid");

			// There are four columns in one row. Columns 0 and 2 hold the "FL :" and "CE :"
			// captions in cyan. Columns 1 and 3 are left empty for values and colored orange.
			String[] stockInfoColumnSettings = {
				"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"
			};
			ivjstockInfoGrid.setColumnSettings(stockInfoColumnSettings);

			ivjstockInfoGrid.setRowSelectBorder(false);
			ivjstockInfoGrid.setNumberOfRows(1);
			ivjstockInfoGrid.setVerticalLines(true);
			ivjstockInfoGrid.setGridTextFontAutoResize(true);
			ivjstockInfoGrid.setShowHeader(false);
			ivjstockInfoGrid.setGridTextFontAutoResize(true);
			ivjstockInfoGrid.setCellForeColor(0, 0, Color.cyan);
			ivjstockInfoGrid.setCellForeColor(0, 2, Color.cyan);
			ivjstockInfoGrid.setCellForeColor(0, 1, Color.orange);
			ivjstockInfoGrid.setCellForeColor(0, 3, Color.orange);
			ivjstockInfoGrid.setGridCell(0, 0, "FL :");
			ivjstockInfoGrid.setGridCell(0, 2, "CE :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockInfoGrid;
}
private TextAutoPanel getstockText() {
	if (ivjstockText == null) {
		try {
			ivjstockText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjstockText.setName("stockText");
			ivjstockText.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
			ivjstockText.setEnableKeyArrow(true);
			ivjstockText.setVisible(false);
			ivjstockText.setHotKeyType(HotKey.TYPE_SYMBOL);
			ivjstockText.setBackground(java.awt.Color.white);
			ivjstockText.setForeground(java.awt.Color.black);
			ivjstockText.setMaxLength(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockText;
}
private ScsGrid getstopConditionGrid() {
	if (ivjstopConditionGrid == null) {
		try {
			ivjstopConditionGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjstopConditionGrid.setName("stopConditionGrid");

			// Column widths 110+190+70+80+70 add up to 520, which fits inside the grid's 530-pixel
			// bounds set below.
			String[] stopConditionColumnSettings = {
				"Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH",
				"Col3|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
				"Col4|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"Col5|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"
			};
			ivjstopConditionGrid.setColumnSettings(stopConditionColumnSettings);

			ivjstopConditionGrid.setVisible(true);
			ivjstopConditionGrid.setRowSelectBorder(false);
			ivjstopConditionGrid.setNumberOfRows(1);
			ivjstopConditionGrid.setVerticalLines(true);
			ivjstopConditionGrid.setBounds(4, 3, 530, 20);
			ivjstopConditionGrid.setGridTextColor(Color.white);
			ivjstopConditionGrid.setShowHeader(false);
			ivjstopConditionGrid.setGridTextColor(Color.white);
			// Only the caption cells 0 and 2 get text. The other cells sit under the controls laid
			// over the grid in getstopConditionPanel.
			ivjstopConditionGrid.setGridCell(0, 0, "stop condition");
			ivjstopConditionGrid.setGridCell(0, 2, "in case");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstopConditionGrid;
}
private Panel getstopConditionPanel() {
	if (ivjstopConditionPanel == null) {
		try {
			ivjstopConditionPanel = new java.awt.Panel();
			ivjstopConditionPanel.setName("stopConditionPanel");
			// The layout is null, so every child keeps the bounds set in its own getter.
			ivjstopConditionPanel.setLayout(null);
			ivjstopConditionPanel.setBackground(Color.black);
			ivjstopConditionPanel.setBounds(247, 166, 540, 25);
			ivjstopConditionPanel.setForeground(Color.white);
			// Add order matters. AWT paints earlier-added children on top, so the case choice and
			// price fields are added before the grid and stay visible above it. The grid, added
			// last, is painted underneath them.
			getstopConditionPanel().add(getsCaseChioce(), getsCaseChioce().getName());
			getstopConditionPanel().add(getsPriceLabel(), getsPriceLabel().getName());
			getstopConditionPanel().add(getsPriceText(), getsPriceText().getName());
			getstopConditionPanel().add(getsessionChioce(), getsessionChioce().getName());
			getstopConditionPanel().add(getstopConditionGrid(), getstopConditionGrid().getName());
			// This repeats the foreground set above and leaves the color unchanged.
			getstopConditionPanel().setForeground(Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstopConditionPanel;
}
/**
 * Free-text field for the sub account. Input is capped at 10 characters by setLength below.
 */
private Text getsubAccountText() {
	if (ivjsubAccountText == null) {
		try {
			ivjsubAccountText = new fs.ifisd.awt.Text();
			ivjsubAccountText.setName("subAccountText");
			// Each setX_key / setX_text pair enables one character class, apparently for both
			// keystrokes and text content. Between them they cover letters, digits and the listed
			// punctuation. Dropping one member of a pair may affect only keystrokes or only text
			// for that character.
			ivjsubAccountText.setLowerCase_key(true);
			ivjsubAccountText.setSlash_text(true);
			ivjsubAccountText.setSharp_text(true);
			ivjsubAccountText.setLeft_parenthesis_key(true);
			ivjsubAccountText.setSemicolon_text(true);
			ivjsubAccountText.setNumber_key(true);
			ivjsubAccountText.setAdd_key(true);
			ivjsubAccountText.setSlash_key(true);
			ivjsubAccountText.setBounds(481, 75, 125, 20);
			ivjsubAccountText.setExclamation_text(true);
			ivjsubAccountText.setQuestionMark_key(true);
			ivjsubAccountText.setStar_text(true);
			ivjsubAccountText.setQuestionMark_text(true);
			ivjsubAccountText.setDollar_text(true);
			ivjsubAccountText.setAt_sign_key(true);
			ivjsubAccountText.setMultiply_key(true);
			ivjsubAccountText.setDollar_key(true);
			ivjsubAccountText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjsubAccountText.setAmpersand_text(true);
			ivjsubAccountText.setUpperCase_text(true);
			ivjsubAccountText.setRight_parenthesis_text(true);
			ivjsubAccountText.setEquals_key(true);
			ivjsubAccountText.setNumber_text(true);
			ivjsubAccountText.setEquals_text(true);
			ivjsubAccountText.setSharp_key(true);
			ivjsubAccountText.setClose_bracker_key(true);
			ivjsubAccountText.setMinus_text(true);
			ivjsubAccountText.setUnderscore_text(true);
			ivjsubAccountText.setOpen_bracker_key(true);
			ivjsubAccountText.setUpperCase_key(true);
			ivjsubAccountText.setOther_key(true);
			ivjsubAccountText.setLess_than_text(true);
			ivjsubAccountText.setDouble_quote_key(true);
			ivjsubAccountText.setPercent_key(true);
			ivjsubAccountText.setBrace_left_key(true);
			ivjsubAccountText.setColon_key(true);
			ivjsubAccountText.setPipe_text(true);
			ivjsubAccountText.setExclamation_key(true);
			ivjsubAccountText.setOpen_bracker_text(true);
			// The maximum length is 10 characters.
			ivjsubAccountText.setLength(10);
			ivjsubAccountText.setLess_than_key(true);
			ivjsubAccountText.setMultiply_text(true);
			ivjsubAccountText.setDecimal_key(true);
			ivjsubAccountText.setAdd_text(true);
			ivjsubAccountText.setAmpersand_key(true);
			ivjsubAccountText.setBack_slash_key(true);
			ivjsubAccountText.setColon_text(true);
			ivjsubAccountText.setSubtract_key(true);
			ivjsubAccountText.setQuote_text(true);
			ivjsubAccountText.setHat_text(true);
			ivjsubAccountText.setRight_parenthesis_key(true);
			ivjsubAccountText.setPipe_key(true);
			ivjsubAccountText.setClose_bracker_text(true);
			ivjsubAccountText.setForeground(Color.black);
			ivjsubAccountText.setBrace_right_key(true);
			ivjsubAccountText.setMore_than_text(true);
			ivjsubAccountText.setPlus_key(true);
			ivjsubAccountText.setDivide_key(true);
			ivjsubAccountText.setSubtract_text(true);
			ivjsubAccountText.setMore_than_key(true);
			ivjsubAccountText.setPercent_text(true);
			ivjsubAccountText.setStar_key(true);
			ivjsubAccountText.setBrace_right_text(true);
			ivjsubAccountText.setDivide_text(true);
			ivjsubAccountText.setBrace_left_text(true);
			ivjsubAccountText.setDot_key(true);
			ivjsubAccountText.setMinus_key(true);
			ivjsubAccountText.setDot_text(true);
			ivjsubAccountText.setSemicolon_key(true);
			ivjsubAccountText.setDouble_quote_text(true);
			ivjsubAccountText.setLowerCase_text(true);
			ivjsubAccountText.setDecimal_text(true);
			ivjsubAccountText.setBackground(java.awt.Color.white);
			ivjsubAccountText.setLeft_parenthesis_text(true);
			ivjsubAccountText.setOther_text(true);
			ivjsubAccountText.setPlus_text(true);
			ivjsubAccountText.setBack_slash_text(true);
			ivjsubAccountText.setQuote_key(true);
			ivjsubAccountText.setUnderscore_key(true);
			ivjsubAccountText.setAt_sign_text(true);
			ivjsubAccountText.setHat_key(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsubAccountText;
}
private TextDate getTextDate() {
	if (ivjTextDate == null) {
		try {
			ivjTextDate = new fs.ifisd.awt.TextDate();
			ivjTextDate.setName("TextDate");
			ivjTextDate.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
			ivjTextDate.setBackground(java.awt.Color.white);
			ivjTextDate.setBounds(683, 20, 92, 20);
			ivjTextDate.setForeground(java.awt.Color.black);
			// The value 20 is passed as the standard full-year setting used for two-digit year
			// input.
			ivjTextDate.setTwoDecimalStandardFullYear(20);
			ivjTextDate.setCanKeyOldDate(false);//cannot key old date
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextDate;
}
	
	/**
	 * Created lazily; a failure during setup is logged and the label is still returned.
	 */
	private Label getTheoLabel() {
		if (ivjTheoLabel == null) {
			try {
				ivjTheoLabel = new Label();
				ivjTheoLabel.setName("TheoLabel");
				ivjTheoLabel.setFont(new Font("dialog", Font.BOLD, 12));
				ivjTheoLabel.setText("THEO. : ");
				ivjTheoLabel.setBackground(Color.black);
				ivjTheoLabel.setBounds(360, 98, 130, 23);
				ivjTheoLabel.setForeground(Color.lightGray);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTheoLabel;
	}
	
	/**
	 * Lazily creates a single thread running this panel. A Thread can be started only once.
	 */
	public Thread getTimeOutThread() {
		if (timeOutThread == null) {
			timeOutThread = new Thread(this);
		}
		return timeOutThread;
	}
	
	public int getWinStyle() {
		return winStyle;
	}
	
	/**
	 * Exceptions are printed to standard output and swallowed, so a failed component setup leaves
	 * that component partly configured.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
			// Tab is consumed and reported as unhandled, so AWT does not move focus; focus order
			// is driven elsewhere.
			case KeyEvent.VK_TAB:
				e.consume();
				return false;
			// Enter, Left and Right on the account field all resolve a hot key (lookup kind 2) to
			// an account, pad it, and write it back. Enter and Left also suppress the
			// unauthorized-account dialog; Right suppresses only the invalid-account dialog.
			case KeyEvent.VK_ENTER:
				if ((e.getSource() instanceof TextField)
						&& ((((TextField) e.getSource()).getName())
								.equalsIgnoreCase(getaccountText().getName()))) {
					acc2 = getaccountText().getText();
					String hk = OrderControlFunction.findInHotKey(acc2,
							HotKey.TYPE_ACCOUNT);
					acc2 = (hk != null) ? hk : acc2;
					acc2 = OrderControlFunction.accountPadding(acc2);
					getaccountText().setText(acc2);
					
					getScreen().getApplet().getMsgM()
							.getCurrentUser().setNotShowInvalidAccDlg(true);
					getScreen().getApplet().getMsgM()
							.getCurrentUser().setNotShowUnauthorizedAccIDDlg(
									true);
				}
				break;
			case KeyEvent.VK_LEFT:
				if ((e.getSource() instanceof TextField)
						&& ((((TextField) e.getSource()).getName())
								.equalsIgnoreCase(getaccountText().getName()))) {
					acc2 = getaccountText().getText();
					String hk = OrderControlFunction.findInHotKey(acc2,
							HotKey.TYPE_ACCOUNT);
					acc2 = (hk != null) ? hk : acc2;
					acc2 = OrderControlFunction.accountPadding(acc2);
					getaccountText().setText(acc2);
					
					getScreen().getApplet().getMsgM()
							.getCurrentUser().setNotShowInvalidAccDlg(true);
					getScreen().getApplet().getMsgM()
							.getCurrentUser().setNotShowUnauthorizedAccIDDlg(
									true);
				}
				break;
			// Right acts as a field-commit key: it validates whichever of account, stock, quantity
			// or price has focus. Each test checks the event source, so at most one block applies.
			case KeyEvent.VK_RIGHT:
				if ((e.getSource() instanceof TextField)
						&& ((((TextField) e.getSource()).getName())
								.equalsIgnoreCase(getaccountText().getName()))) {
					acc2 = getaccountText().getText();
					String hk = OrderControlFunction.findInHotKey(acc2,
							HotKey.TYPE_ACCOUNT);
					acc2 = (hk != null) ? hk : acc2;
					acc2 = OrderControlFunction.accountPadding(acc2);
					getaccountText().setText(acc2);
					
					getScreen().getApplet().getMsgM()
							.getCurrentUser().setNotShowInvalidAccDlg(true);
				}
				
				if ((e.getSource() instanceof TextField)
						&& ((((TextField) e.getSource()).getName())
								.equalsIgnoreCase(getstockText().getName()))) {
					// Outside the trading period the stock entry is rejected before setStock is
					// called; status drops to 0 and the text is selected for retyping.
					if (!checkTradingPeriod()) {
						status = ST_INSTRUMENT;
						getstockText().setSelectionStart(0);
						getstockText().setSelectionEnd(getstockText().getText().length());
						requestFocus();
						break;
					}
					if (!getAOrderEntryControlPanel1().setStock(getstockText().getText())) {
						getstockText().setSelectionStart(0);
						getstockText().setSelectionEnd(getstockText().getText().length());
					} else {
						// getSecBySymbol looks up the normalised symbol, not the raw field text,
						// so aliases typed by the user still find the security. setStock returned
						// true, so the result is used without a null check.
						Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
						ivjstockInfoGrid.setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), false));
						ivjstockInfoGrid.setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), false));
						getmarket3PricePanel1().setSecSymbol(getstockText().getText());
						
						// status is 1 once a valid stock is set and 2 when quick entry is on. The
						// Buy and Sell shortcuts and a failed trading-period check reset it to 0.
						status = ST_QTY;
						if (isQuickEntryOrder()) {
							status = ST_PRICE;
						}
						
						requestFocus();
					}
					
					// The stock's error message is shown on success too, unless the symbol tree
					// popup is open; setStock is expected to leave an empty or neutral message
					// when it succeeds.
					if (!getstockText().isTreeVisible()) {
						showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
					}
				}
				
				if (e.getSource() == getqtyText()) {
					if (!getAOrderEntryControlPanel1().setVolume(getqtyText().getText())) {
						getqtyText().setSelectionStart(0);
						getqtyText().setSelectionEnd(getqtyText().getText().length());
					}
				}
				
				if (e.getSource() == getpriceText()) {
					// A price rejected only with the over-3-million value warning keeps its text
					// unselected, so the warning does not make the user retype a price that was
					// otherwise accepted.
					if ((!getAOrderEntryControlPanel1().setPrice(getpriceText().getText())) && (getAOrderEntryControlPanel1().getErrorMsg() != OrderErrorMsg.VALUE_WARN_GT_3_MILLION)) {
						getpriceText().setSelectionStart(0);
						getpriceText().setSelectionEnd(getpriceText().getText().length());
					}
				}
				break;

			// Digits typed into the time field are reformatted as they arrive. This is the last
			// case, so without a break it falls out of the switch into the checks below.
			case KeyEvent.VK_0:
			case KeyEvent.VK_1:
			case KeyEvent.VK_2:
			case KeyEvent.VK_3:
			case KeyEvent.VK_4:
			case KeyEvent.VK_5:
			case KeyEvent.VK_6:
			case KeyEvent.VK_7:
			case KeyEvent.VK_8:
			case KeyEvent.VK_9:
			case KeyEvent.VK_NUMPAD0:
			case KeyEvent.VK_NUMPAD1:
			case KeyEvent.VK_NUMPAD2:
			case KeyEvent.VK_NUMPAD3:
			case KeyEvent.VK_NUMPAD4:
			case KeyEvent.VK_NUMPAD5:
			case KeyEvent.VK_NUMPAD6:
			case KeyEvent.VK_NUMPAD7:
			case KeyEvent.VK_NUMPAD8:
			case KeyEvent.VK_NUMPAD9:
				if ((e.getSource() instanceof TextField)
						&& ((((TextField) e.getSource()).getName())
								.equalsIgnoreCase(getTextTime().getName()))) {
					setFormatForTime(getTextTime());
				}
		} // switch
		
		// Reformats the public-volume field on every key except Enter and Right, then puts the
		// caret back. Backspace keeps the caret at the selection start; any other key moves it one
		// place on, on the assumption that the key added one character. If the reformatting
		// inserts or removes separators, the caret can land off by those characters.
		if (e.getSource() == getpublicText()) {
			int pp;
			String pub = KnFormat.stringToPriceForm(getpublicText().getText()
					.trim(), 0, false);
			if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				pp = getpublicText().getSelectionStart();
			} else {
				pp = getpublicText().getSelectionStart() + 1;
			}
			
			if ((e.getKeyCode() != KeyEvent.VK_ENTER)
					&& (e.getKeyCode() != KeyEvent.VK_RIGHT)) {
				getpublicText().setText(pub);
				getpublicText().setSelectionStart(pp);
			}
		}
		
		// Up and Down on the account, stock or instrument fields are swallowed only when none of
		// their popup lists or the stock tree is open; while a popup is open the arrows pass to
		// the base handler to move through it.
		if (((e.getSource() instanceof TextField)
				&& ((((TextField) e.getSource()).getName())
						.equalsIgnoreCase(getaccountText().getName())) || (e
				.getSource() instanceof TextField)
				&& ((((TextField) e.getSource()).getName())
						.equalsIgnoreCase(getstockText().getName())) || (e
				.getSource() instanceof TextField)
				&& ((((TextField) e.getSource()).getName())
						.equalsIgnoreCase(getsInstrumentText().getName())))
				&& ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN))
				&& (getstockText().isListVisible() == false)
				&& (getaccountText().isListVisible() == false)
				&& (getsInstrumentText().isListVisible() == false)
				&& (getstockText().isTreeVisible() == false)) {
			e.consume();
			return false;
		}
		
		// Left and Right are blocked on the case choice so they cannot change the selection.
		if ((e.getSource() == getsCaseChioce())
				&& ((e.getKeyCode() == KeyEvent.VK_LEFT) || (e.getKeyCode() == KeyEvent.VK_RIGHT))) {
			e.consume();
			return false;
		}
		
		// Nothing here binds a buy key by default: keyBuy and keySell are read with a fallback of
		// -1 in manageParameters, and no key code is -1, so the shortcut stays inert unless
		// configured. The key is consumed and true returned even when ignored, so a pending order
		// never lets the keystroke reach the base handler.
		if (e.getKeyCode() == getKeyBuy()) {
			// Ignore the shortcut while an order response is pending
			if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
				setSide("B");
				showScreen(true);
				getsInstrumentText().setPopupDirection(0);
				getAOrderEntryControlPanel1()
						.setStock(getScreen().getApplet().getSecSymbol());
				getstockText().setText(getScreen().getApplet().getSecSymbol());
				status = ST_INSTRUMENT;
				requestFocus();
			}
			e.consume();
			return true;
		}
		if (e.getKeyCode() == getKeySell()) {
			if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
				setSide("S");
				showScreen(true);
				getsInstrumentText().setPopupDirection(0);
				
				getAOrderEntryControlPanel1()
						.setStock(getScreen().getApplet().getSecSymbol());
				
				getstockText().setText(getScreen().getApplet().getSecSymbol());
				status = ST_INSTRUMENT;
				requestFocus();
			}
			e.consume();
			return true;
		}
		return super.handleKeyPressed(e);
	}
	
	private void initConnections() throws Exception {
		getconfirmButton().addKeyListener(ivjEventHandler);
		getmessageLabel().addKeyListener(ivjEventHandler);
		getsCaseChioce().addItemListener(ivjEventHandler);
		getconfirmText().addKeyListener(ivjEventHandler);
		getstockText().addKeyListener(ivjEventHandler);
		getaccountText().addKeyListener(ivjEventHandler);
		getotText().addKeyListener(ivjEventHandler);
		getconditionText().addKeyListener(ivjEventHandler);
		getpublicText().addKeyListener(ivjEventHandler);
		getsInstrumentText().addKeyListener(ivjEventHandler);
		getsCaseChioce().addKeyListener(ivjEventHandler);
		getentryGrid().addMouseListener(ivjEventHandler);
		getstopConditionGrid().addMouseListener(ivjEventHandler);
		getdupOrderText().addKeyListener(ivjEventHandler);
		getsubAccountText().addKeyListener(ivjEventHandler);
		getpriceText().addKeyListener(ivjEventHandler);
		getTextDate().addKeyListener(ivjEventHandler);
		getsPriceText().addKeyListener(ivjEventHandler);
		getconditionText1().addKeyListener(ivjEventHandler);
		getpinText().addKeyListener(ivjEventHandler);
		getpinPanel().addMouseListener(ivjEventHandler);
		getqtyText().addKeyListener(ivjEventHandler);
		getSaveOTCheckbox().addItemListener(ivjEventHandler);
		getsaveCheckBox().addItemListener(ivjEventHandler);
		getTextTime().addKeyListener(ivjEventHandler);
		getsessionChioce().addKeyListener(ivjEventHandler);
	}
	
	private void initialize() {
		try {
			setName("AOrderEntryIFISDPanel");
			setSize(800, 200);
			add(getconfirmText(), getconfirmText().getName());
			add(getdupOrderText(), getdupOrderText().getName());
			add(getsubAccountText(), getsubAccountText().getName());
			add(getmessageLabel(), getmessageLabel().getName());
			add(getapproveLabel(), getapproveLabel().getName());
			add(getlabelATC2(), getlabelATC2().getName());
			add(getcustomerGrid(), getcustomerGrid().getName());
			add(getconfirmButton(), getconfirmButton().getName());
			add(getstockText(), getstockText().getName());
			add(getaccountText(), getaccountText().getName());
			add(getSaveOTCheckbox(), getSaveOTCheckbox().getName());
			add(getotText(), getotText().getName());
			add(getqtyText(), getqtyText().getName());
			add(getpriceText(), getpriceText().getName());
			add(getTextDate(), getTextDate().getName());
			add(getsessionChioce(), getsessionChioce().getName());
			add(getconditionText1(), getconditionText1().getName());
			add(getconditionText(), getconditionText().getName());
			add(getpublicText(), getpublicText().getName());
			add(getentryGrid(), getentryGrid().getName());
			add(getsInstrumentText(), getsInstrumentText().getName());
			add(getstopConditionPanel(), getstopConditionPanel().getName());
			add(getmessage2Label(), getmessage2Label().getName());
			add(getlastSaleGrid(), getlastSaleGrid().getName());
			add(getspotMarketGrid(), getspotMarketGrid().getName());
			add(getSpotMarketPanel(), getSpotMarketPanel().getName());
			add(getstockInfoGrid(), getstockInfoGrid().getName());
			add(getpinPanel(), getpinPanel().getName());
			
			add(getTheoLabel(), getTheoLabel().getName());
			
			add(getmarket3PricePanel1(), getmarket3PricePanel1().getName());
			add(getAOrderEntryControlPanel1(), getAOrderEntryControlPanel1()
					.getName());
			add(getEELabel(), getEELabel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The ATC label starts hidden unless the after-close flag is set. That flag is only set
		// later, in initScreenVariable, once an ATC period is detected.
		if (isAfterCloseFlag() == false) {
			getlabelATC2().setVisible(false);
		}
	}
	
	@Override
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		compare2 = new DPCompare(getSchema());
		manageParameters();
		
		setEntryType(getEntryTypeFromUser());
		ivjentryGrid.setVerticalLines(true);
		
		getEELabel().setVisible(false);
		
		if (isSaveOTflag()) {
			getSaveOTCheckbox().setVisible(true);
		} else {
			getSaveOTCheckbox().setVisible(false);
		}
		
		if (isINVESTOR()) {
			getmarket3PricePanel1().setNumberOfRows(1);
			// The PIN panel is shown when the investor has not chosen to save the PIN or the
			// stored PIN is blank.
			if ((!((InvestorUser) getScreen().getApplet()
					.getMsgM().getCurrentUser()).isSavePin())
					|| (StringUtils.blank(((InvestorUser) getScreen()
							.getApplet().getMsgM().getCurrentUser()).getPin()))) {
				getpinPanel().setVisible(true);
			}
			getotText().setChoiceList(otList);
		}
		
		if (getWinStyle() > 0) {
			getentryGrid().setHeaderEffect(getWinStyle());
			getentryGrid().refresh();
		}
		
		if (isATCPeriod()) {
			setAfterCloseFlag(true);
			market_is_ATC = true;
		}
		
		// For user type 'I', the save-PIN checkbox and PIN label are hidden when customer PINs are
		// not kept, or when they are kept and the IFIS SP is in use. In the remaining case, PINs
		// kept without the SP, they stay visible.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'I') {
			if (IFisScreenParameter.getSelf().isKeepCustPin()) {
				if (IFisScreenParameter.getSelf().isUseIfisSp()) {
					getsaveCheckBox().setVisible(false);
					getsaveCheckBox().setEnabled(false);
					getpinLabel().setVisible(false);
					IFisdSystem
							.println("Save CheckBox is Visible=false  KeepPin = "
									+ IFisScreenParameter.getSelf()
											.isKeepCustPin()
									+ " UseIFISSP = "
									+ IFisScreenParameter.getSelf()
											.isUseIfisSp());
				}
			} else {
				getsaveCheckBox().setVisible(false);
				getsaveCheckBox().setEnabled(false);
				getpinLabel().setVisible(false);
				IFisdSystem
						.println("Save CheckBox is Visible=false KeepPin = false UseIFISSP = "
								+ IFisScreenParameter.getSelf().isUseIfisSp());
			}
		}
		
		getTheoLabel().setVisible(false);
		getTimeOutThread().start();
	}
	
	private boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	
	/**
	 * Returns true only when ATC ordering is enabled and the stock in the field has a known market
	 * status that is after close. An unknown symbol or a null status gives false.
	 */
	private boolean isATCPeriod() {
		if (!isEnableOrderATC())
			return false;
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText().trim());
		
		if (sec == null)
			return false;
		mkStatus = sec.getMkstatus();
		if (mkStatus != null
				&& MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
			return true;
		}
		return false;
	}
	
	/**
	 * The same as isATCPeriod, but for the stop-condition instrument field, and without the
	 * CanKeyATC gate.
	 */
	private boolean isATCPeriodStop() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText()
				.getText().trim());
		
		if (sec == null)
			return false;
		mkStatus = sec.getMkstatus();
		if (mkStatus != null
				&& MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
			return true;
		}
		return false;
	}
	
	public boolean isCheckCombination() {
		return checkCombination;
	}
	
	public boolean isDefaultConfirmPrice() {
		return defaultConfirmPrice;
	}
	
	public boolean isDefaultWarningValueGT3million() {
		return defaultWarningValueGT3million;
	}
	
	public boolean isDisableExpDate() {
		return disableExpDate;
	}
	
	public boolean isEntryOTFirst() {
		return entryOTFirst;
	}
	
	public boolean isEntryPinFirst() {
		return entryPinFirst;
	}
	
	public boolean isINVESTOR() {
		return INVESTOR;
	}
	
	public boolean isSaveOTflag() {
		return SaveOTflag;
	}
	
	public boolean isShowTheoryPrice() {
		return ShowTheoryPrice;
	}
	
	public boolean isShowEE() {
		return ShowEE;
	}
	
	public boolean isTestIFISD() {
		return testIFISD;
	}
	
	/**
	 * A null market status on a known security throws NullPointerException at the log line. Status
	 * code 'N' during the day session ('D') is treated as not trading, whatever isTradingTime
	 * says.
	 */
	public boolean isTradingTime() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText().trim());
		if (sec == null)
			return false;
		
		mkStatus = sec.getMkstatus();
		IFisdSystem.println("mkStatus.getScCode() = " + mkStatus.getScCode());
		
		if (mkStatus.getScCode() == 'N'
				&& mkStatus.getDayNightFlag() == 'D') {
			IFisdSystem.println("mkStatus.getDayNightFlag()"
					+ mkStatus.getDayNightFlag());
			return false;
		}
		
		return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
	}
	
	public boolean isWarningValueGT3million() {
		return warningValueGT3million;
	}
	
	public static void main(String[] args) {
		try {
			Frame frame;
			
			frame = new Frame();
			AOrderEntryIFISDPanel aAOrderEntryIFISDPanel;
			aAOrderEntryIFISDPanel = new AOrderEntryIFISDPanel();
			
			frame.add("Center", aAOrderEntryIFISDPanel);
			frame.setSize(aAOrderEntryIFISDPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each setting falls back to the current field value when the screen property is absent,
	 * except StartATC, which falls back to a single space, and keyBuy and keySell, which fall back
	 * to -1. percentLimitFairPrice is read as a string and parsed, so a malformed value depends on
	 * how KnFormat.stringToDouble handles it.
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setStartATC(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "StartATC", " "));
		setSide(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "Side", getSide() + ""));
		setDefaultConfirmPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "defaultConfirmPrice",
				isDefaultConfirmPrice()));
		setIsDefaultApprove(Parameter.getParameterString(getScreen()
				.getPropertiesScreen(), "defaultApprove",
				getIsDefaultApprove() + ""));
		setWarningValueGT3million(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "WarningValueGT3million",
				isWarningValueGT3million()));
		setDefaultWarningValueGT3million(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"DefaultWarningValueGT3million",
				isDefaultWarningValueGT3million()));
		setKeyBuy(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "keyBuy", -1));
		setKeySell(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "keySell", -1));
		
		getScreen().getApplet().setCustKeepPin(
				IFisScreenParameter.getSelf().isKeepCustPin());
		
		setTestIFISD(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "test", isTestIFISD()));
		setDisableExpDate(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "DisableExpDate",
				isDisableExpDate()));
		setEntryPinFirst(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "entryPinFirst",
				isEntryPinFirst()));
		setEntryOTFirst(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "entryOTFirst", isEntryOTFirst()));
		
		setShowEE(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowEE", isShowEE()));
		
		setSaveOTflag(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "SaveOTflag",
				isSaveOTflag()));
		
		setCheckLimitFairPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "checkLimitFairPrice",
				isCheckLimitFairPrice()));
		setPercentLimitFairPrice(KnFormat.stringToDouble(Parameter
				.getParameterString(getScreen().getPropertiesScreen(),
						"percentLimitFairPrice", getPercentLimitFairPrice()
								+ "")));
		setDefaultConfirmFairPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "defaultConfirmFairPrice",
				isDefaultConfirmFairPrice()));
		
		setShowTheoryPrice(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ShowTheoryPrice",
				isShowTheoryPrice()));
		
		setEnableOrderATC(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "CanKeyATC",
				isEnableOrderATC()));
		
	}
	
	public void messageLabel_KeyPressed(KeyEvent keyEvent) {
		
	}
	
	@Override
	public void onLogin() {
	}
	
	@Override
	public void onLogout() {
	}

	/*
	 * This class render the Component of Order Entry Screen
	 */

    public void otText_KeyPressed(KeyEvent e) {

        getcustomerGrid().setVisible(true);
        getmessageLabel().setVisible(false);
        getapproveLabel().setVisible(false);

        setEnableConfirm(false);

        // While SaveOTflag is set, the saved order type overrides the current one, so the field is
        // forced back to "O" (index 0) or "C" (index 1) before any key is handled. The O and C
        // cases below are also ignored while the flag is set.
        if (SaveOTflag) {
            if (SaveOT.equalsIgnoreCase("O")) {
                getotText().setIndex(0);
            } else if (SaveOT.equalsIgnoreCase("C")) {
                getotText().setIndex(1);
            }
        }
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                IFisdSystem.println("1. OT [Enter]  = " + getotText().getText());
                IFisdSystem.println("1.1 OT [Enter] StatusFlag() = " + this.getAOrderEntryControlPanel1().getStatusFlag());
                // confirmOrderType runs, and the send flags are reset, only when the control
                // panel's status flag is neither 20 nor -1.
                if (getAOrderEntryControlPanel1().getStatusFlag() != 20 &&
                        getAOrderEntryControlPanel1().getStatusFlag() != -1) {
                    done_r5 = false;
                    ready_to_send = false;
                    IFisdSystem.println("1.2 OT [Enter] confirmOrderType");
                    confirmOrderType();

                }

                // setOrderType returns whether the typed order type was accepted. The grid cell
                // and the following status changes happen only on success.
                if (this.getAOrderEntryControlPanel1().setOrderType(this.getotText().getText())) {
                    this.getAOrderEntryControlPanel1().setOrderType(this.getotText().getText());
                    this.getentryGrid().setGridCell(0, this.col_ot, this.getotText().getText());
                    IFisdSystem.println("2. OT [Enter]  = " + getotText().getText());
                    done_r5 = false;
                    if (isShowEE() && isEntryOTFirst() && !isINVESTOR() && !isNeedChangeOT())
                        status = ST_ACCOUNT;
                    // Entering the order type first (non-investor, no pending OT change) sends the
                    // user back to ST_INSTRUMENT. Every other path goes on to confirm with ST_CONFIRM,
                    // or to PIN entry with ST_PIN.
                    if (isEntryOTFirst() && !isINVESTOR() && !isNeedChangeOT()) {
                        status = ST_INSTRUMENT;
                    } else {
                        status = ST_CONFIRM;
                        // Clearing the pending-change flag here means the next pass can take the
                        // ST_INSTRUMENT route again.
                        setNeedChangeOT(false);

                        // Side "E" and order type 'C' skip checkOTBeforeConfirm and go straight to
                        // the confirm branch below.
                        if (!getSide().equalsIgnoreCase("E") && this.getAOrderEntryControlPanel1().getOrderType() != 'C') {

                            this.getAOrderEntryControlPanel1().checkOTBeforeConfirm();
                            // A saved order type always ends in a confirm prompt for
                            // non-investors, whatever checkOTBeforeConfirm decided.
                            if (SaveOTflag && !isINVESTOR()) {
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = ST_CONFIRM;
                            }

                            if (isINVESTOR()) {

                                // An investor who saves the PIN and already has one in the field
                                // skips PIN entry and goes straight to confirm. This break leaves
                                // the switch, so the quick-entry and checkState steps below are
                                // skipped, but the colour update still runs.
                                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() &&
                                        !StringUtils.blank(getpinText().getText())) {
                                    done_r5 = true;
                                    ready_to_send = true;
                                    setWarning(true);
                                    showMessage(0, entryStatus[0], 0);
                                    status = ST_CONFIRM;
                                    requestFocus();

                                    break;
                                }

                                /* prefill the saved PIN, otherwise clear it */
                                String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
                                        && !StringUtils.blank(pin))
                                    getpinText().setText(pin);
                                else
                                    getpinText().setText("");

                                getpinText().setVisible(true);
                                getpinPanel().setVisible(true);
                                // Status 100 means waiting for PIN entry, which is handled by
                                // pinText_KeyPressed.
                                status = ST_PIN;
                            } else {
                                done_r5 = true;
                                ready_to_send = true;
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = ST_CONFIRM;
                                IFisdSystem.println("OT [Enter]  before set confirm = " + this.getotText().getText());
                            }
                        } else {
                            done_r5 = true;
                            ready_to_send = true;
                            if (isINVESTOR()) {
                                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() &&
                                        !StringUtils.blank(this.getpinText().getText())) {
                                    status = ST_CONFIRM;
                                    setWarning(true);
                                    showMessage(0, entryStatus[0], 0);
                                    requestFocus();

                                    // Same early exit as above: the quick-entry flag and
                                    // checkState are left unchanged.
                                    break;
                                }
                                /* prefill the saved PIN, otherwise clear it */
                                String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
                                if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
                                        && !StringUtils.blank(pin))
                                    getpinText().setText(pin);
                                else
                                    getpinText().setText("");

                                getpinText().setVisible(true);
                                getpinPanel().setVisible(true);
                                status = ST_PIN;
                            } else {
                                setWarning(true);
                                showMessage(0, entryStatus[0], 0);
                                status = ST_CONFIRM;
                            }
                        }
                    }
                } else {
                    IFisdSystem.println("OT [Enter]  return to OT = " + this.getotText().getText() + " err code = " + this.getAOrderEntryControlPanel1().getErrorMsg());
                    // Status 4 keeps the user on the order-type field. Consuming the event stops
                    // the key from reaching other listeners.
                    status = ST_ORDER_TYPE;
                    e.consume();
                }
                // Quick entry always marks the order ready to send, even after a rejected order
                // type.
                if (isQuickEntryOrder()) {
                    ready_to_send = true;
                }
                checkState = false;
                IFisdSystem.println("OT [Enter]  before focus confirm = " + this.getotText().getText());
                requestFocus();
                break;
            case KeyEvent.VK_LEFT:
                // Returning here also skips the colour and selection refresh at the end of the
                // method.
                if (isEntryOTFirst() && !isINVESTOR()) {
                    return;
                } else {
                    if (getAOrderEntryControlPanel1().setOrderType(getotText().getText())) {
                        this.getentryGrid().setGridCell(0, col_ot, getotText().getText());
                    } else {
                        this.getentryGrid().setGridCell(0, col_ot, "");
                    }

                    this.getentryGrid().setGridCell(0, col_ot, getotText().getText());

                    // Moving left goes back to the field that matches the side or the order
                    // condition: D gives 7, T gives 8, S gives 9 with the session restored, and
                    // anything else gives 5.
                    if (getSide().equalsIgnoreCase("E"))
                        status = ST_ACCOUNT;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'D')
                        status = ST_DATE;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'T')
                        status = ST_TIME;
                    else if (this.getAOrderEntryControlPanel1().getCondition() == 'S') {
                        status = ST_SESSION;
                        this.getsessionChioce().select(this.getAOrderEntryControlPanel1().getCondSession());
                    } else
                        status = ST_CONDITION;
                }

                // Quick entry overrides the above, returning to ST_QTY and cancelling any
                // pending send.
                if (isQuickEntryOrder()) {
                    status = ST_QTY;
                    done_r5 = false;
                    ready_to_send = false;
                }
                requestFocus();
                break;
            case KeyEvent.VK_O:
                if (!SaveOTflag) {
                    getotText().setIndex(0);
                }
                IFisdSystem.println("Press O for OPEN");
                break;
            case KeyEvent.VK_C:
                if (!SaveOTflag) {
                    getotText().setIndex(1);
                }
                IFisdSystem.println("Press C for CLOSE");
                break;

        }//end swich

        // Index 0 is OPEN. Any other index, including one left by the forced saved type, is
        // coloured as CLOSE.
        if (getotText().getIndex() == 0) {
            this.getentryGrid().setCellForeColor(0, this.col_ot, this.colorForeOPEN);
            this.getentryGrid().setCellBackColor(0, this.col_ot, this.colorBackOPEN);
            IFisdSystem.println("Color Open " + this.colorBackOPEN.toString());
        } else {
            this.getentryGrid().setCellForeColor(0, this.col_ot, this.colorForeCLOSE);
            this.getentryGrid().setCellBackColor(0, this.col_ot, this.colorBackCLOSE);
            IFisdSystem.println("Color Close " + this.colorBackCLOSE.toString());
        }
        // Selecting the whole text makes the next keystroke replace the order type instead of
        // appending to it.
        getotText().setSelectionStart(0);
        getotText().setSelectionEnd(getotText().getText().length());
    }

    /**
     * Focus is also requested on release so that navigation keys end with focus on the panel.
     */
    public void otText_KeyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                requestFocus();
                break;
            default:
        }
    }

    public void pinPanel_MouseClicked(MouseEvent e) {
        getpinText().setEnabled(true);
        getpinText().requestFocus();
    }

    /**
     * PIN entry for investors, reached with ST_PIN from the order-type field.
     */
    public void pinText_KeyPressed(KeyEvent e) {

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // A blank PIN is not accepted; focus stays in the PIN field and nothing else
                // changes.
                if (StringUtils.blank(getpinText().getText())) {
                    getpinText().requestFocus();
                    return;
                }

                // The PIN is trimmed before use. It is kept on the user only when save-PIN is on,
                // and is otherwise cleared so that it is not prefilled next time.
                getAOrderEntryControlPanel1().setPassword(getpinText().getText().trim());
                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
                else
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

                // With a volume present the order goes to the confirm prompt (ST_CONFIRM). Without
                // one, entry restarts at ST_INSTRUMENT.
                if (getAOrderEntryControlPanel1().getVolume() > 0) {
                    ready_to_send = false;
                    setWarning(true);
                    showMessage(0, entryStatus[0], 0);
                    status = ST_CONFIRM;
                } else {
                    status = ST_INSTRUMENT;
                }

                requestFocus();
                break;
            case KeyEvent.VK_LEFT:
                getAOrderEntryControlPanel1().setPassword(getpinText().getText().trim());
                if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
                else
                    ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");

                // Moving left returns to ST_ORDER_TYPE when a volume exists, otherwise to ST_INSTRUMENT.
                if (getAOrderEntryControlPanel1().getVolume() > 0)
                    status = ST_ORDER_TYPE;
                else
                    status = ST_INSTRUMENT;

                requestFocus();
                break;
            default: // do nothing
        }//end switch
    }

    public void priceText_KeyPressed1(KeyEvent e) {
    }

    public void priceText_KeyReleased(KeyEvent e) {
        // price_approve is a one-shot flag: it swallows exactly one key release and is then
        // cleared.
        if (price_approve) {
            price_approve = false;
            return;
        }
        // Status 2 has other labels showing, so they are hidden and the customer grid is restored.
        if (status == ST_PRICE) {
            getmessage2Label().setVisible(false);
            getapproveLabel().setVisible(false);
            getcustomerGrid().setVisible(true);
        }

        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                // A blank price is ignored entirely; the status does not change.
                if (StringUtils.blank(getpriceText().getText().trim())) {
                    return;
                }

                // Both check flags are reset so that checkPrice starts fresh for each entered
                // price.
                isCheckGT = false;
                isCheckWarn = false;
                checkPriceLastDot(getpriceText().getText().trim());
                checkPriceFirstDot(getpriceText().getText().trim());
                // The fair-price limit applies only when it is enabled and a positive fair price
                // is known. With fairPrice at 0 the check is skipped.
                if (isCheckLimitFairPrice() && fairPrice > 0) {
                    if (getAOrderEntryControlPanel1().setFairPriceLimit(getpriceText().getText().trim(), fairPrice, getPercentLimitFairPrice())) {
                        checkPrice();
                    } else {
                        int err = getAOrderEntryControlPanel1().getErrorMsg();
                        // A fair-price warning keeps the entered price in the grid, selects it for
                        // correction, and returns without applying the SET percent rule.
                        if (err == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
                            this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                            getpriceText().setSelectionStart(0);
                            getpriceText().setSelectionEnd(getpriceText().getText().length());
                            setWarning(false);
                            showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                            if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING ||
                                    err == OrderErrorMsg.PRICE_INVALID_SPD || getpriceText().getText().equalsIgnoreCase(""))
                            {
                                this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                                if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                                    getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                                } else {
                                    getpriceText().setText("");
                                }
                            } else {
                                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                                compare.setSec(sec);
                                compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                                compare.setText(this.getentryGrid().getGridCell(0, col_price));
                                compare.displayField(getentryGrid(), 0, col_price);
                                if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                                    this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                            }
                            return;
                        }
                    }
                    requestFocus();
                }

                // The SET percent rule is applied to every price that passes the fair-price step,
                // or that skipped it.
                if (getAOrderEntryControlPanel1().setPercentLimitSETRule(getpriceText().getText().trim()))
                    checkPrice();
                else {
                    int err = getAOrderEntryControlPanel1().getErrorMsg();
                    // Errors other than the four SET percent warnings are shown with the price
                    // left selected. For the warnings, the grid cell is also recoloured through
                    // compare.
                    if (err != OrderErrorMsg.PRICE_WARN_PERCENT_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET &&
                            err != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
                        this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                        getpriceText().setSelectionStart(0);
                        setWarning(false);
                        getpriceText().setSelectionEnd(getpriceText().getText().length());
                        showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                    } else {
                        this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                        getpriceText().setSelectionStart(0);
                        getpriceText().setSelectionEnd(getpriceText().getText().length());
                        setWarning(false);
                        showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                        if (err == OrderErrorMsg.PRICE_LOWER_FLOOR || err == OrderErrorMsg.PRICE_ABOVE_CEILING ||
                                err == OrderErrorMsg.PRICE_INVALID_SPD || getpriceText().getText().equalsIgnoreCase(""))
                        {
                            // Floor, ceiling and spread errors or an empty price blank the cell to
                            // black and restore the last value held in the grid.
                            this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                            if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                                getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                            } else {
                                getpriceText().setText("");
                            }
                        } else {
                            // compare colours the grid cell by comparing the entered price with
                            // the close price for the security.
                            Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                            compare.setSec(sec);
                            compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                            compare.setText(this.getentryGrid().getGridCell(0, col_price));
                            compare.displayField(getentryGrid(), 0, col_price);
                            if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                                this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                        }
                    }
                    requestFocus();
                }

                break;
            case KeyEvent.VK_LEFT:

                // Moving left stores the price without the percent checks and always shows the
                // result colour-coded.
                if (getAOrderEntryControlPanel1().setPrice(getpriceText().getText())) {
                    Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                    compare.setSec(sec);
                    this.getentryGrid().setGridCell(0, col_price, getpriceText().getText());
                    compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                    compare.setText(this.getentryGrid().getGridCell(0, col_price));
                    compare.displayField(getentryGrid(), 0, col_price);
                } else {
                    int err = getAOrderEntryControlPanel1().getErrorMsg();
                    // On floor or ceiling errors, or an empty field, the previous grid value is
                    // restored instead of the rejected text.
                    if (err != OrderErrorMsg.PRICE_LOWER_FLOOR && err != OrderErrorMsg.PRICE_ABOVE_CEILING &&
                            !getpriceText().getText().equalsIgnoreCase("")) {
                        Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                        compare.setSec(sec);
                        compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());

                        compare.setText(this.getentryGrid().getGridCell(0, col_price));
                        compare.displayField(getentryGrid(), 0, col_price);
                        if (this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase(""))
                            this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                    } else {
                        this.getentryGrid().setCellBackColor(0, col_price, java.awt.Color.black);
                        if (!this.getentryGrid().getGridCell(0, col_price).equalsIgnoreCase("")) {
                            getpriceText().setText(this.getentryGrid().getGridCell(0, col_price));
                        } else {
                            getpriceText().setText("");
                        }
                    }
                }

                // Any message from the price checks is cleared when moving left.
                showMessage(0, "", 0);

                // ST_QTY returns to the previous field. Quick entry returns to ST_INSTRUMENT instead.
                status = ST_QTY;

                if (isQuickEntryOrder()) {
                    status = ST_INSTRUMENT;
                }

                requestFocus();
                break;
            default:
                break;
        }//end switch
    }



    public void publicText_KeyPressed(KeyEvent e) {
        showMessage(0, "", 0);
        getcustomerGrid().setVisible(true);

        switch (e.getKeyCode()) {
            // Space is not kept: the text is trimmed and the caret placed at its end.
            case KeyEvent.VK_SPACE: {
                String pub = getpublicText().getText().trim();
                getpublicText().setText(pub);
                getpublicText().setSelectionStart(pub.length());
            }
            break;
            case KeyEvent.VK_BACK_SPACE:
                // With a selection, backspace clears the whole field rather than only the selected
                // part.
                if (getpublicText().getSelectionStart() != getpublicText().getSelectionEnd()) {
                    getpublicText().setText("");
                } else if (getpublicText().getCaretPosition() > 0) {
                    int i = getpublicText().getCaretPosition();
                    // Removes the character just before the caret, then reformats the rest as a
                    // volume without decimals. For example, "1,234" with the caret after 4 becomes
                    // "123".
                    String tmpPub = getpublicText().getText().substring(0, getpublicText().getCaretPosition() - 1) +
                            getpublicText().getText().substring(getpublicText().getCaretPosition(), getpublicText().getText().length());
                    String pub_no_comma = KnFormat.cutComma(tmpPub);
                    getpublicText().setText(KnFormat.getDouble(KnFormat.stringToVolumeForm(pub_no_comma), 0));

                    getpublicText().setSelectionStart(i - 1);
                    getpublicText().setSelectionEnd(i - 1);
                }
                // The event is consumed so the default backspace does not remove a second
                // character.
                e.consume();
                break;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_ENTER:
                if (getAOrderEntryControlPanel1().setPubVolume(getpublicText().getText())) {

                    this.getentryGrid().setGridCell(0, col_pub, getpublicText().getText());
                    // A valid public volume moves on to the condition field (ST_CONDITION). An invalid
                    // one clears the field and stays at ST_PUBLISH.
                    status = ST_CONDITION;
                    /* ATO and MKT prices default the condition to IOC */

                    if ((getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("ATO") ||
                            getAOrderEntryControlPanel1().getShowPrice().equalsIgnoreCase("MKT"))
                            && !isQuickEntryOrder())
                        getconditionText1().setText("IOC");
                } else {
                    getpublicText().setSelectionStart(0);
                    getpublicText().setSelectionEnd(getpublicText().getText().length());

                    this.getentryGrid().setGridCell(0, col_pub, "");
                    getpublicText().setText("");
                    status = ST_PUBLISH;
                }
                showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

                break;
            case KeyEvent.VK_LEFT:
                if (getAOrderEntryControlPanel1().setPubVolume(getpublicText().getText())) {
                    this.getentryGrid().setGridCell(0, col_pub, getpublicText().getText());
                } else {
                    this.getentryGrid().setGridCell(0, col_pub, "");
                }
                showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
                // Moving left goes to ST_PRICE for investors and when EE is shown, and to ST_ACCOUNT
                // otherwise.
                if (!isINVESTOR()) {
                    if (isShowEE()) {
                        status = ST_PRICE;
                    } else {
                        status = ST_ACCOUNT;
                    }
                } else {
                    status = ST_PRICE;
                }
                break;
        }//end switch

    }

    public void publicText_KeyReleased(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_LEFT:
                // Any navigation away from the public volume cancels a pending send, so the order
                // must be confirmed again.
                ready_to_send = false;
                requestFocus();
                break;
            default:

        }
    }

	/*
	 * Order-entry panel driven by the integer status: each key handler sets status, then
	 * requestFocus() shows the one input for that step and focuses it, then re-syncs the cleared text
	 * fields from the entry grid row 0.
	 */

	
	/** handle qty field */
	public void qtyText_KeyPressed(KeyEvent keyEvent)
	{
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);

		int key_code = keyEvent.getKeyCode();
		switch(key_code)
		{
			// Right arrow on a quick-entry order marks it ready, then deliberately falls into the
			// Enter case with no break, so both keys validate and store the quantity the same way.
			case KeyEvent.VK_RIGHT:
			{
				if(isQuickEntryOrder())
					ready_to_send = true;
				// falls through to Enter handling
			}
			case KeyEvent.VK_ENTER:
			{
				// setVolume validates the typed text; on failure the text is selected for
				// retyping, the grid cell is emptied and the flow stays on qty (ST_QTY).
				if(getAOrderEntryControlPanel1().setVolume(getqtyText().getText()))
				{
					// When the public volume already covers the whole volume, the public cell is
					// blanked so it gets entered again.
					if(getAOrderEntryControlPanel1().getPubVolume()>=getAOrderEntryControlPanel1().getVolume())
					{
						getentryGrid().setGridCell(0,col_pub,"");
					}
					getentryGrid().setGridCell(0,col_qty,getqtyText().getText());
					// Normal entry moves on from qty: side "E" skips price and goes to account
					// (ST_ACCOUNT); an investor has no account step (his own account is set) and goes to his
					// PIN (ST_PIN), ready to send as the account step leaves an exercise; every other
					// side goes to price (ST_PRICE).
					if(!isQuickEntryOrder())
						if (getSide().equalsIgnoreCase("E")) {
							status = ST_ACCOUNT;
							if (isINVESTOR()) {
								done_r5 = true;
								status = ST_PIN;
							}
						} else {
							status = ST_PRICE;
						}
					// Quick entry with order type other than 'C' and side not "E" checks ot before
					// confirming; otherwise it jumps straight to confirm (ST_CONFIRM) with the send
					// prompt.
					if(isQuickEntryOrder() && 
						getAOrderEntryControlPanel1().getOrderType()!='C' && 
							(!getSide().equalsIgnoreCase("E")))
					{
						if(isQuickEntryOrder())
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
					}
					else {
						if (isQuickEntryOrder())
						{
							done_r5 = false;
							status = ST_CONFIRM;
						}
						if(isQuickEntryOrder())
						{
							setWarning(true);
							showMessage(0, entryStatus[0],0);
						}
					}
				}
				else
				{
					if(isQuickEntryOrder())
						ready_to_send = false;
					getqtyText().setSelectionStart(0);
					getqtyText().setSelectionEnd(getqtyText().getText().length());
					getentryGrid().setGridCell(0,col_qty,"");
					status = ST_QTY;
				}
				// Normal entry shows the control panel's error code; the warning style is on only
				// when that code is NO_ERR.
				if(!isQuickEntryOrder())
				{
					setWarning(false);
					if(getAOrderEntryControlPanel1().getErrorMsg()==OrderErrorMsg.NO_ERR)
						setWarning(true);
					showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "",0);
				}
				// Quick entry always ends on the confirm step (ST_CONFIRM) with checkState cleared, even
				// after a failed setVolume above, which had set ST_QTY; this block overrides it.
				if(isQuickEntryOrder())
				{
					ready_to_send = true;
					done_r5=true;
					status = ST_CONFIRM;
					checkState=false;
					requestFocus();
				}
				break;
			}
			// Left arrow goes back: a valid qty is kept in the grid, an invalid one is wiped from
			// both grid and field; the target is stock (ST_INSTRUMENT), or account (ST_ACCOUNT) on quick entry.
			case KeyEvent.VK_LEFT:
			{	
				if(getAOrderEntryControlPanel1().setVolume(getqtyText().getText()))
					getentryGrid().setGridCell(0,col_qty,getqtyText().getText());
				else
				{
					getentryGrid().setGridCell(0,col_qty,"");
					getqtyText().setText("");
				}
				showMessage(0, "",0);
				status = ST_INSTRUMENT;
				if(isQuickEntryOrder())
					status = ST_ACCOUNT;
				requestFocus();
				break;
			}
		}
	}
	/** handle qty field */
	public void qtyText_KeyReleased(KeyEvent keyEvent)
	{
		// Normal entry moves focus on key release; quick entry already did it in
		// qtyText_KeyPressed, so it is not repeated.
		int key_code = keyEvent.getKeyCode();
		switch(key_code)
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				if(!isQuickEntryOrder())
					requestFocus();
				break;
			}
		}
	}
	


	/**
	 * The security symbol is cleared with the cancel message off, then the message is turned back
	 * on, so clearing does not trigger a cancel message.
	 */
	public void removeMessages()
	{
		getmarket3PricePanel1().setCancelMsg(false);
		getmarket3PricePanel1().setSecSymbol(null);
		getmarket3PricePanel1().setCancelMsg(true);
		
		// Takes the first character of the side, so getSide() must be non-empty here; an empty
		// side throws StringIndexOutOfBoundsException.
		OrderEntryData.setSide(getSide().charAt(0));
		status = ST_INSTRUMENT;
	}
	
	
	@Override
	public void requestFocus()
	{
		// Status 10000 freezes the panel: no visibility change, no focus move, no grid refresh or
		// side reset.
		if(status==ST_NOTFOCUS)
		{
			return;
		}
		// These two are reset on every call; only ST_PIN enables pinText again, so the PIN
		// field is live only while that step is shown.
		getconditionText().setVisible(false);
		getpinText().setEnabled(false);
		switch(status)
		{
			case ST_INSTRUMENT:
			{
				getstockText().setVisible(true);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getmessage2Label().setVisible(false);
				// The customer grid and the message label share screen space: the grid is shown
				// only while no message is visible. Steps 10, 11, 18 and 22 apply the same rule to
				// message2Label.
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				if(isAfterCloseFlag())
				{
					getlabelATC2().setVisible(true);	
				}
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getstockText().requestFocus();
				
				break;
			}
			case ST_QTY:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(true);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				if(isQuickEntryOrder()){
					isInStopCondition = false;
					ready_to_send = false;
					done_r5 = false;
				}
				getqtyText().requestFocus();
				
				break;
			}
			case ST_PRICE:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(true);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getcustomerGrid().setVisible(true);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getpriceText().requestFocus();
				
				break;
			}
			case ST_ACCOUNT:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(true);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getaccountText().requestFocus();

				break;
			}
			case ST_ORDER_TYPE:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(true);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				isInStopCondition = false;
				ready_to_send = false;done_r5 = false;
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getotText().requestFocus();
				// The whole ot text is selected so the next key replaces it rather than appending.
				getotText().setSelectionStart(0);
				getotText().setSelectionEnd(getotText().getText().length());
				
				break;
			}
			case ST_CONDITION:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(true);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getconditionText1().requestFocus();
				isInStopCondition = false;
				break;
			}
			case ST_PUBLISH:
			{
				
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(true);
				getconfirmText().setVisible(false);
				if(getmessageLabel().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				getpublicText().requestFocus();
				break;
			}
			case ST_DATE:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(true);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				isInStopCondition = false;
				getTextDate().requestFocus();
				break;	
			}
			case ST_TIME:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getsessionChioce().setVisible(false);
				getTextTime().setVisible(true);
				isInStopCondition = false;
				getTextTime().requestFocus();
				break;	
			}
			case ST_SESSION:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(true);
				isInStopCondition = false;
				getsessionChioce().requestFocus();
				break;	
			}
			case ST_STOP_CASE_CHOICE:
			{   
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getcustomerGrid().setVisible(false);
				getstopConditionPanel().setVisible(true);
				getstopConditionGrid().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setEnabled(true);
				getsCaseChioce().setVisible(true);
				getsPriceText().setVisible(false);
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsCaseChioce().requestFocus();	
				break;	
			}
			case ST_STOP_PRICE:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setVisible(false);
				getsPriceLabel().setVisible(false);
				getsPriceText().setVisible(true);
				getsPriceText().setEnabled(true);
				ready_to_send = false;
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsPriceText().requestFocus();
				getsPriceText().setSelectionStart(0);
				// Selection length uses the trimmed text, so trailing spaces stay outside the
				// selection.
				getsPriceText().setSelectionEnd(getsPriceText().getText().trim().length());
				
				break;	
			}
			case ST_SUB_ACCOUNT:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconfirmText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getsubAccountText().setVisible(true);
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				// The sub account field and, at ST_DUP_ORDER, the duplicate field are emptied on each
				// entry, so old input never carries over.
				getsubAccountText().setText("");
				getsubAccountText().requestFocus();
				break;
			}
			case ST_STOP_INSTRUMENT:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getstopConditionGrid().setVisible(true);
				getsInstrumentText().setVisible(true);
				if(getmessage2Label().isVisible())
				{
					getcustomerGrid().setVisible(false);
				}
				else
				{	
					getcustomerGrid().setVisible(true);
				}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getsInstrumentText().requestFocus();
				break;	
			}
			case ST_DUP_ORDER:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconfirmText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(true);
				getsubAccountText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				getdupOrderText().setText("");
				getdupOrderText().requestFocus();
				break;
			}
			case ST_CONFIRM:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getpinPanel().setVisible(false);
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(false);
				if(isShowEE()){
					getEELabel().setVisible(false);
				}
				
				// The confirm button is enabled only when crossCheck passes; otherwise a warning
				// is shown and focus is left where it was.
				if(!crossCheck()) {
					setWarning(false);
					showMessage(0, "Cross check error : Some field not Complete.", 0);
				} else {
					getconfirmButton().setEnabled(true);
					getconfirmButton().setVisible(true);
					
					getconfirmButton().requestFocus();
				}
				break;
			}
			case ST_APPROVE:
			{
				
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(true);
				getcustomerGrid().setVisible(false);
				ready_to_send = false;
				getconfirmText().requestFocus();
				
				break;
			}
			case ST_STOP_SESSION:
			{   
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getmessageLabel().setVisible(false);
				getapproveLabel().setVisible(false);
				getstockInfoGrid().setVisible(false);			
				getstopConditionPanel().setVisible(true);
				getsInstrumentText().setVisible(false);
				getsCaseChioce().setVisible(false);
				getsPriceLabel().setVisible(false);
				getsPriceText().setVisible(false);
				getsPriceText().setEnabled(false);
				ready_to_send = false;
					if(getmessage2Label().isVisible())
					{
						getcustomerGrid().setVisible(false);
					}
					else
					{	
						getcustomerGrid().setVisible(true);
					}
				getTextTime().setVisible(false);
				getsessionChioce().setVisible(true);
				getsessionChioce().setEnabled(true);
				getsessionChioce().requestFocus();	
				
				break;	
			}
			case ST_PIN:
			{
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getmessage2Label().setVisible(false);
				if(isAfterCloseFlag()){
					getlabelATC2().setVisible(false);	
				}
				getTextTime().setVisible(false);	
				getsessionChioce().setVisible(false);
				getpinText().setEnabled(true);
				getpinText().setVisible(true);
				getpinText().requestFocus();
				break;
			}
			case 1000 :
			{
				getentryGrid().setVisible(true);
				getstockText().setVisible(false);
				getqtyText().setVisible(false);
				getpriceText().setVisible(false);
				getaccountText().setVisible(false);
				getotText().setVisible(false);
				getdupOrderText().setVisible(false);
				getsubAccountText().setVisible(false);
				getconditionText1().setVisible(false);
				getTextDate().setVisible(false);
				getpublicText().setVisible(false);
				getconfirmText().setVisible(false);
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);
				getstockInfoGrid().setVisible(false);
				getmessage2Label().setVisible(false);
				
					getpinPanel().setVisible(false);
					getpinText().setEnabled(false);
				getstockInfoGrid().requestFocus();
				break;
			}
		}
		// Common tail: every field except the one just shown is reset from grid row 0, so a blank
		// grid cell blanks its field too. Condition and ot are skipped on quick entry.
		if(!isQuickEntryOrder())
		{
			if(status != ST_CONDITION)
				if(getentryGrid().getGridCell(0,col_con) != null)
					if( getentryGrid().getGridCell(0,col_con).equalsIgnoreCase(""))
						getconditionText1().setText("");
			if(status != ST_ORDER_TYPE)
				if( getentryGrid().getGridCell(0,col_ot) != null)
					if(getentryGrid().getGridCell(0,col_ot).equalsIgnoreCase(""))
					{
						// A blank ot cell restores the saved choice when SaveOTflag is set: "O"
						// picks index 0, "C" index 1, any other saved value leaves the index as
						// is.
						if (SaveOTflag) {
							if (SaveOT.equalsIgnoreCase("O"))
								getotText().setIndex(0);
							else if (SaveOT.equalsIgnoreCase("C")) 
								getotText().setIndex(1);
						} else	
							getotText().setIndex(0);
					} 
		}
		// The price cell has no null check, unlike condition, ot and date, so
		// getGridCell(0,col_price) must never return null; the public cell below is read the same
		// way.
		if(status != ST_PRICE)
			if(getentryGrid().getGridCell(0,col_price).equalsIgnoreCase(""))
				getpriceText().setText("");
		if(!isQuickEntryOrder())
		{
			// The date is copied from the grid only when the cell is non-empty, so a blank cell
			// leaves the date field unchanged instead of clearing it.
			if(status != ST_DATE)
				if( getentryGrid().getGridCell(0,col_date) != null)
					 if( !(getentryGrid().getGridCell(0,col_date)).equalsIgnoreCase(""))
					  getTextDate().setText(getentryGrid().getGridCell(0,col_date));
 			if(!isINVESTOR())
			{
				if(status != ST_PUBLISH)
					if(getentryGrid().getGridCell(0,col_pub).equalsIgnoreCase(""))
						getpublicText().setText("");
			}	
		}
		// Runs after every step change so the grid shows the cells written above; setSide
		// re-applies the current side.
		getentryGrid().refresh();
		setSide(getSide());
	}

	public void resetData(){
		getAOrderEntryControlPanel1().clear();
	}
	@Override
	public void resetMessage(){ 
	}

	@Override
	public void resize() {
		ivjapproveLabel.setBounds(298, 164, 123, 20);
		ivjconfirmText.setBounds(474, 161, 35, 30);
		ivjcustomerGrid.setLocation(580, 40);
		ivjdupOrderText.setBounds(258, 174, 45, 20);
		ivjsubAccountText.setLocation(295, 40);
		ivjmarket3PricePanel1.setLocation(180, 40);
		ivjspotMarketGrid.setLocation(485, 40);
		ivjSpotMarketPanel.setLocation(485, 40);
		ivjstockInfoGrid.setLocation(0, 40);

		setLocationText();

		// The stock info grid is placed just below the entry grid with a 5 pixel gap; every later
		// row position is taken from this y, so it must come before location_h is read.
		getstockInfoGrid().setLocation(0, getentryGrid().getSize().height + 5);

		// location_h is the shared top edge for the second row of controls; location_w is the
		// right edge of the stock info grid, used as the left edge of the panels beside it.
		int location_h = getstockInfoGrid().getLocation().y;
		int location_w = getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width;

		getlabelATC2().setSize(370, 20);
		if (isINVESTOR()) {
			getlabelATC2().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width,
					getmarket3PricePanel1().getLocation().y);
		} else
			getlabelATC2().setLocation(
					getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 5,
					getstockInfoGrid().getLocation().y);
		// Setting the size again after the location is a no-op on the value already set to 370 by
		// 20.
		getlabelATC2().setSize(getlabelATC2().getSize());

		getstopConditionPanel().setSize(getstopConditionGrid().getSize().width,
				getstopConditionGrid().getSize().height);
		getstopConditionPanel().setLocation(0, location_h + 2);
		getstopConditionGrid().setLocation(0, 0);

		getsInstrumentText().setLocation(111, location_h);
		getsCaseChioce().setLocation(getsInstrumentText().getLocation().x + getsInstrumentText().getSize().width + 5, 0);
		getsPriceText().setLocation(getsCaseChioce().getLocation().x + getsCaseChioce().getSize().width + 20, 0);
		getsPriceLabel().setLocation(getsCaseChioce().getLocation().x + getsCaseChioce().getSize().width + 20, 0);
		getmessage2Label().setLocation(getstopConditionPanel().getLocation().x + getstopConditionPanel().getSize().width,
				location_h);

		// Stop-condition editors are laid over the grid cells whose headings are Col2, Col4 and
		// Col5, taking each cell's x offset and width so they line up with the grid columns.
		for (int i = 0; i < getstopConditionGrid().getNumberOfColumns(); i++) {
			String scol_head = getstopConditionGrid().getColumn(i).getHeading().trim();
			int swidth = getstopConditionGrid().getColumn(i).getWidth();
			int shight = getstopConditionGrid().getRowHeight();
			int sx = getstopConditionGrid().getLocation().x;
			if (scol_head.equals("Col2")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsInstrumentText().setBounds(sx, location_h, swidth, location_h);
			} else if (scol_head.equals("Col4")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsCaseChioce().setBounds(sx, 0, swidth, shight);

			} else if (scol_head.equals("Col5")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsPriceText().setBounds(sx, 0, swidth, shight);
				getsPriceLabel().setBounds(sx, 0, swidth, shight);
				// The session choice shares the Col5 cell with the price text and price label;
				// which one shows is decided elsewhere.
				getsessionChioce().setBounds(sx, 0, swidth, shight);

			}

		}

		getmarket3PricePanel1().setLocation(location_w + 5, location_h);
		getmessageLabel().setBounds(location_w + 5, location_h, getSize().width - getstockInfoGrid().getSize().width,
				getstockInfoGrid().getSize().height);
		getapproveLabel().setBounds(location_w + 5, location_h, 550, getstockInfoGrid().getSize().height);
		getconfirmText().setLocation(getapproveLabel().getSize().width + location_w + 5, location_h);
		// The duplicate-order text is offset 50 pixels, scaled by the vertical screen multiplier,
		// to the right of the message label.
		getdupOrderText().setLocation(
				getmessageLabel().getLocation().x + (int) (50.0D * ScreenFunction.getMultiplierY()), location_h);
		// Width shrinks by 15 before scaling, so each resize shrinks it again; at multiplier 1.0 a
		// width of 45 becomes 30, then 15.
		getdupOrderText().setSize(
				(int) ((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),
				getmessageLabel().getSize().height);

		int cusg_pos = getentryGrid().getSize().width / 2 + location_w;
		getcustomerGrid().setLocation(cusg_pos, location_h);

		if (isShowTheoryPrice()) {
			getEELabel().setVisible(false);
			getTheoLabel().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5, location_h);

			getcustomerGrid().setLocation(getTheoLabel().getLocation().x + getTheoLabel().getSize().width + 10,
					location_h);
		}

		// Investor layout repeats and overrides the positions set above for the pin panel, spot
		// market, customer grid, message label and duplicate-order text.
		if (isINVESTOR()) {
			int width = getentryGrid().getSize().width;
			getpinPanel().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 20,
					location_h);
			getSpotMarketPanel().setLocation(getpinPanel().getLocation().x + getpinPanel().getSize().width + 25,
					location_h);

			getlastSaleGrid().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 10,
					location_h);
			setLocationText();

			if (isAfterCloseFlag()) {
				getlabelATC2().setLocation(
						getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
						getmarket3PricePanel1().getLocation().y);
			}

			getcustomerGrid().setLocation(width + 10, location_h);
			getmessageLabel().setBounds(getpinPanel().getLocation().x + getpinPanel().getSize().width, location_h,
					getSize().width - getpinPanel().getLocation().x, getstockInfoGrid().getSize().height);

			getdupOrderText().setLocation(
					getpinPanel().getLocation().x + getpinPanel().getSize().width
							+ (int) (50.0D * ScreenFunction.getMultiplierY()), location_h);
			getdupOrderText().setSize(
					(int) ((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),
					getmessageLabel().getSize().height);

			if (isShowTheoryPrice()) {
				getEELabel().setVisible(false);
				getTheoLabel().setLocation(
						getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
						location_h);
				getcustomerGrid().setLocation(getTheoLabel().getLocation().x + getTheoLabel().getSize().width + 10,
						location_h);
			}
		}

		// Panel height is trimmed to end at the bottom of the stock info grid, the lowest row laid
		// out here.
		setSize(getSize().width, getstockInfoGrid().getLocation().y + getstockInfoGrid().getSize().height);
	}

	@Override
	public void run() {
		while (true) {

			try {
				// Polls once per second; the countdown below therefore runs in seconds, so a
				// waiting counter of 5 allows about six seconds before the no-response path fires.
				Thread.sleep(1000L);
			} catch (Exception e) {
				IFisdSystem.println(e);
			}
			// Nothing to count down unless the control panel is waiting for an order response; the
			// loop never exits, so this thread lives as long as the panel.
			if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
				continue;
			}
			// The counter is checked before it is decremented, so the timeout fires only once it
			// has gone below zero, one tick after it reaches zero.
			if (getAOrderEntryControlPanel1().getWaittingCounter() < 0) {
				clearEntry();
				resetData();
				status = ST_INSTRUMENT;
				requestFocus();
				// Clearing the waiting flag stops the countdown, so the no-response message is
				// shown once per timed-out order.
				getAOrderEntryControlPanel1().setWaittingOrderResponse(false);
				setWarning(false);
				showMessage(OrderErrorMsg.ORDER_NORESP, "", 0);
				continue;
			}
			// Counter drops by one per second while waiting; the timeout branch above handles it
			// once it goes negative.
			getAOrderEntryControlPanel1().setWaittingCounter(getAOrderEntryControlPanel1().getWaittingCounter() - 1);
		}
	}

	public void saveOTCheckbox_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getSaveOTCheckbox().getState()) {
			// Only the first character of the trimmed OT text is kept; an empty OT field makes
			// charAt(0) throw.
			SaveOT = getotText().getText().trim().charAt(0) + "";
			// The saved OT is stored per side in the applet-wide table, so buy and sell keep
			// separate values; unchecking stores an empty string rather than removing the entry.
			MsgManager.getInstance().getApplet().SaveOThash.put(getSide(), SaveOT);
		} else {
			SaveOT = "";
			MsgManager.getInstance().getApplet().SaveOThash.put(getSide(), SaveOT);
		}
		IFisdSystem.println("Save OT = " + SaveOT);
		requestFocus();
	}

	public void sCaseChioce_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {

	}

	public void sCaseChioce_KeyPressed(java.awt.event.KeyEvent event) {
		int index = 0;
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);
		switch (event.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER:
		case java.awt.event.KeyEvent.VK_RIGHT:
			// "-CON-" is the placeholder added as item 0 by setCaseChoice and means no stop
			// condition is chosen.
			if (!getsCaseChioce().getSelectedItem().equalsIgnoreCase("-CON-")) {

				getAOrderEntryControlPanel1().setStopCondition(
						getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) + "");

				getstopConditionGrid().setGridCell(0, 3, getsCaseChioce().getSelectedItem());

				// Stop condition index 7 takes the session path: stop price is zeroed and the
				// session choice is preset to the last condition session, or to its first item
				// when none is set.
				if (getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) == 7) {

					// Status records which entry step follows: 22 for the session step, 11 for the
					// price step, 10 when no condition is chosen, 18 after moving left out of the
					// field.
					status = ST_STOP_SESSION;
					getAOrderEntryControlPanel1().setStopPrice(0.0D);
					if (!StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
						getsessionChioce().select(getAOrderEntryControlPanel1().getCondSession());
					} else {
						getsessionChioce().select(0);
					}
				} else {
					status = ST_STOP_PRICE;
				}
			} else {
				getstopConditionGrid().setGridCell(0, 3, "");
				status = ST_STOP_CASE_CHOICE;
			}
			break;

		case java.awt.event.KeyEvent.VK_LEFT:
			if (!getsCaseChioce().getSelectedItem().equalsIgnoreCase("-CON-")) {

				getAOrderEntryControlPanel1().setStopCondition(
						getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) + "");

				getstopConditionGrid().setGridCell(0, 3, getsCaseChioce().getSelectedItem());
				status = ST_STOP_INSTRUMENT;
				getsCaseChioce().setVisible(false);
			} else {
				getstopConditionGrid().setGridCell(0, 3, "");
				getsCaseChioce().setEnabled(false);
				status = ST_STOP_INSTRUMENT;
			}
			requestFocus();
			break;
		case java.awt.event.KeyEvent.VK_SPACE:
			index = getsCaseChioce().getSelectedIndex();
			// Space cycles through the items and wraps from the last back to the first;
			// sizeCaseChoice must match the item count set in setCaseChoice.
			if (index == sizeCaseChoice - 1) {
				getsCaseChioce().select(0);
			} else {
				getsCaseChioce().select(index + 1);
			}
			break;
		}
	}

	public void sCaseChioce_KeyReleased(java.awt.event.KeyEvent event) {
		switch (event.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER:
		case java.awt.event.KeyEvent.VK_RIGHT:
			requestFocus();
			break;
		}
	}

	@Override
	public void setAccID(String newAccID) {

		// A null account is ignored and leaves the current account unchanged.
		if (newAccID != null) {

		} else {
			return;
		}
		if (isShowEE()) {
			if (!isINVESTOR()) {
				// In the EE layout a trader must enter an account; a blank one stops with
				// NO_ACCOUNT and ST_ACCOUNT.
				if (StringUtils.blank(newAccID)) {
					status = ST_ACCOUNT;
					setWarning(false);
					showMessage(OrderErrorMsg.NO_ACCOUNT, "", 0);
					return;
				}
				try {

					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.setNotShowInvalidAccDlg(true);
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.setNotShowUnauthorizedAccIDDlg(true);
					// An account other than the current view user's is accepted only when the
					// order screen confirms it is valid; otherwise the account fields are cleared
					// and reset to acc2.
					if ((!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.getViewUser().getAccID().trim().equalsIgnoreCase(newAccID))
							&& (!((BaseOrderScreen) getScreen()).checkValidAccount(newAccID))) {
						getAOrderEntryControlPanel1().setAccountType(' ');
						ready_to_send = false;
						getentryGrid().setGridCell(0, col_acc, "");
						getaccountText().setText(acc2);
						status = ST_ACCOUNT;
						setWarning(false);
						showMessage(OrderErrorMsg.ACCOUNT_NOTEXIST, "", 0);
						requestFocus();
						return;
					} else {
						User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
						User view_user = ((TraderUser) getScreen().getApplet().getMsgM()
								.getCurrentUser()).getViewUser();
						getAOrderEntryControlPanel1().setAccountName(view_user.getAccName());
						getAOrderEntryControlPanel1().setAccountType(view_user.getAccType());
						view_user.getAoName();
						view_user.getAoID();
						getAOrderEntryControlPanel1().setAccount(newAccID);
						this.accID = newAccID;
						changeMessage(0, generateA_3());
						if (view_user != null) {
							// Key order zone limits which accounts the trader may use: 'B'
							// requires the same branch unless the trader's branch ID is 0, 'G'
							// requires the same group, 'P' requires a customer type of 'P'. Other
							// zones pass without a check.
							switch (trader_user.getKeyOrderZone()) {
							case 'B':
								if ((trader_user.getBranchID() != view_user.getBranchID())
										&& (trader_user.getBranchID() != 0)) {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_BRANCH, "", 0);
									status = ST_ACCOUNT;
									requestFocus();
									return;
								}
								break;
							case 'G':
								if (trader_user.getGroupID() != view_user.getGroupID()) {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_GROUP, "", 0);
									status = ST_ACCOUNT;
									requestFocus();
									return;
								}
								break;
							case 'P':
								if (view_user.getCustType() != 'P') {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_PORT, "", 0);
									status = ST_ACCOUNT;
									requestFocus();
									return;
								}
								break;
							}
						}
						// Grid cell, text field and customer name are filled only after all zone
						// checks pass.
						getentryGrid().setGridCell(0, col_acc, newAccID);
						getaccountText().setText(newAccID);
						getEELabel().setVisible(true);
						getEELabel().setLocation(
								getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
								getentryGrid().getLocation().y + getentryGrid().getSize().height + 5);
						getcustomerGrid().setLocation(getEELabel().getLocation().x + getEELabel().getSize().width + 20,
								getEELabel().getLocation().y);
						getcustomerGrid().setCellForeColor(0, 0, Color.yellow);
						getcustomerGrid().setGridCell(0, 0, getAOrderEntryControlPanel1().getAccountName());

						return;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					return;
				}
			}
		} else
			// Not "EE" case
			if (getAOrderEntryControlPanel1().setAccount(newAccID) == true) {
				getentryGrid().setGridCell(0, col_acc, newAccID);
				getaccountText().setText(newAccID);
				getcustomerGrid().setCellForeColor(0, 0, Color.yellow);
				getcustomerGrid().setGridCell(0, 0, getAOrderEntryControlPanel1().getAccountName());
			}

	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		afterCloseFlag = newAfterCloseFlag;
	}

	public void setCaseChoice(String newCaseChoice) {
		caseChoice = newCaseChoice;
		OrderControlFunction oc = new OrderControlFunction();
		// A blank case list falls back to the built-in buy or sell stop conditions, chosen by
		// side.
		if (StringUtils.blank(caseChoice)) {
			if (getSide().equalsIgnoreCase("B")) {
				caseField = oc.getStopCondition_buy();
			} else {
				caseField = oc.getStopCondition_sell();
			}
		} else {
			caseField = FieldsList.list(caseChoice, ',');
		}

		sizeCaseChoice = caseField.length;
		// Item 0 is always shown as "-CON-" whatever caseField[0] holds, so the list's first entry
		// acts as the no-condition slot. Items are appended, so a second call adds duplicates.
		for (int i = 0; i < sizeCaseChoice; i++) {
			if (i == 0) {
				getsCaseChioce().addItem("-CON-");
			} else {
				getsCaseChioce().addItem(caseField[i]);
			}
		}

	}

	public void setCheckCombination(boolean newCheckCombination) {
		checkCombination = newCheckCombination;
	}

	private void setColumrEntryGrid() {

		// Width is reset to 0 before the new column settings so the grid takes its width from the
		// columns.
		getentryGrid().setSize(0, getentryGrid().getSize().height);
		if (isSaveOTflag()) {
			if (isINVESTOR()) {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(InvCol_SaveOT, 1.0D));
			} else {
				if (isEntryOTFirst()) {
					// When OT is entered first, the trader column order puts OT second, right
					// after SIDE; this replaces traderCol for later calls as well.
					traderCol = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
							"OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							"SA|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH",
							"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
							"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
							"PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
							"ACCOUNT|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
							"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
							"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							"|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };

					getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol, 1.0D));
				} else {
					getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol_SaveOT, 1.0D));
				}
			}
		} else {
			if (isINVESTOR()) {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(InvCol, 1.0D));
			} else {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol, 1.0D));
			}
		}
		getentryGrid().refresh();
	}

	public void setCurrentDate(String cDate) {
		currentDate = cDate;
	}

	public void setNextBussinessDate(String bussinessDate) {
		nextBussinessDate = bussinessDate;
	}

	private void setDefaultApproveText(int msg) {
		// ORDER_CONFIRM_APPROVE also matches the approve block below, which replaces the Y/N list
		// with Y/N/I and sets the index again.
		if ((msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION)
				|| (msg == OrderErrorMsg.VALUE_WARN_GT_X_MILLION)
				|| (msg == OrderErrorMsg.ORDER_CONFIRM_APPROVE)) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultWarningValueGT3million()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultConfirmFairPrice()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		if ((msg == OrderErrorMsg.PRICE_WARN_SPREAD)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)
				|| (msg == OrderErrorMsg.OSS_SPREAD_LIMIT)) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultConfirmPrice()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		// Index follows yniList: 0 for "Y", 1 for "N", 2 for "I"; any other isDefaultApprove value
		// leaves the index unchanged.
		if ((msg == OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE) || (msg == OrderErrorMsg.ORDER_CONFIRM_APPROVE)) {
			this.ivjconfirmText.setChoiceList(yniList);
			if (isDefaultApprove.equals("Y")) {
				this.ivjconfirmText.setIndex(0);
			} else if (isDefaultApprove.equals("I")) {
				this.ivjconfirmText.setIndex(2);
			} else if (isDefaultApprove.equals("N")) {
				this.ivjconfirmText.setIndex(1);
			}
		}
	}

	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		this.defaultConfirmPrice = newDefaultConfirmPrice;
	}

	public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
		defaultWarningValueGT3million = newDefaultWarningValueGT3million;
	}

	public void setDisableExpDate(boolean newDisableExpDate) {
		disableExpDate = newDisableExpDate;
	}

    public void setEntryOTFirst(boolean newEntryOTFirst) {
        entryOTFirst = newEntryOTFirst;

        if (isEntryOTFirst()) {
            traderCol = new String[]{"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                        "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH"};


        }
    }

    public void setEntryPinFirst(boolean newEntryPinFirst) {
        entryPinFirst = newEntryPinFirst;
    }

    public void setEntryType(String entryString) {
        // A null entry type leaves the current investor flag and grid layout untouched.
        if (entryString == null) {
            return;
        }

        // The match is case-insensitive and spelled "INVESTER"; any other non-null value,
        // including "INVESTOR", selects the non-investor layout.
        if (entryString.equalsIgnoreCase("INVESTER")) {
            setINVESTOR(true);
        } else {
            setINVESTOR(false);
        }

        // The grid columns must be rebuilt before setInitColumn maps headings to indexes, and
        // resize runs last so text fields follow the new column positions.
        setColumrEntryGrid();
        setInitColumn();

        resize();
    }

    /**
     * Every column index is reset to -1 first so a heading removed by a layout change cannot keep
     * a stale index from the previous grid.
     */
    private void setInitColumn() {

        col_price = -1;
        col_ot = -1;
        col_instru = -1;
        col_time = -1;
        col_date = -1;
        col_con = -1;
        col_acc = -1;
        col_side = -1;
        col_qty = -1;
        col_pub = -1;

        // Headings are trimmed before matching, so padded header text still maps to its column;
        // any index left at -1 means that heading is absent from the current grid layout.
        for (int i = 0; i < getentryGrid().getNumberOfColumns(); i++) {
            String col_head = getentryGrid().getColumn(i).getHeading().trim();
            // Quick entry recognises only SIDE, INSTRUMENT, PRICE, ACCOUNT, QTY and OT, so
            // PUBLISH, CON., DATE and TIME stay -1 in that mode.
            if (getScreen().getApplet().isQuickEntry()) {
                if (col_head.equals("SIDE")) {
                    col_side = i;
                } else if (col_head.equals("INSTRUMENT")) {
                    col_instru = i;
                } else if (col_head.equals("PRICE")) {
                    col_price = i;
                } else if (col_head.equals("ACCOUNT")) {
                    col_acc = i;
                } else if (col_head.equals("QTY")) {
                    col_qty = i;
                } else if (col_head.equals("OT")) {
                    col_ot = i;
                }
            }
            if (!getScreen().getApplet().isQuickEntry()) {
                if (col_head.equals("SIDE")) {
                    col_side = i;
                } else if (col_head.equals("INSTRUMENT")) {
                    col_instru = i;
                } else if (col_head.equals("QTY")) {
                    col_qty = i;
                } else if (col_head.equals("PRICE")) {
                    col_price = i;
                } else if (col_head.equals("ACCOUNT")) {
                    col_acc = i;
                } else if (col_head.equals("PUBLISH")) {
                    col_pub = i;
                } else if (col_head.equals("CON.")) {
                    col_con = i;
                } else if (col_head.equals("DATE")) {
                    col_date = i;
                } else if (col_head.equals("TIME") || col_head.equals("SESSION")) {
                    col_time = i;
                } else if (col_head.equals("OT")) {
                    col_ot = i;
                }
            }
        }
        // In full entry a prefilled account also clears the price cell and blacks out QTY and
        // PUBLISH; col_pub is -1 here if the grid has no PUBLISH column.
        if (!getScreen().getApplet().isQuickEntry()) {

            if (!StringUtils.blank(getaccountText().getText())) {
                getentryGrid().setGridCell(0, col_acc, getaccountText().getText());
                getentryGrid().setGridCell(0, col_price, "");
                getentryGrid().setCellBackColor(0, col_qty, Color.black);
                getentryGrid().setCellBackColor(0, col_pub, Color.black);
            }

        } else {
            if (!StringUtils.blank(getaccountText().getText())) {
                getentryGrid().setGridCell(0, col_acc, getaccountText().getText());
            }
        }
    }

    public boolean isQuickEntryOrder() {
        int numcol = getentryGrid().getNumberOfColumns();
        // Only the last column's heading is read, so this is true only for a six-column grid
        // ending in OT; an empty grid would index column -1.
        String col_head = getentryGrid().getColumn(numcol - 1).getHeading().trim();
        if (numcol == 6 && col_head.equals("OT")) {
            return true;
        }

        return false;
    }

    public void setINVESTOR(boolean newINVESTOR) {
        INVESTOR = newINVESTOR;
    }

    public void setIsDefaultApprove(String newIsDefaultApprove) {
        isDefaultApprove = newIsDefaultApprove;
    }

    public void setKeyBuy(int newKeyBuy) {
        keyBuy = newKeyBuy;
    }

    public void setKeySell(int newKeySell) {
        keySell = newKeySell;
    }

    private void setLastSaleGridValue(String normalSymbol) {
        if (sd == null) {
            return;
        } else {
            try {
                Securities sec = SecuritiesTable.getSecBySymbol(normalSymbol);
                MarketStatus mkStatus = sec.getMkstatus();
                double cprice = 0;

                // Day session, or night session with sc code 'T', compares against the close
                // price; every other state uses the daily settlement price.
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
                    cprice = sec.getClosePrice();
                } else {
                    cprice = sec.getDailySettlementPrice();
                }

                double last = sd.getLastSale();
                // A missing or zero last sale falls back to the reference price, so the compare
                // colouring and the min/max band are still computed.
                if (last <= 0) {
                    last = cprice;
                }

                compare.setSec(sec);
                getlastSaleGrid().setGridCell(0, 5, KnFormat.getDtoS_Value(last, 7));

                compare.compareS(last, cprice);
                compare.setText(getlastSaleGrid().getGridCell(0, 5));
                compare.displayField(getlastSaleGrid(), 0, 5);

                // The band around the last price is clamped to the instrument's floor and ceiling,
                // so the shown min never drops below the floor and the shown max never exceeds the
                // ceiling.
                double max = SecurityFunction.getMaxInternetSETRule(normalSymbol, last);
                double min = SecurityFunction.getMinInternetSETRule(normalSymbol, last);
                if (max > sec.getCeiling()) {
                    max = sec.getCeiling();
                }
                if (min < sec.getFloor()) {
                    min = sec.getFloor();
                }
                getlastSaleGrid().setGridCell(0, 1, KnFormat.getDtoS_Value(min, 7));
                getlastSaleGrid().setGridCell(0, 3, KnFormat.getDtoS_Value(max, 7));
            } catch (Exception e) {
                IFisdSystem.println("Cannot adjust spread or Read PERCENT_PRICE_REMOTE");
            }
        }
    }

    private void setLocationText() {
        // Editors are overlaid on the first data row: x is the grid origin plus the column offset,
        // and y is just below the header.
        int y = getentryGrid().getLocation().y + getentryGrid().getHeaderHeight();
        getentryGrid().getRowHeight();
        int width;
        int x;

        for (int i = 0; i < getentryGrid().getNumberOfColumns(); i++) {

            String col_head = getentryGrid().getColumn(i).getHeading().trim();
            width = getentryGrid().getColumn(i).getWidth();
            x = getentryGrid().getLocation().x;

            if (col_head.equals("INSTRUMENT")) {
                x = x + getentryGrid().getColPositionX(i);
                // The height argument passes y again, not the row height.
                getstockText().setBounds(x, y, width, y);
            } else if (col_head.equals("QTY")) {
                x = x + getentryGrid().getColPositionX(i);
                getqtyText().setBounds(x, y, width, y);
            } else if (col_head.equals("PRICE")) {
                x = x + getentryGrid().getColPositionX(i);
                getpriceText().setBounds(x, y, width, y);
            } else if (col_head.equals("ACCOUNT")) {
                x = x + getentryGrid().getColPositionX(i);
                getaccountText().setBounds(x, y, width, y);
            } else if (col_head.equals("PUBLISH")) {
                x = x + getentryGrid().getColPositionX(i);
                getpublicText().setBounds(x, y, width, y);
            } else if (col_head.equals("CON.")) {
                x = x + getentryGrid().getColPositionX(i);
                getconditionText1().setBounds(x, y, width, y);
            } else if (col_head.equals("DATE")) {
                x = x + getentryGrid().getColPositionX(i);
                getTextDate().setBounds(x, y, width, y);
            } else if (col_head.equals("TIME")) {
                x = x + getentryGrid().getColPositionX(i);
                getTextTime().setBounds(x, y, width, y);
                // The session choice shares the TIME column's bounds and overlays the time field.
                getsessionChioce().setBounds(x, y, width, y);
            } else if (col_head.equals("OT")) {
                x = x + getentryGrid().getColPositionX(i);
                getotText().setBounds(x, y, width, y);
            } else if (col_head.equals("SA")) {
                x = x + getentryGrid().getColPositionX(i);
                // The SA header is blanked so only the overlaid save checkbox shows; it is shifted
                // 3 pixels left.
                getentryGrid().setHeaderName(i, "");
                getSaveOTCheckbox().setBounds(x - 3, y, width, y);
            }
        }
    }

    @Override
    public void setRepaint(boolean r) {
    }

    public void setSaveOTflag(boolean newSaveOTflag) {
        SaveOTflag = newSaveOTflag;
        // Save-OT mode turns off the EE layout, and setShowEE(false) leaves traderCol as it was.
        if (SaveOTflag) {
            setShowEE(false);
        }
    }

    /**
     * Set symbol to the entry panel and refresh its price information
     * @param newSymbol Instrument symbol
     * @see #getAOrderEntryControlPanel1()
     * @see #getstockText()
     * @see #getentryGrid()
     * @see SecuritiesTable
     */
    public void setSecSymbol(String newSymbol) {
        // A symbol is accepted only when idle (ST_INSTRUMENT), or at ST_ORDER_TYPE when order type is
        // entered first; otherwise the call is ignored.
        if (status == ST_INSTRUMENT || (isEntryOTFirst() && status == ST_ORDER_TYPE)) {
            // Nothing on screen changes unless the control panel accepts the symbol.
            if (getAOrderEntryControlPanel1().setStock(newSymbol)) {
                getstockText().setText(newSymbol);
                getentryGrid().setCellForeColor(0, col_instru, colorStock);
                getentryGrid().setGridCell(0, col_instru, newSymbol);

                getmarket3PricePanel1().setSecSymbol(getstockText().getText());
                // The lookup uses the normalised symbol from the control panel, not the raw text
                // typed.
                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                getstockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), false));
                getstockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), false));

                if (isShowTheoryPrice() && !isCheckLimitFairPrice()) {
                    if (SecurityFunction.isOption(newSymbol)) {
                        getTheoLabel().setVisible(true);
                        // calTheoryPrice is called twice; NaN is detected by its string form and
                        // shown as N/A.
                        if ((calTheoryPrice() + "").equalsIgnoreCase("NaN")) {
                            getTheoLabel().setText("THEO. : N/A");
                        } else {
                            getTheoLabel().setText("THEO. : " + KnFormat.getDouble(calTheoryPrice(), 4));
                        }
                    } else {
                        getTheoLabel().setVisible(false);
                    }
                } else if (isCheckLimitFairPrice() && isShowTheoryPrice()) {
                    Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
                    fairPrice = getAOrderEntryControlPanel1().calTheoryPrice(sec.getSecSymbol(), und.getCurrentIndicatorValue());
                    getTheoLabel().setVisible(true);
                    getTheoLabel().setText("THEO. : " + KnFormat.getDouble(fairPrice, 4));
                }

                if (isATCPeriod()) {
                    setAfterCloseFlag(true);
                    // The ATC label sits to the right of the three-price panel for investors, and
                    // 5 pixels right of the stock info grid otherwise.
                    if (isINVESTOR()) {
                        getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width,
                                getmarket3PricePanel1().getLocation().y);
                    } else {
                        getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 5,
                                getstockInfoGrid().getLocation().y);
                    }

                    getlabelATC2().setSize(getlabelATC2().getSize());
                    getlabelATC2().setVisible(true);
                } else {
                    getlabelATC2().setVisible(false);
                }
            }
        }
    }

    public void setShowTheoryPrice(boolean newShowTheoryPrice) {
        ShowTheoryPrice = newShowTheoryPrice;
    }

    public void setShowEE(boolean newShowEE) {
        ShowEE = newShowEE;

        if (isShowEE()) {
            traderCol = new String[]{"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                        "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                        "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                        "OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH"};
        }
    }

    /**
     * Set order side store in variable side
     * @param newSide B=Buy S=Sell E=Exercise
     * @see #side
     */
    public void setSide(String newSide) {
        // Column 0 is taken to be SIDE; an unknown side still reaches the control panel but leaves
        // the grid cell and header colour unchanged.
        side = newSide;
        getAOrderEntryControlPanel1().setSide(newSide);
        // A null side throws here, after side has already been stored and passed on.
        if (newSide.equalsIgnoreCase("B")) {
            getentryGrid().setGridCell(0, 0, "BUY");
            getentryGrid().setHeaderBackground(Color.cyan);
        } else if (newSide.equalsIgnoreCase("S")) {
            getentryGrid().setGridCell(0, 0, "SELL");
            getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
        } else if (newSide.equalsIgnoreCase("E")) {
            getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
            getentryGrid().setGridCell(0, 0, "EXE");
        }
    }

    public void setStartATC(String newStartATC) {
        // RUNOFF maps to 'C', CLOSE to 'K', anything else to a blank; a null argument throws.
        if (newStartATC.equalsIgnoreCase("RUNOFF")) {
            startATC = 'C';
        } else if (newStartATC.equalsIgnoreCase("CLOSE")) {
            startATC = 'K';
        } else {
            startATC = ' ';
        }
    }

    /**
     * set popup direction of the stop instrument text control
     * @see #getsInstrumentText()
     * @see TextAutoPanel#setPopupDirection(int)
     */
    public void setStopInstrumentTextDirection() {

        getsInstrumentText().setPopupDirection(0);
    }

    public void setTestIFISD(boolean newTestIFISD) {
        testIFISD = newTestIFISD;
    }

    public void setTimeOutThread(Thread newTimeOutThread) {
        timeOutThread = newTimeOutThread;
    }

    /**
     * Switch the message label between warning colors (M2 on black) and normal colors
     */
    public void setWarning(boolean isWarning) {
        // Logs the calling method's name: stack index 0 is getStackTrace, 1 is this method, 2 is
        // its caller.
        IFisdSystem.println(Thread.currentThread().getStackTrace()[2].getMethodName() + " " + isWarning);
        if (isWarning) {
            getmessageLabel().setBackground(Color.black);
            getmessageLabel().setForeground(getForeground("M2"));
        } else {
            getmessageLabel().setBackground(getForeground("FORE5"));
            getmessageLabel().setForeground(getForeground("FORE10"));
        }
    }

    public void setWarningValueGT3million(boolean newWarningValueGT3million) {
        warningValueGT3million = newWarningValueGT3million;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * @see OrderErrorMsg
     */
    public void showArrayMessage(int msg, String[] txt, int side) {

        getstockInfoGrid().setVisible(true);
        String message = OrderErrorMsg.getInstance().getMsg(msg, txt);

        getapproveLabel().setAlignment(side);
        getapproveLabel().setBackground(Color.black);
        getapproveLabel().setForeground(getForeground("M2"));
        getapproveLabel().setText(message);
        getmessageLabel().setVisible(false);
        getapproveLabel().setVisible(true);

        getconfirmText().setVisible(true);
    }

    private void showDupMessage() {
        getmessageLabel().setBackground(Color.black);
        getmessageLabel().setForeground(getForeground("M2"));

        // The padding spaces push the duplicate prompt to the right of the DUP tag within the
        // label.
        showMessage(0, "DUP" + "                   " + entryStatus[2], 0);
    }

    /**
     * @see OrderErrorMsg
     */
    public void showMessage(int msg, String txt, int side) {
        String message = "";
        getstockInfoGrid().setVisible(true);

        // Once done_r5 is set, a plain no-error call with no text returns early, so labels stay as
        // they are and nothing is logged.
        if (msg == OrderErrorMsg.NO_ERR
                && StringUtils.blank(txt)
                && done_r5) {
            return;
        }

        // Explicit text takes priority over the message table; only blank text falls back to the
        // lookup by the instrument's class.
        if (txt != null && !txt.equalsIgnoreCase("")) {
            message = txt;
        } else {
            message = OrderErrorMsg.getInstance().getMsg(msg,
                    InstrumentClassTable.getClassNoByInstrument(getAOrderEntryControlPanel1().getNormSymbol()));
        }
        // The fair-price warning always replaces the message, even supplied text, so that the
        // configured percentage is filled in.
        if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
            String[] arrStr = {"" + getPercentLimitFairPrice()};
            message = OrderErrorMsg.getInstance().getMsg(msg, arrStr);
        }
        if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_SPREAD
                || msg == OrderErrorMsg.OSS_SPREAD_LIMIT
                || msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
            // Price, spread and value warnings always go to the approve label, whatever side the
            // caller passed.
            side = 2;
        }

        if (msg == OrderErrorMsg.NO_ERR && (txt == null || txt.equalsIgnoreCase(""))) {
            getmessageLabel().setVisible(false);
            getapproveLabel().setVisible(false);
        } else {
            // The entryStatus prompts are matched by text, so edits to that array change which
            // panels are shown and hidden.
            if (message.equalsIgnoreCase(entryStatus[1])) {
                getstopConditionGrid().setVisible(false);
            }

            if (message.equalsIgnoreCase(entryStatus[0])) {
                getcustomerGrid().setVisible(true);
                getmarket3PricePanel1().setVisible(false);
            } else {
                getcustomerGrid().setVisible(false);
            }

            if (side == 0) {

                // Both the confirm prompts and the over-3-million warning switch the message label
                // to warning colours, and setWarning is never reset here.
                if (msg == OrderErrorMsg.VALUE_WARN_GT_3_MILLION
                        || message.equalsIgnoreCase(entryStatus[0])
                        || message.equalsIgnoreCase(entryStatus[1])
                        || message.equalsIgnoreCase(entryStatus[2])
                        || message.equalsIgnoreCase(entryStatus[3])
                        || message.equalsIgnoreCase(entryStatus[4])
                        || status == ST_DUP_ORDER) {
                    setWarning(true);
                }

                getmessageLabel().setText(" " + message);
                getmessageLabel().setVisible(true);
            } else {

                // Approve-label errors record the code, set ST_APPROVE and take focus so the next
                // key press answers the confirmation.
                errorCode = msg;
                getmessageLabel().setVisible(false);
                if (isINVESTOR()) {
                    getlastSaleGrid().setVisible(false);
                }
                setDefaultApproveText(msg);
                getapproveLabel().setAlignment(Label.RIGHT);
                getapproveLabel().setBackground(Color.black);
                getapproveLabel().setForeground(getForeground("M2"));
                getapproveLabel().setText(message);
                getapproveLabel().setVisible(true);
                getconfirmText().setVisible(true);
                status = ST_APPROVE;
                requestFocus();
            }
        }
        // Every path that reaches here is logged, including a plain no-error clear.
        writeErrorFromClient(message);
    }

    public void showMessage2(int msg, String txt, int side) {

        getmessage2Label().setBackground(getForeground("FORE5"));
        getmessage2Label().setForeground(getForeground("FORE10"));

        String message = "";
        // txt must not be null here, unlike in showMessage.
        if (txt.equalsIgnoreCase("")) {
            message = OrderErrorMsg.getInstance().getMsg(msg);
        } else {
            message = txt;
        }

        if (msg == OrderErrorMsg.NO_ERR && txt.equalsIgnoreCase("")) {
            getmessage2Label().setVisible(false);
        } else {
            getcustomerGrid().setVisible(false);

            if (side == 0) {
                if (message.equalsIgnoreCase(entryStatus[0])) {
                    getmessage2Label().setBackground(Color.black);
                    getmessage2Label().setForeground(getForeground("M2"));
                }
                getmessage2Label().setText(" " + message);
                getmessage2Label().setVisible(true);
                // Only messages shown on the side-0 label are logged.
                writeErrorFromClient(message);
            }
        }
    }

	/*
	 * Order entry panel for the IFISD screen.
	 */

	public void showScreen(boolean userAuth)
	{
		// An unauthorised user gets a hidden grid and status 1000, and the rest of the setup is
		// skipped.
		if (!userAuth)
		{
			getentryGrid().setVisible(false);
			setWarning(false);
			showMessage(0, "User not authorize to entry order", 0);
			getmessageLabel().requestFocus();
			status = 1000;
			this.requestFocus();
			return;
		}
		// Both branches rebuild the grid columns; a pending quick screen request also switches the
		// applet into quick entry mode, and the request is cleared in either case so it is used
		// once.
		if(this.getScreen().getApplet().getQuickScreen().length() > 0)
		{
			this.getScreen().getApplet().setQuickEntry(true);
			setColumrEntryGrid();
			setInitColumn();
			resize();
			this.getScreen().getApplet().setQuickScreen("");
		}
		else
		{
			this.getScreen().getApplet().setQuickScreen("");
			setColumrEntryGrid();
			setInitColumn();
			resize();
		}
		if (isATCPeriod())
		{
			setAfterCloseFlag(true);
			getAOrderEntryControlPanel1().setAfterCloseFlag(true);
		}
		else
		{
			setAfterCloseFlag(false);
			getAOrderEntryControlPanel1().setAfterCloseFlag(false);
		}

		getAOrderEntryControlPanel1().clearTimes();
		getAOrderEntryControlPanel1().updateDupVolumn();

		clearEntry();
		colorStock = this.getScreen().getApplet().getColorField("D4").getForeground();
		colorStopStock = this.getScreen().getApplet().getColorField("FORE4").getForeground();

		colorForeOPEN = this.getScreen().getApplet().getColorField("FILTER1").getForeground();
		colorBackOPEN = this.getScreen().getApplet().getColorField("FILTER1").getBackground();
		colorForeCLOSE = this.getScreen().getApplet().getColorField("M4").getForeground();
		colorBackCLOSE = this.getScreen().getApplet().getColorField("M4").getBackground();


		// When expiry dates are disabled the condition list leaves out DATE and EXP.
		if (isDisableExpDate())
			getconditionText().setChoiceList(conList2);
		else
			getconditionText().setChoiceList(conList);

		// Investors start at PIN entry (ST_PIN) when PIN comes first, or at ST_CONFIRM when a saved
		// PIN is already filled in; other users start at ST_INSTRUMENT, ST_ORDER_TYPE or ST_ACCOUNT depending on OT-first
		// and EE settings.
		if (isINVESTOR())
		{
			if (isEntryPinFirst())
			{
				if ((((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
						&& (!StringUtils.blank(getpinText().getText())))
					status = ST_CONFIRM;
				else
					status = ST_PIN;
			}
			else
				status = ST_INSTRUMENT;

			if (!((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
				getpinPanel().setVisible(true);
			else
				getpinPanel().setVisible(false);

			if (!isAfterCloseFlag())
			{
				getlastSaleGrid().setVisible(true);
				this.setLastSaleGridValue(this.getSecSymbol());
			}
			else
				getlastSaleGrid().setVisible(false);

		}
		else
		{
			status = ST_INSTRUMENT;
			if (isEntryOTFirst() && (!getScreen().getApplet().isQuickEntry())) 
			{
				status = ST_ORDER_TYPE; // entry OT
			}
			else if (isShowEE())
				status = ST_ACCOUNT;
			// open/close entered first while EE is shown
			if (isEntryOTFirst()  && isShowEE()) {
				status = ST_ACCOUNT;
			}
			
			getlastSaleGrid().setVisible(false);
		}

		// For side "E" the order type choices become EXE and DENY; otList is a field, so later
		// quick entry writes "EXE" as the order type.
		if (getSide().equalsIgnoreCase("E"))
		{
			getlabelATC2().setText("");
			otList[0] = "EXE";
			otList[1] = "DENY";
			getotText().setChoiceList(otList);
		}
		
		if (isAfterCloseFlag())
		{
			if (isINVESTOR())
				getlabelATC2().setLocation( getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width
                                                                  , getmarket3PricePanel1().getLocation().y);
			else
				getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width +5
                                                                  , getstockInfoGrid().getLocation().y);
			getlabelATC2().setSize(getlabelATC2().getSize());
		}
		else
			getlabelATC2().setVisible(false);

		// With saved OT enabled, the per-side saved value "O" or "C" preselects and colours the OT
		// cell; a missing table or any other value falls back to OPEN with the checkbox cleared.
		if(SaveOTflag) 
		{
			if (MsgManager.getInstance().getApplet().SaveOThash != null)
			{
				SaveOT = (String)MsgManager.getInstance().getApplet().SaveOThash.get(getSide());
			}
			else
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				getSaveOTCheckbox().setState(false);
				IFisdSystem.println("Hash Save OT is null !! ");
			}
			// Maps a null or blank saved value to "" so the equalsIgnoreCase checks below cannot
			// throw.
			if (StringUtils.blank(SaveOT))
				SaveOT = "";
			if (SaveOT.equalsIgnoreCase("O"))
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());
				
				// Stores only the first letter of the shown choice, so the saved value stays "O"
				// or "C" matching the check above.
				SaveOT = (getotText().getText().trim()).charAt(0) + "";
				getSaveOTCheckbox().setState(true);
			}
			else if (SaveOT.equalsIgnoreCase("C"))
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
				getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);
				getotText().setIndex(1);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				SaveOT = (getotText().getText().trim()).charAt(0) + "";
				getSaveOTCheckbox().setState(true);
			}
			else
			{
				getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
				getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
				getotText().setIndex(0);
				getentryGrid().setGridCell(0, col_ot, getotText().getText());

				getSaveOTCheckbox().setState(false);
			}
		}
		else
		{
			getentryGrid().setCellForeColor(0, col_ot, colorForeOPEN);
			getentryGrid().setCellBackColor(0, col_ot, colorBackOPEN);
			getotText().setIndex(0);
			getentryGrid().setGridCell(0, col_ot, getotText().getText());
		}
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getconfirmText().setVisible(false);

		if (!isAfterCloseFlag())
			getmarket3PricePanel1().setVisible(true);
		else
		{
			getmarket3PricePanel1().setVisible(false);
			getlastSaleGrid().setVisible(false);
		}

		if (!getstockText().getText().trim().equalsIgnoreCase(""))
			getmarket3PricePanel1().setSecSymbol(getstockText().getText().trim());
		getstockInfoGrid().setVisible(true);
		getcustomerGrid().setVisible(true);

		MarketIndicator mi = this.getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

		// setCurrentDate and setNextBussinessDate are formatted from the server's market
		// indicator, not the client clock.
		getTextDate();
		setCurrentDate(TextDate.convertToDateFormat(mi.getServerDate(),getTextDate().getTwoDecimalStandardFullYear()));
		getTextDate();
		setNextBussinessDate(TextDate.convertToDateFormat(mi.getNextBusinessDate(),   getTextDate().getTwoDecimalStandardFullYear()));
			
		getTextDate().setCurrentDate(mi.getServerDate());

		// check trading period
		checkTradingPeriod();

		// quick order entry: fill the entry grid from the quick data
		if(this.getScreen().getApplet().isQuickEntry() && this.getScreen().getApplet().getQuickDataEntry() != null)
		{
			QuickDataEntryObj qdata = this.getScreen().getApplet().getQuickDataEntry();
			// Quick buy fills price and volume from the bid side; with no account typed and no
			// account ID the flow goes to ST_ACCOUNT, otherwise to ST_QTY with the account copied
			// into the grid.
			if (qdata.isQuickBuy() && !StringUtils.blank(qdata.getBidPrice())
					&& !StringUtils.blank(qdata.getBidPrice()))
			{
				getentryGrid().setGridCell(0,col_price,qdata.getBidPrice());
				getentryGrid().setGridCell(0,col_qty,qdata.getBidVolume());
				if (StringUtils.blank(getaccountText().getText()) && (getAccID() == null || getAccID().length() == 0))
				{
					status = ST_ACCOUNT;
				}
				else
				{
					status = ST_QTY;
					getentryGrid().setGridCell(0,col_acc,getaccountText().getText().trim());
				}
				getAOrderEntryControlPanel1().setSide("B");
				getotText().setText(otList[0]);
				getAOrderEntryControlPanel1().setOrderType(otList[0]);
				getAOrderEntryControlPanel1().setStock(this.getSecSymbol());
				getAOrderEntryControlPanel1().setVolume(qdata.getBidVolume());
				getAOrderEntryControlPanel1().setPrice( qdata.getBidPrice() );
				getpriceText().setText(qdata.getBidPrice());
				getqtyText().setText(qdata.getBidVolume());
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);

				Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
				compare.setSec(sec);
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0,col_price));
				compare.displayField(getentryGrid(),0,col_price);
				getentryGrid().setCellForeColor(0,col_acc,this.getForeground("FORE12"));


			}

			// Quick sell mirrors the buy case using offer values; if both flags are set, sell runs
			// last and its values win.
			if (qdata.isQuickSell() && !StringUtils.blank(qdata.getOfferPrice())
					&& !StringUtils.blank(qdata.getOfferPrice()))
			{

				getentryGrid().setGridCell(0,col_price,qdata.getOfferPrice());
				getentryGrid().setGridCell(0,col_qty,qdata.getOfferVolume());
				if (StringUtils.blank(getaccountText().getText()) && (getAccID() == null || getAccID().length() == 0))
				{
					status = ST_ACCOUNT;
				}else
				{
					status = ST_QTY;
					getentryGrid().setGridCell(0,col_acc,getaccountText().getText().trim());
				}
				getotText().setText(otList[0]);
				getAOrderEntryControlPanel1().setSide("S");
				getAOrderEntryControlPanel1().setOrderType(otList[0]);
				getAOrderEntryControlPanel1().setStock(this.getSecSymbol());
				getAOrderEntryControlPanel1().setVolume(qdata.getOfferVolume());
				getAOrderEntryControlPanel1().setPrice( qdata.getOfferPrice() );
				getpriceText().setText(qdata.getOfferPrice());
				getqtyText().setText(qdata.getOfferVolume());
				getstopConditionPanel().setVisible(false);
				getsInstrumentText().setVisible(false);

				Securities sec = SecuritiesTable.getSecBySymbol(this.getSecSymbol());
				compare.setSec(sec);
				compare.compareS(getAOrderEntryControlPanel1().getPrice(),getAOrderEntryControlPanel1().getClosePrice());
				compare.setText(getentryGrid().getGridCell(0,col_price));
				compare.displayField(getentryGrid(),0,col_price);
				getentryGrid().setCellForeColor(0,col_acc,this.getForeground("FORE12"));


			}
		}
		else
		{
			getentryGrid().setCellBackColor(0,col_qty,Color.black);
			getentryGrid().setCellBackColor(0,col_pub,Color.black);
		}
		// Layout is recomputed only on the first show; relocation keeps later calls from shifting
		// components again.
		if (!relocation)
		{
			setLocationText();
			getstockInfoGrid().setLocation(getstockInfoGrid().getLocation().x,getcustomerGrid().getLocation().y);
			int location_h = getstockInfoGrid().getLocation().y;
			int location_w = getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width;
			getcustomerGrid().setLocation(getcustomerGrid().getLocation().x, getstockText().getLocation().y+getstockText().getSize().height);
			getsubAccountText().setLocation(getsubAccountText().getLocation().x,getcustomerGrid().getLocation().y);
			getmarket3PricePanel1().setLocation(getmarket3PricePanel1().getLocation().x,getcustomerGrid().getLocation().y + 5);

			if (isINVESTOR())
				getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width, getmarket3PricePanel1().getLocation().y);
			else
				getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width +5
                                                                  , getstockInfoGrid().getLocation().y);
			getlabelATC2().setSize(getlabelATC2().getSize());

			getstopConditionPanel().setLocation(getstopConditionPanel().getLocation().x,getcustomerGrid().getLocation().y + 2);
			getsInstrumentText().setLocation(getsInstrumentText().getLocation().x,getcustomerGrid().getLocation().y);
			getmessage2Label().setLocation(getstopConditionPanel().getLocation().x + getstopConditionPanel().getSize().width, location_h);
			getmessageLabel().setLocation(location_w + 5, location_h);
			getapproveLabel().setLocation(location_w + 5, location_h);
			getconfirmText().setLocation(location_w + getapproveLabel().getSize().width + 5, location_h);

			// Offsets and widths scale with ScreenFunction.getMultiplierY; the width is reduced by
			// 15 before scaling.
			getdupOrderText().setLocation(getmessageLabel().getLocation().x + (int)(50 * ScreenFunction.getMultiplierY()), location_h);
			getdupOrderText().setSize((int)((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),	getmessageLabel().getSize().height);

			if (this.isINVESTOR())
			{
				getpinPanel().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width+40, location_h);
				getlastSaleGrid().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width
                                                                      , getpinPanel().getLocation().y);
				getcustomerGrid().setLocation(580,(int)(60.0 * ScreenFunction.getMultiplierY()));
				getmessageLabel().setBounds(getpinPanel().getLocation().x + getpinPanel().getSize().width,
						getpinPanel().getLocation().y,
						getSize().width - getpinPanel().getLocation().x,
						getstockInfoGrid().getSize().height);

				getdupOrderText().setLocation(getpinPanel().getLocation().x + getpinPanel().getSize().width + (int)(50 * ScreenFunction.getMultiplierY())
						, getpinPanel().getLocation().y);
				getdupOrderText().setSize((int)((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),	getmessageLabel().getSize().height);

			}
			relocation = true;
		}


		this.requestFocus();
	}

	public void showSubAccMessage()
	{
		getmessageLabel().setBackground(Color.black);
		getmessageLabel().setForeground(this.getForeground("M2"));
		this.showMessage(0, "Sub Account : ", 0);
	}

	public void sInstrumentText_KeyPressed(KeyEvent keyEvent)
	{
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);

		switch (keyEvent.getKeyCode())
		{
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			// A stock accepted by the control panel moves input to the stop case choice
			// (ST_STOP_CASE_CHOICE); a rejected one clears the cell and sets ST_STOP_INSTRUMENT. Either way the control
			// panel's error message is shown.
			if (getAOrderEntryControlPanel1().setStopStock(getsInstrumentText().getText()))
			{
				getstopConditionGrid().setCellForeColor(0,1,colorStock);
				getstopConditionGrid().setGridCell(0,1,getsInstrumentText().getText());
				status = ST_STOP_CASE_CHOICE;
				Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
				// Looks up sec without a null check, so setStopStock must only accept symbols that
				// SecuritiesTable can resolve.
				MarketTable.getMarketByMarketNo(sec.getMarketNumber());
				// fill the session choice with the stages for this instrument
				String[] arrGs;
				// Night instruments take precedence over non-intermission ones when picking the
				// session stage list; each list is a comma-separated parameter whose items are
				// trimmed before being added.
				if(sec.IsNightInstrument()){
					arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
				}
				else if(sec.isNonIntermission()){
					arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
				}
				else{
					arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
				}
				getsessionChioce().removeAll();
				for (int idx = 0; idx < arrGs.length; idx++)
				{
					getsessionChioce().addItem(arrGs[idx].trim());

				}

				// Selects the first stage, which assumes the split produced at least one item; a
				// blank parameter still yields one empty item.
				getsessionChioce().select(0);

			}
			else
			{
				getstopConditionGrid().setGridCell(0,1,"");
				status = ST_STOP_INSTRUMENT;
			}
			showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
			this.requestFocus();
			break;

		// Going back from the stop instrument returns to order type entry (ST_ORDER_TYPE), restores the
		// price panels for the current period and drops any stop order data already set.
		case KeyEvent.VK_LEFT:
			status = ST_ORDER_TYPE;
			if (!isAfterCloseFlag())
			{
				getmarket3PricePanel1().setVisible(true);
			}
			else
			{
				getmarket3PricePanel1().setVisible(false);
				getlastSaleGrid().setVisible(false);
				getlabelATC2().setVisible(true);
			}
			getstockInfoGrid().setVisible(true);
			getcustomerGrid().setVisible(true);


			getAOrderEntryControlPanel1().clearStopOrderData();
			this.requestFocus();
			break;
		}
	}

	public void sPriceText_KeyPressed(KeyEvent keyEvent)
	{
	}

	public void sPriceText_KeyReleased(KeyEvent keyEvent)
	{
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);
		isInStopCondition = true;
		switch (keyEvent.getKeyCode())
		{
		// VK_RIGHT marks the order as ready to send and then runs the same validation and confirm
		// path as VK_ENTER.
		case KeyEvent.VK_RIGHT:
			ready_to_send = true;
			// falls through to VK_ENTER
		case KeyEvent.VK_ENTER:

			String value = getsPriceText().getText().trim();

			// Normalises the typed stop price before validation; only runs for two or more
			// characters, so a lone "." or "-" is left as typed. Example: ".5" becomes "0.5",
			// "-.5" becomes "-0.5", "12." becomes "12".
			if ((value != null) && (value.trim().length() > 1))
			{
				int len = value.length();
				if (value.substring(0, 1).equalsIgnoreCase("."))
				{
					value = "0" + value;
					getsPriceText().setText(value);
				}
				// Uses value, which was already prefixed with "0" if it began with ".", so this
				// check only matches a leading "-" followed by ".".
				if (value.substring(0, 1).equalsIgnoreCase("-")
						&& value.substring(1, 2).equalsIgnoreCase("."))
				{
					getsPriceText().setText("-0" + value.substring(1, len));
				}
				// len was taken before any "0" prefix, so for ".5." the trailing-dot check and cut
				// use the old length against the new string; the text written here replaces any
				// earlier setText in this branch.
				if (value.substring(len - 1, len).equalsIgnoreCase("."))
				{
					getsPriceText().setText(value.substring(0, len - 1));
				}
			}

			// validate the stop price
			if (!getAOrderEntryControlPanel1().setStopPrice(getsPriceText().getText()))
			{
				getstopConditionGrid().setGridCell(0,4,"");
				getsPriceText().setSelectionStart(0);
				getsPriceText().setSelectionEnd(getsPriceText().getText().length());
				status = ST_STOP_PRICE;
				showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
				this.requestFocus();
				return;
			}
			getstopConditionGrid().setGridCell(0,4,getsPriceText().getText());
			getsPriceText().setVisible(false);

			// Only a valid stop price reaches here; ST_CONFIRM is set before
			// confirmButton_KeyReleased is called so that handler sees the confirm state.
			done_r5 = true;
			this.setWarning(true);

			getlabelATC2().setVisible(false);
			showMessage2(0, entryStatus[0], 0);
			status = ST_CONFIRM;
			confirmButton_KeyReleased(keyEvent);

			this.requestFocus();
			break;
		case KeyEvent.VK_LEFT:
			// VK_LEFT steps back to the stop case choice (ST_STOP_CASE_CHOICE) whether or not the price is
			// valid; an invalid price leaves the cell empty and the field disabled.
			if (getAOrderEntryControlPanel1().setStopPrice(getsPriceText().getText()))
			{
				getstopConditionGrid().setGridCell(0,4,getsPriceText().getText());
				getsPriceText().setVisible(false);
			}
			else
			{
				getstopConditionGrid().setGridCell(0,4,"");
				getsPriceLabel().setVisible(true);
				getsPriceText().setEnabled(false);
			}
			status = ST_STOP_CASE_CHOICE;
			this.requestFocus();
			break;
		}
	}
	/**
	 * When Enter at AOrderEntryControlPanel.STOCK
	 */
	public void stockText_KeyPressed(KeyEvent keyEvent) 
	{
		
		getmessageLabel().setVisible(false);
		getapproveLabel().setVisible(false);
		getcustomerGrid().setVisible(true);
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				Securities sec = SecuritiesTable.getSecBySymbol(getstockText().getText());
				boolean check = false;
				if(sec == null)
				{
					setWarning(false);
					showMessage(OrderErrorMsg.STOCK_INVALID,"",0);
					// On an unknown symbol, focus returns to the first grid cell and field 0.
					getentryGrid().setSelectedCell(0,0);
					status = ST_INSTRUMENT;
					requestFocus();				
				}
				else
				{
					MsgManager.getInstance().checkSendRequest(sec,getScreen());
					check = true;
					if(check)
					{
						try {
							Thread.sleep(10);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
					// check trading period
					if(!checkTradingPeriod())
					{
						break;
					}
					// Read before setStock so the symbol change can be detected further down.
					String oldStock = getAOrderEntryControlPanel1().getSecSymbol();	
					// When order type is not entered first, a new stock resets the order type to
					// OPEN and drops any pending confirmation state.
					if(!isEntryOTFirst())
					{
						getentryGrid().setGridCell(0,col_ot,otList[0]);
						getAOrderEntryControlPanel1().setOrderType("P");
						getotText().setIndex(0);
						getentryGrid().setCellForeColor(0,col_ot,colorForeOPEN);
						getentryGrid().setCellBackColor(0,col_ot,colorBackOPEN);
						done_r5 = false;
						ready_to_send = false;
						
						getAOrderEntryControlPanel1().setStatusFlag(-1);
					}
					/*
					 * check after close flag
					 */
					if(getAOrderEntryControlPanel1().setStock(getstockText().getText()))
					{						
						// In the ATC period the date and condition are cleared because they must
						// be re-entered against the next business date.
						if(isATCPeriod())
						{
							setAfterCloseFlag(true);
							getAOrderEntryControlPanel1().setAfterCloseFlag(true);
							getentryGrid().setGridCell(0,col_date,"");//clear date field
							getentryGrid().setGridCell(0,col_con,"" );
							getconditionText1().setText(getentryGrid().getGridCell(0,col_con));
							getAOrderEntryControlPanel1().setCondition("");
							if(isINVESTOR())
							{
								getlastSaleGrid().setVisible(false);							
								getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x+getmarket3PricePanel1().getSize().width,getmarket3PricePanel1().getLocation().y);
							}
							else
							{
								getlabelATC2().setLocation(getstockInfoGrid().getLocation().x+getstockInfoGrid().getSize().width+5,getstockInfoGrid().getLocation().y);	
							}
							getlabelATC2().setSize(getlabelATC2().getSize());
						}
						else
						{
							setAfterCloseFlag(false);
							getAOrderEntryControlPanel1().setAfterCloseFlag(false);
							if(isINVESTOR())
							{
								getlastSaleGrid().setVisible(true);
							}
						}
						// case for set last price
						if(isINVESTOR()&&!isAfterCloseFlag())
						{
							setLastSaleGridValue(getAOrderEntryControlPanel1().getNormSymbol());
						}
						// set Symbol to label header
						getmarket3PricePanel1().setSecSymbol(getstockText().getText());
						ivjentryGrid.setCellForeColor(0,col_instru,colorStock);
						getentryGrid().setGridCell(0,col_instru,getstockText().getText());						
						getScreen().getApplet().setSecSymbol(getAOrderEntryControlPanel1().getNormSymbol());						
						// sec was already checked non-null before this branch, so this test always
						// passes; the decimals below always come from sec.
						if (sec != null)
						{
							// Price entry keeps at least 2 decimals: a security with 0 or 1
							// decimals in price still gets a 2-decimal price field, one with 4
							// gets 4.
							if(sec.getDecInPrice() < 2)
							{
								getpriceText().setLenghtDecimal(2);
							}
							else
							{
								getpriceText().setLenghtDecimal(sec.getDecInPrice()) ;
								
							}
							
						}						
						ivjstockInfoGrid.setGridCell(0,1,KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),false));
						ivjstockInfoGrid.setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),false));
						//move next field
						status = ST_QTY;
						// Quick entry skips one field, so focus goes to field 2 instead of 1.
						if(isQuickEntryOrder())
						{
							status = ST_PRICE;					
						}
						// The price is cleared only when the symbol really changed, compared
						// trimmed and ignoring case, so re-entering the same stock keeps the typed
						// price.
						if(!getAOrderEntryControlPanel1().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim()))
						{
							getAOrderEntryControlPanel1().setPrice(0.0);
							getentryGrid().setGridCell(0,col_price,"");
							getpriceText().setText("");
						}
						requestFocus();
					}
					else
					{
						getentryGrid().setGridCell(0,col_instru,"");
						requestFocus();
					}
					setWarning(false);
					showMessage(getAOrderEntryControlPanel1().getErrorMsg(),"",0);
				}
				break;
			case KeyEvent.VK_LEFT:
				// Left arrow moves focus back; the target field depends on which of the EE,
				// order-type-first, investor and quick-entry layouts is active.
				if(isShowEE() && isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
				{
					status = ST_ACCOUNT;
				}
				else if(isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
				{
					status = ST_ORDER_TYPE;
				}
				else if(isShowEE())
					status = ST_ACCOUNT;
				else
					status = ST_INSTRUMENT;
				requestFocus();
				break;
		}
	}
	
	/**
	 * when the stop condition grid is clicked
	 */
	public void stopConditionGrid_MousePressed(MouseEvent mouseEvent) 
	{
		requestFocus();
	}
	
	/**
	 * when input in sub account field
	 * @param keyEvent event that cause press key on key board *
	 */		
	public void subAccountText_KeyPressed(KeyEvent keyEvent) 
	{		
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			   	getAOrderEntryControlPanel1().setSubAccount(getsubAccountText().getText().trim());
			   	setWarning(true);
			   	showMessage(0,entryStatus[0],0);
				// Field 20 is the confirm-send step; the message asks the user to press Enter to
				// confirm.
				status = ST_CONFIRM;
				requestFocus();
				
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				status = ST_ORDER_TYPE;
				getmessageLabel().setVisible(false);
				if(isAfterCloseFlag())
				{
					getlabelATC2().setVisible(true);
				}
				requestFocus();	 
		}
	}
	
	public void textDate_KeyPressed(KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				getmessageLabel().setVisible(false);
				// The typed date is normalised to the full date format before validation.
				getTextDate().setText(TextDate.convertToDateFormat(getTextDate().getText().trim(),getTextDate().getTwoDecimalStandardFullYear() ));
				String servDate = getCurrentDate();
				// A blank condition means no dated order is allowed, so any date is rejected the
				// same as an invalid one.
				if(!getTextDate().isValidDate() || getAOrderEntryControlPanel1().getCondition() == ' ')
				{					
					setWarning(false);
					showMessage(0,"Invalid Date",0);					
					expireDate = "" ;
					status = ST_DATE;
					getentryGrid().setGridCell(0, col_date, "");
					getTextDate().requestFocus();
					ready_to_send = false;
					requestFocus();			
					return;
				}
				else
				{
					// Strips the slashes and spaces so, for example, "25/12/2030" becomes
					// "25122030" for KNDate.getDate.
					expireDate = getTextDate().getText().trim().replace('/',' ');
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
					
					Calendar date = KNDate.getDate(expireDate) ;
					if(isAfterCloseFlag())
					{
						// check next business date	
							
						servDate = getNextBussinessDate();
						servDate = servDate.replace('/',' ');
						servDate = servDate.trim();
						StringTokenizer ss = new StringTokenizer(servDate);
						servDate = "";
						while(ss.hasMoreTokens())
						{
							servDate += ss.nextToken();
						}
						Calendar srvdate = KNDate.getDate(servDate) ;
						if(srvdate.after(date))
						{
							setWarning(false);
							showMessage(0,"ATC Condition Date must be greater than the Business Date",0);					
							expireDate = "" ;
							status = ST_DATE; 
							getentryGrid().setGridCell(0, col_date, "");
							status = ST_DATE;	
							getTextDate().requestFocus();
							ready_to_send = false;
							requestFocus();
							return;
						}
					}
					Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getSecSymbol());
					if(sec != null)
					{
						Calendar expire = KNDate.getDate(sec.getExpirationDate()) ;
						int day = KNDate.compareDate(date,expire);
						
						String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");
						
						// A negative day count means the entered date lies past the security's own
						// expiration date.
						if(day < 0)
						{
							setWarning(false);
							showMessage(0,"Date is Over Expire Date",0);
							expireDate = "" ;
							status = ST_DATE;
							getentryGrid().setGridCell(0, col_date, "");
							status = ST_DATE; 
							getTextDate().requestFocus();
						}
						else if(num != null && calExpireDate(false) > KnFormat.stringToLong(num[0]))
						{
							setWarning(false);
							showMessage(0,"Invalid Date [Date cannot more than "+ KnFormat.stringToLong(num[0])+" days]",0);
							expireDate = "" ;
							expireDate = "" ;
							status = ST_DATE; 
							getentryGrid().setGridCell(0, col_date, "");
							status = ST_DATE; 
							getTextDate().requestFocus();
						}
						else
						{
							showMessage(0,"",0);
							getentryGrid().setGridCell(0, col_date, getTextDate().getText().trim());
							// Only the order-type-first dealer layout goes straight to
							// confirmation after the date; other layouts return to field 4.
							if(isEntryOTFirst() && !isINVESTOR() && !isQuickEntryOrder())
							{
								done_r5 = false;
								// A non-closing order is checked before confirmation unless the
								// condition is T.
								if(getAOrderEntryControlPanel1().getOrderType() != 'C')
								{
									if(getAOrderEntryControlPanel1().getCondition() != 'T')
									{
									//check OT before confirm
										getAOrderEntryControlPanel1().checkOTBeforeConfirm();
									}
								}
								else
								{
									// Condition T always continues to field 8 instead of
									// confirming.
									if(getAOrderEntryControlPanel1().getCondition() == 'T')
									{
										status = ST_TIME;
									}		
									else
									{
										done_r5 = true;
										setWarning(true);	
										showMessage(0,entryStatus[0],0);	
									}
								}
								if(getAOrderEntryControlPanel1().getCondition() == 'T')
								{
									status = ST_TIME;
								}
								else
								{
									ready_to_send = false;	
									status = ST_CONFIRM;	
									setWarning(true);	
									showMessage(0,entryStatus[0],0);	
								}
							}
							//else no ready to send
							else
								status = ST_ORDER_TYPE;
							// Condition T overrides every branch above and sends focus to field 8.
							if(getAOrderEntryControlPanel1().getCondition() == 'T')
								status = ST_TIME;
						}
					}
					
				}
				// Any path through Enter or Right leaves the order not ready to send; sending
				// needs a later confirmation.
				ready_to_send = false;
				requestFocus();
				break;
			case KeyEvent.VK_LEFT:
				getmessageLabel().setVisible(false);
			
				// With no condition there is no date to keep, so focus simply moves back to field
				// 5.
				if(getAOrderEntryControlPanel1().getCondition() == ' ')
				{
					status = ST_CONDITION;
					requestFocus();
					break;
				}
				getTextDate().setText(TextDate.convertToDateFormat(getTextDate().getText().trim(),getTextDate().getTwoDecimalStandardFullYear()));
	
				if(getTextDate().isValidDate())
				{
					expireDate = getTextDate().getText().trim().replace('/',' ');
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
		
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
					getentryGrid().setGridCell(0, col_date, getTextDate().getText().trim());
			
				}
				else
				{
					getentryGrid().setGridCell(0, col_date, "");
					setWarning(false);
					showMessage(0,"Invalid Date",0);
					if(isAfterCloseFlag())
					{
						getentryGrid().setGridCell(0,col_date,getNextBussinessDate());
						expireDate = (getNextBussinessDate()).trim().replace('/',' ');
					}
					else
					{
						getentryGrid().setGridCell(0,col_date,getCurrentDate());
						expireDate = (getCurrentDate()).trim().replace('/',' ');
					}
					expireDate = expireDate.trim();
					StringTokenizer s = new StringTokenizer(expireDate);
					expireDate = "";
		
					while(s.hasMoreTokens())
					{
						expireDate += s.nextToken();
					}
				}
				cleardate();
				status = ST_CONDITION;
				ready_to_send = false;
				break;
		}
		
	}
	
	public void textDate_KeyReleased(KeyEvent keyEvent) 
	{
		
		switch(keyEvent.getKeyCode())
			{
			case KeyEvent.VK_LEFT:
				requestFocus();
				break;
			}
	}
	
	@Override
	public void update(Observable msg)
	{		
		getAOrderEntryControlPanel1().update(msg);
		// Market data is applied only when it belongs to the security on screen, matched by
		// security number after mapping to the normal stock symbol.
		SecurityData sdtmp = SecurityData.parse(msg);
		if(sdtmp != null)
		{
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(ivjAOrderEntryControlPanel1.getSecSymbol()));
			if(sec != null && sdtmp.getSecNumber() == sec.getSecNumber()){
				sd = SecurityData.parse(msg);
				// Only messages last updated by RO1 or R02 refresh the price panel and the
				// investor's last-sale grid.
				if(sd!= null &&(sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) )
				{
					getmarket3PricePanel1().update(msg);
					//set last sale for investor only when R1,R2////
					if(isINVESTOR())
					{
						setLastSaleGridValue(getAOrderEntryControlPanel1().getNormSymbol());
					}
				}
			}
		}
		// EE is refreshed from any message that parses as R_3, whatever the security.
		R_3 r_3 = new R_3(); 
		r_3 = R_3.parse(msg);
		if(r_3 != null)
		{
			getEELabel().setText(" EE : "+KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_EE()),13));
		}
	}
	
	//refresh the theoretical price label when the underlying of the current option changes
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj)
	{	
		try
		{
			for(int i=0; i<updatedBsctObj.length; i++)
			{
				if (updatedBsctObj[i] instanceof Underlying)
				{
					Underlying underlying = Underlying.parse(updatedBsctObj[i]);
					if (underlying != null)
					{
						Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
						if(sec == null)
						{
							return;
						}
						Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
						
						if(underly == null)
						{						
							return;
						}
						// The theoretical price is shown only for the underlying of the current
						// security, when enabled and fair-price limit checking is off.
						if(underlying.getIndex() == underly.getIndex() && isShowTheoryPrice() && !isCheckLimitFairPrice())
						{
							if(SecurityFunction.isOption(getSecSymbol()))
							{
//								 cal theo
								getTheoLabel().setVisible(true);
								// A NaN result shows N/A instead of a number.
								if((calTheoryPrice()+"").equalsIgnoreCase("NaN"))
								{
									getTheoLabel().setText("THEO. : N/A");
								}
								else
									getTheoLabel().setText("THEO. : "+KnFormat.getDouble(calTheoryPrice(),4));		
							}
							else
							{
								getTheoLabel().setVisible(false);
							}
						}
					}
				}
			}
		}
		catch(Exception e) 
		{
			// Any failure while refreshing is only logged, so one bad update does not break the
			// screen.
			IFisdSystem.println("Exception at AOrderEntryIFISDPanel : updateBsctByTime");
		}
	}
	
//	update sometimes data value from Securities table
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj){
		try{
			for(int i=0; i<updatedBsctObj.length; i++)
			{
				if (updatedBsctObj[i] instanceof Securities)
				{
					Securities sec = (Securities)updatedBsctObj[i];
					// Floor and ceiling are refreshed only for the security matching the current
					// normal symbol.
					if(sec.getSecSymbol().equalsIgnoreCase(getAOrderEntryControlPanel1().getNormSymbol())){
						getstockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(),sec.getDecInPrice(),false));
						getstockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(),sec.getDecInPrice(),false));
					}
				}
			}
		}
		catch(Exception e){
			IFisdSystem.println("Exception at AOrderEntryIFISDPanel : updateBsctSomeTimes");
		}
	}
	
	private void connEtoC34(ItemEvent arg1)
	{
		try {
			saveCheckBox_ItemStateChanged(arg1);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	
	/**
	 * @return Returns the checkLimitFairPrice.
	 */
	public boolean isCheckLimitFairPrice() {
		return checkLimitFairPrice;
	}
	/**
	 * @param checkLimitFairPrice The checkLimitFairPrice to set.
	 */
	public void setCheckLimitFairPrice(boolean checkLimitFairPrice) {
		this.checkLimitFairPrice = checkLimitFairPrice;
	}
	/**
	 * @return Returns the percentLimitFairPrice.
	 */
	public double getPercentLimitFairPrice() {
		return percentLimitFairPrice;
	}
	/**
	 * @param percentLimitFairPrice The percentLimitFairPrice to set.
	 */
	public void setPercentLimitFairPrice(double percentLimitFairPrice) {
		this.percentLimitFairPrice = percentLimitFairPrice;
	}
	
	/**
	 * @return Returns the defaultConfirmFairPrice.
	 */
	public boolean isDefaultConfirmFairPrice() {
		return defaultConfirmFairPrice;
	}
	/**
	 * @param defaultConfirmFairPrice The defaultConfirmFairPrice to set.
	 */
	public void setDefaultConfirmFairPrice(boolean defaultConfirmFairPrice) {
		this.defaultConfirmFairPrice = defaultConfirmFairPrice;
	}		
	
	private Checkbox getsaveCheckBox() {
	   
		if (ivjsaveCheckBox == null) {
			try {
				ivjsaveCheckBox = new Checkbox();
				ivjsaveCheckBox.setName("saveCheckBox");
				ivjsaveCheckBox.setFont(new Font("dialog", Font.BOLD, 12));
				ivjsaveCheckBox.setBackground(java.awt.Color.black);
				ivjsaveCheckBox.setBounds(0, 0, 92, 20);
				ivjsaveCheckBox.setForeground(java.awt.Color.yellow);
				ivjsaveCheckBox.setLabel("SAVE PIN");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	return ivjsaveCheckBox;
	}
// SAVE PIN CHECK BOX
	private void connEtoC30(ItemEvent arg1) {
		try {
			saveCheckBox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Only investor users ('I') keep a PIN; other user types leave the check box without effect.
	 */
	public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		User user = MsgManager.getInstance().getCurrentUser();
		if(user.getUserType() == 'I')
		{
			((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).setSavePin(getsaveCheckBox().getState());
			// The PIN is stored only when it is not blank and saving is turned on.
			if (!StringUtils.blank(getpinText().getText())) {
					if (((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).isSavePin()) {
						((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).setPin(getpinText().getText().trim());
					}
				}
			getpinText().setEnabled(true);
			getpinText().requestFocus();
		}
	}	
	
	/**
	 * Returns whether the investor's PIN is kept and saved
	 */
	public boolean isSavePin()
	{		
		if(isINVESTOR())
		{
			boolean savePin = false;
			InvestorUser user = ((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser()));
			String pin = user.getPin();
			if(!StringUtils.blank(pin) && (IFisScreenParameter.getSelf().isKeepCustPin() &&  user.isSavePin()))
			{
				savePin = true;
			}			
			return savePin;
		}
		else
			return false;
	}
	
	private TextFixLength getTextTime()
	{        	
	
		if (textTime == null) 
		{
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new Font("Arial",Font.BOLD,14));
				textTime.setBackground(java.awt.Color.white);
				textTime.setVisible(false);
				textTime.setBackground(Color.white);
				textTime.setForeground(Color.black);
				// The time field accepts at most 8 characters.
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) 
			{
				handleException(ivjExc);
			}
		}
		return textTime;
	}

    private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) 
	{
		switch(keyEvent.getKeyCode())
		{
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				// With a blank condition and no order-type-first flow, the time is neither
				// validated nor stored. The early break also skips the shared reset below.
				if (getAOrderEntryControlPanel1().getCondition()==' '
					&&!isEntryOTFirst()
				)
				{
					status = ST_ORDER_TYPE;
					ready_to_send = false;
					requestFocus();
					break;
				}
				else if (!StringUtils.blank(getTextTime().getText())
					&&getAOrderEntryControlPanel1().getCondition()!=' '
				)
				{
					if (!chkValidForTime(getTextTime().getText()))
					{
						showMessage(0, "Invalid Time", 0);
						status = ST_TIME;
					}
					else
					{
						getAOrderEntryControlPanel1().setCondTime(getTextTime().getText());
						getentryGrid().setGridCell(0, col_time, getTextTime().getText().trim());
						// In this flow, done_r5 ends true only for order type 'C'. Other types
						// leave it false and go through checkOTBeforeConfirm first.
						if (isEntryOTFirst()
							&&!isINVESTOR()
							&&!isQuickEntryOrder()
						)
						{
							done_r5 = false;
							if (getAOrderEntryControlPanel1().getOrderType()!='C')
							{
								getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							}
							else
							{
								done_r5 = true;
								setWarning(true);
								showMessage(0, this.entryStatus[0], 0);
							}
							setEnableConfirm(false);
							ready_to_send = false;
							status = ST_CONFIRM;
							setWarning(true);
							showMessage(0, this.entryStatus[0], 0);
						}
						else
							status = ST_ORDER_TYPE;
					}
				}
				else
				{
					status = ST_TIME;
					if (isEntryOTFirst()
						&&!isINVESTOR()
						&&!isQuickEntryOrder()
					)
					{
						done_r5 = false;
						if (getAOrderEntryControlPanel1().getOrderType()!='C')
						{
							getAOrderEntryControlPanel1().checkOTBeforeConfirm();
						}
						else
						{
							done_r5 = true;
							setWarning(true);
							showMessage(0, this.entryStatus[0], 0);
						}
						ready_to_send = false;
						setEnableConfirm(false);
						status = ST_CONFIRM;
						setWarning(true);
						showMessage(0, this.entryStatus[0], 0);
					}
				}
				// This runs after every branch except the early break, so a later key is never
				// sent without a fresh confirm.
				ready_to_send = false;
				requestFocus();
				
				break;
			}
			case KeyEvent.VK_LEFT:
			{
				status = ST_DATE;
				getentryGrid().setGridCell(0, col_time, getTextTime().getText());
				ready_to_send = false;
				requestFocus();
				break;
			}
		}
    }


    private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent) 
	{
   }
    
	public void setFormatForTime(TextField setTF){
		if(setTF==null) {IFisdSystem.println("Can't set format correctly for time");return;}
		String tmpTime = setTF.getText().trim();
		
			// Acts only at 2, 5 or 8 characters, the points where an HH, HH:MM or HH:MM:SS field
			// has just been completed. Other lengths leave the field untouched.
			if(tmpTime.length()==2||tmpTime.length()==5||tmpTime.length()==8){
				boolean HH = tmpTime.length()==2;
				if(isValidHHMM(HH,tmpTime)){
					if(tmpTime.length()!=8){
						// Adds the next separator so the user can keep typing. Example: "09"
						// becomes "09:" and "09:30" becomes "09:30:". An 8-character value is
						// already complete and stays as it is.
						tmpTime = tmpTime + ":";
					}
					setTF.setText(tmpTime);
					setFocusAtTF(setTF);
					setCaretPositionOfTF(setTF,setTF.getText().trim());
				}else{
					showMessage(0, "Invalid Time", 0);
					setFocusAtTF(setTF);
				}
			}
	}
	
	public boolean isValidHHMM(boolean isHH,String chkTime){
		int time=0;
		// Only the last field is range-checked: seconds for 8 characters, minutes for 5, the whole
		// text otherwise. Non-digit text makes parseInt throw NumberFormatException, which is not
		// caught here. Example: "09:75" gives 75, so it fails the under-60 test.
		if(chkTime.length()==8&&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){
			time = Integer.parseInt(chkTime.substring(6));
		}else if(chkTime.length()==5&&chkTime.charAt(2)==':'){
			time = Integer.parseInt(chkTime.substring(3));
		}else {
			time = Integer.parseInt(chkTime);
		}
		if(isHH)return (time>=0 && time<24);
		else return (time>=0 && time<60);
	}
	
	public void setFocusAtTF(TextField setTF){
		if(setTF==null){
			IFisdSystem.println("Error! can't request focus at component");
			return;
		}
		setTF.setSelectionStart(0);
		setTF.setSelectionEnd(setTF.getText().length());
		setTF.requestFocus();
		
			
	}
	
	public boolean chkValidForTime(String chkTime){
		boolean valid=false;
		if(chkTime==null) return false;
		// Accepts only the exact HH:MM:SS form, from 00:00:00 to 23:59:59. For example, "24:00:00"
		// or "9:30:00" returns false. Digits are not checked before parsing, so "ab:cd:ef" throws
		// rather than returning false.
		if(chkTime.length()==8&&chkTime.charAt(2)==':'&&chkTime.charAt(5)==':'){
			int HH = Integer.parseInt(chkTime.substring(0, 2));
			int MM = Integer.parseInt(chkTime.substring(3, 5));
			int SS = Integer.parseInt(chkTime.substring(6));
			if(HH>=0&&MM>=0&&SS>=0&&(HH<24)&&(MM<60)&&(SS<60)) valid=true;
		}
		return valid;
	}
	
	public void setCaretPositionOfTF(TextField setTF,String value){
		if(value==null)return;
		int position=0;
		
		// Every branch yields value.length(), so the caret always lands at the end of value. value
		// must not be longer than the field's text.
		switch(value.length()){
		case 3:
			position=3;
			break;
		case 5:
			position=5;
			break;
		
		default :
			position=value.length();
			break;
			
		}
		setTF.setCaretPosition(position);
	}
    
    /**
     * Lazily creates the session choice.
     * @return the session Choice
     */
    private java.awt.Choice getsessionChioce() {
    	if (sessionChioce == null) {
    		try {
    			sessionChioce = new java.awt.Choice();
    			sessionChioce.setName("sessionChioce");
    			sessionChioce.setBackground(Color.white);
    			sessionChioce.setBounds(378, 3, 80, 20);
    			// Starts hidden, and positioned absolutely. If building the choice throws, the
    			// error is handed to handleException.
    			sessionChioce.setVisible(false);
    			sessionChioce.setForeground(Color.black);
    			sessionChioce.setFont(new Font("Arial", Font.BOLD, 14));
    		} catch (java.lang.Throwable ivjExc) {
    			handleException(ivjExc);
    		}
    	}
    	return sessionChioce;
    }
    
    private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    	getmessage2Label().setVisible(false);
    	getcustomerGrid().setVisible(true);
    	isInStopCondition = true;
    	
    	switch(keyEvent.getKeyCode())
    	{
			// RIGHT marks the order ready before the shared handling below; ENTER does not, so
			// only RIGHT arrives at confirmButton_KeyReleased with ready_to_send set.
			case KeyEvent.VK_RIGHT:
			{
				ready_to_send = true;
				break;
			}
    	}
    	switch(keyEvent.getKeyCode())
    	{
    		
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
			{
				// if session choice <> void
				if (!StringUtils.blank(getsessionChioce().getSelectedItem()))
				{
					getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
					getstopConditionGrid().setGridCell(0, 4, getsessionChioce().getSelectedItem());
					/**
					 *send/hold order type
					 */
					if (isEntryOTFirst()
						&&!isINVESTOR()
						&&!isQuickEntryOrder()
					)
						if (getAOrderEntryControlPanel1().getOrderType() != 'C')
							{
								getAOrderEntryControlPanel1().checkOTBeforeConfirm();
							}
							
					done_r5 = true;

					status = ST_CONFIRM;
					setWarning(true);
					showMessage2(0, this.entryStatus[0], 0);
					confirmButton_KeyReleased(keyEvent);
					requestFocus();
				}
				else
				{
					status = ST_STOP_SESSION;
					showMessage2(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
					requestFocus();
					return;
				}
				break;
			}
			case KeyEvent.VK_LEFT:
			{
				status = ST_STOP_CASE_CHOICE;

				// Going back stores the session text in the time column of the entry grid, as well
				// as in the condition and the stop-condition grid.
				getentryGrid().setGridCell(0, col_time, getsessionChioce().getSelectedItem().trim());

				getAOrderEntryControlPanel1().setCondSession(getsessionChioce().getSelectedItem());
				getstopConditionGrid().setGridCell(0, 4, getsessionChioce().getSelectedItem());
				getsPriceLabel().setVisible(false);
				getsPriceText().setEnabled(false);
				requestFocus();
				break;
			}
    	}
    }
    
    private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
    }
    /**
     *Whether the order type needs to be changed
     */
    public boolean isNeedChangeOT()
    {
    	return needChangeOT;
    }
    public void setNeedChangeOT(boolean needChangeOT)
    {
    	this.needChangeOT = needChangeOT;
    }
    /**
     *Whether confirmation is enabled
     */
    public boolean isEnableConfirm()
    {
    	return enableConfirm;
    }
    public void setEnableConfirm(boolean enableConfirm)
    {
    	this.enableConfirm = enableConfirm;
    }
    
    
    /**
     *Writes a client error with account and symbol to the error log
     */
    private void writeErrorFromClient(String msg)
    {
    	// Null or empty messages are not logged. Otherwise the account and symbol texts are
    	// prefixed to the message.
    	if (msg == null||msg.length() == 0) return;
    	String acc = getaccountText().getText();
    	String symbol = "Symbol: ";
		symbol += getstockText().getText();
    	IFisdSystem.printerr(getScreen().getScreenClassName(), acc+" "+symbol+" "+msg);
    }
    
    /**
     *Returns the trimmed items that appear in both arrays
     */
	private String[] intersectForeach(String[] arr1,String[] arr2)
	{
		StringBuffer session = new StringBuffer();
		// An item is appended once per matching pair, so duplicates in either array repeat in the
		// result. Items that contain a comma are split apart by the final split.
		for(int i=0 ; i<arr1.length ; i++)
			for(int r=0 ; r<arr2.length ; r++)
				if(arr1[i].trim().equals(arr2[r].trim()))
					session.append(arr1[i].trim()+",");
		// With no common items the result is an empty array, not one empty string. That is why the
		// trailing comma is only cut when something was appended.
		if(session.toString().equals("")) return new String[]{};
		return session.toString().substring(0, session.toString().length()-1).split(",");
	}
	public boolean isEnableOrderATC()
	{
		return enableOrderATC;
	}
	public void setEnableOrderATC(boolean enableOrderATC)
	{
		this.enableOrderATC = enableOrderATC;
	}

}
