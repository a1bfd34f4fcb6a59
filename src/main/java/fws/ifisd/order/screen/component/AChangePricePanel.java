/*
 * Drives the change-order screen, where a user edits the price, volume and publish volume of one
 * existing order and sends the change. setOrderInfo passes an order to showOrderInfo, which checks
 * halt state, market state, account rights and order status, fills a read-only grid and a one-row
 * editable grid, and starts editing at PRICE_STATE. Key handlers on the price, volume, publish,
 * PIN and confirm controls then move the panel through setState steps, validating each value
 * through the hidden AOrderEntryControlPanel. On confirmation an Oot change message is queued with
 * changeMessage; for investors a ucp PIN message may go first. update then reacts to market data
 * and to the Rot and rcp replies. The grids, the tmp baselines and the order-entry control are
 * shared state that these steps read and rewrite in order.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.MarketPriceBySidePanel;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ChkPublishDataObj;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.order.msg.order_web.ucp;
import fws.ifisd.scs.awt.CellEvent;
import fws.ifisd.scs.awt.CellListener;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.scs.awt.ScsGrid2;
import fws.ifisd.security.PasswordString;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Every child component is created lazily by its getter. The first call builds and configures the
 * component, and later calls return the same instance.
 */
public class AChangePricePanel extends BaseOrderPanel{
	/**
	 * One-row editable grid. Column 0 holds the fixed "TO" label, and columns 1 to 3 hold the new
	 * price, volume and publish volume shown to the user.
	 */
	private ScsGrid2 ivjChangePriceEntryGrid = null;
	/**
	 * Read-only one-row grid showing the order being changed, filled column by column in
	 * showOrderInfo.
	 */
	private ScsGrid ivjChangePriceShowGrid = null;
	/**
	 * Each entry is a name, a width and an alignment letter separated by commas; it is only
	 * reached through getColumnSetting and setColumnSetting.
	 */
	private String[] columnSetting = {
			"OrderNumber,65,L",
			"Account,250,L",
			"AcctType,40,C",
			"Side,38,C",
			"Symbol,75,L",
			"OrderStatus,30,C",
			"MatchVolume,65,R",
			"OrderType,20,C",
			"OrderPrice,65,R",
			"Volume,65,R",
			"PublishVolume,70,R",
		};
	/**
	 * The price, volume and publish volume captured from the order in showOrderInfo;
	 * confirmSendButton_KeyPressed passes them to setValueChange.
	 */
	private String price;
	private long volume;
	private long publishVolume;
	private char board;
	/**
	 * Built in initScreenVariable from the schema; showOrderInfo uses it to pick the show grid's
	 * text colour for the order's side.
	 */
	private DPCompare compare;
	private OrdersConfirmT orderInfo;
    IvjEventHandler ivjEventHandler = new AChangePricePanel.IvjEventHandler();
    /**
     * Indexes into the entry grid. They must match the column order of
     * changePriceEntryColumnSettings in getChangePriceEntryGrid, where column 0 is the "TO" label.
     */
    private int		PUBLISH_COLUMN	= 3,
					VOLUME_COLUMN	= 2,
					PRICE_COLUMN	= 1;
	private Label ivjErrorMessageLabel = null;
	private Label ivjAcctNameTextLabel = null;
	private Label ivjAcctTextLabel = null;
	private String acctName;
	private MarketPriceBySidePanel ivjBestPriceBySideGrid = null;
	private SecurityData	secdata;	// latest market data received for the instrument
	private Label ivjConfirmChangePriceLabel = null;
	private TextField ivjConfirmChangePriceTextField = null;
	private Label ivjConfirmSendLabel = null;
	private String		secSymbol = "";
	private boolean		haveErrorField = false;
	private int			errorColumn;
	private int			lastEditColumn;
	private Button ivjConfirmSendButton = null;
	private Button ivjContinueButton = null;
	/**
	 * Stays -1 unless the WindowStyle parameter sets it; initScreenVariable applies a header
	 * effect only when it is above 0.
	 */
	private int			winStyle = -1;
	private int			cur_col, old_col;
	private boolean		spd_pri;
	private ScsGrid		accNameGrid = null;

	/**
	 * Selects what generateBackKey does: 0 clears the panel and gives the applet an empty
	 * OrdersConfirmT, and 1 marks the order expanded and replays the screen's back key.
	 */
	private int			Mode = 0;
	/**
	 * Text preloaded into the yes/no price prompt; manageParameters reads it from the ConfirmKey
	 * parameter, defaulting to "N".
	 */
	private String		confirmKey = "N";
	/**
	 * Set to true at the end of a successful showOrderInfo and reset by hideAll.
	 */
	private boolean		ValidOrder;
	private boolean		isBackToKeyMode = false;

	private ChkPriceDataObj 	chkPriceObj  = null;
	private ChkPublishDataObj	chkPublishObj  = null;

	private boolean noCheck = false;

	/**
	 * Last SecurityData parsed in update, kept alongside secdata.
	 */
	private SecurityData sd = null;

	private boolean IPO_ERROR = false;
	private boolean		investorCanKey_ATO_ATC_MP = false;
	private Panel ivjAccountPanel = null;
	private Panel ivjConfirmChangePricePanel = null;
	private Label ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	private boolean		vaxStyle = false;
	/**
	 * 0 keeps the PIN field's limit of 10 characters; initScreenVariable applies only positive
	 * values.
	 */
	private int			maxLengthPWD = 0;
	private boolean		scrCheckPassword = true;
	/**
	 * Set when the typed price fails setPercentLimitSETRule, and read by the prompt handler to
	 * choose how a "Y" answer retries the price.
	 */
	private boolean		warningFromSET;
	private Label ivjPinErrorLabel = null;
	private TextPrice ivjPriceText = null;
	private TextVolume ivjVolumeText = null;
	private TextVolume ivjPublishText = null;
	/**
	 * Steps accepted by setState. The three editor steps come first; CONFIRM_STATE and PIN_STATE
	 * follow the last editor.
	 */
	public static final int PRICE_STATE = 0;
	public static final int VOLUME_STATE = 1;
	public static final int PUBLISH_STATE = 2;
	public static final int CONFIRM_STATE = 10;
	public static final int PIN_STATE = 11;
	/**
	 * Hidden control that validates each typed value and holds the accepted price, volume and
	 * publish volume that generateOot reads back.
	 */
	private AOrderEntryControlPanel ivjaOrderEntryControl = null;

