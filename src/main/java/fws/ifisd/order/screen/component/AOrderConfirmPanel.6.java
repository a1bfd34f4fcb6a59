package fws.ifisd.order.screen.component;

import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.KeyEvent;

public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {

	private DPCompare compare;

	/** Ivj Fields * */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private String[] columnSettingDefault;

	private int winStyle = -1;

	private boolean afterCloseFlag = false;
	private boolean showSymbol = false;
	private boolean autoSendPassword = false;
	private char userType = 'I';
	private boolean isShowAll = true;
	private char[] cross_serviceType;

	private boolean canOperateChgPrice = false;
	private long volume;

	private OrderInfoObj ordInfoObj;

	private boolean validPwd = false;

	private int takeOperation = -1;// check that in cancel waiting or price waiting status
	private boolean IPO_ERROR = false;
	private boolean investorCanKey_ATO_ATC_MP = false;
	private boolean authorizeChgPrice = false;
	private boolean disableKeySlash = false;
	private boolean verifyPWDItself = true;
	public double tmpPrice = 0;
	public long tmpQty = 0;
	public long tmpPublish = 0;
	public boolean valueChange = false;
	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;

	private boolean canChangeOnlyPub = false;
	private boolean warningFromSET;

	private boolean showSubAcc = false;
	private String subAccout;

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
		exception.printStackTrace(System.out);
	}

	public boolean handleKeyPressed(KeyEvent event) {

		// keys from components this panel does not handle are ignored
		if ((!event.getSource().equals(getpwdText())) && (!event.getSource().equals(getSideText())) && (!event.getSource().equals(getPriceText()))
				&& (!event.getSource().equals(getsubAccField())) && (!event.getSource().equals(getpinText())) && (!event.getSource().equals(getconfirmBtn())) && (!event.getSource().equals(getcancelBtn())) && (!event.getSource().equals(getCancelButton()))
				&& (!(event.getSource() instanceof TextField && ((TextField) event.getSource()).getName().equals(getstockText().getName()))) && (!event.getSource().equals(gethideErrChgPrice()))
				&& (!event.getSource().equals(getOrderConfirmGrid())))
			return true;

		// Keys coming from the change-price widgets pull focus back to the order grid before the
		// key is handled, so the switch below runs with the grid as the focused component.
		if (event.getSource().equals(getchgPriceButton()) || event.getSource().equals(getchgPriceText()) || event.getSource().equals(getchgConfirmYNText()) || event.getSource().equals(getchgVolumeText()) || event.getSource().equals(getchgPublishText())) {
			getOrderConfirmGrid().requestFocus();
		}
		// While a row is selected and the cancel button is enabled, the entry fields are cleared
		// on every key press so no typed symbol, price or sub-account stays next to the selected
		// order.
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()) {
			getstockText().setText("");
			getPriceText().setText("");
			getsubAccField().setText("");
		}
		switch (event.getKeyCode()) {
		case KeyEvent.VK_TAB:
			// With no row selected, Tab is swallowed so focus cannot move on from the grid.
			if (getSelectedRow() < 0) {
				event.consume();
				return true;
			}
			break;
		case KeyEvent.VK_ENTER:
			// Enter in the price, change-price, password or sub-account fields is consumed here
			// and does nothing further, so it never reaches the superclass handler.
			if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || event.getSource() == getchgVolumeText() || event.getSource() == getchgPublishText()	|| event.getSource() == getchgPriceButton() || event.getSource() == getchgConfirmYNText() || event.getSource() == getpwdText() || event.getSource() == getsubAccField()) {
				event.consume();
				return true;
			}

			if (event.getSource() == getOrderConfirmGrid()) {
				event.consume();
				return true;
			}
			// Enter on the hidden error control only dismisses the second change-price error
			// label.
			if (event.getSource() == gethideErrChgPrice()) {
				getchgErrorMsgLabel2().setVisible(false);
				event.consume();
				return true;
			}

			if (getstockText().isEnabled())
				getstockText().requestFocus();
			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			isShowAll = true;
			break;

		case KeyEvent.VK_ESCAPE:
			// Escape resets the selection to the first order, or to -1 when there are no orders.
			// getOrdersConfirm() is dereferenced without a null check here, unlike in the VK_UP
			// case.
			if (getOrdersConfirm().length <= 0) {
				setSelectedRow(-1);
			} else
				setSelectedRow(0);

			break;

		case KeyEvent.VK_UP:
			// Up is swallowed only when the order list exists but is empty.
			if ((getOrdersConfirm()!= null) && (getOrdersConfirm().length <= 0)) {
				event.consume();
				return true;
			}
			break;

		case KeyEvent.VK_RIGHT:
			// Left and right arrows inside the change-price widgets return at once without being
			// consumed, so focus stays inside that panel.
			if (event.getSource() == getchgPriceText() || event.getSource() == getchgVolumeText() || event.getSource() == getchgPublishText() || event.getSource() == getchgConfirmYNText() || event.getSource() == getchgPriceButton()) {
				return true;
			}

			// Right arrow from the PIN field always shows the confirm button and moves focus to
			// it. The button is enabled only when a PIN has been typed.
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
			// While the symbol drop-down list is open, the P and Home keys go to the list and do
			// not start a price change.
			if (getstockText().isListVisible()) {
				event.consume();
				return true;
			}
			// A price change needs both the parameter that allows the operation and
			// authorizeChgPrice. Without them the key is still swallowed by the return below.
			if (isCanOperateChgPrice() && authorizeChgPrice) {
				// takeOperation other than -1 means a cancel or price change is already pending,
				// so a second one is refused. Typing into a price field also never starts a price
				// change.
				if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || getTakeOperation() != -1) {
					event.consume();
					return true;
				}
				// Price change is operation 3 and cancel is operation 1. The flag is set before
				// the row is checked, so an early return below leaves it set.
				setTakeOperation(3);

				keepOrdInfo();
				Securities sc = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
				if (sc != null) {
					// The price field shows at least 2 decimals. For example, a security with 0
					// decimals in its price still gets 2, and one with 4 gets 4.
					if (sc.getDecInPrice() < 2) {
						getchgPriceText().setLenghtDecimal(2);
					} else {
						getchgPriceText().setLenghtDecimal(sc.getDecInPrice());
					}
				}

				// Reached after keepOrdInfo() and the SecuritiesTable lookup, so those run even
				// when no row is selected.
				if (getSelectedRow() < 0) { return true; }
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
					// The text is cleared first so the order price replaces any earlier value. It
					// is then fully selected so that typing overwrites it.
					getchgPriceText().setText(ordInfoObj.getOrderPrice());
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgVolumeText().setText("");
					getchgVolumeText().setText(String.valueOf(ordInfoObj.getVolume()));
					getchgPublishText().setText("");
					// A publish volume of 0, or one equal to the whole order volume, leaves the
					// publish field empty. For example, volume 1000 with publish 1000 shows blank,
					// while publish 200 shows 200.
					if (ordInfoObj.getPublishVolume() != 0) {
						getchgPublishText().setText(StringUtils.longToStr(ordInfoObj.getPublishVolume()));
						if (ordInfoObj.getVolume() == ordInfoObj.getPublishVolume()) { 
							getchgPublishText().setText("");
						}
					}
					getMarketPriceBySidePanel1().setSecSymbol(ordInfoObj.getSecSymbol(), ordInfoObj.getSide());
				} else {
					// verifyChangingPrice() refused the order, so the error label is shown and
					// focus goes to the hidden control that closes it on Enter.
					getchgErrorMsgLabel2().setVisible(true);
					gethideErrChgPrice().requestFocus();
				}
			}
			return true;

		case KeyEvent.VK_C: //cancel
		case KeyEvent.VK_DIVIDE: {
			if (getstockText().isListVisible()) {
				event.consume();
				return true;
			}
			// The slash key alone can be switched off as a cancel shortcut. The C key still works.
			if (isDisableKeySlash() && event.getKeyCode() == KeyEvent.VK_DIVIDE)
				return true;

			// The key is consumed when the cancel button is enabled and the confirm panel is not
			// yet showing, but the code still carries on to start the cancel.
			if (getCancelButton().isEnabled()&& !getconfirmCancelPanel().isVisible())
			{
					event.consume();
			}
			// As with price change, a pending operation or focus in a price field blocks a new
			// cancel.
			if (event.getSource() == getPriceText() || event.getSource() == getchgPriceText() || getTakeOperation() != -1) {
				event.consume();
				return true;
			}

			setTakeOperation(1);

			keepOrdInfo();

			// The cancel dialog opens only when the order's service type allows cancelling.
			// Otherwise takeOperation stays at 1.
			boolean cancel = checkCancelOrder(ordInfoObj.getServiceType());
			if (cancel) {
				cancelButton_ActionEvents();
			} 
			return true;
		}
		default:
			break;
		}

		// Digit keys that no case above handled are absorbed here and never reach the superclass.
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

	public void hideChange() {
		getControlPanel().setVisible(true);
	}

	public void hideErrChgPrice_KeyPressed(KeyEvent event) {
		getchgErrorMsgLabel2().setVisible(false);
	}

	public void hideError() {
		getchgErrorMsgLabel().setText("");
		getchgErrorMsgLabel().setVisible(false);
		getchgConfirmYNText().setVisible(false);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws Exception {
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
		// The components are added in this order and the order is kept. Any exception is only
		// printed, and the rest of the setup below still runs.
		try {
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

			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		setMessageListSize(3);
		getGridToSetting().setColumnSelectTable(this);
		// For user type 'T' both save-PIN checkboxes are hidden. This check reads the field, which
		// is 'I' by default until initScreenVariable sets it.
		if(getUserType() == 'T'){
			getsavepinCheckbox().setVisible(false);
			getsavepinCheckbox1().setVisible(false);
		}
		
	}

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
		getconfirmLabel1().setBackground(bgBase5);
		getconfirmLabel1().setForeground(fgBase5);
		getpinText().setBackground(bgBase6);
		getpinText().setForeground(fgBase6);
		getpwdPanel().setBackground(bgBase5);
		getpwdLabel().setBackground(bgBase5);
		getpwdLabel().setForeground(fgBase5);
		geterrPwdLabel().setBackground(bgBase5);
		geterrPwdLabel().setForeground(fgBase5);
		getpwdText().setBackground(bgBase6);
		getpwdText().setForeground(fgBase6);

		getLabelPrice().setVisible(false);
		getPriceText().setVisible(false);

		if (isAfterCloseFlag()) {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE6"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE6"));
		} else {
			getOrderConfirmGrid().setHeaderBackground(getBackground("TITLE1"));
			getOrderConfirmGrid().setHeaderColor(getForeground("TITLE1"));
		}

		getOrderConfirmGrid().setBackground(getBackground("BASE1"));
		getOrderConfirmGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		// manageParameters() runs before canOperateChgPrice is read below, so the price field's
		// visibility follows the loaded parameters.
		manageParameters();
		if (isCanOperateChgPrice()) {
			getLabelPrice().setVisible(true);
			getPriceText().setVisible(true);
		}
		
		
		if (getWinStyle() > 0) {
			getOrderConfirmGrid().setHeaderEffect(getWinStyle());
			getOrderConfirmGrid().refresh();
		}
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {
			setUserType('T');
			// For user type 'T' the confirm label is made 10 pixels narrower, and the confirm and
			// cancel buttons are moved left to sit right after it, one after the other.
			getconfirmLabel().setSize(getconfirmLabel().getSize().width - 10, getconfirmLabel().getSize().height);
			getconfirmBtn().setLocation(getconfirmLabel().getLocation().x + getconfirmLabel().getSize().width, getconfirmBtn().getLocation().y);
			getcancelBtn().setLocation(getconfirmBtn().getLocation().x + getconfirmBtn().getSize().width, getconfirmBtn().getLocation().y);
		} else if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'I') {
			setUserType('I');
		}

		if (showSymbol) {
			getbgLabel().setBackground(getBackground("BASE5"));
		} else {
			getbgLabel().setBackground(getBackground("BASE1"));
		}

		// The cross service types come from MappingFuncKey.crossServiceType at setup and are not
		// read again later.
		cross_serviceType = MappingFuncKey.crossServiceType;

		//-------- change price ----------------
		visibleChgPricePanel(false);
		getchgErrorMsgLabel2().setVisible(false);
		getchgErrorMsgLabel().setVisible(false);
		getMarketPriceBySidePanel1().setVisible(false);
		gethideLabel().setVisible(false);
		getordNoLabel().setText("");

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
			getconfirmLabel().setBounds(0, 0, 200, 21);
			getconfirmLabel1().setText("          PIN : ");
		}
		getpwdPanel().setVisible(false);

		new InfoDialog(new Frame(), "Error Message from Server");

		// A maximum PIN length of 0 or less leaves the password and PIN fields without a length
		// limit.
		if (getMaxLengthPWD() > 0) {
			getpwdText().setMaxLength(getMaxLengthPWD());
			getpinText().setMaxLength(getMaxLengthPWD());
		}

		if (isShowSubAcc() == true) {
			// Each entry reads field, width, alignment (L, R or C) and an optional header. The
			// sub-account layout adds the SubAcc and MarketOrderNo columns.
			String[] temp = new String[] { "OrderNumber,66,L,ORDER#",
					"OrderFlag,28,R,ORDERFLAG", "Side,15,C,S",
					"Symbol,160,L,INSTRUMENT", "CounterParty,80,C,CPM",
					"OrderVolume,70,R,QTY", "OrderPrice,70,R,PRICE", "TotalMatch,70,R,MATCHED", "Unmatch,70,R", "MatchPrice,70,R,MPRICE",
					"MatchVolume,70,R,M_QTY", "Status,40,C,ST", "KEY,20,C", "OrderType,20,C,OT", "ServiceType,20,C,S", "PublishVolume,70,R,PUBLISH",
					"SubAcc,100,R,SUB-ACC NO","MarketOrderNo,150,C,Mkt.Ord#" };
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
		// The default column set is recorded after the sub-account layout is applied, so it
		// includes those extra columns when they are enabled.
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
		// A price change is allowed only when something really differs from the kept values.
		// isValueChange also updates the priceChange, qtyChange and pubChange flags that the next
		// line reads.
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

	public boolean isNoAnyText() {
		// While isShowAll is set the panel never counts as empty. Otherwise the side is cleared to
		// a space as a side effect, and the result depends only on the symbol text.
		if (isShowAll) {
			return false;
		} else {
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
		// Each call recomputes all three flags from scratch, comparing against tmpPrice, tmpQty
		// and tmpPublish. Prices are compared with exact double equality.
		valueChange = false;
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
}
