package fws.ifisd.order.screen.component;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {
	
	private boolean market_is_ATC = false;
	private int status = 0;
	private String acc2 = "";
	private String[] otList = { "OPEN", "CLOSE" };
	private DPCompare compare;
	private DPCompare compare2;
	private ScsGrid ivjentryGrid = null;
	private ScsGrid ivjstockInfoGrid = null;
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	private int winStyle = 0;
	private boolean defaultConfirmPrice = false;
	
	public boolean defaultWarningValueGT3million = false;
	private boolean warningValueGT3million = false;
	private Thread timeOutThread = null;
	
	public boolean testIFISD = false;
	public boolean checkCombination = false;
	private boolean afterCloseFlag = false;
	private boolean INVESTOR = true;
	public boolean disableExpDate = false;
	private boolean entryPinFirst = false;
	private boolean entryOTFirst;
	private boolean ShowTheoryPrice = false;
	private Label ivjTheoLabel = null;
	private boolean ShowEE = false;
	private boolean SaveOTflag = false;
	
	/**
	 * Created lazily; a failure during setup is logged and the label is still returned.
	 */
	private Label getTheoLabel() {
		if (ivjTheoLabel == null) {
			try {
				ivjTheoLabel = new Label();
				ivjTheoLabel.setName("TheoLabel");
				ivjTheoLabel.setFont(new Font("dialog", 1, 12));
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
							(int) (2));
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
							(int) (2));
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
							(int) (2));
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
						status = 0;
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
						status = 1;
						if (isQuickEntryOrder()) {
							status = 2;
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
				status = 0;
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
				status = 0;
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
	
}
