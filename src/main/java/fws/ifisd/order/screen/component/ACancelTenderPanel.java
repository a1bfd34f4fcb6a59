/*
 * Shows one order or tender in a single-row grid and lets the user cancel it by sending a cancel
 * request through changeMessage. A caller passes the order to setOrderInfo, which runs
 * showOrderInfo. That method checks market status, order status, account and the trader's key
 * order zone. On a failed check it shows an error label and moves focus to an off-screen action
 * button; otherwise it fills the grid and, for users of type 'T', shows a Y/N confirm field. While
 * filling the grid it copies tender number, account, side, instrument, quantity and counterparty
 * into fields that the generate methods read, so a request carries whatever the last showOrderInfo
 * stored. Enter in the confirm field builds an Oit or Ojt (Oiv or Ojv in the scrVxStyle path), and
 * update shows any reject reason from an Rjt or Rjv reply.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Oit;
import fws.ifisd.order.msg.order_web.Oiv;
import fws.ifisd.order.msg.order_web.Ojt;
import fws.ifisd.order.msg.order_web.Ojv;
import fws.ifisd.order.msg.order_web.Rjt;
import fws.ifisd.order.msg.order_web.Rjv;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

public class ACancelTenderPanel
	extends BaseOrderPanel
	implements ColumnSelectable, MouseListener {

	/**
	 * Single-row display grid, built on first use by getCancelOrderGrid; hidden whenever an error
	 * is shown.
	 */
	private ScsGrid cancelOrderGrid = null;
	/**
	 * Order being cancelled; set by setOrderInfo and read by showOrderInfo, isTradingTime and the
	 * Enter handlers, which call setIsExpand on it, so those paths expect it to be non-null.
	 */
	private OrdersConfirmT orderInfo;
	private Label errorMessageLabel = null;
	private Button confirmButton = null;
	/**
	 * Text put into the confirm field each time showOrderInfo shows it, so the preset answer is N;
	 * only the String overload of setConfirmKey changes it, while the char overload sends a
	 * request and stores nothing.
	 */
	private String confirmKey = "N";
	/**
	 * Tender number copied from the order by showOrderInfo when the grid has a TenderNo or
	 * OrderNumber column, and sent in every generated request.
	 */
	private long orderNumber = 0;
	/**
	 * True when the order side is B or S; picks Oit/Oiv over Ojt/Ojv and narrows which market
	 * status codes count as trading time.
	 */
	private boolean tenderOrder = false;
	private DPCompare compare;

	/**
	 * Element-by-element copy of columnSettings made in initScreenVariable.
	 */
	private String[] columnSettingAll;
	/**
	 * After initScreenVariable or setColumnSettingDefault this is the same array object as
	 * columnSettings.
	 */
	private String[] columnSettingDefault;
	/**
	 * One comma-separated string per column; its first part, such as TenderNo, Symbol or Volume,
	 * is among the names showOrderInfo tests against each column's type.
	 */
	private String[] columnSettings = {
		"TenderNo,65,L,TENDER#",
		"Account,250,L,ACCOUNT",
		"Side,38,C,SIDE",
		"Symbol,75,L,INSTRUMENT",
		"Volume,65,R,QTY",
		"CounterParty,40,L,CPM",
		"MatchedWithAcc,70,R,M/W_ACC",
		"OrderTime,40,C,TIME" };
	private TextField confirmTextField = null;
	private SmoothLabel confirmTextLabel = null;
	private Panel confirmTextPanel = null;
	/**
	 * Side through buyerseller hold values copied from the order while the grid is filled; the
	 * generate methods send them, so they keep the last order's values until the next
	 * showOrderInfo.
	 */
	private char side;
	private String instrument;
	private String account;
	private long qty;
	private String broker;
	private String buyerseller;
	private String traderId;
	/**
	 * Set from the view user's account type in showOrderInfo, not from the order itself.
	 */
	private char custType;
	public static final char SIDE_BUY = 'B';
	public static final char SIDE_SELL = 'S';
	/**
	 * Decides in confirmButton_KeyPressed whether Oiv or Oit is sent; initScreenVariable sets it
	 * from the user type through setEntryType.
	 */
	private boolean INVESTOR = true;
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
	private Button actionButton = null;
	/**
	 * Header effect style read from the WindowStyle parameter; the default -1 leaves the grid
	 * header alone because only values above zero are applied.
	 */
	private int winStyle = -1;
	/**
	 * When true and the user type is not 'T', Enter in the confirm field sends Oiv or Ojv whatever
	 * key was chosen.
	 */
	private boolean scrVxStyle = false;

	/**
	 * Routes key presses from the action button and confirm field to their handlers through
	 * connEtoC1 and connEtoC2, which print any exception instead of letting it reach AWT; the
	 * mouse and item methods do nothing.
	 */
	class EventHandler implements ItemListener, KeyListener, MouseListener {

		public void mouseClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getConfirmButton()) {
			}
			if (e.getSource() == getConfirmTextField()) {
				connEtoC2(e);
			}
			if (e.getSource() == getActionButton()) {
				connEtoC1(e);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void itemStateChanged(ItemEvent e) {
		}
	}

	/**
	 * Single instance that initConnections registers on both the action button and the confirm
	 * field.
	 */
	EventHandler eventHandler = new EventHandler();

	/**
	 * Builds the child components; everything that needs the screen waits for initScreenVariable.
	 */
	public ACancelTenderPanel() {
		super();
		initialize();
	}

	/**
	 * Enter on the focused action button hides the error label, which is how the user dismisses an
	 * error after showOrderInfo or update moved focus there.
	 */
	public void actionButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getErrorMessageLabel().setVisible(false);
		}
	}

	private void connEtoC1(KeyEvent keyEvent) {
		try {
			actionButton_KeyPressed(keyEvent);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			confirmTextField_KeyPressed(keyEvent);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Lets only Y, N and Enter act. Y or N replaces the field text and is consumed, so the
	 * character is not typed a second time. Any other key except Enter is consumed. Enter passes
	 * the upper-cased first character to setConfirmKey(char) and marks the order expanded.
	 * Example: the field shows N, the user presses Y and the text becomes Y; then Enter sends the
	 * cancel request. An empty field makes charAt(0) throw, and connEtoC2 prints the exception.
	 */
	public void confirmTextField_KeyPressed(KeyEvent keyEvent) {
		// Re-applied on every key press so the field stays one column wide and its text is
		// selected before the key is handled.
		getConfirmTextField().setColumns(1);
		getConfirmTextField().selectAll();
		if (!(keyEvent.getKeyCode() == KeyEvent.VK_Y
			|| keyEvent.getKeyCode() == KeyEvent.VK_N)
			|| keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {

			if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				this.setConfirmKey(
					getConfirmTextField().getText().toUpperCase().charAt(0));
				orderInfo.setIsExpand(true);
			} else {
				keyEvent.consume();
			}
		} else {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
				getConfirmTextField().setText("Y");
			} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				getConfirmTextField().setText("N");
			}
			keyEvent.consume();
		}
	}

	public String getEntryTypeFromUser() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (user.getUserType() == 'A' || user.getUserType() == 'I')
			return ENTRY_TYPE_INVESTOR;
		else
			return "";
	}

	/**
	 * Null leaves INVESTOR unchanged; the match ignores case, so any other string, including the
	 * empty one, clears the flag.
	 */
	public void setEntryType(String entryString) {
		if (entryString == null) {
			return;
		}
		if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR)) {
			setINVESTOR(true);
		} else {
			setINVESTOR(false);
		}
	}

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	public ScsGrid getGridToSetting() {
		return getCancelOrderGrid();
	}

	/**
	 * Builds the tender cancel request with flag C from the fields filled by showOrderInfo. A null
	 * broker is sent as counterparty 0, and any other broker text goes through
	 * StringUtils.strToLong. The current user's password is attached, and setRequest is called
	 * only after all fields are set.
	 */
	private Oit generateOit() {
		Oit oit = new Oit(getScreen());
		oit.setFlagType('C');
		oit.setTraderId(getScreen().getApplet().getTraderID());
		oit.setTenderNo(getOrderNumber());
		oit.setCustId(getAccount());
		oit.setCustType(getCustType() + "");
		oit.setInstSymbol(getInstrument());
		oit.setSide(getSide());
		oit.setQty(getQty());
		oit.setCounterParty(
			StringUtils.strToLong(
				getBroker() == null ? "0" : getBroker()));
		oit.setCpmAcc(getBuyerseller());
		oit.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oit.setDeIndicator('N');
		oit.setRequest();
		return oit;
	}

	/**
	 * Same fields in the same order as generateOit but builds an Oiv, sent when INVESTOR is set in
	 * confirmButton_KeyPressed or for tender orders in the scrVxStyle path of setConfirmKey.
	 */
	private Oiv generateOiv() {
		Oiv oiv = new Oiv(getScreen());
		oiv.setFlagType('C');
		oiv.setTraderId(getScreen().getApplet().getTraderID());
		oiv.setTenderNo(getOrderNumber());
		oiv.setCustId(getAccount());
		oiv.setCustType(getCustType() + "");
		oiv.setInstSymbol(getInstrument());
		oiv.setSide(getSide());
		oiv.setQty(getQty());
		oiv.setCounterParty(
			StringUtils.strToLong(
				getBroker() == null ? "0" : getBroker()));
		oiv.setCpmAcc(getBuyerseller());
		oiv.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		oiv.setDeIndicator('N');
		oiv.setRequest();
		return oiv;
	}

	/**
	 * Non-tender cancel request: unlike Oit it carries no side or counterparty, takes the customer
	 * type as a char rather than a string, and calls no setRequest.
	 */
	private Ojt generateOjt() {
		Ojt ojt = new Ojt(getScreen());
		ojt.setFlagType('C');
		ojt.setTenderNo(getOrderNumber());
		ojt.setTraderId(getScreen().getApplet().getTraderID());
		ojt.setCustId(getAccount());
		ojt.setCustType(getCustType());
		ojt.setInstSymbol(getInstrument());
		ojt.setQty(getQty());
		ojt.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		ojt.setDeIndicator('N');
		return ojt;
	}

	/**
	 * Ojv counterpart of generateOjt, sent for non-tender orders in the scrVxStyle path of
	 * setConfirmKey.
	 */
	private Ojv generateOjv() {
		Ojv ojv = new Ojv(getScreen());
		ojv.setFlagType('C');
		ojv.setTenderNo(getOrderNumber());
		ojv.setTraderId(getScreen().getApplet().getTraderID());
		ojv.setCustId(getAccount());
		ojv.setCustType(getCustType());
		ojv.setInstSymbol(getInstrument());
		ojv.setQty(getQty());
		ojv.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		ojv.setDeIndicator('N');
		return ojv;
	}

	/**
	 * Both fields end up referring to one array, so a change to its elements is seen through
	 * either field.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}

	/**
	 * When scrVxStyle is on and the user type is not 'T', the key is ignored and Oiv goes out for
	 * tender orders, Ojv otherwise. In every other case only Y or y sends Oit or Ojt, and any
	 * other key sends nothing. The key is never stored in confirmKey.
	 */
	public void setConfirmKey(char newConfirmKey) {

		if (scrVxStyle
			&& getScreen().getApplet().getMsgM().getCurrentUser().getUserType()
				!= 'T') {
			if (isTenderOrder()) {
				changeMessage(0, generateOiv());
			} else {
				changeMessage(0, generateOjv());
			}
		} else {
			if (newConfirmKey == 'Y' || newConfirmKey == 'y') {
				if (isTenderOrder()) {
					changeMessage(0, generateOit());
				} else {
					changeMessage(0, generateOjt());
				}
			}
		}

	}

	/**
	 * Goes through setColumnSettings so the column list is refreshed, which
	 * setColumnSettingDefault does not do.
	 */
	public void setDefaultColumnSetting(String[] columnSetting) {
		setColumnSettings(columnSetting);
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Hides grid, confirm panel and error label together; showOrderInfo or update make the needed
	 * ones visible again.
	 */
	public void resetMessage() {
		getCancelOrderGrid().setVisible(false);
		getConfirmTextPanel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
	}

	public void setAccID(String newAccID) {
	}

	/**
	 * Both checks accept every message without looking at it.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
	}

	/**
	 * Exceptions routed here are only printed to standard output; the caller carries on as if the
	 * step had finished.
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections.
	 */
	private void initConnections() throws java.lang.Exception {
		// Only these two components get the key listener; the grid has its mouse disabled in its
		// getter.
		getActionButton().addKeyListener(eventHandler);
		getConfirmTextField().addKeyListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Child components are created by their getters and added in this order; fetching the
			// confirm panel also creates and adds its label and text field.
			setName("ACancelTenderPanel");
			setSize(800, 150);

			add(getCancelOrderGrid(), getCancelOrderGrid().getName());
			add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			add(getConfirmTextPanel(), getConfirmTextPanel().getName());
			add(getActionButton(), getActionButton().getName());
			initConnections();

		} catch (java.lang.Throwable exc) {

			handleException(exc);
		}
	}

	private void manageParameters() {
		// The current winStyle is the fallback, so without a WindowStyle entry the value stays at
		// -1.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle", getWinStyle()));
	}

	/**
	 * Every step reads getScreen(), so the screen must be attached first. It creates the DPCompare
	 * that showOrderInfo uses, applies the window style, snapshots the column settings and sets
	 * INVESTOR from the logged-in user. compare stays null until this runs, so showOrderInfo needs
	 * it to have run.
	 */
	protected void initScreenVariable() {
		compare = new DPCompare(getScreen().getApplet().getSchema());
		manageParameters();
		// columnSettingDefault shares the array, while columnSettingAll gets its own copy.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++) {
			columnSettingAll[i] = getColumnSettings()[i];
		}
		getConfirmTextPanel().setForeground(getForeground("FORE1"));
		getErrorMessageLabel().setBackground(getBackground("BACK5"));

		// Only positive styles change the header, and refresh redraws the grid with it.
		if (getWinStyle() > 0) {
			getCancelOrderGrid().setHeaderEffect(getWinStyle());
			getCancelOrderGrid().refresh();
		}
		setEntryType(getEntryTypeFromUser());
	}

	/**
	 * Lays out grid, confirm panel and error label top to bottom. The confirm panel takes the
	 * error label's y before the label moves, so it lands where the label was. The label then goes
	 * just below the grid: its y is grid x plus grid height, which is the grid height since x was
	 * set to 0, so a grid 30 high puts the label at y 30. The panel height is then fixed at 75.
	 */
	public void resize() {

		getCancelOrderGrid().setLocation(0, 0);

		getConfirmTextPanel().setLocation(
			0,
			getErrorMessageLabel().getLocation().y);

		getErrorMessageLabel().setLocation(
			0,
			getCancelOrderGrid().getLocation().x
				+ getCancelOrderGrid().getSize().height);
		getErrorMessageLabel().setSize(
			getCancelOrderGrid().getSize().width,
			getErrorMessageLabel().getSize().height);

		setSize(getSize().width, 75);

	}

	/**
	 * Passed straight to the grid; setOrderInfo turns repaint off while showOrderInfo writes the
	 * row and back on afterwards.
	 */
	public void setRepaint(boolean repaint) {
		getCancelOrderGrid().setRepaint(repaint);
	}

	/**
	 * Tries both parsers on the same reply; when both carry a reason, the Rjv text wins because it
	 * is checked second. A non-blank reason hides grid and confirm panel, shows the reason and
	 * moves focus to the action button so Enter can hide it. A reply without a reason only marks
	 * the order expanded.
	 */
	public void update(Observable msg) {
		Rjt rjt = Rjt.parse(msg);
		Rjv rjv = Rjv.parse(msg);
		String errTxt = "";
		if (rjt != null && !StringUtils.blank(rjt.getReasonText())) {
			errTxt = rjt.getReasonText();
		}
		if (rjv != null && !StringUtils.blank(rjv.getReasonText())) {
			errTxt = rjv.getReasonText();
		}
		if (!StringUtils.blank(errTxt)) {
			getConfirmTextPanel().setVisible(false);
			getCancelOrderGrid().setVisible(false);
			getErrorMessageLabel().setVisible(true);
			getErrorMessageLabel().setText(errTxt);
			getActionButton().requestFocus();
			return;
		}

		orderInfo.setIsExpand(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * @return int
	 */
	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Sets the winStyle.
	 * @param winStyle The winStyle to set
	 */
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	/**
	 * Return the cancelOrderGrid property value.
	 * @return ScsGrid
	 */
	public ScsGrid getCancelOrderGrid() {
		// Built on first call with one data row and with input and mouse disabled, so the grid
		// only displays the order. Its column strings are separate from the columnSettings field,
		// which the local variable of the same name hides.
		if (cancelOrderGrid == null) {
			try {
				cancelOrderGrid = new ScsGrid();
				cancelOrderGrid.setName("cancelOrderGrid");

				String[] columnSettings =
					{
						"TENDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"QTY|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
						"CPM|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
						"M/W_ACC|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|LEFT|60|false|true|false|VARIABLEWIDTH"};
				cancelOrderGrid.setColumnSettings(columnSettings);

				cancelOrderGrid.setHeaderColor(Color.black);

				// Set Back Ground Color
				cancelOrderGrid.setBackground(new Color(0x00, 0x00, 0x00));
				// Set Text Color
				cancelOrderGrid.setForeground(new Color(0x00, 0x00, 0x00));
				// Set Data Row
				cancelOrderGrid.setNumberOfRows(1);
				cancelOrderGrid.setColumnGap(5);
				cancelOrderGrid.setEnabled(false);
				cancelOrderGrid.setDisableMouse(true);
				cancelOrderGrid.setVerticalLines(true);
				cancelOrderGrid.setLineColor(Color.lightGray);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return cancelOrderGrid;
	}

	/**
	 * Gets the orderInfo.
	 * @return Returns a OrdersConfirmT
	 */
	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	/**
	 * Sets the orderInfo.
	 * @param orderInfo The orderInfo to set
	 */
	public void setOrderInfo(OrdersConfirmT orderInfo) {
		// The grid is made visible in both cases; only a non-null order is validated and
		// displayed, and repaint is turned back on even when showOrderInfo returns early.
		this.orderInfo = orderInfo;
		if (orderInfo == null) {
			getCancelOrderGrid().setVisible(true);
		} else {
			getCancelOrderGrid().setVisible(true);
			setRepaint(false);
			showOrderInfo();
			setRepaint(true);
		}
	}

	/**
	 * Gets the side.
	 * @return Returns a char
	 */
	public char getSide() {
		return side;
	}

	/**
	 * Sets the side.
	 * @param side The side to set
	 */
	public void setSide(char side) {
		this.side = side;
	}

	/**
	 * Gets the instrument.
	 * @return Returns a String
	 */
	public String getInstrument() {
		return instrument;
	}

	/**
	 * Sets the instrument.
	 * @param instrument The instrument to set
	 */
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	/**
	 * Gets the account.
	 * @return Returns a String
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * Sets the account.
	 * @param account The account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * Gets the qty.
	 * @return Returns a long
	 */
	public long getQty() {
		return qty;
	}

	/**
	 * Sets the qty.
	 * @param qty The qty to set
	 */
	public void setQty(long qty) {
		this.qty = qty;
	}

	/**
	 * Gets the broker.
	 * @return Returns a String
	 */
	public String getBroker() {
		return broker;
	}

	/**
	 * Sets the broker.
	 * @param broker The broker to set
	 */
	public void setBroker(String broker) {
		this.broker = broker;
	}

	/**
	 * Gets the buyerseller.
	 * @return Returns a String
	 */
	public String getBuyerseller() {
		return buyerseller;
	}

	/**
	 * Sets the buyerseller.
	 * @param buyerseller The buyerseller to set
	 */
	public void setBuyerseller(String buyerseller) {
		this.buyerseller = buyerseller;
	}

	/**
	 * Gets the traderId.
	 * @return Returns a String
	 */
	public String getTraderId() {
		return traderId;
	}

	/**
	 * Sets the traderId.
	 * @param traderId The traderId to set
	 */
	public void setTraderId(String traderId) {
		this.traderId = traderId;
	}

	/**
	 * Gets the custType.
	 * @return Returns a char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * Sets the custType.
	 * @param custType The custType to set
	 */
	public void setCustType(char custType) {
		this.custType = custType;
	}

	/**
	 * Method setWarning.
	 * @param isWarning
	 */
	public void setWarning(boolean isWarning) {
		// True gives a black background with the M2 color; false, used by every error path in
		// showOrderInfo, takes the FORE5 color as background and FORE10 as text.
		if (isWarning) {
			getErrorMessageLabel().setBackground(Color.black);
			getErrorMessageLabel().setForeground(getForeground("M2"));
		} else {
			getErrorMessageLabel().setBackground(getForeground("FORE5"));
			getErrorMessageLabel().setForeground(getForeground("FORE10"));
		}
	}

	public void showMessage(int msg, String txt, int side) {
		String message = "";
		// A blank txt is replaced by the OrderErrorMsg text for code msg, looked up with the
		// instrument class of the current instrument; the text is shown with a leading space.
		if (StringUtils.blank(txt)) {
			message =
				OrderErrorMsg.getInstance().getMsg(
					msg,
					InstrumentClassTable.getClassNoByInstrument(getInstrument()));
		} else {
			message = txt;
		}

		getErrorMessageLabel().setText(" " + message);
		getErrorMessageLabel().setVisible(true);
	}

	/**
	 * Return the ErrorMessageLabel property value.
	 * @return java.awt.Label
	 */
	public Label getErrorMessageLabel() {
		// Starts hidden and empty with a white background until initScreenVariable sets BACK5; it
		// sits at y 40 until resize moves it under the grid.
		if (errorMessageLabel == null) {
			try {
				errorMessageLabel = new java.awt.Label();
				errorMessageLabel.setName("ErrorMessageLabel");
				errorMessageLabel.setFont(
					new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
				errorMessageLabel.setText("");
				errorMessageLabel.setBackground(Color.white);
				errorMessageLabel.setVisible(false);
				errorMessageLabel.setBounds(0, 40, 798, 23);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return errorMessageLabel;
	}

	/**
	 * Return the ConfirmButton property value.
	 * @return java.awt.Button
	 */
	public Button getConfirmButton() {
		// Created at a negative x, outside the panel, and initialize never adds it to the panel.
		if (confirmButton == null) {
			try {
				confirmButton = new java.awt.Button();
				confirmButton.setName("ConfirmButton");
				confirmButton.setSize(100, 10);
				confirmButton.setLocation(-10, 100);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmButton;
	}

	/**
	 * Hides the error label first. Enter or Right then sends Oiv when INVESTOR is set and Oit
	 * otherwise, and Left only gives focus back to the panel. Other keys do nothing beyond hiding
	 * the label.
	 */
	public void confirmButton_KeyPressed(KeyEvent keyEvent) {
		getErrorMessageLabel().setVisible(false);
		try {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER :
				case KeyEvent.VK_RIGHT :
					if (isINVESTOR()) {
						changeMessage(0, generateOiv()); // Oiv
					} else {
						changeMessage(0, generateOit()); // Oit
					}
					getErrorMessageLabel().setVisible(false);
					requestFocus();
					break;

				case KeyEvent.VK_LEFT :
					getErrorMessageLabel().setVisible(false);
					requestFocus();
					break;
			}
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * @return boolean
	 */
	public boolean isINVESTOR() {
		return INVESTOR;
	}

	/**
	 * Sets the iNVESTOR.
	 * @param iNVESTOR The iNVESTOR to set
	 */
	public void setINVESTOR(boolean iNVESTOR) {
		INVESTOR = iNVESTOR;
	}

	/**
	 * Return the TextField property value.
	 * @return TextField
	 */
	public java.awt.TextField getConfirmTextField() {
		// Starts with N, matching the confirmKey default. The confirm label spans x 5 to 245, so x
		// 250 puts this field just right of it inside the confirm panel.
		if (confirmTextField == null) {
			try {
				confirmTextField = new java.awt.TextField();
				confirmTextField.setName("confirmTextField");
				confirmTextField.setText("N");
				confirmTextField.setBounds(250, 0, 20, 20);
				confirmTextField.setSelectionStart(10);
				confirmTextField.setFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				confirmTextField.setBackground(Color.white);
				confirmTextField.setForeground(Color.black);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmTextField;
	}

	/**
	 * Gets the confirmKey.
	 * @return Returns a String
	 */
	public String getConfirmKey() {
		return confirmKey;
	}

	/**
	 * Sets the confirmKey.
	 * @param confirmKey The confirmKey to set
	 */
	public void setConfirmKey(String confirmKey) {
		this.confirmKey = confirmKey;
	}

	/**
	 * @return boolean
	 */
	public boolean isScrVxStyle() {
		return this.scrVxStyle;
	}

	/**
	 * @param scrVxStyle
	 */
	public void setScrVxStyle(boolean scrVxStyle) {
		this.scrVxStyle = scrVxStyle;
	}

	/**
	 * @return long
	 */
	public long getOrderNumber() {
		return orderNumber;
	}

	/**
	 * Sets the orderNumber.
	 * @param orderNumber The orderNumber to set
	 */
	public void setOrderNumber(long orderNumber) {
		this.orderNumber = orderNumber;
	}

	public boolean isTenderOrder() {
		return tenderOrder;
	}

	/**
	 * Sets the tenderOrder.
	 * @param tenderOrder The tenderOrder to set
	 */
	public void setTenderOrder(boolean tenderOrder) {
		this.tenderOrder = tenderOrder;
	}

	/**
	 * Looks up the security by the order's symbol and reads its market status tender system code.
	 * Tender orders (side B or S) pass only on T; other orders pass on T, M or D. Example: code M
	 * allows a non-tender cancel but rejects a tender one. It reads tenderOrder, so showOrderInfo
	 * sets that first.
	 */
	private boolean isTradingTime() {
		Securities sec =
			SecuritiesTable.getSecBySymbol(orderInfo.getSecSymbol());
		MarketStatus mkStatus = sec.getMkstatus();
		if (isTenderOrder()) {
			if (mkStatus.getTenderSystemCode() == 'T') {
				return true;
			}
		} else {
			if (mkStatus.getTenderSystemCode() == 'T'
				|| mkStatus.getTenderSystemCode() == 'M'
				|| mkStatus.getTenderSystemCode() == 'D') {
				return true;
			}
		}

		return false;
	}

	/**
	 * Validates in order: trading time, order status, account, then key order zone. Each failed
	 * check sets err and overwrites the error text, so the last failure's message is the one
	 * shown, while an invalid account returns at once. On success it writes one grid row column by
	 * column and stores the values the generate methods send.
	 */
	public void showOrderInfo() {
		boolean err = false;
		// Must come before isTradingTime, which reads tenderOrder.
		setTenderOrder(
			(orderInfo.getSide() == SIDE_BUY || orderInfo.getSide() == SIDE_SELL));
		if (! (isTradingTime())) {
			getErrorMessageLabel().setText(
				"Market Status is not Trading Hour, Can't Cancel Order.  Press [ENTER] for continue. ");
			err = true;
			setWarning(false);
		}
		String ord_status = getOrderInfo().getStatus();
		// indexOf gives -1 for each absent letter, so the sum is -4 only when none of M, D, R, X
		// occurs, since any present letter has index 0 or more. Example: status O gives -4 and may
		// be cancelled, while status XM gives -1+1-1+0 = -1 and is refused.
		int i = ord_status.indexOf("M") +
	        ord_status.indexOf("D") +
	        ord_status.indexOf("R") +
	        ord_status.indexOf("X");
		if (i != -4){
			err = true;
			getErrorMessageLabel().setText(
				"TenderNo# "
					+ getOrderInfo().getTenderNo()
					+ " Account# "
					+ getOrderInfo().getAccID()
					+ " Can't Cancel Order Status ["
					+ ord_status
					+ "]  Press [ENTER] for continue. ");
					setWarning(false);
		}
		// Sets the flag on the current trader before checkValidAccount runs; the account is
		// checked only when the order's account differs from the view user's, compared trimmed and
		// ignoring case.
		try {
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
				.setNotShowInvalidAccDlg(
				true);
			if (! ((TraderUser)
				(getScreen().getApplet().getMsgM().getCurrentUser()))
				.getViewUser()
				.getAccID()
				.trim()
				.equalsIgnoreCase(orderInfo.getAccID().trim())) {
				if (!((BaseOrderScreen) getScreen())
					.checkValidAccount(orderInfo.getAccID().trim())) {
					getOrderInfo().setIsExpand(true);
					getConfirmTextPanel().setVisible(false);
					getCancelOrderGrid().setVisible(false);
					getErrorMessageLabel().setVisible(true);
                    setWarning(false);
					getErrorMessageLabel().setText(
						OrderErrorMsg.getInstance().getMsg(
							OrderErrorMsg.ACCOUNT_NOTEXIST,
							InstrumentClassTable.getClassNoByInstrument(
								orderInfo.getSecSymbol())));
					getActionButton().requestFocus();
					return;
				}
			}

			User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
			User view_user = ((TraderUser) trader_user).getViewUser();
			// Customer type for the requests comes from the view user's account type.
			this.setCustType(view_user.getAccType());
			if (view_user != null) {
				// Zone B requires the same branch unless the trader's branch is 0, zone G the same
				// group, and zone P a view user of customer type P; any other zone value skips
				// these checks.
				switch (trader_user.getKeyOrderZone()) {
					case 'B' :
						if (trader_user.getBranchID()
							!= view_user.getBranchID()) {
                            if (trader_user.getBranchID() != 0) {
						    // Trader process just for same branch.
							err = true;
							getErrorMessageLabel().setText(
								OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_BRANCH,
									InstrumentClassTable.getClassNoByInstrument(
										orderInfo.getSecSymbol())));
							setWarning(false);
                            }
						}
						break;

					case 'G' :
						if (trader_user.getGroupID()
							!= view_user.getGroupID()) {
							// Trader process just for same group
							err = true;
							getErrorMessageLabel().setText(
								OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_GROUP,
									InstrumentClassTable.getClassNoByInstrument(
										orderInfo.getSecSymbol())));
							setWarning(false);
						}
						break;

					case 'P' :
						// Trader process just only portfolio account.
						if (view_user.getCustType() != 'P') {
							err = true;
							getErrorMessageLabel().setText(
								OrderErrorMsg.getInstance().getMsg(
									OrderErrorMsg.INVALID_PORT,
									InstrumentClassTable.getClassNoByInstrument(
										orderInfo.getSecSymbol())));
							setWarning(false);
						}
						break;

				}
			}
		} catch (
			Exception ex) {
			handleException(ex);
		}

		// On any error the confirm panel and grid are hidden and focus goes to the action button,
		// so Enter hides the message.
		if (err) {
			getOrderInfo().setIsExpand(true);
			getConfirmTextPanel().setVisible(false);
			getCancelOrderGrid().setVisible(false);
			getErrorMessageLabel().setVisible(true);
			getActionButton().requestFocus();
			return;
		} else {
			getErrorMessageLabel().setVisible(false);
			if (!getCancelOrderGrid().isVisible()) {
				getCancelOrderGrid().setVisible(true);
			}

			OrdersConfirmT OrderConfirm = getOrderInfo();
			getCancelOrderGrid().setHeaderBackground(
				getBackground("BACK9"));
			// Sets the row text color from the order side through DPCompare before any cell is
			// written.
			compare.compareD(OrderConfirm.getSide());
			getCancelOrderGrid().setGridTextColor(compare.getForeground());
			ColumnData cd = null;
			try {

				// Each column's type picks the text put into compare, and displayField writes it
				// at row 0 of that column; a null column entry ends the method before the confirm
				// step.
				for (int col = 0;
					col < getColumnList().size();
					col++) {

					cd = getColumnList().getColumnData(col);
					if (cd == null) {
						return;
					}
					if (cd.getType().equalsIgnoreCase("OrderNumber")
						|| cd.getType().equalsIgnoreCase("TenderNo")) {
						compare.setText(String.valueOf(
							OrderConfirm.getTenderNo()));
						setOrderNumber(OrderConfirm.getTenderNo());
					} else if (cd.getType().equalsIgnoreCase("Account")) {
						compare.setText(OrderConfirm.getAccID() == null ? "" : OrderConfirm.getAccID());
						setAccount(OrderConfirm.getAccID());
					} else if (cd.getType().equalsIgnoreCase("Side")) {
						// Blank, B and S get a display text, and the side char is stored whatever
						// its value.
						switch (OrderConfirm.getSide()) {
							case ' ' :
								compare.setText(" ");
								break;
							case SIDE_BUY :
								compare.setText("BUY");
								break;
							case SIDE_SELL :
								compare.setText("SELL");
								break;
						}
						setSide(OrderConfirm.getSide());
					} else if (cd.getType().equalsIgnoreCase("Symbol")) {
						compare.setText(OrderConfirm.getSecSymbol());
						setInstrument(OrderConfirm.getSecSymbol() == null ? "" : OrderConfirm.getSecSymbol());
					} else if (cd.getType().equalsIgnoreCase("Volume")) {
						// Volume is formatted by KnFormat.getDtoS for display, while the raw value
						// is kept for the request.
						compare.setText(
							KnFormat.getDtoS(
								OrderConfirm.getVolume(),
								7));
						setQty(OrderConfirm.getVolume());
					} else if (cd.getType().equalsIgnoreCase("CounterParty")) {
						compare.setText(OrderConfirm.getCounterParty());
						setBroker(OrderConfirm.getCounterParty() == null ? ""
								: OrderConfirm.getCounterParty());
					} else if (
						cd.getType().equalsIgnoreCase("MatchWitchedAccount")) {
						compare.setText(OrderConfirm.getMatchedWithAccount());
					} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
						// An empty time stays empty; any other value is formatted by
						// KnFormat.getStringToTime.
						if (OrderConfirm.getOrderTime().equalsIgnoreCase("")) {
							compare.setText("");
						} else {
							compare.setText(
								KnFormat.getStringToTime(
									OrderConfirm.getOrderTime()));
						}
					}
					compare.displayField(getCancelOrderGrid(), 0, col);
				}

			} catch (Exception e) {
				// Failures while filling cells are logged through IFisdSystem, and the method
				// still goes on to the confirm step.
				IFisdSystem.println("Catch Exception in ACancelTenderPanel : showOrderInfo");
				IFisdSystem.println(e);
			}
			getErrorMessageLabel().setVisible(false);

			// Only type T users get the confirm field, preset to confirmKey, selected and focused;
			// others see only the grid.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType()
				== 'T') {
				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			} else {
				getConfirmTextPanel().setVisible(false);
			}
		}

	}

	/**
	 * Gets the columnSettings.
	 * @return Returns a String[]
	 */
	public String[] getColumnSettings() {
		return columnSettings;
	}

	/**
	 * Sets the columnSettings.
	 * @param columnSettings The columnSettings to set
	 */
	public void setColumnSettings(String[] columnSettings) {
		// Replaces the settings, then asks the column list to refresh its data and reapply its
		// parameters.
		this.columnSettings = columnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	/**
	 * Sets the columnSettingAll.
	 * @param columnSettingAll The columnSettingAll to set
	 */
	public void setColumnSettingAll(String[] columnSettingAll) {
		this.columnSettingAll = columnSettingAll;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Return the ConfirmTextLabel property value.
	 * @return SmoothLabel
	 */
	public SmoothLabel getConfirmTextLabel() {
		if (confirmTextLabel == null) {
			try {
				confirmTextLabel = new SmoothLabel();
				confirmTextLabel.setName("ConfirmTextLabel");
				confirmTextLabel.setText("TO CONFIRM CANCEL PRESS [ Y / N ]  :");
				confirmTextLabel.setBounds(5, 0, 240, 20);
				confirmTextLabel.setForeground(Color.yellow);
				confirmTextLabel.setFont(
					new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmTextLabel;
	}

	/**
	 * Return the ConfirmTextPanel property value.
	 * @return Panel
	 */
	public Panel getConfirmTextPanel() {
		// Uses no layout manager, so the label and field keep their set bounds; it starts hidden
		// and is shown only by showOrderInfo for type T users.
		if (confirmTextPanel == null) {
			try {
				confirmTextPanel = new Panel();
				confirmTextPanel.setName("ConfirmTextPanel");
				confirmTextPanel.setLayout(null);
				confirmTextPanel.setBounds(0, 80, 800, 20);
				confirmTextPanel.add(
					getConfirmTextLabel(),
					getConfirmTextLabel().getName());
				confirmTextPanel.add(
					getConfirmTextField(),
					getConfirmTextField().getName());
				confirmTextPanel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return confirmTextPanel;
	}

	/**
	 * Return the ActionButton property value.
	 * @return Button
	 */
	public Button getActionButton() {
		// Sits at x -100, outside the visible panel, and has no label; showOrderInfo and update
		// give it focus after an error so its key listener can hide the message on Enter.
		if (actionButton == null) {
			try {
				actionButton = new Button();
				actionButton.setName("ActionButton");
				actionButton.setBounds(-100, 42, 56, 23);
				actionButton.setLabel("");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return actionButton;
	}

    public boolean handleKeyPressed(KeyEvent e)
    {
        return super.handleKeyPressed(e);
    }
}
