package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.MarketPriceBySidePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ChkPublishDataObj;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class AOrderConfirmPanel extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * This is a plain holder for the order currently selected. Setters store values as given,
	 * without validation or copying. Prices and dates are kept as strings.
	 */
	public class OrderInfoObj {
		private char board, condition;

		private long orderNo, matchVolume, publishVolume;
		private String orderPrice, trusteeID, secSymbol,ExpireDate; 
		private char orderType, quote, serviceType;
		private int statusCode;
		private long unMatchVolume, volume;
		private char side;
		private String status;
		private String Account;
		private String CounterParty;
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

	private ScsGrid ivjOrderConfirmGrid = null;
	/**
	 * This is the number of grid rows shown per page. Any valid selected row is below this value.
	 */
	private int numberOfRow = 8;
	private String secSymbol = "";
	private char side = ' ';
	private int page = 0;
	private int pageCount = 0;
	/**
	 * A value of -1 means no grid row is selected. Handlers test for it before acting.
	 */
	private int selectedRow = -1;
	private OrdersConfirm[] ordersConfirm = null;
	private Vector orderConfirmVector = new Vector();
	private Button ivjCancelButton = null;
	private Label ivjLabelSide = null;
	private Label ivjLabelSymbol = null;
	private TextField ivjSideText = null;
	private TextAutoPanel ivjstockText = null;
	private Panel ivjControlPanel = null;
	private DPCompare compare;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Each entry lists a column name, width, alignment letter (L, R or C) and header text,
	 * separated by commas. Some entries give fewer fields, and the grid builder must accept them.
	 */
	private String[] columnSettings = { "OrderNumber,66,L,ORDER#", "OrderFlag,28,R,",
			"Side,15,C,S", "Symbol,160,L,INSTRUMENT", "OrderVolume,70,R,QTY",
			"OrderPrice,70,R,PRICE",  "TotalMatch,70,R,MATCHED",
			"Unmatch,70,R","MatchPrice,70,R,MPRICE", "MatchVolume,70,R,M_QTY",
			"Status,40,C,ST", "KEY,20,C", "OrderType,20,C,OT", "ServiceType,20,C,S",
			"PublishVolume,70,R,PUBLISH","MarketOrderNo,150,C,Mkt.Ord#"};

	/**
	 * This is the full column set, a superset of columnSettings that adds fields such as TTF,
	 * Quote, Entry, Board and CounterParty.
	 */
	private String[] columnSettingAll = { "OrderNumber,66,L,ORDER#", "OrderFlag,28,R,",
			"Side,15,C,S", "Symbol,160,L,INSTRUMENT", "OrderVolume,70,R,QTY",
			"OrderPrice,70,R,PRICE", "TotalMatch,70,R,MATCHED","Unmatch,70,R", "MatchPrice,70,R,MPRICE",
			"MatchVolume,70,R,M_QTY","OrderStatus,60,L,ORD_ST", 
			"TTF,10,C,TT", "Status,40,C,ST", "KEY,40,C,KEY",
			"Quote,10,C", "OrderType,20,C,OT", "ServiceType,20,C,S", "Entry,40,C,ENTRY",
			"OrderTime,45,L", "PublishVolume,70,R,PUBLISH", "BrokerID","BrokerOrderNumber", "Board,30,C,B",
			"CounterParty,80,C,CPM","MarketOrderNo,150,C,Mkt.Ord#","Condition", };

	private String[] columnSettingDefault;

	private Label ivjLabelMsgText = null;
	private int winStyle = -1;
	private boolean afterCloseFlag = false;
	private Button ivjcancelBtn = null;
	private Button ivjconfirmBtn = null;
	private Panel ivjconfirmCancelPanel = null;
	private Label ivjconfirmLabel = null;
	private Label ivjconfirmLabel1 = null;
	private TextFixLength ivjpinText = null;

	private boolean showSymbol = false;
	private String orderStatus = null;

	private boolean autoSendPassword = false;
	/**
	 * 'I' (investor) is the default. Only this type is treated as an InvestorUser when reading a
	 * saved PIN.
	 */
	private char userType = 'I';
	private boolean isShowAll = true;

	private String oldSec = "";
	private char[] cross_serviceType;
	private boolean canChangeTTF = false;
	/**
	 * These values index TTF_Array. Index 0 is a blank entry for "neither".
	 */
	private final int TTF = 1, NVDR = 2;
	private String[] TTF_Array = { " ", "TTF", "NVDR" };
	private String ttf_id = "  ";
	private Label ivjbgLabel = null;
	private boolean canOperateChgPrice = false;
	private Label ivjLabelPrice = null;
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
	private SecurityData secdata;
	private Label ivjchgErrorMsgLabel = null;
	private String price = "";
	private long volume;
	private TextFixLength ivjchgConfirmYNText = null;
	private ChkPublishDataObj chkPublishObj;
	private long publish;
	private Button ivjchgPriceButton = null;
	private Label ivjhideLabel = null;
	private Label ivjchgErrorMsgLabel2 = null;
	
	private OrderInfoObj ordInfoObj;
	private Label ivjordNoLabel = null;
	private boolean isPressEnter = false;
	private boolean checkComplete = false;
	private Button ivjhideErrChgPrice = null;
	private boolean ShowTextStatus = true;
	private boolean ShowExeColorBySellColor;

	private final int NEXT = 1;
	private final int PREV = 2;
	
	private Label ivjpwdLabel = null;
	private TextFixLength ivjpwdText = null;
	private Panel ivjpwdPanel = null;
	private boolean validPwd = false;
	private Label ivjerrPwdLabel = null;
	private InfoDialog infoDialog;
	
	/**
	 * This holds one of the operation constants below. no_operation (-1) means nothing is pending,
	 * and it is reset whenever the confirmation is cancelled.
	 */
	private int takeOperation = -1;
	private static final int cancel_order = 1;
	private static final int chg_ttf = 2;
	private static final int chg_price = 3;
	private static final int no_operation = -1;
	
	private static final String errInfoDialog = "Error Message from Server";
		
	private SecurityData sd = null;
	private boolean IPO_ERROR = false;
	private boolean investorCanKey_ATO_ATC_MP = false;
	private boolean scrBypassCheckCustPin = false;
	private boolean authorizeChgPrice = false;
	private boolean scrCanOperateChgTtf = true;
	
	private int maxLengthPWD = 0;
	private boolean disableKeySlash = false;
	private boolean verifyPWDItself = true;
	
	public double tmpPrice = 0;
	public long tmpQty = 0, tmpPublish = 0;
	public boolean valueChange = false;
	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;
	
	private boolean canChangeOnlyPub = false;
	
	private TextPrice ivjPriceText = null;
	private boolean warningFromSET;
	
	private String showPrice;
	
	private Label ivjlabelSubAcc = null;
	private TextFixLength ivjsubAccField = null;
	private boolean showSubAcc = false;
	private String subAccout;
	
	private Checkbox ivjsavepinCheckbox = null;
	private Checkbox ivjsavepinCheckbox1 = null;
	
	private Rot rot = null;
	private long lastOrdNoTemp = 0;
	private String blockTradeTypeKey = "";
	
	/**
	 * All child components are built in initialize(), so no getter should be relied on before the
	 * constructor finishes.
	 */
	public AOrderConfirmPanel() {
		super();
		initialize();
	}

	/**
	 * A press on the background moves focus to the instrument field only while a grid row is
	 * selected; with no selection (-1) it does nothing.
	 */
	public void bgLabel_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToInstrumentField();
		}
		return;
	}

	public void button1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}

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
	 * Key codes are the standard AWT values: 10 is Enter, 37 is Left and 38 is Up.
	 */
	public void cancelBtn_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		// Enter on the cancel button closes the confirmation panel, hides the sub-account controls
		// and clears the pending operation. The mouse path in cancelBtn_ActionPerformed instead
		// shows those controls again and does not hide the panel.
		case 10:

			if (isShowSubAcc())
			{
				getlabelSubAcc().setVisible(false);
				getsubAccField().setVisible(false);
			}
			
			showConfirmPanel(false);
			getOrderConfirmGrid().requestFocus();
			setTakeOperation(no_operation);
			break;

		// Consuming Space stops it from activating the focused button, so only Enter or a click
		// dismisses the confirmation.
		case KeyEvent.VK_SPACE:
			keyEvent.consume();
			break;
		// Left moves to the confirm button. It is enabled and made visible first because it may
		// still be disabled while waiting for a PIN, and a disabled button cannot take focus.
		case 37:
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().setVisible(true);
			getconfirmBtn().requestFocus();
			break;
		case 38:
			getOrderConfirmGrid().requestFocus();
			break;

		}
	}

	/**
	 * Opens the cancel confirmation for the selected order. It acts only when the selected row
	 * lies in 0..numberOfRow-1 and the Cancel button is enabled. ordInfoObj must already hold the
	 * selected order, or building the message throws.
	 */
	public void cancelButton_ActionEvents() {
		if (getSelectedRow() >= 0 && getSelectedRow() < getNumberOfRow() && getCancelButton().isEnabled()) {
			if (isShowSubAcc())
			{
				getlabelSubAcc().setVisible(false);
				getsubAccField().setVisible(false);
			}
			
			// The cast to InvestorUser is reached only for user type 'I', because && skips the
			// right-hand side for other types. A saved PIN is copied into the hidden PIN field so
			// that the entry controls can be hidden.
			if (getUserType() == 'I' && ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
			{
				getpinText().setText(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin());
				getsavepinCheckbox().setVisible(false);
				getsavepinCheckbox1().setVisible(false);
				getpwdLabel().setVisible(false);
				getpinText().setVisible(false);																			//Invisible pinText field
				getpwdText().setVisible(false);																			//Invisible pwd field
			} else {
				// Without a saved PIN, any earlier PIN is cleared so it cannot carry over into
				// this confirmation.
				getpinText().setText("");																				//Set Empty Text for PIN text
			}
			
			String confirmMsg = " Cancel Ord#  : " + ordInfoObj.getOrderNo();
			getconfirmLabel().setText(confirmMsg);
			// The confirm button is placed at the label's right edge, and the cancel button is
			// then placed at the confirm button's right edge. The cancel button's x depends on
			// where confirm ends up, so this order must stay. For example, a label at x=10 with
			// width 200 and a confirm button 60 wide puts confirm at x=210 and cancel at x=270.
			// Each button keeps its own y.
			getconfirmBtn().setLocation(getconfirmLabel().getLocation().x + getconfirmLabel().getSize().width,
					getconfirmLabel().getLocation().y);
			getcancelBtn().setLocation(getconfirmBtn().getLocation().x + getconfirmBtn().getSize().width,
					getcancelBtn().getLocation().y);
				
			showConfirmPanel(true);
			// With auto-send passwords, or for user type 'T', no PIN entry is needed, so the
			// confirm button is enabled and focused straight away.
			if (isAutoSendPassword() || getUserType() == 'T') {
				getconfirmBtn().setEnabled(true);
				getconfirmBtn().setVisible(true);
				getconfirmBtn().requestFocus();
			}
		}
	}

	/**
	 * This matches bgLabel_MousePressed: a press moves focus to the instrument field only when a
	 * row is selected.
	 */
	public void cancelButton_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		if (getSelectedRow() != -1) {
			moveToInstrumentField();
		}
		return;
	}

	/**
	 * One handler instance serves every component and routes each event by comparing its source.
	 * An event from an unlisted source is ignored. A single component may match several checks,
	 * such as the price text on press and release, each in its own listener method.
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

		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == AOrderConfirmPanel.this.getpinText())
				connEtoC6(e);
		}
	}
	
}