	/**
	 * One listener is shared by every registered component. keyPressed compares the event source
	 * with each getter and runs the matching connEtoC method; a source not in this chain gets no
	 * handling here.
	 */
	class IvjEventHandler implements CellListener, KeyListener {
		public void cellChanged(CellEvent evt) {
		}
		public void cellSelected(CellEvent evt) {
			// Only cell selections on the entry grid are forwarded;
			// changePriceEntryGrid_CellSelected has an empty body.
			if (evt.getSource() == AChangePricePanel.this.getChangePriceEntryGrid())
				connEtoC1(evt);
		}
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AChangePricePanel.this.getConfirmSendButton())
				connEtoC3(e);
			if (e.getSource() == AChangePricePanel.this.getContinueButton())
				connEtoC4(e);
			if (e.getSource() == AChangePricePanel.this.getErrorMessageLabel())
				connEtoC5(e);
			if (e.getSource() == AChangePricePanel.this.getPinText())
				connEtoC7(e);
			if (e.getSource() == AChangePricePanel.this.getVolumeText())
				connEtoC9(e);
			if (e.getSource() == AChangePricePanel.this.getPublishText())
				connEtoC10(e);
			if (e.getSource() == AChangePricePanel.this.getPriceText())
				connEtoC11(e);
			if (e.getSource() == AChangePricePanel.this.getConfirmChangePriceTextField())
				connEtoC8(e);
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
	}

	public AChangePricePanel() {
		super();
		initialize();
	}
	/**
	 * Returns an estimated price for a condition price string (ATO, MP, MKT, MTL or ATC), using
	 * the security's reference price and the latest secdata; any other string returns 0. secdata
	 * must already have been set by update, since it is read without a check.
	 */
	public double assignConditionPrice(String secSymbol,String price_st,char side){
		double price = 0;
		double close_price = 0;
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		MarketStatus mkStatus = sec.getMkstatus();

		// The reference price is the close price in the day session, or in the night session with
		// status code 'T'; otherwise it is the daily settlement price.
		if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T'))
			close_price = sec.getClosePrice();
		else
			close_price = sec.getDailySettlementPrice();

		// ATO with a zero reference price falls back to the second opening price, then the first,
		// and stays 0 if neither is positive. A non-zero reference price is replaced by the
		// ceiling for domestic symbols and kept for foreign ones.
		if (Compare.equals(price_st,"ATO")){

			price = close_price;
			if (price ==0) {
				if (secdata.getOpen2nd() > 0)
					price = secdata.getOpen2nd();
				else
					if (secdata.getOpen1st() > 0)
						price = secdata.getOpen1st();
					//else --> use price = 0 ;
			}else
				if (!SecurityFunction.isForeign(secSymbol))	//if domestic
					price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
			//else ---> use price = closePrice
		}else
			if (  Compare.equals(price_st,"MP") || Compare.equals(price_st,"MKT") || Compare.equals(price_st,"MTL")){
				// The best offer (buy) or best bid (sell) is only a first pick. The branches below
				// replace it whenever the reference price is non-zero or an opening price is
				// positive, so it survives only when all three are 0. A side other than 'B' or 'S'
				// starts from 0.
				if (side =='B'){
					price = secdata.getTopPrice(0).getOfferPrice();
				} else if (side == 'S'){
					price = secdata.getTopPrice(0).getBidPrice();
				}

				if (close_price ==0){
					if (secdata.getOpen2nd() > 0)
						price = secdata.getOpen2nd();
					else
						if (secdata.getOpen1st() > 0)
							price = secdata.getOpen1st();
					//else --> use price = 0 ;
				}else{
					if (SecurityFunction.isForeign(secSymbol))
						price = close_price;
					else
						price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
				}

			}else
				if (Compare.equals(price_st,"ATC")){
					// ATC works like ATO except that it does not fall back on the first opening
					// price. For example, reference 0, second open 0 and first open 12.5 gives 0
					// here, while ATO gives 12.5.
					if (close_price ==0){
						if (secdata.getOpen2nd() > 0)
							price = secdata.getOpen2nd();
						else
							price = 0;
					}else{
						if (SecurityFunction.isForeign(secSymbol)) //foreign
							price = close_price;
						else
							price = SecuritiesTable.getSecBySymbol(secSymbol).getCeiling();
					}
				}
		return price;
	}
	public void changePriceEntryGrid_CellSelected(CellEvent evt) {
	}
	public void changePriceEntryGrid_KeyPressed(KeyEvent keyEvent) {
	}
	/**
	 * Validates an account typed by a trader. Null returns false with no message, blank shows "Not
	 * Input Account ID", and an unknown account shows "Invalid Account ID". On success the view
	 * user's account name is stored and the error label is cleared. A NullPointerException inside
	 * is logged, and the method still clears the message and returns true.
	 */
	private boolean checkAccount(String acc) {
		try {

			if (acc == null)
				return false;

			if (acc.trim().length() <= 0) {
				setErrorMessage("Not Input Account ID");
				return false;
			}

				((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
				// setNotShowInvalidAccDlg(true) is applied before checkValidAccount runs; a
				// failure is then reported through this panel's own error label.
				if (! ((BaseOrderScreen) getScreen()).checkValidAccount(acc)) {
					setErrorMessage("Invalid Account ID");
					return false;
				}

				// The name comes from the trader's view user, which checkValidAccount is expected
				// to have switched to acc.
				setAcctName(((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccName());

		}
		catch (NullPointerException ex) {
			IFisdSystem.println(ex);
		}
		setErrorMessage((String) null);
		return true;

	}
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}
	/**
	 * Opens the yes/no prompt used for price warnings. The typed price is copied into the grid,
	 * the editor is hidden, the grid is disabled, and the message for err, looked up with the
	 * instrument's class number, becomes the prompt text. confirmChangePriceTextField_KeyReleased
	 * handles the answer.
	 */
	public void checkPriceLimit( int err){
		getChangePriceEntryGrid().setGridCell(0,PRICE_COLUMN,getPriceText().getText());
		getPriceText().setVisible(false);

		getChangePriceEntryGrid().setEnabled(false);
		// Column -1 moves the selection off the grid while the prompt is shown.
		getChangePriceEntryGrid().setSelectedCell(0,-1);  //set off grid
		getConfirmChangePriceLabel().setText(OrderErrorMsg.getInstance().getMsg(err,InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getSecSymbol())));

		// At a screen scale other than 1.0 the label is sized to its text plus 30 pixels and the
		// answer field is moved to sit right after it. At 1.0 the fixed bounds from the getters
		// are kept.
		if (ScreenFunction.getMultiplierX() != 1.0d)
		{
			getConfirmChangePriceLabel().setSize(StringUtils.getWidthInPixel(
									getConfirmChangePriceLabel(), getConfirmChangePriceLabel().getFont(), getConfirmChangePriceLabel().getText()) + 30,
									getConfirmChangePriceLabel().getSize().height);
			getConfirmChangePriceTextField().setLocation(getConfirmChangePriceLabel().getLocation().x + getConfirmChangePriceLabel().getSize().width,
									getConfirmChangePriceTextField().getLocation().y);
		}

		getConfirmChangePricePanel().setVisible(true);
		getAccountPanel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
		// The prompt starts with the ConfirmKey value selected, so one keystroke replaces it.
		getConfirmChangePriceTextField().setText(confirmKey);
		getConfirmChangePriceTextField().setColumns(1);
		getConfirmChangePriceTextField().selectAll();
		getConfirmChangePriceTextField().requestFocus();

	}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
	/**
	 * Drops a trailing dot from the price editor, e.g. "12." becomes "12". A value of one
	 * character or less after trimming, such as ".", is left alone. The value is read from the
	 * argument but written to the editor, so callers pass the editor's trimmed text.
	 */
	public void checkPriceLastDot( String  value){
		if (null == value ){
			return;
		}else if(value.trim().length() > 1){
			int len = value.length();
			if (value.substring(len-1,len).equalsIgnoreCase(".")){
				getPriceText().setText(value.substring(0,len-1));
			}
		}
	}
	/**
	 * Adds the missing leading zero: ".5" becomes "0.5" and "-.5" becomes "-0.5".
	 * priceText_KeyReleased runs it after checkPriceLastDot and rereads the editor in between, so
	 * "-.5." ends as "-0.5".
	 */
	public void checkPriceFirstDot( String  value){
		if (null == value ){
			return;
		}else if(value.trim().length() > 1){
			if (value.substring(0,1).equalsIgnoreCase(".")){
				getPriceText().setText("0"+value);
			}

			// The length check above guarantees a second character for substring(1,2).
			if (value.substring(0,1).equalsIgnoreCase("-") &&
				value.substring(1,2).equalsIgnoreCase(".")){
				int l = value.length();
				getPriceText().setText("-0"+value.substring(1,l));   // e.g. -.777 -> -0.777
			}
		}
	}
/**
 * Empties both grids except the entry grid's column 0, hides the three editors, and resets the tmp
 * baselines and change flags. Repaint is suspended during the loops and turned back on afterwards,
 * because an exception from a cell write is caught and only logged.
 */
public void clear() {
	int max_rows, max_cols;
	int rows, cols;
	max_rows = getChangePriceShowGrid().getNumberOfRows();
	max_cols = getChangePriceShowGrid().getNumberOfColumns();

	setRepaint(false);
	try
	{
		for (rows = 0; rows < max_rows; rows++) {
			for (cols = 0; cols < max_cols; cols++)
				getChangePriceShowGrid().setGridCell(rows, cols, null);
		}

		max_rows = getChangePriceEntryGrid().getNumberOfRows();
		max_cols = getChangePriceEntryGrid().getNumberOfColumns();
		for (rows = 0; rows < max_rows; rows++) {
			// Starting at column 1 keeps the "TO" label in column 0.
			for (cols = 1; cols < max_cols; cols++)
				getChangePriceEntryGrid().setGridCell(rows, cols, null);
		}

		getPriceText().setVisible(false);
		getVolumeText().setVisible(false);
		getPublishText().setVisible(false);

		// Only the publish editor's text is cleared. setState reloads the price and volume editors
		// from the grid every time, but reloads the publish editor only when the order has a
		// publish volume.
		getPublishText().setText("");

		tmpPrice = "";
		tmpQty = "";
		tmpPublish = "";

		priceChange = false;
		qtyChange = false;
		pubChange = false;
	}
	catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in AChangePricePanel : clear");
	}

	setRepaint(true);
}
	/**
	 * Handles the answer to the prompt opened by checkPriceLimit; connEtoC8 routes key presses
	 * here. On Enter the prompt and answer are logged first. "Y" after a failed SET rule retries
	 * the price with setPriceForChange; "Y" after a percent warning applies it with setPrice;
	 * after any other error it moves straight to the volume step. "N" reopens the price editor,
	 * and any other text on Enter does nothing.
	 */
	public void confirmChangePriceTextField_KeyReleased(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER){
			writeErrorFromClient(getConfirmChangePriceLabel().getText() + " " +getConfirmChangePriceTextField().getText());
			if (getConfirmChangePriceTextField().getText().equalsIgnoreCase("Y")){
				// warningFromSET is cleared before the retry, so the next prompt counts as a
				// SET-rule warning only if priceText_KeyReleased sets it again.
				if ( isWarningFromSET() ){
					setWarningFromSET(false);
					if (getaOrderEntryControl().setPriceForChange(getPriceText().getText().trim())){
						getChangePriceEntryGrid().setGridCell(0,PRICE_COLUMN,getPriceText().getText().trim());
						mngErrLabelNGridInCaseChgPri();
						setState(VOLUME_STATE);
					}else{
						showErrorMessage(getaOrderEntryControl().getErrorMsg());
						getPriceText().setVisible(true);
						getPriceText().requestFocus();
					}
					return ;

				}
				// The error code still held by the order-entry control decides the path. Only the
				// four percent warnings are re-applied through setPrice; a spread warning or any
				// other code goes to the volume step without another check.
				int err = getaOrderEntryControl().getErrorMsg();
				if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET ){
					getErrorMessageLabel().setVisible(false);
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())){
						getChangePriceEntryGrid().setGridCell(0,PRICE_COLUMN,getPriceText().getText().trim());
						mngErrLabelNGridInCaseChgPri();
						setState(VOLUME_STATE);
					}else{
						// If setPrice fails again with a warning, including the spread warning,
						// the prompt reopens with the new code; other errors return to the
						// highlighted price editor.
						err = getaOrderEntryControl().getErrorMsg();
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_SPREAD || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET){
								checkPriceLimit(err);
						}else{
							showErrorMessage(err);
							getPriceText().highlighText();
						}
					}
				}else{
					mngErrLabelNGridInCaseChgPri();
					setState(VOLUME_STATE);
				}
			}else if (getConfirmChangePriceTextField().getText().equalsIgnoreCase("N")){
				mngErrLabelNGridInCaseChgPri();
				getPriceText().setVisible(true);
				getPriceText().requestFocus();
			}
		}else{
			// Any other key: Y or N replaces the field's text, and the whole text is reselected so
			// the next letter overwrites it.
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
						getConfirmChangePriceTextField().setText("Y");
					} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
						getConfirmChangePriceTextField().setText("N");
			}
			getConfirmChangePriceTextField().setSelectionStart(0);
			getConfirmChangePriceTextField().setSelectionEnd(getConfirmChangePriceTextField().getText().length());
			getConfirmChangePriceTextField().requestFocus();

		}
	}
	/**
	 * Sends the change when Enter is pressed on the Send button. The instrument is rechecked at
	 * send time: a full halt or market code I, C, K or H returns to the price step. A circuit,
	 * suspend or halt flag blocks a price change or a volume increase but allows a decrease. Left
	 * or Shift+Tab returns to the publish step, and other keys are consumed.
	 */
	public void confirmSendButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER){
			// Compares the price, volume and publish fields captured in showOrderInfo with the tmp
			// baselines. This resets pubChange, which isValueChange may set again below.
			setValueChange(getPrice(), KnFormat.getLong(getVolume()), KnFormat.getLong(getPublishVolume()));

			String symbol = getOrderInfo().getSecSymbol();
			Securities sec = SecuritiesTable.getSecBySymbol(symbol);
			char scCode = sec.getMkstatus().getScCode();
			if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR){  // Full Halt
				setErrorMessage("Can't Cancel Order. Instrument was full halt. Press [ENTER] for continue.");
				setState(PRICE_STATE);
				return;
			}else if (scCode == 'I' || scCode == 'C' || scCode == 'K'  || scCode == 'H'){
				setErrorMessage("Current Market ["+ sec.getMkstatus().getShowStatus(scCode)+"] can not Change Order Price.   Press [ENTER] to continue.");
				setState(PRICE_STATE);
				return;
			}
			// A non-blank flag names the state that restricts the change. For example, an order of
			// 1,000 edited to 800 passes, while 1,200 is rejected with the volume message.
			String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);
			if ( !StringUtils.blank(flag)){
				String tmpstr = getChangePriceEntryGrid().getGridCell(0,PRICE_COLUMN);
				// The grid's price text has its commas stripped and must match the order's
				// original price string exactly.
				if (!getOrderInfo().getOrderPrice().trim().equals(KnFormat.cutComma(tmpstr.trim()))){
					setErrorMessage("Can't change price. Stock was  " + flag + ". Press [ENTER] to continue.");

					mngErrLabelNGridInCaseChgPri();
					getConfirmSendLabel().setVisible(false);
					getConfirmSendButton().setVisible(false);
					getBestPriceBySideGrid().setVisible(true);
					getChangePriceEntryGrid().setVisible(true);
					getChangePriceShowGrid().setVisible(true);
					getChangePriceEntryGrid().setEnabled(true);
					setState(PRICE_STATE);
					return;
				}
				tmpstr = getChangePriceEntryGrid().getGridCell(0,VOLUME_COLUMN);
				long    tmpvol = StringUtils.strToLong(KnFormat.cutComma(tmpstr.trim()));
				if (getOrderInfo().getVolume() < tmpvol){
					setErrorMessage("Can't change volume(increase). Stock was  " + flag + ". Press [ENTER] to continue.");

					mngErrLabelNGridInCaseChgPri();
					getConfirmSendLabel().setVisible(false);
					getConfirmSendButton().setVisible(false);
					getBestPriceBySideGrid().setVisible(true);
					getChangePriceEntryGrid().setVisible(true);
					getChangePriceShowGrid().setVisible(true);
					setState(VOLUME_STATE);
					return;
				}
			}

			User user = getScreen().getApplet().getMsgM().getCurrentUser();

			// isValueChange compares the grid with the original order; only a difference leads to
			// a queued message.
			if (isValueChange()){
				if (user.getUserType() == 'T')
				{
					// When pubChange is set, a trader's change is queued only if
					// CanChangeOnlyPublish is true. Otherwise nothing is sent here, though the
					// Send controls are still hidden below.
					if (pubChange)
					{
						if (isCanChangeOnlyPub())
							changeMessage(0, generateOot('0'));
					}
					else
						changeMessage(0, generateOot('0'));
				}
				else
				{
					InvestorUser iuser = (InvestorUser) user;
					String pin = iuser.getPin();

					// A ucp PIN message goes first when the investor has no stored PIN, PIN
					// keeping is off, or the PIN was not saved. The typed PIN is stored on the
					// user, and the Oot follows when update receives an rcp with return code 0.
					if (StringUtils.blank(pin) || ! IFisScreenParameter.getSelf().isKeepCustPin() || ! iuser.isSavePin())
					{
						iuser.setPin(getPinText().getText().trim());
						changeMessage(0, generateUcp());
					}
					else
						changeMessage(0, generateOot('0'));
				}

				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
			}else{
			getConfirmSendLabel().setVisible(false);
			getConfirmSendButton().setVisible(true);
			getConfirmSendButton().setEnabled(true);
			getConfirmSendButton().requestFocus();
			getBestPriceBySideGrid().setVisible(true);
			}
		}else
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT ||
			(keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == InputEvent.SHIFT_MASK)
		   )
		{
			hideErrorMessage();
			getConfirmSendLabel().setVisible(false);
			getConfirmSendButton().setVisible(false);
			getBestPriceBySideGrid().setVisible(true);
			getChangePriceEntryGrid().setEnabled(true);
			setState(PUBLISH_STATE);
		}else{
			keyEvent.consume();}
	}
	/**
	 * connEtoC1:  (ChangePriceEntryGrid.cellSelected --> AChangePricePanel.changePriceEntryGrid_CellSelected)
	 */
	private void connEtoC1(CellEvent arg1) {
		try {
			this.changePriceEntryGrid_CellSelected(arg1);
		} catch (Throwable ivjExc) {
			// Any Throwable from a handler goes to handleException, whose body is empty. A failing
			// handler therefore leaves the panel in whatever state it had reached.
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC10:  (PublishText.keyPressed --> AChangePricePanel.publishText_KeyPressed)
	 */
	private void connEtoC10(KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC11:  (PriceText.keyPressed --> AChangePricePanel.priceText_KeyReleased)
	 */
	private void connEtoC11(KeyEvent arg1) {
		try {
			// The price editor's key presses run priceText_KeyReleased, so price validation
			// happens on key down.
			this.priceText_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (ConfirmSendButton.keyPressed --> AChangePricePanel.confirmSendButton_KeyPressed)
	 */
	private void connEtoC3(KeyEvent arg1) {
		try {
			this.confirmSendButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (ContinueButton.keyPressed --> AChangePricePanel.continueButton_KeyPressed)
	 */
	private void connEtoC4(KeyEvent arg1) {
		try {
			this.continueButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (ErrorMessageLabel.keyPressed --> AChangePricePanel.errorMessageLabel_KeyPressed)
	 */
	private void connEtoC5(KeyEvent arg1) {
		try {
			this.errorMessageLabel_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6:  (key event --> AChangePricePanel.changePriceEntryGrid_KeyPressed)
	 */
	private void connEtoC6(KeyEvent arg1) {
		try {
			this.changePriceEntryGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7:  (PinText.keyPressed --> AChangePricePanel.pinText_KeyPressed)
	 */
	private void connEtoC7(KeyEvent arg1) {
		try {
			this.pinText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC8:  (ConfirmChangePriceTextField.keyPressed --> AChangePricePanel.confirmChangePriceTextField_KeyReleased)
	 */
	private void connEtoC8(KeyEvent arg1) {
		try {
			this.confirmChangePriceTextField_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC9:  (VolumeText.keyPressed --> AChangePricePanel.volumeText_KeyPressed)
	 */
	private void connEtoC9(KeyEvent arg1) {
		try {
			this.volumeText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Continue becomes visible after a failed check in showOrderInfo; Enter on it leaves through
	 * generateBackKey.
	 */
	public void continueButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER)
			generateBackKey();
	}
	/**
	 * Enter dismisses the error the same way as Continue. Left or Shift+Tab closes the error and
	 * reselects the last editable column: publish for traders, volume for investors.
	 */
	public void errorMessageLabel_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode()==KeyEvent.VK_ENTER)
			generateBackKey();
		else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() == InputEvent.SHIFT_MASK ) ){
				hideErrorMessage();
				getChangePriceEntryGrid().setEnabled(true);
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
					getChangePriceEntryGrid().setSelectedCell(0,PUBLISH_COLUMN);
				else
					getChangePriceEntryGrid().setSelectedCell(0,VOLUME_COLUMN);
		}
	}
	/**
	 * A Mode other than 0 or 1 does nothing. Mode 1 flags orderInfo as expanded before replaying
	 * the screen's back key as a KEY_PRESSED event.
	 */
	private void generateBackKey(){
		if (Mode == 0) {
			clear();
			getScreen().getApplet().setOrderObject(new OrdersConfirmT());
		}else if (Mode == 1) {
			orderInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
		}
	}
	/**
	 * Builds the change order message.
	 */
	private Oot generateOot(char forceSend){
		// forceSend is written into the message unchanged: this panel sends '0', and update
		// resends with '1' after a Rot reply of '1'. The new price, volume and publish volume come
		// from the order-entry control; the order number, board, type, condition and stop fields
		// come from orderInfo.
		Oot	oot = new Oot(getOrderScreen());

		oot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oot.setOrderNo(getOrderInfo().getOrderNo());

		// A condition price such as ATO is sent as price "0", and the condition string travels in
		// the show price.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())){
			oot.setPrice("0");
		}else{
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(),'s'));
		}
		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());

		oot.setBoard(getOrderInfo().getBoard());
		oot.setServiceType(MappingFuncKey.serviceType);

		// Investors send their typed PIN encrypted to a 10-character password; traders send ten
		// spaces.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T'){
			PasswordString pwd = new PasswordString(getPinText().getText(),10);
			oot.setPassword( String.valueOf( pwd.getPasswordEncrypt() ) );
		}
		else
			oot.setPassword("          ");

		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())){
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());
		}else{
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			// The show price is rounded to the security's price decimals; an unknown symbol sends
			// a zero price instead.
			if (sec != null)
				oot.setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()),sec.getDecInPrice()));
			else{
				oot.setShowPrice(KnFormat.getPrice(0,'s'));
				System.out.println("SecSymbol is null");
			}
		}

		oot.setOrderType(getOrderInfo().getOrderType());
		oot.setCondition(getOrderInfo().getCondition());

		// Condition 'I' is dropped when the new price is a plain number, and set when the new
		// price is a condition price containing ATO; other cases keep the order's condition. For
		// example, an ATO order with condition 'I' changed to 25.50 goes out with a blank
		// condition.
		if (!OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()) && (getOrderInfo().getCondition()=='I'))
			oot.setCondition(' ');
		else
			if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()) && getaOrderEntryControl().getShowPrice().indexOf("ATO")!= -1 )
				oot.setCondition('I');

		// The expire date is sent only for condition 'D'; any other condition sends an empty
		// string.
		if (getOrderInfo().getCondition() == 'D')
			oot.setExpireDate(getOrderInfo().getExpireDate());
		else
			oot.setExpireDate("");

		oot.setAccountID(getOrderInfo().getAccID());
		oot.setStopInstrument(getOrderInfo().getStopInstrument());
		oot.setStopCondition(getOrderInfo().getStopFlag());
		oot.setForceSend(forceSend);
		oot.setStopPrice(getOrderInfo().getStopPrice());

		// The message is logged in full before setRequest is called on it.
		logMsg(oot);

		oot.setRequest();
		return oot;
	}
	/**
	 * Builds the PIN check message for the current investor: the account, flag '0', the trimmed
	 * PIN encrypted to 10 characters, and the client IP. It returns null when no screen is
	 * attached, and the cast assumes the user is an InvestorUser.
	 */
	private ucp generateUcp(){

		if (getScreen() == null)
			return null;

		User	user = getScreen().getApplet().getMsgM().getCurrentUser();
		InvestorUser iuser = (InvestorUser) user;
		ucp changePinMsg = new ucp(getScreen());
		PasswordString	ps = new PasswordString();
		changePinMsg.setAccID( iuser.getAccID() );
		changePinMsg.setFlag( '0' );

		ps.setPassword(getPinText().getText().trim(), 10);
		changePinMsg.setPin( new String(ps.getPasswordEncrypt()) );
		changePinMsg.setCliIP(getScreen().getApplet().getClientIPAddress());
		return changePinMsg;
	}
	/**
	 * Return the AccountPanel property value.
	 */
	private Panel getAccountPanel() {
		// Holds the account label and the one-cell name grid. It starts hidden; hideErrorMessage
		// shows it for traders, and mngErrLabelNGridInCaseChgPri shows it for any user.
		if (ivjAccountPanel == null) {
			try {
				ivjAccountPanel = new Panel();
				ivjAccountPanel.setName("AccountPanel");
				ivjAccountPanel.setLayout(null);
				ivjAccountPanel.setBounds(0, 80, 800, 20);
				getAccountPanel().add(getAcctTextLabel(), getAcctTextLabel().getName());
				getAccountPanel().add(getAccNameGrid(), getAccNameGrid().getName());
				ivjAccountPanel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAccountPanel;
	}
	public String getAcctName() {
		return acctName;
	}
	/**
	 * Return the AcctNameTextLabel property value.
	 */
	private Label getAcctNameTextLabel() {
		if (ivjAcctNameTextLabel == null) {
			try {
				ivjAcctNameTextLabel = new Label();
				ivjAcctNameTextLabel.setName("AcctNameTextLabel");
				ivjAcctNameTextLabel.setText("AcctNameTextLabel");
				ivjAcctNameTextLabel.setBackground(Color.black);
				ivjAcctNameTextLabel.setBounds(75, 0, 300, 20);
				ivjAcctNameTextLabel.setForeground(Color.white);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAcctNameTextLabel;
	}
	/**
	 * Return the AcctTextLabel property value.
	 */
	private Label getAcctTextLabel() {
		if (ivjAcctTextLabel == null) {
			try {
				ivjAcctTextLabel = new Label();
				ivjAcctTextLabel.setName("AcctTextLabel");
				ivjAcctTextLabel.setText("ACCOUNT : ");
				ivjAcctTextLabel.setBounds(5, 0, 110, 20);
				ivjAcctTextLabel.setForeground(Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAcctTextLabel;
	}
	/**
	 * Return the aOrderEntryControl property value.
	 */
	private AOrderEntryControlPanel getaOrderEntryControl() {
		// setCheckOrderForChg(true) is applied once at creation. The control stays invisible and
		// is reached only through its setters and getters.
		if (ivjaOrderEntryControl == null) {
			try {
				ivjaOrderEntryControl = new AOrderEntryControlPanel();
				ivjaOrderEntryControl.setName("aOrderEntryControl");
				ivjaOrderEntryControl.setLocation(199, 69);
				ivjaOrderEntryControl.setVisible(false);
				ivjaOrderEntryControl.setCheckOrderForChg(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaOrderEntryControl;
	}
	/**
	 * Return the bestPriceBySideGrid property value.
	 */
	private MarketPriceBySidePanel getBestPriceBySideGrid() {
		if (ivjBestPriceBySideGrid == null) {
			try {
				ivjBestPriceBySideGrid = new MarketPriceBySidePanel();
				ivjBestPriceBySideGrid.setName("BestPriceBySideGrid");
				// Sits to the right of the entry grid. showOrderInfo rescales its width to 330
				// times the screen multiplier and binds it to the order's symbol and side.
				ivjBestPriceBySideGrid.setBounds(463+4, 39, 330, 20);
				ivjBestPriceBySideGrid.setForeground(Color.cyan);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBestPriceBySideGrid;
	}
	public char getBoard() {
		return board;
	}
	/**
	 * Return the ChangePriceEntryGrid property value.
	 */
	private ScsGrid2 getChangePriceEntryGrid() {
		if (ivjChangePriceEntryGrid == null) {
			try {
				ivjChangePriceEntryGrid = new ScsGrid2();
				ivjChangePriceEntryGrid.setName("ChangePriceEntryGrid");
				ivjChangePriceEntryGrid.setLineColor(Color.lightGray);
				// This column order fixes PRICE_COLUMN, VOLUME_COLUMN and PUBLISH_COLUMN as 1, 2
				// and 3.
				String[] changePriceEntryColumnSettings =
				{
					"CHANGE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
					"PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|PRICE",
					"QTY|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH|VOLUME",
					"PUBLISH|LEFT|LEFT|95|false|true|false|VARIABLEWIDTH|VOLUME"
	
				};
				ivjChangePriceEntryGrid.setColumnSettings(changePriceEntryColumnSettings);
				ivjChangePriceEntryGrid.setBackground(Color.black);
				ivjChangePriceEntryGrid.setRowSelectBorder(false);
				ivjChangePriceEntryGrid.setVerticalLines(true);
				ivjChangePriceEntryGrid.setColumnGap(5);
				ivjChangePriceEntryGrid.setBounds(451, 0, 328, 40);
				ivjChangePriceEntryGrid.setHeaderBackground(Color.green);
				ivjChangePriceEntryGrid.setGridTextColor(Color.orange);
				ivjChangePriceEntryGrid.setCellBackColor(0,0,Color.green);
				ivjChangePriceEntryGrid.setCellForeColor(0,0,Color.black);
				ivjChangePriceEntryGrid.setGridCell(0,0,"TO");
				// setDecimalPrice is a static call, so the six-decimal setting is made on ScsGrid2
				// itself rather than on this grid alone.
				ScsGrid2.setDecimalPrice(6);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangePriceEntryGrid;
	}
	/**
	 * Return the ChangePriceShowGrid property value.
	 */
	private ScsGrid getChangePriceShowGrid() {
		if (ivjChangePriceShowGrid == null) {
			try {
				ivjChangePriceShowGrid = new ScsGrid();
				ivjChangePriceShowGrid.setName("ChangePriceShowGrid");
				ivjChangePriceShowGrid.setLineColor(Color.lightGray);
				// Six display columns, written left to right by showOrderInfo: order number,
				// account, side, symbol, match volume and order type.
				String[] changePriceShowColumnSettings =
				{
					"ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
					"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
					"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
					"INSTRUMENT|LEFT|LEFT|150|false|true|false|VARIABLEWIDTH",
					"MATCH|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
					"OT|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH"
				};
				ivjChangePriceShowGrid.setColumnSettings(changePriceShowColumnSettings);
				ivjChangePriceShowGrid.setBackground(Color.black);
				ivjChangePriceShowGrid.setNumberOfRows(1);
				ivjChangePriceShowGrid.setHeaderColor(Color.black);
				ivjChangePriceShowGrid.setVerticalLines(true);
				ivjChangePriceShowGrid.setBounds(0, 0, 426, 240);
				ivjChangePriceShowGrid.setHeaderBackground(Color.green);
				ivjChangePriceShowGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangePriceShowGrid;
	}
	public String[] getColumnSetting() {
		return columnSetting;
	}
	public DPCompare getCompare() {
		return compare;
	}
	/**
	 * Return the ConfirmChangePriceLabel property value.
	 */
	private Label getConfirmChangePriceLabel() {
		if (ivjConfirmChangePriceLabel == null) {
			try {
				ivjConfirmChangePriceLabel = new Label();
				ivjConfirmChangePriceLabel.setName("ConfirmChangePriceLabel");
				ivjConfirmChangePriceLabel
						.setText("");
				ivjConfirmChangePriceLabel.setBounds(5, 0, 290, 20);
				ivjConfirmChangePriceLabel.setForeground(Color.orange);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmChangePriceLabel;
	}
	/**
	 * Return the ConfirmChangePricePanel property value.
	 */
	private Panel getConfirmChangePricePanel() {
		if (ivjConfirmChangePricePanel == null) {
			try {
				ivjConfirmChangePricePanel = new Panel();
				ivjConfirmChangePricePanel.setName("ConfirmChangePricePanel");
				ivjConfirmChangePricePanel.setLayout(null);
				ivjConfirmChangePricePanel.setBounds(0, 40 + 60, 800, 20);
				getConfirmChangePricePanel().add(getConfirmChangePriceTextField(), getConfirmChangePriceTextField().getName());
				getConfirmChangePricePanel().add(getConfirmChangePriceLabel(), getConfirmChangePriceLabel().getName());
				ivjConfirmChangePricePanel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmChangePricePanel;
	}
	/**
	 * Return the ConfirmChangePriceTextField property value.
	 */
	private TextField getConfirmChangePriceTextField() {
		if (ivjConfirmChangePriceTextField == null) {
			try {
				ivjConfirmChangePriceTextField = new TextField();
				ivjConfirmChangePriceTextField.setName("ConfirmChangePriceTextField");
				// The initial "N" is replaced by confirmKey each time checkPriceLimit opens the
				// prompt.
				ivjConfirmChangePriceTextField.setText("N");
				ivjConfirmChangePriceTextField.setBackground(Color.white);
				ivjConfirmChangePriceTextField.setBounds(300, 0, 20, 20);
				ivjConfirmChangePriceTextField.setForeground(Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmChangePriceTextField;
	}
	/**
	 * Return the ConfirmSendButton property value.
	 */
	private Button getConfirmSendButton() {
		if (ivjConfirmSendButton == null) {
			try {
				ivjConfirmSendButton = new Button();
				ivjConfirmSendButton.setName("ConfirmSendButton");
				// The negative x places the button outside the panel's visible area. It serves as
				// the key target, while ConfirmSendLabel carries the visible prompt.
				ivjConfirmSendButton.setBounds(-100, 40, 46, 23);
				ivjConfirmSendButton.setLabel("Send");
				ivjConfirmSendButton.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmSendButton;
	}
	/**
	 * Return the ConfirmSendLabel property value.
	 */
	private Label getConfirmSendLabel() {
		if (ivjConfirmSendLabel == null) {
			try {
				ivjConfirmSendLabel = new Label();
				ivjConfirmSendLabel.setName("ConfirmSendLabel");
				ivjConfirmSendLabel.setText("PRESS [ENTER] TO CONFIRM CHANGE THIS ORDER");
				ivjConfirmSendLabel.setBackground(Color.black);
				ivjConfirmSendLabel.setBounds(450, 40, 310, 23);
				ivjConfirmSendLabel.setForeground(Color.yellow);
				ivjConfirmSendLabel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmSendLabel;
	}
	/**
	 * Return the ContinueButton property value.
	 */
	private Button getContinueButton() {
		if (ivjContinueButton == null) {
			try {
				ivjContinueButton = new Button();
				ivjContinueButton.setName("ContinueButton");
				ivjContinueButton.setBounds(4, 40, 56, 23);
				// It has no label and serves as the focus target that takes Enter after a failed
				// order check.
				ivjContinueButton.setLabel("");
				ivjContinueButton.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContinueButton;
	}
	public String[] getDefaultColumnSetting() {
		return null;
	}
	public int getErrorColumn() {
		return errorColumn;
	}
	/**
	 * Return the ErrorMessageLabel property value.
	 */
	private Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(Color.red);
				ivjErrorMessageLabel.setBounds(0, 40, 470, 22);
				ivjErrorMessageLabel.setForeground(Color.white);
				ivjErrorMessageLabel.setVisible(false);
			} catch (Throwable ivjExc) {
					handleException(ivjExc);
			}
		}
		return ivjErrorMessageLabel;
	}
	public ScsGrid getGridToSetting() {
		return null;
	}
	public int getLastEditColumn() {
		return lastEditColumn;
	}
	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}
	/**
	 * Return the PinErrorLabel property value.
	 */
	private Label getPinErrorLabel() {
		if (ivjPinErrorLabel == null) {
			try {
				ivjPinErrorLabel = new Label();
				ivjPinErrorLabel.setName("PinErrorLabel");
				ivjPinErrorLabel.setText("");
				ivjPinErrorLabel.setBackground(Color.red);
				ivjPinErrorLabel.setBounds(240, 0, 150, 20);
				ivjPinErrorLabel.setForeground(Color.white);
				ivjPinErrorLabel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinErrorLabel;
	}
	/**
	 * Return the PinLabel property value.
	 */
	private Label getPinLabel() {
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new Label();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setText("Please input PIN :");
				ivjPinLabel.setBounds(5, 0, 110, 20);
				ivjPinLabel.setForeground(Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinLabel;
	}
	/**
	 * Return the PinPanel property value.
	 */
	private Panel getPinPanel() {
		if (ivjPinPanel == null) {
			try {
				ivjPinPanel = new Panel();
				ivjPinPanel.setName("PinPanel");
				ivjPinPanel.setLayout(null);
				// resize later moves this panel to y 40, the same row as the account and prompt
				// panels.
				ivjPinPanel.setBounds(0, 40 + 80, 800, 20);

				ivjPinPanel.add(getPinLabel(), getPinLabel().getName());
				ivjPinPanel.add(getPinText(), getPinText().getName());
				ivjPinPanel.add(getPinErrorLabel(), getPinErrorLabel().getName());

				ivjPinPanel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinPanel;
	}
	/**
	 * Return the PinText property value.
	 */
	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new TextFixLength();
				ivjPinText.setName("PinText");
				// Masked with '*' and limited to 10 characters unless MaxLengthPWD gives a
				// positive length.
				ivjPinText.setEchoChar('*');
				ivjPinText.setBounds(120, 0, 100, 20);
				ivjPinText.setMaxLength(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinText;
	}
	public String getPrice() {
		return price;
	}
	/**
	 * Return the PriceText property value.
	 */
	private TextPrice getPriceText() {
		if (ivjPriceText == null) {
			try {
				ivjPriceText = new TextPrice();
				ivjPriceText.setName("PriceText");
				// Starts with 5 integer and 2 decimal digits. showOrderInfo raises the decimals to
				// the security's price decimals when those exceed 2. setMinus(true) lets a minus
				// sign through, and checkPriceFirstDot handles it.
				ivjPriceText.setLenghtDecimal(2);
				String[] priceListString = { "ATO"};
				ivjPriceText.setListString(priceListString);
				ivjPriceText.setLenghtInteger(5);
				char [] priceListChar = {'a'};
				ivjPriceText.setListChar(priceListChar);
				ivjPriceText.setBackground(Color.white);
				ivjPriceText.setForeground(Color.black);
				ivjPriceText.setMinus(true);
				ivjPriceText.setBounds(515, 20, 92, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceText;
	}
	/**
	 * Return the PublishText property value.
	 */
	private TextVolume getPublishText() {
		if (ivjPublishText == null) {
			try {
				ivjPublishText = new TextVolume();
				ivjPublishText.setName("PublishText");
				ivjPublishText.setMinus(false);
				ivjPublishText.setBackground(Color.white);
				ivjPublishText.setShortCutDotHundread(true);
				ivjPublishText.setLenght(8);
				ivjPublishText.setForeground(Color.black);
				ivjPublishText.setBounds(705, 20, 92, 20);
				ivjPublishText.setShortCutAddThousand(true);
				// The parameter-driven calls replace the values set above, so isUseAutoPadZero
				// decides both shortcuts.
				ivjPublishText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjPublishText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPublishText;
	}
	public long getPublishVolume() {
		return publishVolume;
	}
	public SecurityData getSecdata() {
		return secdata;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public long getVolume() {
		return volume;
	}
	/**
	 * Return the VolumeText property value.
	 */
	private TextVolume getVolumeText() {
		if (ivjVolumeText == null) {
			try {
				ivjVolumeText = new TextVolume();
				ivjVolumeText.setName("VolumeText");
				ivjVolumeText.setMinus(false);
				ivjVolumeText.setBackground(Color.white);
				ivjVolumeText.setShortCutDotHundread(true);
				ivjVolumeText.setLenght(8);
				ivjVolumeText.setForeground(Color.black);
				ivjVolumeText.setBounds(610, 20, 92, 20);
				ivjVolumeText.setShortCutAddThousand(true);
				// As with the publish editor, isUseAutoPadZero overrides both shortcut settings
				// made above.
				ivjVolumeText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				ivjVolumeText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVolumeText;
	}

	public int getWinStyle() {
		return winStyle;
	}
	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 */
	private void handleException(Throwable exception) {
	}
	public boolean haveBestPrice(){
		return false;
	}
	/**
	 * True when the best offer is positive for a buy or the best bid is positive for a sell; any
	 * other side returns false. Only level 0 of secdata is read.
	 */
	public boolean haveBestPrice(char side){
		if (side =='B' && secdata.getTopPrice(0).getOfferPrice() > 0){
			return true;
		}
		if (side =='S' && secdata.getTopPrice(0).getBidPrice() > 0){
			return true;
		}
		return false;
	}
	public boolean haveOpenPrice(){
		// True when either opening price in secdata is positive.
		if ( (secdata.getOpen1st() > 0) || (secdata.getOpen2nd() > 0)){
			return true;
		}
		return false;
	}
	/**
	 * Hides every part of the panel, clears the entry grid's selection and marks the order as no
	 * longer valid; resetMessage calls it after dropping the queued message.
	 */
	public void hideAll() {
		ValidOrder = false;
		getAccountPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(false);
		getChangePriceEntryGrid().setVisible(false);
		getChangePriceEntryGrid().setEnabled(false);
		getChangePriceEntryGrid().setSelectedCell(-1, -1);
		getChangePriceShowGrid().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getErrorMessageLabel().setVisible(false);
	}
	/**
	 * Returns to the editing layout: the grids and best price are visible, and the prompts, Send
	 * controls and error are hidden. The account panel comes back only for traders.
	 */
	public void hideErrorMessage() {
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			getAccountPanel().setVisible(true);

		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(true);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceShowGrid().setVisible(true);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getErrorMessageLabel().setVisible(false);
	}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws Exception {
	// The entry grid gets only a cell listener; every other source gets the key listener.
	getChangePriceEntryGrid().addCellListener(ivjEventHandler);
	getConfirmSendButton().addKeyListener(ivjEventHandler);
	getContinueButton().addKeyListener(ivjEventHandler);
	getErrorMessageLabel().addKeyListener(ivjEventHandler);
	getPinText().addKeyListener(ivjEventHandler);
	getPriceText().addKeyListener(ivjEventHandler);
	getVolumeText().addKeyListener(ivjEventHandler);
	getPublishText().addKeyListener(ivjEventHandler);
	getConfirmChangePriceTextField().addKeyListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// The three editors are added before the entry grid. In AWT earlier-added components sit above
	// later ones, so the editors cover the grid's price, volume and publish cells.
	try {
		setName("AChangePricePanel");
		setFont(new Font("dialog", Font.BOLD, 12));
		setSize(800, 150);
		add(getChangePriceShowGrid(), getChangePriceShowGrid().getName());
		add(getPriceText(), getPriceText().getName());
		add(getVolumeText(), getVolumeText().getName());
		add(getPublishText(), getPublishText().getName());
		add(getChangePriceEntryGrid(), getChangePriceEntryGrid().getName());
		add(getErrorMessageLabel(), getErrorMessageLabel().getName());
		add(getBestPriceBySideGrid(), getBestPriceBySideGrid().getName());
		add(getConfirmSendLabel(), getConfirmSendLabel().getName());
		add(getConfirmSendButton(), getConfirmSendButton().getName());
		add(getContinueButton(), getContinueButton().getName());
		add(getPinPanel(), getPinPanel().getName());
		add(getAccountPanel(), getAccountPanel().getName());
		add(getConfirmChangePricePanel(), getConfirmChangePricePanel().getName());
		add(getaOrderEntryControl(), getaOrderEntryControl().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
	/**
	 * Screen parameters are applied first, because the window style, vaxStyle and PIN length used
	 * below come from manageParameters. Colours are taken from the schema keys BASE1, S2, TITLE5
	 * and BACK10.
	 */
	protected  void initScreenVariable(){
		manageParameters();

		compare = new DPCompare(getSchema());

		getChangePriceShowGrid().setBackground(getBackground("BASE1"));
		getChangePriceEntryGrid().setBackground(getBackground("BASE1"));

		getChangePriceShowGrid().setHeaderBackground(getBackground("S2"));
		getChangePriceEntryGrid().setHeaderBackground(getBackground("S2"));
		getChangePriceEntryGrid().setCellBackColor(0, 0, getBackground("S2"));
		setBackground(getBackground("BASE1"));


		if (getWinStyle() > 0){
			getChangePriceEntryGrid().setHeaderEffect(getWinStyle());
			getChangePriceEntryGrid().refresh();

			getChangePriceShowGrid().setHeaderEffect(getWinStyle());
			getChangePriceShowGrid().refresh();

		}

		// Every changeMessage call in this panel uses slot 0.
		setMessageListSize(1);

		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T')
			getAccountPanel().setVisible(false);
		if (isVaxStyle()){
			getChangePriceShowGrid().setHeaderBackground(getBackground("TITLE5"));
			getChangePriceEntryGrid().setHeaderBackground(getBackground("TITLE5"));
			getChangePriceEntryGrid().setCellBackColor(0, 0, getBackground("TITLE5"));
		} //end VaxStyle

		Color textFieldBackColor = getBackground("BACK10");

		getPinText().setBackground(textFieldBackColor);
		// A MaxLengthPWD of 0 or less keeps the limit of 10 set in getPinText.
		if  (getMaxLengthPWD()>0)
			getPinText().setMaxLength(getMaxLengthPWD());

		// Only a false parameter is pushed to the grid; when it is true the grid keeps its own
		// setting.
		if (! IFisScreenParameter.getSelf().isCanKeyShortcutVolume())
			getChangePriceEntryGrid().setCanKeyShortcutVolume(IFisScreenParameter.getSelf().isCanKeyShortcutVolume());
	}

	public boolean isCanChangeOnlyPub() {
		return canChangeOnlyPub;
	}
	public boolean isHaveErrorField() {
		return haveErrorField;
	}
	public boolean isInvestorCanKey_ATO_ATC_MP() {
		return investorCanKey_ATO_ATC_MP;
	}
	public boolean isIPO_ERROR() {
		return IPO_ERROR;
	}
	/**
	 * True when the reference price, chosen the same way as in assignConditionPrice, is 0.
	 */
	public boolean isNewStock(String secSymbol){
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		MarketStatus mkStatus = sec.getMkstatus();

		double	close_price = 0;

		if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T'))
			close_price = sec.getClosePrice();
		else
			close_price = sec.getDailySettlementPrice();

		if (close_price == 0){
			return true;
		}
		return false;
	}
	/**
	 * Compares the entry grid with the original order: volume first, then price text ignoring
	 * case, then publish volume. pubChange is set here only when the publish volume alone differs.
	 * For example, publish 200 edited to 100 sets it and returns true, while a volume edit returns
	 * true without touching it.
	 */
	public boolean isValueChange(){
		if (orderInfo.getVolume() != KnFormat.stringToLong(getChangePriceEntryGrid().getGridCell(0, VOLUME_COLUMN)))
			return true;
		else if(!orderInfo.getShowDealPrice().trim().equalsIgnoreCase(getChangePriceEntryGrid().getGridCell(0,PRICE_COLUMN)))
			return true;
		else if (orderInfo.getPublishVolume() != KnFormat.stringToLong(getChangePriceEntryGrid().getGridCell(0, PUBLISH_COLUMN))	){
			pubChange = true;
			return true;
		}
		return false;
	}
	public boolean isVaxStyle() {
		return vaxStyle;
	}
	/**
	 * Opens the panel alone in a frame; closing the window exits the JVM. After show the frame
	 * grows by its insets so the panel keeps its 800 by 150 size inside the borders.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AChangePricePanel aAChangePricePanel;
			aAChangePricePanel = new AChangePricePanel();
			frame.add("Center", aAChangePricePanel);

			frame.setSize(aAChangePricePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the screen properties. A missing key keeps the field's current value, except vaxStyle
	 * and ConfirmKey, which fall back to false and "N".
	 */
	public void manageParameters(){
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle",
				getWinStyle()));

		confirmKey =Parameter.getParameterString(getScreen().getPropertiesScreen(), "ConfirmKey", "N");

		setInvestorCanKey_ATO_ATC_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "InvestorCanKey_ATO_ATC_MP",
				isInvestorCanKey_ATO_ATC_MP()));

		setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"vaxStyle", false));
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"MaxLengthPWD",getMaxLengthPWD()));
		scrCheckPassword =Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"CheckPassword", scrCheckPassword);
		setCanChangeOnlyPub(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanChangeOnlyPublish",
				isCanChangeOnlyPub()));
	}

	/**
	 * Closes the yes/no price prompt and returns control to the grid, showing the account panel
	 * for every user type.
	 */
	public void mngErrLabelNGridInCaseChgPri(){

		getConfirmChangePricePanel().setVisible(false);

		getAccountPanel().setVisible(true);

		getChangePriceEntryGrid().setEnabled(true);

	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}
	public void onLogin() {
	}
	public void onLogout() {
	}

	/**
	 * Enter with a non-blank PIN checks it with PinRule and on success moves to confirmation; a
	 * blank PIN does nothing. Any other key hides the PIN error first.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			String pin = getPinText().getText();

			if (! StringUtils.blank(pin))
			{
				// The PIN is stored on the investor only when PIN keeping is on;
				// confirmSendButton_KeyPressed stores the trimmed text again before sending a ucp.
				if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T' && IFisScreenParameter.getSelf().isKeepCustPin())
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText());

				boolean passCheckPassword = true;
				// Any result other than 0 keeps the user in the PIN field with the red error label
				// shown.
				int result = PinRule.checkPassword (0, getPinText().getText().trim());
				if (result != 0)
				{
					getPinErrorLabel().setVisible(true);
					passCheckPassword = false;
				}

				if (passCheckPassword)
				{
					getPinErrorLabel().setVisible(false);
					getBestPriceBySideGrid().setVisible(false);
					getPinPanel().setVisible(false);
					getConfirmSendLabel().setVisible(true);
					getConfirmSendButton().setVisible(true);
					getConfirmSendButton().requestFocus();
				}
			}
		}
		else
		{


			getPinErrorLabel().setVisible(false);

			// Left, Tab and Right all leave the PIN step for the last editor: publish for traders,
			// volume otherwise.
			if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_TAB
				|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
			{
				hideErrorMessage();
				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);
				getChangePriceEntryGrid().setEnabled(true);
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
					setState(PUBLISH_STATE);
				else
					setState(VOLUME_STATE);
			}

		}
	}
	public void priceText_KeyPressed(KeyEvent keyEvent) {
	}
	/**
	 * Runs on Enter or Right. Dots are normalised first, and a price equal to the order's current
	 * show price is accepted without checks. A changed price must pass setPercentLimitSETRule and
	 * then setPriceForChange; a warning code from either opens the yes/no prompt, and other codes
	 * show the error and reselect the text. Left hides the error and refocuses the price editor.
	 */
	public void priceText_KeyReleased(KeyEvent keyEvent) {
		switch(keyEvent.getKeyCode()){
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				int err;
				checkPriceLastDot(getPriceText().getText().trim());
				checkPriceFirstDot(getPriceText().getText().trim());
				getaOrderEntryControl().setOld_price(orderInfo.getShowDealPrice().trim());
				if (!getPriceText().getText().trim().equalsIgnoreCase(orderInfo.getShowDealPrice().trim()) ){
					if (getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText())  ){
						setWarningFromSET(false);
						getErrorMessageLabel().setVisible(false);
						if (getaOrderEntryControl().setPriceForChange(getPriceText().getText().trim())){
							getChangePriceEntryGrid().setGridCell(0,PRICE_COLUMN,getPriceText().getText().trim());
							setState(VOLUME_STATE);
						}else{
							err = getaOrderEntryControl().getErrorMsg();
							if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
									|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
									|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
									|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
									|| err == OrderErrorMsg.PRICE_WARN_SPREAD // Over spread interval limit.
								){
								checkPriceLimit(err);
							}else {
								showErrorMessage(err);
								getPriceText().highlighText();
							}

						}
					// price does not pass the SET percent limit
					}else{
						err = getaOrderEntryControl().getErrorMsg();
						// warningFromSET stays true until a "Y" answer retries the price or a
						// later price passes the rule.
						setWarningFromSET(true);
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_SPREAD ){
							checkPriceLimit(err);
						}else {
							showErrorMessage(err);
							getPriceText().highlighText();
						}
					}
				}else{
						// An unchanged price still goes through setPrice, so the control holds it
						// for generateOot; the result is not checked.
						getaOrderEntryControl().setPrice(getPriceText().getText().trim());
						getChangePriceEntryGrid().setGridCell(0,PRICE_COLUMN,getPriceText().getText().trim());
						setState(VOLUME_STATE);
				}
			break;
			case KeyEvent.VK_LEFT:
				getErrorMessageLabel().setVisible(false);
				setState(PRICE_STATE);
			break;
		}
	}
	/**
	 * Enter or Right stores a valid publish volume in the grid, then goes to the PIN step for an
	 * investor who must type a PIN, or otherwise to confirmation; an invalid value shows the
	 * control's error. Left saves a valid value and returns to the volume step. Every key hides
	 * the error label first.
	 */
	public void publishText_KeyPressed(KeyEvent keyEvent) {
		getErrorMessageLabel().setVisible(false);
		switch(keyEvent.getKeyCode()){
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
						if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim() ) ){
									getChangePriceEntryGrid().setGridCell(0,PUBLISH_COLUMN,getPublishText().getText().trim() );
									if ( MsgManager.getInstance().getCurrentUser().getUserType() != 'T'  )
									{
										 InvestorUser iuser = (InvestorUser) MsgManager.getInstance().getCurrentUser();
										 if (StringUtils.blank(getPinText().getText().trim()) || ! IFisScreenParameter.getSelf().isKeepCustPin() || ! iuser.isSavePin() )
											  setState(PIN_STATE);
										 else
											  setState(CONFIRM_STATE);
									}
									else
										setState(CONFIRM_STATE);
						}else{
							showErrorMessage(getaOrderEntryControl().getErrorMsg());
							getPublishText().highlighText();
						}
			break;
			case KeyEvent.VK_LEFT:
				if ( getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())){
						getChangePriceEntryGrid().setGridCell(0,PUBLISH_COLUMN,getPublishText().getText().trim());
				}
				setState(VOLUME_STATE);
			break;
		}
	}
	/**
	 * Only a visible error label takes focus; otherwise the call does nothing and focus stays
	 * where setState put it.
	 */
	public void requestFocus() {
		if (getErrorMessageLabel().isVisible()) {
			getErrorMessageLabel().requestFocus();
		}
	}
	/**
	 * Clears message slot 0 and hides every part of the panel.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		hideAll();
	}
	/**
	 * Shrinks the panel to 65 pixels high and puts the account, prompt and PIN panels on the same
	 * row at y 40, so the show and hide methods decide which one appears.
	 */
	public void resize() {

		setSize(getSize().width, 60 + 5);

		getAccountPanel().setLocation(0, 40);

		getAccNameGrid().setLocation(getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
			getAcctTextLabel().getLocation().y);

		getConfirmChangePricePanel().setLocation(0,  40);

		getPinPanel().setLocation(0, 40);

	}
	public void setAccID(String newAccID) {
	}
	public void setAcctName(String newAcctName) {

		acctName = newAcctName;
	}
	public void setBoard(char newBoard) {
		board = newBoard;
	}
	public void setCanChangeOnlyPub(boolean newCanChangeOnlyPub) {
		canChangeOnlyPub = newCanChangeOnlyPub;
	}
	public void setColumnSetting(String[] newColumnSetting) {
		columnSetting = newColumnSetting;
	}
	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}
	public void setErrorColumn(int newErrorColumn) {
		errorColumn = newErrorColumn;
	}
	/**
	 * Looks up the text without an instrument class, unlike showErrorMessage(int).
	 */
	private void setErrorMessage(int err_code) {
		setErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code));
	}
	/**
	 * Shows the error alone, hiding the grids.
	 */
	private void setErrorMessage(String st) {
		getAccountPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getBestPriceBySideGrid().setVisible(false);
		getChangePriceEntryGrid().setVisible(false);
		getChangePriceShowGrid().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getErrorMessageLabel().setText(st);
		getErrorMessageLabel().setVisible(true);
		// writeErrorFromClient reads orderInfo to log the message with the order's number, account
		// and symbol.
		writeErrorFromClient(st);
	}
	public void setHaveErrorField(boolean newHaveErrorField) {
		haveErrorField = newHaveErrorField;
	}
	public void setInvestorCanKey_ATO_ATC_MP(boolean newInvestorCanKey_ATO_ATC_MP) {
		investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
	}
	public void setIPO_ERROR(boolean newIPO_ERROR) {
		IPO_ERROR = newIPO_ERROR;
	}
	public void setLastEditColumn(int newLastEditColumn) {
		lastEditColumn = newLastEditColumn;
	}
	public void setMaxLengthPWD(int newMaxLengthPWD) {
		maxLengthPWD = newMaxLengthPWD;
	}
	public void setMode(int newMode) {
		Mode = newMode;
	}
	/**
	 * A non-null order runs showOrderInfo with grid repaint suspended; an Exception is logged so
	 * repaint is turned back on. Null returns to the editing layout with the best price grid
	 * hidden.
	 */
	public void setOrderInfo(OrdersConfirmT newOrderInfo) {
		orderInfo = newOrderInfo;
		if (newOrderInfo != null){
			setRepaint(false);
				try
				{
			showOrderInfo();
				}
				catch(Exception e)
				{
					IFisdSystem.println("Catch Exception in AChangePricePanel : setOrderInfo");
				}
			setRepaint(true);
		}else{
			hideErrorMessage();
			getBestPriceBySideGrid().setVisible(false);
		}
	}
	public void setPrice(String newPrice) {
		price = newPrice;
	}
	public void setPublishVolume(long newPublishVolume) {
		publishVolume = newPublishVolume;
	}
	/**
	 * Switches repainting of both grids together; callers pass false and then true around bulk
	 * cell writes.
	 */
	public void setRepaint(boolean r){
		getChangePriceEntryGrid().setRepaint(r);
		getChangePriceShowGrid().setRepaint(r);
	}
	public void setSecdata(SecurityData newSecdata) {
		secdata = newSecdata;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	/**
	 * PRICE, VOLUME and PUBLISH load their editor from its grid cell, show only that editor and
	 * focus it. CONFIRM hides the editors and best price and focuses Send, and PIN shows the PIN
	 * panel. Any other value does nothing.
	 */
	public void setState(int state) {
		switch (state) {
			case PRICE_STATE:
				getPriceText().setText(getChangePriceEntryGrid().getGridCell(0,PRICE_COLUMN));
				getPriceText().setVisible(true);
				getVolumeText().setVisible(false);
				getPublishText().setVisible(false);
				getPriceText().requestFocus();
			break;
			case VOLUME_STATE:
				getVolumeText().setText(getChangePriceEntryGrid().getGridCell(0,VOLUME_COLUMN));
				getPriceText().setVisible(false);
				getVolumeText().setVisible(true);
				getPublishText().setVisible(false);
				getVolumeText().requestFocus();
			break;
			case PUBLISH_STATE:
				// A zero publish volume leaves the editor's existing text instead of loading the
				// grid cell.
				if (orderInfo.getPublishVolume() > 0){
					getPublishText().setText(getChangePriceEntryGrid().getGridCell(0,PUBLISH_COLUMN));
				}
				getPriceText().setVisible(false);
				getVolumeText().setVisible(false);
				getPublishText().setVisible(true);
				getPublishText().requestFocus();
			break;
			case CONFIRM_STATE:
				getPriceText().setVisible(false);
				getVolumeText().setVisible(false);
				getPublishText().setVisible(false);
				getBestPriceBySideGrid().setVisible(false);
				getConfirmSendLabel().setVisible(true);
				getConfirmSendButton().setEnabled(true);
				getConfirmSendButton().setVisible(true);
				getConfirmSendButton().requestFocus();
			break;
			case PIN_STATE:
				getPriceText().setVisible(false);
				getVolumeText().setVisible(false);
				getPublishText().setVisible(false);
				getPinPanel().setVisible(true);
				getPinText().requestFocus();
			break;

		}
	}
	// original values, used to detect whether the order data was changed
	public String tmpPrice = "";
	public String tmpQty = "";
	public String tmpPublish = "";
	/**
	 * Set by setValueChange whenever any of the three values differs from its baseline.
	 */
	public boolean valueChange = false;
	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;

	/**
	 * True by default. When true, the volume step is followed by the publish step, and trader
	 * sends with pubChange set go ahead. When false, the volume step goes straight to PIN or
	 * confirmation.
	 */
	public boolean canChangeOnlyPub = true;
	public boolean leftKey = false;
	/**
	 * Compares each new value with its baseline, ignoring case, and sets the matching change flag;
	 * valueChange is true when any differs. The volumes arrive formatted by KnFormat.getLong, the
	 * same format showOrderInfo uses for tmpQty and tmpPublish.
	 */
	public void setValueChange(String newPrice, String newQty, String newPublish) {

		valueChange = false;

		if (!tmpPrice.equalsIgnoreCase(newPrice)) {
			priceChange = true;
			valueChange = true;
		} else
			priceChange = false;

		if (!tmpQty.equalsIgnoreCase(newQty)) {
			qtyChange = true;
			valueChange = true;
		} else
			qtyChange = false;

		if (!tmpPublish.equalsIgnoreCase(newPublish)) {
			pubChange = true;
			valueChange = true;
		}
		else
			pubChange = false;
	}
	public void setVaxStyle(boolean newVaxStyle) {
		vaxStyle = newVaxStyle;
	}
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}
	/**
	 * Looks up the message with the class number of the control's current instrument.
	 */
	private void showErrorMessage(int err_code) {
		showErrorMessage(OrderErrorMsg.getInstance().getMsg(err_code,InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getSecSymbol())));
	}
	/**
	 * Shows the error while keeping the grids visible.
	 */
	private void showErrorMessage(String st) {
		getAccountPanel().setVisible(false);
		getConfirmChangePricePanel().setVisible(false);
		getPinPanel().setVisible(false);
		getConfirmSendButton().setVisible(false);
		getConfirmSendLabel().setVisible(false);
		getContinueButton().setVisible(false);
		getBestPriceBySideGrid().setVisible(true);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceShowGrid().setVisible(true);
		getErrorMessageLabel().setText(st);
		getErrorMessageLabel().setVisible(true);
		writeErrorFromClient(st);
	}
	/**
	 * Checks whether orderInfo may be changed and, if so, fills both grids and starts the price
	 * step. The full-halt, wrong-investor-account and invalid-account returns leave the error
	 * shown without making Continue visible. Failures collected in err show Continue and clear the
	 * control's stock. Order type 'E' and quote 'K' stop after the grids are filled.
	 */
	public void showOrderInfo() {
		int pos 	= 0;
		int i	 	= 0;
		boolean err = false;

		getaOrderEntryControl().setStock(orderInfo.getSecSymbol().trim());

		String ord_status = getOrderInfo().getStatus();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		User vUser = null;

		String	symbol	= getOrderInfo().getSecSymbol();
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) // Full Halt.
		{
			setErrorMessage("Ord# " + getOrderInfo().getOrderNo() + " Can't Change Price, Instrument is full halt. Press [ENTER] to continue ");
			err = true;

			getContinueButton().requestFocus();
			return;
		}
		MarketStatus mk = MarketStatusFunction.getMarketStatus(orderInfo.getSecSymbol());

		// A block trade sets err, but the checks go on, so a later message can replace this one;
		// the last message set is the one shown.
		if (! StringUtils.blank(orderInfo.getCounterParty()))
		{
			setErrorMessage("Cannot Change this order, Order is Block Trade.");
			err = true;
		}


		// An investor ('I') may change only orders of its own account, and a trader ('T') works
		// through its view user.
		switch (user.getUserType())
		{
			case 'I' :
					vUser = user;

					if (! user.getUserID().trim().equals(getOrderInfo().getAccID().trim()) )
					{
						setErrorMessage("Not allow to change other Account's order.");
						return;
					}
				break;
			case 'T' :
					vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
				break;

		}
		// When the order's account differs from the view user's, it is validated and the view user
		// is reread through a TraderUser cast.
		if (! vUser.getAccID().equalsIgnoreCase(getOrderInfo().getAccID())) {
			if (! ((BaseOrderScreen)getScreen()).checkValidAccount(getOrderInfo().getAccID())){

				setErrorMessage("Invalid Account ID");
				return;
			}
			vUser = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
		}
		if(vUser != null){
			// The key order zone limits which orders may be changed. 'B' needs the same branch
			// unless the user's branch is 0, 'G' the same group, and 'P' a view user of customer
			// type 'P'; 'N' refuses every order. Other zones pass.
			switch (user.getKeyOrderZone()) {
				case 'B' :
					if (user.getBranchID() != vUser.getBranchID() && user.getBranchID() != 0 ) {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_BRANCH));
						err = true;
					}
					break;
				case 'G' :
					if (user.getGroupID() != vUser.getGroupID()) {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_GROUP));
						err = true;
					}
					break;
				case 'P' :
					if (vUser.getCustType()!='P') {
						setErrorMessage(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.INVALID_PORT));
						err = true;
					}
					break;
				case 'N' :
					setErrorMessage("Your UserID No Authorize to Change Price. Press [ENTER] for continue");
					err = true;
					break;
			}
		}
		if (!err)
		{
			char scCode = mk.getScCode();
			// In pre-open only combination instruments are refused; the status, active and
			// service-type checks below run only outside pre-open.
			if (MarketStatusFunction.isPreOpen(scCode)){
				if (sec.getCombinationFlag()=='Y'){
					showErrorMessage(OrderErrorMsg.COMBINATION_CANNOT_PEROPEN);
					err =true;
				}
			}else{
				if (scCode == 'I' || scCode == 'C' || scCode == 'K'  || scCode == 'H')
				{
					setErrorMessage("Current Market ["+ mk.getShowStatus(scCode)+"] can not Change Order Price.   Press [ENTER] to continue.");
					err = true;
				}else{
						// Each letter that is absent adds -1, so a status with none of D, R, M, X
						// or A sums to -5, and one more is subtracted when it does not start with
						// 'C'. "O" gives -6 and passes. "M" gives -4, then -5, and fails unless
						// the status also contains "O". "C" stays at -5 and fails.
						i =	ord_status.indexOf("D") + ord_status.indexOf("R") +
							ord_status.indexOf("M") + ord_status.indexOf("X") + ord_status.indexOf("A");
					if (ord_status.charAt(0) !='C')
						i--;

					// -6 only when none of D/R/M/X/A occurs and the status does not start with 'C'
					if (i != -6 && ord_status.indexOf("O") == -1  )
					{
						setErrorMessage("Ord# " + getOrderInfo().getOrderNo() + " Can't Change Price Order Status [" + ord_status + "] Press [ENTER] to continue ");
						err = true;
					}
					// An order with active '1' is refused, and its status is shown as [I].
					if (getOrderInfo().getActive()=='1'){
						setErrorMessage("Ord# " + getOrderInfo().getOrderNo() + " Can't Change Price Order Status [I] Press [ENTER] to continue ");
						err = true;
					}
					// The order's service type must pass checkCrossServiceType against 'M'.
					if (!OrderControlFunction.checkCrossServiceType('M',getOrderInfo().getServiceType()) ){
						setErrorMessage("Not Matched ServiceType, Can't Change Order.  Press [ENTER] for continue ");
						err = true;
					}
				}

			}
		}

		if (err){
				getaOrderEntryControl().setStock("");
				getContinueButton().setVisible(true);
				getContinueButton().setEnabled(true);
				getContinueButton().requestFocus();
				return;
		}

		getChangePriceEntryGrid().setEnabled(true);

		hideErrorMessage();
		clear();
		getaOrderEntryControl().setSide(orderInfo.getSide() + "");
		// Condition prices use the order price as baseline and the plain show deal price
		// otherwise; the entry grid's price cell uses the same choice below.
		if (OrderControlFunction.isConditionPrice(getOrderInfo().getOrderPrice().trim())){
			setPrice(getOrderInfo().getOrderPrice().trim());
			tmpPrice = getOrderInfo().getOrderPrice().trim();
		}else{
			setPrice(getOrderInfo().getShowDealPrice().trim());
			tmpPrice = getOrderInfo().getShowDealPrice().trim();
		}

		setVolume(getOrderInfo().getVolume());
		// The publish baseline uses the publish volume, the same as the grid and
		// setPublishVolume.
		tmpQty = KnFormat.getLong(getOrderInfo().getVolume());
		setPublishVolume(getOrderInfo().getPublishVolume());
		tmpPublish = KnFormat.getLong(getOrderInfo().getPublishVolume());
		// Picks the show grid's text colour from the order's side.
		compare.compareD(getOrderInfo().getSide());
		getChangePriceShowGrid().setGridTextColor(compare.getForeground());

		getChangePriceShowGrid().setGridCell(0, pos++, String.valueOf(getOrderInfo().getOrderNo()));

		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getAccID());

		// 'B' shows BUY, 'S' shows SELL, and any other side shows EXE.
		if (getOrderInfo().getSide() == 'B'){
			getChangePriceShowGrid().setGridCell(0, pos++, "BUY");
		}else if (getOrderInfo().getSide() == 'S') {
			getChangePriceShowGrid().setGridCell(0, pos++, "SELL");
		}else{
			getChangePriceShowGrid().setGridCell(0, pos++, "EXE");
		}
		// Colours the symbol cell, which is the next column written.
		getChangePriceShowGrid().setCellForeColor(0, pos, Color.green);

		if (sec != null){
			// Decimals never go below 2; e.g. a security with 0 or 1 price decimals still gets 2
			// in the editor.
			if (sec.getDecInPrice() < 2){
				getPriceText().setLenghtDecimal(2);
			}else{
				getPriceText().setLenghtDecimal(sec.getDecInPrice());
			}
		}

		getChangePriceShowGrid().setGridCell(0, pos++, symbol);

		getChangePriceShowGrid().setGridCell(0, pos++, KnFormat.getDtoS(getOrderInfo().getMatchVolume(),10));
		getChangePriceShowGrid().setGridCell(0, pos++, getOrderInfo().getSETOrderType()+"");

		pos = 1;	// first editable column
		if (OrderControlFunction.isConditionPrice(getOrderInfo().getOrderPrice().trim())){
			getChangePriceEntryGrid().setGridCell(0,pos++,getOrderInfo().getOrderPrice().trim());
		}else{
			getChangePriceEntryGrid().setGridCell(0,pos++,getOrderInfo().getShowDealPrice().trim());
		}
		getChangePriceEntryGrid().setGridCell(0,pos++,KnFormat.getDtoS(getOrderInfo().getVolume(),10));
		// Written only for a positive publish volume. When both publish and unmatched volume are
		// at least 10, the smaller is shown: publish 500 and unmatched 300 shows 300, and publish
		// 5 shows an empty cell.
		if (getOrderInfo().getPublishVolume()>0){
			if (getOrderInfo().getPublishVolume()>=10 && getOrderInfo().getUnmatchVolume()>=10){
				if (getOrderInfo().getPublishVolume() <= getOrderInfo().getUnmatchVolume())
					getChangePriceEntryGrid().setGridCell(0,pos++,KnFormat.getDtoS(getOrderInfo().getPublishVolume(),10));
				else
					getChangePriceEntryGrid().setGridCell(0,pos++,KnFormat.getDtoS(getOrderInfo().getUnmatchVolume(),10));
			}else{
				getChangePriceEntryGrid().setGridCell(0,pos++,"");
			}
		}

		// Checked after the grids are filled, so the cells hold the order's values, but
		// setErrorMessage hides the grids and no edit step starts.
		if (getOrderInfo().getOrderType() == 'E') {
			setErrorMessage("Order# " + getOrderInfo().getOrderNo() + " Can't Change Price Order Exercise");
			return;
		}
		if (getOrderInfo().getQuote() == 'K') // Quotation.
		{
			setErrorMessage("Order# " + getOrderInfo().getOrderNo() + " Can't Change Price Order Quote is 'K'");
			return;
		}

		// The label is widened to 160 pixels for the longer text, and the name grid is moved to
		// follow it.
		getAcctTextLabel().setText("ACCOUNT NAME : ");
		getAcctTextLabel().setSize(160, getAcctTextLabel().getSize().height);

		getAccNameGrid().setLocation(getAcctTextLabel().getLocation().x + getAcctTextLabel().getSize().width,
			getAcctTextLabel().getLocation().y);

		setSecSymbol(symbol);

		ValidOrder = true;

		getChangePriceEntryGrid().setEnabled(false);
		getChangePriceEntryGrid().setVisible(false);
		getChangePriceEntryGrid().setVisible(true);
		getChangePriceEntryGrid().setEnabled(true);

		// Width scales with the screen multiplier, e.g. 330 pixels become 495 at 1.5.
		getBestPriceBySideGrid().setSize((int) (330 * ScreenFunction.getMultiplierX()), getBestPriceBySideGrid().getSize().height);
		getBestPriceBySideGrid().setSecSymbol(getSecSymbol(), getOrderInfo().getSide());
		getBestPriceBySideGrid().setVisible(true);

		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T')
		{
			 InvestorUser vuser = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			 String	pin = vuser.getPin();
			 // A kept and saved PIN is put in the PIN field, so the volume and publish steps skip
			 // to confirmation; otherwise the field is emptied and the PIN step follows.
			 if (StringUtils.blank(pin) || ! IFisScreenParameter.getSelf().isKeepCustPin() || ! vuser.isSavePin() )
			 {
					getPinText().setText("");

			 }
			 else
			 {
				getPinPanel().setVisible(false);
				getPinText().setText(pin);
			 }

			 getAcctNameTextLabel().setText(vuser.getAccName());
			 getAccNameGrid().setGridCell(0,0,vUser.getAccName());
		}
		else
		{
			getAcctNameTextLabel().setText(vUser.getAccName());
			getAccNameGrid().setGridCell(0,0,vUser.getAccName());
		}

		setState( PRICE_STATE);
	}

	/**
	 * Each incoming message is tried as SecurityData, Rot and rcp in turn, and every parse that
	 * returns non-null is handled.
	 */
	public void update(Observable msg)
	{
		sd = SecurityData.parse(msg);
		Rot rot = Rot.parse(msg);

		if (sd != null){
			setSecdata(sd);
			getaOrderEntryControl().update(msg);
			// The best price grid is refreshed only for R01 messages and for R02 with subtype 1;
			// other market data still updates secdata and the control.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") || ((sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 1)) ){
				getBestPriceBySideGrid().update(msg);
			}
		}
		if (rot != null) {
			// Reply '1' resends the same change with force-send '1', hides the Send controls and
			// leaves the screen. Reply '0' shows the reply's text and reselects the price cell for
			// a new edit. Other codes are ignored.
			if (rot.getResponseCode() == '1') {
				changeMessage(0, generateOot('1'));

				getConfirmSendLabel().setVisible(false);
				getConfirmSendButton().setVisible(false);
				getBestPriceBySideGrid().setVisible(true);

				generateBackKey();
			} else if (rot.getResponseCode() == '0')
			{
				showErrorMessage(rot.getErrMsg());
				getChangePriceEntryGrid().setEnabled(true);
				getChangePriceEntryGrid().setSelectedCell(0, PRICE_COLUMN);
			}
		}
		rcp resp = rcp.parse(msg);
		if (resp != null)
		{
	 		try
			{
				// Only replies for the current user's own ID are handled.
				if (resp.getAccID().equalsIgnoreCase(MsgManager.getInstance().getCurrentUser().getUserID())) {
					boolean set = false;
					// Return code 0 queues the change with force-send '0'. Codes 10 to 13 and 31
					// fall through to the cases below, and the set flag keeps only the first
					// message: 11 shows " Locked", and the later cases only request focus. Other
					// codes do nothing.
					switch (resp.getReturnCode()) {
						case 0 :
						  changeMessage(0, generateOot('0'));
						  return;
						case 10:
							requestFocus();
							if (! set)
							{
								showErrorMessage(" Invalid Account");
								set = true;
							}
						case 11:
							requestFocus();
							if (! set)
							{
								showErrorMessage(" Locked");
								set = true;
							}
						case 12 :
						case 31:
							requestFocus();
							if (! set)
							{
								showErrorMessage(" Invalid Pin");
								set = true;
							}
						case 13:
							requestFocus();
							if (! set)
							{
								showErrorMessage(" Invalid Pin and Locked");
								set = true;
							}
						break;

					}
				}
			}
			catch (Exception e)
			{
				IFisdSystem.println("catch exception in AOrderConfirmPanel : update : receive rcp");
				IFisdSystem.println(e);
			}

		}
	}
	public void updateBsctByTime(Object[] updatedBsctObj){
	}
	public void updateBsctSometimes(Object[] updatedBsctObj){
		// Bulk best-price updates go straight to the best price grid.
		getBestPriceBySideGrid().updateBsctSometimes(updatedBsctObj);
	}
	/**
	 * Enter or Right validates the volume through the control, and a publish volume not smaller
	 * than the new volume is cleared. For example, publish 500 with the volume cut to 500 is
	 * cleared. With CanChangeOnlyPublish true the publish step follows; otherwise PIN or
	 * confirmation. Left saves a valid volume and returns to the price step.
	 */
	public void volumeText_KeyPressed(KeyEvent keyEvent) {
		getErrorMessageLabel().setVisible(false);
		switch(keyEvent.getKeyCode()){
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				boolean	isChange = false;
				if  ( getaOrderEntryControl().setVolume(getVolumeText().getText().trim()) ){
					if ( getaOrderEntryControl().getPubVolume() >= getaOrderEntryControl().getVolume() ){
						getChangePriceEntryGrid().setGridCell(0,PUBLISH_COLUMN,"");
						getaOrderEntryControl().setPubVolume(null);
					}
					getChangePriceEntryGrid().setGridCell(0,VOLUME_COLUMN,getVolumeText().getText().trim());
				if ( ! isCanChangeOnlyPub() )
				{

					 if (  MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
					 {
							 InvestorUser	iuser = (InvestorUser) MsgManager.getInstance().getCurrentUser();

							 if (StringUtils.blank(getPinText().getText().trim()) || ! IFisScreenParameter.getSelf().isKeepCustPin() || ! iuser.isSavePin() )
									setState(PIN_STATE);
							 else
									setState(CONFIRM_STATE);
					 }
					 else
							setState(CONFIRM_STATE);

				}
				else
					setState(PUBLISH_STATE);


				}
				else{
					showErrorMessage(getaOrderEntryControl().getErrorMsg());
					getVolumeText().highlighText();
				}
			break;
			case KeyEvent.VK_LEFT:
				if ( getaOrderEntryControl().setVolume(getVolumeText().getText().trim()) ){
						getChangePriceEntryGrid().setGridCell(0,VOLUME_COLUMN,getVolumeText().getText().trim());
				}
				setState(PRICE_STATE);
			break;
		}
	}
	/**
	 * Logs a message raised on the client with the order number, account and symbol under the
	 * screen's class name; a null message is skipped.
	 */
	private void writeErrorFromClient(String msg){
		if (msg != null){
			String	acc	 = getOrderInfo().getAccID();
			String	symbol	= "Symbol: ";
			symbol = symbol + getOrderInfo().getSecSymbol();

			IFisdSystem.printerr( getScreen().getScreenClassName(), "Order No: " + getOrderInfo().getOrderNo() + " " + acc + " "  + symbol + " " +msg);
		}

	}
	/**
	 * Prints a framed summary of an Oot; any other message type prints nothing. Order types other
	 * than 'P' and blank are labelled CLOSE, and the rest OPEN.
	 */
	public void logMsg(OrderMessageBase msg)
	{
		if (msg instanceof Oot)
		{
			Oot oot = (Oot) msg;

			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr(
					"",
					"************************************ CHANGE ORDER ***************************************\t\t");
			IFisdSystem.printerr("", "CustID:  " + oot.getAccountID() + "  A/O:  " + oot.getTraderID() + "\t\t");
			IFisdSystem.printerr("", "Order NO#:  " + oot.getOrderNo() + "  " + (oot.getOrderType() != 'P'
					&& oot.getOrderType() != ' ' ? "CLOSE  " : "OPEN  ") + "  INSTRUMENT:  " + oot.getStockSym() + "  VOLUME:  " + oot.getVolume()
					+ "  PRICE:  " + oot.getPrice() + "  SHOW PRICE:  " + oot.getShowPrice() + "\t\t");
			IFisdSystem.printerr("", "CONDITION:  " + oot.getCondition() + "  PUBLISH:  " + oot.getPublish());
			IFisdSystem.printerr("", "SERVICE TYPE:  " + oot.getServiceType() + "\t\t");
			// Empty stop fields print as placeholder text rather than blanks.
			IFisdSystem.printerr("", "STOP CONDITION:  " + (oot.getStopInstrument().length() > 0 ? oot.getStopInstrument() : "No Stop Confition")
					+ "  PRICE STOP CONDITION:  " + (oot.getStopPrice().length() > 0 ? oot.getStopPrice() : "\t\t 0.00"));
			IFisdSystem.printerr("", "****************************************************************************************");
		}
	}
	/**
	 * One-row grid without a header, showing the account name. The font is set three times, and
	 * the last call, from IFisScreenParameter, is the one that stays.
	 */
	public ScsGrid getAccNameGrid() {
		if (accNameGrid == null) {
			try {
				accNameGrid = new ScsGrid();
				accNameGrid.setName("accNameGrid");
				accNameGrid.setFont(new Font("Arial", Font.BOLD, 12));
				accNameGrid.setBounds(75, 0, 300, 20);
				accNameGrid.setFont(new Font("Dialog", Font.BOLD, 12));
				String[] accNameGridcolumnSettings =
				{
					"|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH"
				};
				accNameGrid.setColumnSettings(accNameGridcolumnSettings);
				accNameGrid.setSelectedBlankRow(false);
				accNameGrid.setCustomizeGrid(false);
				accNameGrid.setRowSelectColor(Color.white);
				accNameGrid.setRowSelectBorder(false);
				accNameGrid.setNumberOfRows(1);
				accNameGrid.setShowHeader(false);
				accNameGrid.setGridTextColor(Color.white);
				accNameGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accNameGrid;
	}
	public boolean isWarningFromSET() {
		return warningFromSET;
	}

	public void setWarningFromSET(boolean warningFromSET) {
		this.warningFromSET = warningFromSET;
	}
	
}
