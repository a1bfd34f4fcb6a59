package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.SpotMarketPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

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
	private int status = 0;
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

	private boolean ready_to_send = false;
	private boolean price_approve = false;
	private int overrideFlag = 9;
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
	 */
	private String[] entryStatus = new String[] { "Press Enter to Confirm Send Order", "Sending order, waiting....",
			"Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next" };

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
	private TextPrice ivjpriceText = null;
	private TextPrice ivjsPriceText = null;
	private Label ivjsPriceLabel = null;
	private Panel ivjstopConditionPanel = null;
	private Text ivjsubAccountText = null;
	private boolean done_r5 = false;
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

	private boolean entryOTFirst;
	private boolean ShowTheoryPrice = false;
	private Label ivjTheoLabel = null;

	private boolean checkLimitFairPrice = false;
	private double percentLimitFairPrice = 5;
	private boolean defaultConfirmFairPrice = false;
	private double fairPrice = 0;

	private Checkbox ivjsaveCheckBox = null;
	private String password = null;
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

}
