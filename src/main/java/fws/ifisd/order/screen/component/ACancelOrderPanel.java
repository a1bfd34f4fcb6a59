/*
 * Shows one order in a single-row grid and walks the user through cancelling it, or activating it
 * when the screen's FunctionMode parameter says so, then queues the matching request message.
 * setOrderInfo hands in the order, and showOrderInfo runs a chain of checks (halt, authorization,
 * service type, market status, putthrough, order status) that ends in either a red error line or a
 * filled grid and a prompt. Trader users go straight to a Y/N confirm field; other users first
 * enter a PIN unless a saved PIN is reused. IvjEventHandler routes key presses on the PIN field,
 * the confirm field and an off-panel action button, and a 'Y' answer builds an Oct/Oce, Ocv/Occ or
 * Ost request through setConfirmKey(char). initScreenVariable must run before any order is shown,
 * because it sets the comparer and the service-type list that the later steps use.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Occ;
import fws.ifisd.order.msg.order_web.Oce;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Ost;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable so the grid's column chooser can read and replace the column lists
 * below; every MouseListener method here has an empty body.
 */
public class ACancelOrderPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
	private ScsGrid ivjCancelOrderGrid = null;
	private SmoothLabel ivjConfirmTextLabel = null;
	/**
	 * One listener is shared by the action button, the confirm field and the PIN field;
	 * initConnections attaches it to all three.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Built in initScreenVariable from the applet schema. showOrderInfo uses it to colour and
	 * write each grid cell, so it must exist before an order is shown.
	 */
	private DPCompare compare;
	/**
	 * Set from outside through setOrderNumber and passed to generateOcv by the investor cancel
	 * path; the other requests take the number from orderInfo.
	 */
	private long orderNumber = 0;
	/**
	 * The order on screen, set by setOrderInfo. isAfterClose, writeErrorFromClient and the message
	 * builders all read it, so it must be non-null when they run.
	 */
	private OrdersConfirmT orderInfo;
	/**
	 * Each entry is "Type,width,alignment". The Type names are the strings showOrderInfo compares,
	 * ignoring case, against each column's type to choose the value for that column.
	 */
	private String[] columnSettings = {"OrderNumber,65,L", "Account,250,L", "AcctType,40,C", "Side,38,C", "Symbol,75,L",
	                           "Volume,65,R", "OrderPrice,65,R", "PublishVolume,70,R", "Condition,30,C",
	                           "OrderType,20,C", "OrderStatus,30,C", "Entry,40,C", "OrderTime,40,C"};
	private Label ivjErrorMessageLabel = null;
	private Button ivjActionButton = null;
	/**
	 * -1 means no header effect. initScreenVariable applies a WindowStyle value only when it is
	 * above 0.
	 */
	private int winStyle = -1;
	/**
	 * Default text placed in the confirm field whenever the field is shown. It comes from the
	 * ConfirmKey parameter, or "N" when that is absent, and it is distinct from the char passed to
	 * setConfirmKey(char), which triggers the send.
	 */
	private String confirmKey = "N";
	/**
	 * Copied from MappingFuncKey.crossServiceType in initScreenVariable and null until then.
	 */
	private char[] cross_serviceType;
	/**
	 * Compared with CANCEL (0) to decide whether Enter resets the applet's order object. It is set
	 * by setMode and is separate from functionMode.
	 */
	private int Mode = 0;
	/**
	 * When true, the PublishVolume column shows the offer publish volume instead of the publish
	 * volume.
	 */
	private boolean Offer_Publish_Style;
	private TextField ivjConfirmTextField = null;
	private Panel ivjConfirmTextPanel = null;
	private SmoothLabel ivjPinLabel = null;
	private Panel ivjPinPanel = null;
	private TextFixLength ivjPinText = null;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private boolean scrVxStyle = false;
	/**
	 * 0 keeps the PIN field's built-in limit of 10 characters; a positive MaxLengthPWD value
	 * replaces that limit.
	 */
	private int maxLengthPWD = 0;
	
	/**
	 * Values for functionMode, which is read as an int from the FunctionMode parameter. Any value
	 * other than CANCEL makes showOrderInfo word its messages with "Active".
	 */
	private static final int CANCEL = 0;
	private static final int ACTIVE = 1;
	private static final int INACTIVE = 2;
	private int functionMode = CANCEL;

	/**
	 * Dispatches each key press by its source. Every branch goes through a connEtoC wrapper, so a
	 * Throwable from a handler goes to handleException instead of propagating into the AWT event
	 * thread.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ACancelOrderPanel.this.getActionButton())
				connEtoC1(e);
			if (e.getSource() == ACancelOrderPanel.this.getConfirmTextField())
				connEtoC2(e);
			if (e.getSource() == ACancelOrderPanel.this.getPinText())
				connEtoC3(e);
		}
		
		public void keyReleased(KeyEvent e) {
		}
		
		public void keyTyped(KeyEvent e) {
		}

	}

	public ACancelOrderPanel() {
		super();
		initialize();
	}

	/**
	 * The action button takes focus after an error is shown, so Enter here dismisses the error. In
	 * CANCEL mode it also installs an empty OrdersConfirmT on the applet and consumes the key so
	 * that no other handler acts on it.
	 */
	public void actionButton_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getErrorMessageLabel().setVisible(false);
			if (Mode == CANCEL) {
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				keyEvent.consume();
			}
		}
	}

	/**
	 * Linear search of the cross service types, returning false for any char not listed.
	 * cross_serviceType must be filled by initScreenVariable first.
	 */
	public boolean checkCanCancelCrossServiceType(char param) {
		int count;
		for (count = 0; count < cross_serviceType.length; count = count + 1) {
			if (cross_serviceType[count] == param) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both hooks accept every message unconditionally in this panel.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks every grid cell with repainting suspended, so the grid redraws once when
	 * setRepaint(true) runs. An exception in the loop is logged and repainting is still restored.
	 * The method also hides the confirm prompt.
	 */
	public void clear() {
		int rows, cols;
		int max_rows = getCancelOrderGrid().getNumberOfRows(), max_cols = getCancelOrderGrid().getNumberOfColumns();
		setRepaint(false);
		try {
			for (rows = 0; rows < max_rows; rows = rows + 1) {
				for (cols = 0; cols < max_cols; cols = cols + 1) {
					getCancelOrderGrid().setGridCell(rows, cols, null);
				}
			}
		}
		catch (Exception e) {
			IFisdSystem.println("Catch Exception in ACancelOrderPanel : clear");
		}
		setRepaint(true);
		getConfirmTextPanel().setVisible(false);
	}

	/**
	 * Keeps the confirm field to a single Y or N. Each key first selects all of the text; Y or N
	 * then replaces it and is consumed so the typed character is not added, and any other key
	 * except Enter is consumed and ignored.
	 */
	public void confirmTextField_KeyPressed(KeyEvent keyEvent) {
		getConfirmTextField().setColumns(1);
		getConfirmTextField().selectAll();
		if ((keyEvent.getKeyCode() == KeyEvent.VK_Y) || (keyEvent.getKeyCode() == KeyEvent.VK_N)) {
			if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
				getConfirmTextField().setText("Y");
			}
			else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
				getConfirmTextField().setText("N");
			}
			keyEvent.consume();
		}
		else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			writeErrorFromClient(getConfirmTextLabel().getText() + " " + getConfirmTextField().getText());
			setConfirmKey(getConfirmTextField().getText().toUpperCase().charAt(0));
			// In CANCEL mode the grid is blanked and the applet gets a fresh, empty order object;
			// in other modes the order is only marked expanded.
			if (Mode == CANCEL) {
				clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				keyEvent.consume();
			}
			else {
				orderInfo.setIsExpand(true);
			}
		}
		else {
			keyEvent.consume();
		}
	}

	private void connEtoC1(KeyEvent keyEvent) {
		try {
			actionButton_KeyPressed(keyEvent);
			return;
		}
		catch (Throwable exception) {
			handleException(exception);
			return;
		}

	}

	private void connEtoC2(KeyEvent keyEvent) {
		try {
			confirmTextField_KeyPressed(keyEvent);
			return;
		}
		catch (Throwable exception) {
			handleException(exception);
			return;
		}

	}

	private void connEtoC3(KeyEvent keyEvent) {
		try {
			pinText_KeyPressed(keyEvent);
			return;
		}
		catch (Throwable exception) {
			handleException(exception);
			return;
		}

	}

	/**
	 * Builds the trader cancel request. isAfterClose picks Oce for order numbers of 100000 or more
	 * and Oct otherwise: 100000 gives Oce, 99999 gives Oct. That choice reads orderInfo, while the
	 * number placed in the message is the argument.
	 */
	private Oct generateOct(long orderNumber) {
		Oct oct = null;
		if (isAfterClose())
			oct = new Oce(getOrderScreen());
		else
			oct = new Oct(getOrderScreen());
		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setOrderNo(orderNumber);
		oct.setServiceType('V');
		oct.setSendFlag('Y');
		oct.setClientIP(getScreen().getApplet().getClientIPAddress());
		// Traders send their stored login password; other users send the PIN field's text,
		// encrypted by PasswordString with length 10.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			oct.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		}
		else {
			PasswordString pwd = new PasswordString(getPinText().getText(), 10);
			oct.setPasswd(String.valueOf(pwd.getPasswordEncrypt()));
		}
		// Oce is assigned to an Oct variable, so logMsg's instanceof Oct branch covers both types.
		logMsg(oct);
		oct.setRequest();
		return oct;
	}

	/**
	 * Builds the investor cancel request: Occ when isAfterClose holds, Ocv otherwise. The account
	 * is the current user's ID and the order number comes from orderInfo. The password is always
	 * the encrypted PIN field text, so the PIN step must come first.
	 */
	private Ocv generateOcv(long orderNumber) {
		Ocv ocv = null;
		if (isAfterClose())
			ocv = new Occ(getOrderScreen());
		else
			ocv = new Ocv(getOrderScreen());
		ocv.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		ocv.setOrderNo(getOrderInfo().getOrderNo());
		ocv.setSendFlag('Y');
		ocv.setServiceType(MappingFuncKey.serviceType);
		PasswordString pwd = new PasswordString(getPinText().getText(), 10);
		ocv.setPasswd(String.valueOf(pwd.getPasswordEncrypt()));
		logMsg(ocv);
		ocv.setRequest();
		return ocv;
	}

	/**
	 * Builds the activation request for traders. It has no after-close variant, and the caller
	 * supplies the password (setConfirmKey passes the user's stored one). It is not logged,
	 * because logMsg handles only Oct and Ocv.
	 */
	private Ost generateOst(long orderNumber, String password) {
		Ost ost = new Ost(getOrderScreen());
		ost.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ost.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		ost.setOrderNo(orderNumber);
		ost.setPasswd(password);
		ost.setSendFlag('Y');
		ost.setServiceType(MappingFuncKey.serviceType);
		ost.setRequest();
		return ost;
	}

	/**
	 * Focus target with an empty label, placed at x -100 outside the panel. It can still hold
	 * focus and receive the Enter that dismisses an error.
	 */
	private Button getActionButton() {
		if (ivjActionButton == null) {
			try {
				ivjActionButton = new Button();
				ivjActionButton.setName("ActionButton");
				ivjActionButton.setBounds(-100, 42, 56, 23);
				ivjActionButton.setLabel("");
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjActionButton;
	}

	private static void getBuilderData() {
	}

	/**
	 * Display-only grid: it has one row, is disabled and has mouse input turned off. Its thirteen
	 * header strings follow the same order as columnSettings.
	 */
	private ScsGrid getCancelOrderGrid() {
		if (ivjCancelOrderGrid == null) {
			try {
				ivjCancelOrderGrid = new ScsGrid();
				ivjCancelOrderGrid.setName("CancelOrderGrid");
				ivjCancelOrderGrid.setLineColor(Color.lightGray);
				String columnSetting[] = {
				                          "ORDER#|LEFT|LEFT|70|false|true|false|VARIABLEWIDTH",
				                          "ACCOUNT|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				                          "PC|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
				                          "SIDE|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				                          "STOCK|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				                          "VOLUME|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
				                          "PRICE|LEFT|LEFT|90|false|true|false|VARIABLEWIDTH",
				                          "PUBLISH|LEFT|LEFT|80|false|true|false|VARIABLEWIDTH",
				                          "COND|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
				                          "OT|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
				                          "ST|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
				                          "ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
				                          "TIME|CENTER|LEFT|60|false|true|false|VARIABLEWIDTH"};
				ivjCancelOrderGrid.setColumnSettings(columnSetting);
				ivjCancelOrderGrid.setHeaderColor(Color.black);
				ivjCancelOrderGrid.setVerticalLines(true);
				ivjCancelOrderGrid.setRowSelectBorderColor(Color.gray);
				ivjCancelOrderGrid.setBounds(0, 0, 601, 40);
				ivjCancelOrderGrid.setHeaderBackground(Color.yellow);
				ivjCancelOrderGrid.setBackground(new Color(0, 0, 0));
				ivjCancelOrderGrid.setForeground(new Color(0, 0, 0));
				ivjCancelOrderGrid.setNumberOfRows(1);
				ivjCancelOrderGrid.setColumnGap(5);
				ivjCancelOrderGrid.setEnabled(false);
				ivjCancelOrderGrid.setDisableMouse(true);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelOrderGrid;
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

	public DPCompare getCompare() {
		return compare;
	}

	public String getConfirmKey() {
		return confirmKey;
	}

	/**
	 * Return the ConfirmTextField property value.
	 * @return java.awt.TextField
	 */
	private TextField getConfirmTextField() {
		if (ivjConfirmTextField == null) {
			try {
				ivjConfirmTextField = new TextField();
				ivjConfirmTextField.setName("ConfirmTextField");
				// Starts as "N"; showOrderInfo and pinText_KeyPressed overwrite it with confirmKey
				// each time the prompt appears.
				ivjConfirmTextField.setText("N");
				ivjConfirmTextField.setBounds(250, 0, 20, 20);
				ivjConfirmTextField.setSelectionStart(10);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextField;
	}

	private SmoothLabel getConfirmTextLabel() {
		if (ivjConfirmTextLabel == null) {
			try {
				ivjConfirmTextLabel = new SmoothLabel();
				ivjConfirmTextLabel.setName("ConfirmTextLabel");
				// initScreenVariable replaces this wording with the activate text when
				// functionMode is ACTIVE.
				ivjConfirmTextLabel.setText("TO CONFIRM CANCEL PRESS [ Y / N ]  :");
				ivjConfirmTextLabel.setBounds(5, 0, 240, 20);
				ivjConfirmTextLabel.setForeground(Color.yellow);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextLabel;
	}

	/**
	 * Return the ConfirmTextPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getConfirmTextPanel() {
		if (ivjConfirmTextPanel == null) {
			try {
				ivjConfirmTextPanel = new Panel();
				ivjConfirmTextPanel.setName("ConfirmTextPanel");
				ivjConfirmTextPanel.setLayout(null);
				// The confirm row sits at y 80 and stays hidden until an order passes the checks;
				// resize moves it onto the error label's row.
				ivjConfirmTextPanel.setBounds(0, 80, 800, 20);
				getConfirmTextPanel().add(getConfirmTextLabel(), getConfirmTextLabel().getName());
				getConfirmTextPanel().add(getConfirmTextField(), getConfirmTextField().getName());
				ivjConfirmTextPanel.setVisible(false);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmTextPanel;
	}

	/**
	 * Returns the same array as getColumnSettings, not a copy.
	 */
	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	private Label getErrorMessageLabel() {
		if (ivjErrorMessageLabel == null) {
			try {
				ivjErrorMessageLabel = new Label();
				ivjErrorMessageLabel.setName("ErrorMessageLabel");
				ivjErrorMessageLabel.setText("");
				ivjErrorMessageLabel.setBackground(Color.red);
				ivjErrorMessageLabel.setBounds(0, 40, 798, 23);
				ivjErrorMessageLabel.setForeground(Color.white);
				ivjErrorMessageLabel.setVisible(false);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorMessageLabel;
	}

	/**
	 * The grid that the column chooser configures; initialize registers this panel as its
	 * column-select table.
	 */
	public ScsGrid getGridToSetting() {
		return getCancelOrderGrid();
	}

	public int getMaxLengthPWD() {
		return maxLengthPWD;
	}

	public OrdersConfirmT getOrderInfo() {
		return orderInfo;
	}

	public long getOrderNumber() {
		return orderNumber;
	}

	/**
	 * Return the PinLabel property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getPinLabel() {
		if (ivjPinLabel == null) {
			try {
				ivjPinLabel = new SmoothLabel();
				ivjPinLabel.setName("PinLabel");
				ivjPinLabel.setText("Please input PIN :");
				ivjPinLabel.setBounds(5, 0, 110, 20);
				ivjPinLabel.setForeground(Color.yellow);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinLabel;
	}

	/**
	 * Return the PinPanel property value.
	 * @return java.awt.Panel
	 */
	private Panel getPinPanel() {
		if (ivjPinPanel == null) {
			try {
				ivjPinPanel = new Panel();
				ivjPinPanel.setName("PinPanel");
				ivjPinPanel.setLayout(null);
				// Follows the same rule as the confirm panel: it sits at y 100, starts hidden, and
				// is moved onto the error row by resize.
				ivjPinPanel.setBounds(0, 100, 800, 20);
				getPinPanel().add(getPinLabel(), getPinLabel().getName());
				getPinPanel().add(getPinText(), getPinText().getName());
				ivjPinPanel.setVisible(false);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinPanel;
	}

	/**
	 * Return the PinText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getPinText() {
		if (ivjPinText == null) {
			try {
				ivjPinText = new TextFixLength();
				ivjPinText.setName("PinText");
				ivjPinText.setEchoChar('*');
				ivjPinText.setBounds(120, 0, 100, 20);
				// Default limit of ten characters, matching the length given to PasswordString;
				// initScreenVariable may replace it with MaxLengthPWD.
				ivjPinText.setMaxLength(10);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPinText;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Claims Enter in CANCEL mode, or Enter from the PIN field, so that the base panel's own key
	 * handling does not run; every other key goes to the superclass. Because && binds tighter than
	 * ||, the test reads (CANCEL and Enter) or (PIN field and Enter).
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		if (((Mode == CANCEL) && (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) ||
		    (keyEvent.getSource() == getPinText()) &&
		    (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
			keyEvent.consume();
			return true;
		}
		else {
			return super.handleKeyPressed(keyEvent);
		}

	}

	/**
	 * Without these registrations, none of the three key handlers would fire.
	 */
	private void initConnections() throws Exception {
		getActionButton().addKeyListener(ivjEventHandler);
		getConfirmTextField().addKeyListener(ivjEventHandler);
		getPinText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Children use absolute bounds set in their getters, and adding them here creates each one
	 * lazily. The grid's column-select link is set outside the try, so it still runs after a
	 * handled failure.
	 */
	private void initialize() {
		try {
			setName("ACancelOrderPanel");
			setFont(new Font("dialog", Font.BOLD, 12));
			setSize(800, 150);

			add(getCancelOrderGrid(), getCancelOrderGrid().getName());
			add(getErrorMessageLabel(), getErrorMessageLabel().getName());
			add(getActionButton(), getActionButton().getName());
			add(getPinPanel(), getPinPanel().getName());
			add(getConfirmTextPanel(), getConfirmTextPanel().getName());
			initConnections();
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * Must run once the screen and applet exist. It reads the screen parameters, copies the cross
	 * service types, builds the comparer from the schema and applies the theme colours.
	 */
	protected void initScreenVariable() {
		manageParameters();
		cross_serviceType = MappingFuncKey.crossServiceType;
		compare = new DPCompare(getScreen().getApplet().getSchema());
		getCancelOrderGrid().setBackground(getBackground("BASE1"));
		getErrorMessageLabel().setBackground(getBackground("BACK5"));
		setBackground(getBackground("BASE1"));
		getConfirmTextPanel().setForeground(getForeground("FORE1"));
		getPinPanel().setForeground(getForeground("FORE1"));
		Color textFieldBackColor = getBackground("BACK10");
		getPinText().setBackground(textFieldBackColor);
		getConfirmTextField().setBackground(textFieldBackColor);
		if (getWinStyle() > 0) {
			getCancelOrderGrid().setHeaderEffect(getWinStyle());
			getCancelOrderGrid().refresh();
		}
		if (getMaxLengthPWD() > 0) {
			getPinText().setMaxLength(getMaxLengthPWD());
		}
		setMessageListSize(1);
		// columnSettingDefault shares the columnSettings array, while columnSettingAll is a
		// separate element-by-element copy. A later setColumnSettings with a new array therefore
		// leaves both of them pointing at the old entries.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int i = 0; i < columnSettingAll.length; i++)
			columnSettingAll[i] = getColumnSettings()[i];
		// Only ACTIVE changes the prompt; CANCEL keeps the built-in cancel wording.
		if (functionMode == ACTIVE) {
			getConfirmTextLabel().setText("TO CONFIRM ACTIVATE PRESS [ Y / N ]  :");
		}
		
		// When the screen is scaled, the label is resized to the pixel width of its text and the
		// Y/N field is moved to start just after it, so the two do not overlap.
		if (ScreenFunction.getMultiplierX() != 1.0) {
			getConfirmTextLabel().setSize(StringUtils.getWidthInPixel(getConfirmTextLabel(), getConfirmTextLabel().getFont(), getConfirmTextLabel().getText()),
					getConfirmTextLabel().getSize().height);
			getConfirmTextField().setLocation(getConfirmTextLabel().getLocation().x+getConfirmTextLabel().getSize().width,
					getConfirmTextField().getLocation().y);
		}
		
	}

	/**
	 * Treats order numbers of 100000 and above as after-close orders. These get Oce/Occ messages
	 * and skip the market-status and putthrough checks. For example, 123456 returns true and 99999
	 * returns false. orderInfo must be set.
	 */
	private boolean isAfterClose() {
		if (orderInfo.getOrderNo() >= 100000)
			return true;
		else
			return false;
	}

	/**
	 * Standalone preview: shows the panel alone in a frame sized to the panel plus the frame
	 * insets, and exits when the window closes.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			ACancelOrderPanel aACancelOrderPanel = new ACancelOrderPanel();
			frame.add("Center", aACancelOrderPanel);
			frame.setSize(aACancelOrderPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top +
			    insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each screen property falls back to the field's current value, except ConfirmKey, which falls
	 * back to "N", and Offer_Publish_Style, which falls back to false. Missing keys therefore keep
	 * the existing defaults.
	 */
	public void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setConfirmKey(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ConfirmKey", "N"));
		Offer_Publish_Style = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Offer_Publish_Style", false);
		scrVxStyle = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VxStyle", scrVxStyle);
		setMaxLengthPWD(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxLengthPWD", getMaxLengthPWD()));
		
		functionMode = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "FunctionMode", functionMode);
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

	public void onLogin() { }
	public void onLogout() { }

	/**
	 * Enter moves from the PIN step to the confirm step: the PIN row is hidden, and the confirm
	 * field is preset to confirmKey, fully selected and focused. The PIN stays in its field so
	 * that the message builders can encrypt it later.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getPinPanel().setVisible(false);
			getConfirmTextPanel().setVisible(true);
			getConfirmTextField().setText(getConfirmKey());
			getConfirmTextField().select(0, 10);
			getConfirmTextField().requestFocus();
		}
	}

	/**
	 * Hides the grid and all three message rows.
	 */
	public void resetMessage() {
		getCancelOrderGrid().setVisible(false);
		getConfirmTextPanel().setVisible(false);
		getPinPanel().setVisible(false);
		getErrorMessageLabel().setVisible(false);
	}

	/**
	 * Shrinks the panel to 65 pixels high and places the confirm and PIN rows on the error label's
	 * row, so each prompt appears where errors are shown.
	 */
	public void resize() {
		getCancelOrderGrid().setLocation(0, 0);
		setSize(getSize().width, 65);
		getConfirmTextPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
		getPinPanel().setLocation(0, getErrorMessageLabel().getLocation().y);
	}

	public void setAccID(String param) {
	}

	/**
	 * Points both fields at the same array without refreshing the column list, unlike
	 * setColumnSettings.
	 */
	public void setColumnSettingDefault(String[] newColumnSettingDefault) {
		columnSettingDefault = newColumnSettingDefault;
		columnSettings = newColumnSettingDefault;
	}

	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setCompare(DPCompare newCompare) {
		compare = newCompare;
	}

	/**
	 * Acts on the confirmation. A trader answering Y sends an Oct/Oce in CANCEL mode, or an Ost
	 * with the stored password in any other mode. Another user answering Y sends an Ocv/Occ only
	 * in CANCEL mode. Any answer other than Y or y sends nothing. The message goes into slot 0,
	 * the single slot set by setMessageListSize(1).
	 */
	public void setConfirmKey(char newConfirmKey) {
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			if ((newConfirmKey == 'Y') || (newConfirmKey == 'y')) {
				if (functionMode == CANCEL)
					changeMessage(0, generateOct(getOrderInfo().getOrderNo()));
				else
					changeMessage(0, generateOst(getOrderInfo().getOrderNo(), 
							getScreen().getApplet().getMsgM().getCurrentUser().getPwd()));
			}
		}
		else {
			if ((newConfirmKey == 'Y') || (newConfirmKey == 'y')) {
				if (functionMode == CANCEL)
					changeMessage(0, generateOcv(getOrderNumber()));
			}
		}
	}

	/**
	 * Sets only the default prompt text and sends nothing, unlike the char overload.
	 */
	public void setConfirmKey(String param) {
		confirmKey = param;
	}

	public void setDefaultColumnSetting(String[] param) {
		setColumnSettings(param);
	}

	public void setMaxLengthPWD(int maxLengthPWD) {
		this.maxLengthPWD = maxLengthPWD;
	}

	public void setMode(int param) {
		Mode = param;
	}

	/**
	 * A null order only makes the grid visible. Otherwise showOrderInfo runs with grid repainting
	 * held off, so the cells redraw together.
	 */
	public void setOrderInfo(OrdersConfirmT param) {
		orderInfo = param;
		if (orderInfo == null) {
			getCancelOrderGrid().setVisible(true);
		}
		else {
			setRepaint(false);
			showOrderInfo();
			setRepaint(true);
		}
	}

	public void setOrderNumber(long param) {
		orderNumber = param;
	}

	public void setRepaint(boolean r) {
		getCancelOrderGrid().setRepaint(r);
	}

	public void setWinStyle(int style) {
		winStyle = style;
	}

	/**
	 * Validates the order, then either shows an error or fills grid row 0 and opens the PIN or
	 * confirm step. The checks run in order and the first failure wins. The halt message says
	 * Cancel in every mode; the others use "Cancel" or "Active" according to functionMode.
	 */
	public void showOrderInfo() {
		int pos = 0;
		int i = 0;
		boolean err = false;
		String text = functionMode == CANCEL ? "Cancel" : "Active";
		// Looks the symbol up in SecuritiesTable; the security's market status feeds the
		// trading-hour check below.
		Securities sec1 = SecuritiesTable.getSecBySymbol(orderInfo.getSecSymbol());
		MarketStatus mkStatus = sec1.getMkstatus();
		if (SecurityFunction.checkHaltFlag(sec1, true) != OrderErrorMsg.NO_ERR) {
			getErrorMessageLabel().setText(
			    "Can't Cancel Order. Instrument was full halt. Press [ENTER] for continue.");
			err = true;
		}
		else if ((functionMode == ACTIVE) &&
				 (orderInfo != null) &&
				 (orderInfo.getActive() == '0')) {
			getErrorMessageLabel().setText("Order# ["+orderInfo.getOrderNo()+"] is already active, can not active order");
			err = true;
		}
		else if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N') {
			getErrorMessageLabel().setText(
			    "Your UserID No Authorize to " + text + " Order. Press [ENTER] for continue. ");
			err = true;
		}
		else if (!OrderControlFunction.checkCrossServiceType('C', getOrderInfo().getServiceType())) {
			getErrorMessageLabel().setText(
			    "Not Matched ServiceType, Can't " + text + " Order.  Press [ENTER] for continue. ");
			err = true;
		}
		else if (!isAfterClose() &&
		         ((mkStatus.getScCode() == 'C') || (mkStatus.getScCode() == 'K') ||
		         (mkStatus.getScCode() == 'H'))) {
			getErrorMessageLabel().setText(
			    "Market Status is not Trading Hour, Can't " + text + " Order.  Press [ENTER] for continue. ");
			err = true;
		}
		else if (!isAfterClose() &&
				isFisstdxStyle() &&
				getOrderInfo().getOrderType() == 'P') {
			getErrorMessageLabel().setText("Cannot " + text + " Order Putthrough. Press [ENTER] for continue.");
			err = true;
		}
		else {
			// Sums the positions of M, D, R and X, where each absent letter adds -1, so all four
			// absent gives -4. One more is subtracted unless the status starts with C, so -5 means
			// none of those letters and a first letter other than C. For example, "O" gives -4
			// then -5 and is allowed; "C" stays at -4 and is refused; "MP" gives -3 then -4 but
			// contains P, so it is allowed.
			String ord_status = getOrderInfo().getStatus();
			i = ord_status.indexOf("M") + ord_status.indexOf("D") + ord_status.indexOf("R") + ord_status.indexOf("X");
			if (ord_status.charAt(0) != 'C') {
				i--;
			}
			if ((i == (-5)) ||
			    ((i != (-5)) && (ord_status.indexOf("P") != (-1)))) {
				err = false;
			}
			else {
				err = true;
				getErrorMessageLabel().setText(
				    "Order# " + getOrderInfo().getOrderNo() + " Account# " + getOrderInfo().getAccID() + " Can't " +
				    text + " Order Status [" + ord_status + "]  Press [ENTER] for continue. ");
			}
		}
		// On failure the order is marked expanded, the prompts and grid are hidden, and the error
		// is shown and logged. Focus goes to the hidden action button, so the next Enter reaches
		// actionButton_KeyPressed.
		if (err) {
			getOrderInfo().setIsExpand(true);
			getConfirmTextPanel().setVisible(false);
			getPinPanel().setVisible(false);
			getCancelOrderGrid().setVisible(false);
			getErrorMessageLabel().setVisible(true);
			getActionButton().requestFocus();
			writeErrorFromClient(getErrorMessageLabel().getText());

			return;
		}
		getErrorMessageLabel().setVisible(false);
		if (!getCancelOrderGrid().isVisible()) {
			getCancelOrderGrid().setVisible(true);
		}
		
		OrdersConfirmT OrderConfirm = getOrderInfo();
		
		// In activation mode the grid header is coloured by side: TITLE5 for a buy, BACK6 for
		// anything else.
		if (functionMode == ACTIVE) {
			if (OrderConfirm.getSide() == 'B')	// when activating, the grid header colour depends on the order side
				getCancelOrderGrid().setHeaderBackground(getBackground("TITLE5"));
			else
				getCancelOrderGrid().setHeaderBackground(getBackground("BACK6"));
		}
			
		// The grid is cleared before the refill, and compareD sets the text colour from the
		// order's side; that colour is then used for the whole row.
		clear();
		compare.compareD(getOrderInfo().getSide());
		getCancelOrderGrid().setGridTextColor(compare.getForeground());
		ColumnData cd = null;
		try {
			// Each column's type chooses which order field goes into row 0 of that column. A null
			// column entry ends the method at once, skipping the prompts below.
			for (int col = 0; col < getColumnList().size(); col = col + 1) {
				cd = getColumnList().getColumnData(col);
				if (cd == null)
					return;
				if (cd.getType().equalsIgnoreCase("OrderNumber"))
					compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
				else if (cd.getType().equalsIgnoreCase("Account"))
					compare.setText(OrderConfirm.getAccID());
				else if (cd.getType().equalsIgnoreCase("AcctType"))
					compare.setText(OrderConfirm.getAccountType());
				else if (cd.getType().equalsIgnoreCase("Side")) {
					// A blank side is displayed as EXE.
					switch (OrderConfirm.getSide()) {
					case ' ':
						compare.setText("EXE");
						break;
					case 'B':
						compare.setText("BUY");
						break;
					case 'S':
						compare.setText("SELL");
						break;
					default:
						break;
					}
				}
				else if (cd.getType().equalsIgnoreCase("Symbol"))
					compare.setText(OrderConfirm.getSecSymbol());
				else if (cd.getType().equalsIgnoreCase("Volume"))
					compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 7));
				else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
					Securities sec = SecuritiesTable.getSecBySymbol(OrderConfirm.getSecSymbol());
					if (sec != null) {
						// The price string is parsed and formatted with the security's decimal
						// count when the symbol is known; otherwise it is shown as received.
						compare.setText(KnFormat.getDouble(StringUtils.strToDouble(OrderConfirm.getShowDealPrice()),
						                                   sec.getDecInPrice(), true));
					}
					else {
						compare.setText(OrderConfirm.getShowDealPrice());
					}
				}
				else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
					if (Offer_Publish_Style) {
						compare.setText(KnFormat.getDtoS(OrderConfirm.getOfferPublishVol(), 7));
					}
					else {
						compare.setText(KnFormat.getDtoS(OrderConfirm.getPublishVolume(), 7));
					}
				}
				else if (cd.getType().equalsIgnoreCase("Condition")) {
					switch (OrderConfirm.getCondition()) {
					case 'F':
						compare.setText("FOK");
						break;
					case 'I':
						compare.setText("IOC");
						break;
					default:
						compare.setText("   ");
						break;
					}
				}
				else if (cd.getType().equalsIgnoreCase("OrderType")) {
					compare.setText(OrderConfirm.getSETOrderType());
				}
				else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
					compare.setText(OrderConfirm.getStatus());
				}
				else if (cd.getType().equalsIgnoreCase("Entry")) {
					compare.setText(OrderConfirm.getEnterID());
				}
				else if (cd.getType().equalsIgnoreCase("OrderTime")) {
					// An empty order time stays empty instead of going through the time formatter.
					if (OrderConfirm.getOrderTime().equalsIgnoreCase("")) {
						compare.setText("");
					}
					else {
						compare.setText(KnFormat.getStringToTime(OrderConfirm.getOrderTime()));
					}
				}
				else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
					compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
				}
				else if (cd.getType().equalsIgnoreCase("UnMatch")) {
					compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(), 8));
				}
				// Writes the comparer's current text and colour into row 0 at this column.
				compare.displayField(getCancelOrderGrid(), 0, col);
			}

		}
		catch (Exception e) {
			IFisdSystem.println("Catch Exception in ACancelOrderPanel : showOrderInfo");
		}
		getErrorMessageLabel().setVisible(false);
		// Traders skip the PIN and go straight to the confirm field.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			getPinPanel().setVisible(false);
			getConfirmTextPanel().setVisible(true);
			getConfirmTextField().setText(getConfirmKey());
			getConfirmTextField().select(0, 10);
			getConfirmTextField().requestFocus();
		}
		else {
			getConfirmTextPanel().setVisible(false);
			getPinPanel().setVisible(true);
			// Non-trader users are cast to InvestorUser. A saved PIN is reused, skipping the PIN
			// row, only when it is non-blank, the screen parameter keeps customer PINs, and the
			// user chose to save it. Otherwise the PIN field is emptied and focused.
			InvestorUser user = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			String pin = user.getPin();
			if (!StringUtils.blank(pin)
					&& IFisScreenParameter.getSelf().isKeepCustPin()
					&& user.isSavePin()) {
				getPinPanel().setVisible(false);
				getPinText().setText(pin);
				getConfirmTextPanel().setVisible(true);
				getConfirmTextField().setText(getConfirmKey());
				getConfirmTextField().select(0, 10);
				getConfirmTextField().requestFocus();
			}
			else {
				getPinText().setText("");
				getPinText().requestFocus();
			}
		}
	}

	public void textFieldPanel2_KeyPressed(KeyEvent keyEvent) {
	}

	public void update(Observable msg) {
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Writes one log line tagged with the screen class, containing the order number, account,
	 * symbol and message. A null message writes nothing, and orderInfo must be set.
	 */
	private void writeErrorFromClient(String msg) {
		if (msg != null) {
			String acc = getOrderInfo().getAccID();
			String symbol = "Symbol: ";
			symbol += getOrderInfo().getSecSymbol();

			IFisdSystem.printerr(getScreen().getScreenClassName(), "Order No: " +
			                                                       getOrderInfo().getOrderNo() + " " + acc + " " +
			                                                       symbol + " " + msg);
		}
	}
	
	/**
	 * Prints a framed block for a trader cancel (Oct, including Oce) or an investor cancel (Ocv,
	 * including Occ). Any other message type, such as Ost, writes nothing.
	 */
	public void logMsg(OrderMessageBase msg) {
		if (msg instanceof Oct) {
			Oct oct = (Oct) msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "************************************ " +
			                         "CANCEL ORDER TRADER ***************************************\t\t");
			IFisdSystem.printerr("", "  A/O:  " + oct.getTraderID() + "\t\t");
			IFisdSystem.printerr("", "Order NO#:  " + oct.getOrderNo());
			IFisdSystem.printerr("", "SERVICE TYPE:  " + oct.getServiceType() + "\t\t");
			IFisdSystem.printerr("",
			                     "****************************************************************************************");

		}
		else if (msg instanceof Ocv) {
			Ocv ocv = (Ocv) msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "************************************ " +
			                         "CANCEL ORDER INVESTOR ***************************************\t\t");
			IFisdSystem.printerr("", "CustID:  " + ocv.getAccID() + "  A/O:  " +
									getScreen().getApplet().getMsgM().getCurrentUser().getAoID() + "\t\t");
			IFisdSystem.printerr("", "Order NO#:  " + ocv.getOrderNo());
			IFisdSystem.printerr("", "SERVICE TYPE:  " + ocv.getServiceType() + "\t\t");
			IFisdSystem.printerr("",
			                     "****************************************************************************************");

		}
	}
}
