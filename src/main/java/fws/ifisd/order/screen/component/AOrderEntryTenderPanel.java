/*
 * A keyboard-driven tender entry panel. The user fills one grid row in steps: instrument, account,
 * quantity, broker, buyer/seller, then confirm. The integer actionStatus names the current step,
 * and requestFocus shows only that step's edit field over the grid. Each key handler checks its
 * input, stores it in a field of the panel and moves actionStatus forward or back. Once the
 * account passes, three requests go out through changeMessage, and update() fills the EE/EB and
 * quantity grids from the replies or sends the user back a step. On the confirm step, Enter or
 * Right sends an Oiv for investor users or an Oit otherwise, and the Rit/Riv reply shows the
 * outcome and clears the row.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.order.msg.order_web.AP3;
import fws.ifisd.order.msg.order_web.AV3;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.Oit;
import fws.ifisd.order.msg.order_web.Oiv;
import fws.ifisd.order.msg.order_web.RP3;
import fws.ifisd.order.msg.order_web.RV3;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.order.msg.order_web.Rit;
import fws.ifisd.order.msg.order_web.Riv;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 * Layout is absolute. Every edit field, the header grid, the EE grid and the quantity grid are
 * added to the panel directly. setLocationText and setLocationHeader then place them against the
 * column positions of the entry grid, so a change to the grid's columns moves them too.
 */
public class AOrderEntryTenderPanel extends BaseOrderPanel implements AOrderEntryInterface,Runnable{
	private ScsGrid ivjentryGrid = null;
	private ScsGrid qtyGrid = null;
	private ScsGrid headerGrid = null;
	private TextAutoPanel instrumentText = null;
	private TextAutoPanel accountText = null;
	private TextVolume qtyText = null;
	private TextFixLength brokerText = null;
	private TextFixLength buysellText = null;
	private ScsGrid eEGrid = null;
	private Button confirmButton = null;
	private java.awt.Label actQtyLabel = null;
	private java.awt.Label avaiQtyLabel = null;
	/**
	 * actQty and avaiQty start at 10 in initialize and are replaced from the ProfitLoss entries of
	 * an RV3 reply. avaiQty is the upper bound that checkQty applies to the typed quantity.
	 */
	private long 	actQty;
	private long	avaiQty;
	/**
	 * Set to 'Y' by checkInstrument only when the instrument's underlying is in the indicator set
	 * and the current side is in the side set. clearEntry puts it back to 'N'. The value is sent
	 * with every Oit and Oiv.
	 */
	private char 	deIndicator = 'N';
	private java.awt.Label messageLabel = null;
	/**
	 * Indexes of the entry grid's columns, found by heading in setInitColumn. They hold 0 until
	 * that method runs and -1 for any heading the grid lacks. col_buy_sell stands for either the
	 * BUYER or the SELLER column.
	 */
	private int col_side;
	private int col_instru;
	private int col_acc;
	private int col_qty;
	private int col_broker;
	private int col_buy_sell;
	/**
	 * 'B' or 'S', set through setSide. It picks the column settings, the ProfitLoss stock type
	 * matched in update, the RP3 permission that is checked and the side key used for deIndicator.
	 */
	private char side;
	private String instrument;
	private long qty;
	private String broker;
	private String buyerseller;
	private String traderId;
	private char custType;
	/**
	 * The current entry step, one of the ST_ values below. Handlers change it before calling
	 * requestFocus, and requestFocus only reads it.
	 */
	private int actionStatus;
	
	/**
	 * ST_NOTFOCUS makes requestFocus return without touching any field. ST_INSTRUMENT through
	 * ST_BUY_SELL are the entry steps in order. ST_CONFIRM hides every edit field and gives the
	 * focus to the confirm button.
	 */
	private static final int ST_NOTFOCUS = 10000;
	private static final int ST_INSTRUMENT = 0;
	private static final int ST_ACCOUNT = 1;
	private static final int ST_QTY = 2;
	private static final int ST_BROKER = 3;
	private static final int ST_BUY_SELL = 4;
	private static final int ST_CONFIRM = 99;
	public static final char SIDE_BUY = 'B';
	public static final char SIDE_SELL = 'S';

	/**
	 * Chooses the outgoing message on confirm: true sends an Oiv, false sends an Oit. setEntryType
	 * sets it from the user type through getEntryTypeFromUser.
	 */
	private boolean INVESTOR = true;
	private static final String ENTRY_TYPE_INVESTOR = "INVESTOR";
	
	/**
	 * Each setting string is pipe-separated, and its first field is the heading that setInitColumn
	 * and setLocationText match. The buy settings head the counterparty column SELLER and the sell
	 * settings head it BUYER. Both map to col_buy_sell, and all columns keep the same order, so
	 * the other column indexes match on either side.
	 */
	String[] buyColumnSettings = {"TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			 	"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
			 	"ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
			 	"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"SELLER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"|RIGHT|CENTER|245|false|true|false|VARIABLEWIDTH"};

	/**
	 * Headings for the small header grid laid over the broker and counterparty columns. setSide
	 * installs tdBuy or tdSell to match the entry grid.
	 */
	private String[] tdBuy = {"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"SELLER|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
			 	
	String[] sellColumnSettings = {"TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
			 	"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
			 	"ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
			 	"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"|RIGHT|CENTER|245|false|true|false|VARIABLEWIDTH"};

	private String[] tdSell = {"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			 	"BUYER|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};

	/**
	 * Read from the WindowStyle parameter in manageParameters. Only a value above 0 is applied as
	 * the header effect of the entry and header grids.
	 */
	private int winStyle = 0;
	
	/**
	 * These three tables serve as sets, each key mapped to itself. manageParameters fills them
	 * from the comma-separated parameters DeliveryUnderly, IndicatorUnderly and SideIndicator, and
	 * checkInstrument tests only whether a key is present.
	 */
	private Hashtable<String,String> deliveryUnderly = new Hashtable<String,String>();
	private Hashtable<String,String> deIndicatorUnderly = new Hashtable<String,String>();
	private Hashtable<String,String> sideIndicator = new Hashtable<String,String>();
/**
 * AOrderEntryTenderPanel constructor 
 */
public AOrderEntryTenderPanel() {
	super();
	initialize();
}

/**
 * One shared listener routes each key press by its source component to a connEtoC wrapper. Each
 * wrapper catches any Throwable and prints it, so a failing step does not reach AWT event
 * dispatch. The mouse and item callbacks do nothing.
 */
class EventHandler implements java.awt.event.ItemListener,java.awt.event.KeyListener,java.awt.event.MouseListener
	{
	public void mouseClicked(java.awt.event.MouseEvent e) {}
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	public void mouseEntered(java.awt.event.MouseEvent e) {}
	public void mouseExited(java.awt.event.MouseEvent e) {}
	public void keyTyped(java.awt.event.KeyEvent e) {}
	public void keyPressed(java.awt.event.KeyEvent e) {
		if (e.getSource() == AOrderEntryTenderPanel.this.getInstrumentText()) 
			connEtoC1(e);
		if (e.getSource() == AOrderEntryTenderPanel.this.getAccountText()) 
			connEtoC2(e);
		if (e.getSource() == AOrderEntryTenderPanel.this.getQtyText()) 
			connEtoC3(e);
		if (e.getSource() == AOrderEntryTenderPanel.this.getBrokerText()) 
			connEtoC4(e);
		if (e.getSource() == AOrderEntryTenderPanel.this.getBuysellText()) 
			connEtoC5(e);
		if (e.getSource() == AOrderEntryTenderPanel.this.getConfirmButton()) 
			connEtoC6(e);			
	}
	/**
	 * Only the confirm button's key release is routed, and its handler has an empty body.
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
		if (e.getSource() == AOrderEntryTenderPanel.this.getConfirmButton()) 
			connEtoC7(e);
	}
	public void itemStateChanged(java.awt.event.ItemEvent e) {}
};

EventHandler eventHandler = new EventHandler();

public void run() {
	
}

public void askApprove() {
	
}

public void askCancel() {
	
}

public void askContinue() {
	
}

public void askCutForeign() {
	
}

public void confirmCancelOrder() {
	
}

public void confirmErrorMsg() {
	
}

/**
 * Called after a Rit or Riv reply. Quantity, broker and buyer/seller are cleared but instrument
 * and account stay, so the next tender starts from the instrument step with the same account.
 */
public void confirmOrderSent() {
	clearEntry();
	actionStatus = ST_INSTRUMENT;
	requestFocus();
}

public void confirmOrderType() {
	
}

public void onLogin() {
	
}

public void onLogout() {
	
}

public void resetMessage() {
	
}

/**
 * Keeps accID and the account field's text equal. initialize calls it with "" and a failed
 * portfolio or order prefill does the same.
 */
public void setAccID(String newAccID) {
	accID = newAccID;
	getAccountText().setText(newAccID);	
}

protected boolean checkCancelMessage(int index, MessageBase msg) {	
	return true;
}

protected boolean checkRequestMessage(int index, MessageBase msg) {	
	return true;
}

public void clear() {
	clearEntry();
}

/**
 * Clears only the quantity, broker and buyer/seller cells and fields and resets deIndicator to
 * 'N'. The instrument and account cells are left as they are.
 */
public void clearEntry() {
	getEntryGrid().setGridCell(0,col_qty,"");
	getEntryGrid().setGridCell(0,col_broker,"");
	getEntryGrid().setGridCell(0,col_buy_sell,"");
	getQtyText().setText("");
	getBrokerText().setText("");
	getBuysellText().setText("");
	setDeIndicator('N');
}

/**
 * Builds the account request message for the current account.
 * @return fws.ifisd.order.msg.order_web.A_3
 */
private A_3 generateA_3() {
	A_3 a3 = new A_3(getScreen());
	a3.setAccountID(getAccID());
	a3.setTraderID(getScreen().getApplet().getTraderID());
	a3.setRequest();
	return a3;
}

/**
 * Carries the account and the current instrument. The request ID is the trader ID only when the
 * current user's type is 'T'; for every other user type it is replaced by the fixed literal
 * "0000".
 */
private AP3 generateAP3() {
	AP3 ap3 = new AP3(getScreen());
	User usr = getScreen().getApplet().getMsgM().getCurrentUser();

	ap3.setCustId(getAccID());
	ap3.setRequestId(getScreen().getApplet().getTraderID());
	if (usr.getUserType() != 'T')
		ap3.setRequestId("0000");
	ap3.setInstSymbol(getInstrument());

	return ap3;
}

/**
 * Every field comes from panel state collected by the steps. The broker text becomes the numeric
 * counterparty through strToLong, the buyer/seller text goes in as CpmAcc, and the password is the
 * current user's. Flag type is fixed at 'N', and setRequest is called only after all fields are
 * filled.
 */
private Oit generateOit() {
	Oit oit = new Oit(getScreen());
	oit.setFlagType('N');	
	oit.setTraderId(getScreen().getApplet().getTraderID());
	oit.setCustId(getAccID());
	oit.setCustType(getCustType()+"");
	oit.setInstSymbol(getInstrument());
	oit.setSide(getSide());
	oit.setQty(getQty());
	oit.setCounterParty(StringUtils.strToLong(getBroker()));
	oit.setCpmAcc(getBuyerseller());
	oit.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
	oit.setDeIndicator(getDeIndicator());

	oit.setRequest();	 
	return oit;
}

/**
 * Fills the same fields in the same way as generateOit. Only the message class differs, and
 * confirmButton_KeyPressed chooses between them with isINVESTOR.
 */
private Oiv generateOiv() {
	Oiv oiv = new Oiv(getScreen());
	oiv.setFlagType('N');	
	oiv.setTraderId(getScreen().getApplet().getTraderID());
	oiv.setCustId(getAccID());
	oiv.setCustType(getCustType()+"");
	oiv.setInstSymbol(getInstrument());
	oiv.setSide(getSide());
	oiv.setQty(getQty());
	oiv.setCounterParty(StringUtils.strToLong(getBroker()));
	oiv.setCpmAcc(getBuyerseller());
	oiv.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
	oiv.setDeIndicator(getDeIndicator());

	oiv.setRequest();	 
	return oiv;
}

/**
 * Asks for page 1 with two items per page and ShowAllStockFlag 0. The symbol filter is set only
 * when a symbol is passed, so a null instrument sends the request without it.
 */
private AV3 generateAV3(String symbol) {
	AV3 av3 = new AV3(getOrderScreen());
	av3.setAccID(getAccID());
	av3.setPage(1);
	av3.setItemPerPage(2);
	if (symbol != null)
		av3.setSecSymbol(symbol);
	av3.setShowAllStockFlag(0);
	av3.setRequest();
	return av3;
}

/**
 * Registers the event handler on the components.
 */
private void initConnections() throws Exception {
	// The same eventHandler is registered everywhere. It is also added to the message label, but
	// keyPressed ignores that source.
	getMessageLabel().addKeyListener(eventHandler);
	getEntryGrid().addMouseListener(eventHandler);
	getInstrumentText().addKeyListener(eventHandler);
	getAccountText().addKeyListener(eventHandler);
	getQtyText().addKeyListener(eventHandler);
	getBrokerText().addKeyListener(eventHandler);
	getBuysellText().addKeyListener(eventHandler);
	getConfirmButton().addKeyListener(eventHandler);
}

/**
 * Initialize the class.
 */
private void initialize() {
	// Components are created lazily by their getters, so each add both builds and attaches them.
	// setMessageListSize(3) matches the three indexes 0 to 2 that later changeMessage calls use.
	// The defaults are customer type 'C' and quantities of 10 until replies replace them, and any
	// Throwable here is printed, not thrown.
	try {
		setName("AOrderEntryDEPanel");
		setSize(800, 200);
		add(getInstrumentText(),getInstrumentText().getName());
		add(getAccountText(),getAccountText().getName());
		add(getQtyText(),getQtyText().getName());
		add(getBrokerText(),getBrokerText().getName());
		add(getBuysellText(), getBuysellText().getName());
		add(getHeaderGrid(),getHeaderGrid().getName());
		add(getMessageLabel(), getMessageLabel().getName());
		add(getConfirmButton(), getConfirmButton().getName());
		add(getEEGrid(),getEEGrid().getName());
		add(getQTYGrid(),getQTYGrid().getName());
		add(getEntryGrid(), getEntryGrid().getName());

		initConnections();
		setMessageListSize(3);
		setBroker("");
		setBuyerseller("");
		setAccID("");
		setCustType('C');
		setActQty(10);
		setAvaiQty(10);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Each list parameter is split on commas, and an empty or absent parameter leaves its table as it
 * was.
 */
private void manageParameters() {
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
	String underlyList = Parameter.getParameterString(getScreen().getPropertiesScreen(),"DeliveryUnderly","");
	if (underlyList.length() >0) {
		String[] tmp = FieldsList.list(underlyList,',');
		for (String und : tmp) {
			getDeliveryUnderly().put(und, und);
		}
	}
	
	String underlyListIndicator = Parameter.getParameterString(getScreen().getPropertiesScreen(),"IndicatorUnderly","");
	if (underlyListIndicator.length() >0) {
		String[] tmp = FieldsList.list(underlyListIndicator,',');
		for (String und : tmp) {
			getDeIndicatorUnderly().put(und, und);
		}
	}
	

	// When SideIndicator is empty or absent, "S" is the only side key. deIndicator can then become
	// 'Y' only while the side is 'S'.
	getSideIndicator();
	String sideIndicator_ = Parameter.getParameterString(getScreen().getPropertiesScreen(),"SideIndicator","");
	if (sideIndicator_.length() >0) {
		String[] tmp = FieldsList.list(sideIndicator_,',');
		for (String side : tmp) {
			getSideIndicator().put(side,side);
		}
	} else {
		getSideIndicator().put("S","S");
	}
}

/**
 * manageParameters must run first because it sets winStyle, which is read just below. setEntryType
 * runs last; it calls setInitColumn, which finds the column indexes the step handlers write to.
 */
protected void initScreenVariable() {
	manageParameters();
	if (getWinStyle() > 0) {
		getEntryGrid().setHeaderEffect(getWinStyle());
		getEntryGrid().refresh();
		getHeaderGrid().setHeaderEffect(getWinStyle());
		getHeaderGrid().refresh();
	}
	
	getEEGrid().setCellForeColor(0,0,getForeground("TOTAL3"));
	getEEGrid().setCellForeColor(0,2,getForeground("TOTAL3"));
	getQTYGrid().setCellForeColor(0,0,getForeground("FORE8"));
	getQTYGrid().setCellForeColor(0,2,getForeground("FORE8"));
	getEntryGrid().setVerticalLines(true);
	setEntryType(getEntryTypeFromUser());
}

/**
 * The edit fields and header grid are placed before the message label. The panel's height becomes
 * the entry grid's height plus the label's height, which is 23 scaled by the screen's X
 * multiplier.
 */
public void resize() {
	setLocationText();
	setLocationHeader();
	getMessageLabel().setLocation(getEntryGrid().getSize().width/2,getEntryGrid().getLocation().x+getEntryGrid().getSize().height);
	getMessageLabel().setSize(getEntryGrid().getSize().width/2,(int)(23*ScreenFunction.getMultiplierX()));
	setSize(getSize().width, getEntryGrid().getSize().height+getMessageLabel().getSize().height);
}

/**
 *
 * @param repaint boolean
 */
public void setRepaint(boolean repaint) {
	
}

/**
 *
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) 
{
	// Every parser is tried on the same message, and each one that gives a non-null result is
	// handled in turn.
	Rit rit = Rit.parse(msg);
	Riv riv = Riv.parse(msg);
	R_3 r3 = R_3.parse(msg);
	RV3 rv3 = RV3.parse(msg);
	if (rit != null) {
		// The three checks are applied in order, and each later showMessage replaces the label
		// text. A reply with reason F0000 and a non-blank reason text shows the reason text, and
		// setWarning(false) replaces the black and white colours set here.
		if ((rit.getReasonCode() != null) && (rit.getReasonCode().equals("F0000"))) {
			getMessageLabel().setBackground(Color.black);
			getMessageLabel().setForeground(Color.white);
			getMessageLabel().setVisible(true);
			showMessage(0,"Tender is Sent, Tender Number :"+rit.getTenderNo(),0);
		}
		if ((rit.getReasonText() != null) && (rit.getReasonText().trim().length() >0)) {
			showMessage(0,rit.getReasonText(),0);
			setWarning(false);
		}
		// Any reason code containing the letter O is looked up in ErrorCodeTable after trimming,
		// and the table's text is shown.
		if ((rit.getReasonCode() != null) && (rit.getReasonCode().indexOf("O") != -1)) {
			showMessage(0,ErrorCodeTable.getErrorCode(rit.getReasonCode().trim()),0);
			setWarning(false);
		}
		confirmOrderSent();
		actionStatus = ST_INSTRUMENT;
		requestFocus();
	}
	
	
	
	if (riv != null) {
		if ((riv.getReasonCode() != null) && (riv.getReasonCode().equals("F0000"))) {
			getMessageLabel().setBackground(Color.black);
			getMessageLabel().setForeground(Color.white);
			getMessageLabel().setVisible(true);
			showMessage(0,"Tender is Sent, Tender Number :"+riv.getTenderNo(),0);
		}
		if ((riv.getReasonText() != null) && (riv.getReasonText().trim().length() >0)) {
			showMessage(0,riv.getReasonText(),0);
			setWarning(false);
		}
		if ((riv.getReasonCode() != null) && (riv.getReasonCode().indexOf("O") != -1)) {
			showMessage(0,ErrorCodeTable.getErrorCode(riv.getReasonCode().trim()),0);
			setWarning(false);
		}
		confirmOrderSent();
		actionStatus = ST_INSTRUMENT;
		requestFocus();
	}

	// The EE and EB values go into cells 1 and 3 beside their labels. A value that parses to 0
	// shows as a blank cell. A negative value is drawn in colour D5 and any other value in BASE1.
	if (r3 != null) {
		getEEGrid().setGridCell(0,0,"EE: ");
		getEEGrid().setGridCell(0,2,"EB: ");
		getEEGrid().setGridCell(0,1,(KnFormat.stringToDouble(r3.getCur_EE()) != 0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):"");
		if (KnFormat.stringToDouble(r3.getCur_EE()) < 0) 
			getEEGrid().setCellForeColor(0,1,getForeground("D5"));
		else
			getEEGrid().setCellForeColor(0,1,getForeground("BASE1"));
		getEEGrid().setGridCell(0,3,(KnFormat.stringToDouble(r3.getCur_equity()) != 0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):"");
		if (KnFormat.stringToDouble(r3.getCur_equity()) < 0) 
			getEEGrid().setCellForeColor(0,3,getForeground("D5"));
		else
			getEEGrid().setCellForeColor(0,3,getForeground("BASE1"));
		getEEGrid().repaint();
	}
	
	// Buy side 'B' looks for stock type 'L' and any other side looks for 'S'. All rv3.getCount()
	// entries are scanned and each match overwrites the cells and quantities, so the last matching
	// entry wins. With no match, avaiQty keeps its earlier value.
	if (rv3 != null) {
		char side;
		if (getSide() == 'B') 
			side = 'L';
		else
			side = 'S';
		ProfitLoss[] p = rv3.getProfitLoss();
		if (p != null) {
			getQTYGrid().setGridCell(0,0,"ACT-QTY");
			getQTYGrid().setGridCell(0,2,"AVAI-QTY");
			for (int i =0;i<rv3.getCount();i++) {
				if (p[i].getStockType() == side) {
					getQTYGrid().setGridCell(0,1,": "+KnFormat.getDtoS2(p[i].getActualVolume(),9));
					getQTYGrid().setCellForeColor(0,1,getForeground("BASE1"));
					setActQty(p[i].getActualVolume());
					getQTYGrid().setGridCell(0,3,": "+KnFormat.getDtoS2(p[i].getAvailVolume(),9));
					getQTYGrid().setCellForeColor(0,3,getForeground("BASE1"));
					setAvaiQty(p[i].getAvailVolume());
				}
			}
			getQTYGrid().repaint();
		}
	}

	// A denied side sends the user back to the account step with an error message. With side 'B',
	// only canTenderBuy is tested; with 'S', only canTenderSell; any other value must be 'Y' to
	// pass.
	RP3 rp3 = RP3.parse(msg);
	if (rp3 != null) {
		if ((getSide() == SIDE_BUY) && (rp3.getCanTenderBuy() != 'Y')) {
			setWarning(false);
			showMessage(0,"UserID["+rp3.getCustId().trim()+"] Not Authorize to Entry Tender Side["+SIDE_BUY+"]",0);
			actionStatus = ST_ACCOUNT;
			requestFocus();
		} 
		
		if ((getSide() == SIDE_SELL) && (rp3.getCanTenderSell() != 'Y')) {
			setWarning(false);
			showMessage(0,"UserID["+rp3.getCustId().trim()+"] Not Authorize to Entry Tender Side["+SIDE_SELL+"]",0);
			actionStatus = ST_ACCOUNT;
			requestFocus();
		} 
	}
}

public void updateBsctByTime(Object[] updatedBsctObj) {
	
}

public void updateBsctSometimes(Object[] updatedBsctObj) {
	
}

/**
 * Prints the exception to standard output.
 */
private void handleException(java.lang.Throwable exception) {
	exception.printStackTrace(System.out);
}

/**
 * Gives false for a symbol not in SecuritiesTable, or when the circuit, suspend and halt check
 * returns anything other than NO_ERR.
 */
private boolean checkTradingPeriod() {
	Securities sec = SecuritiesTable.getSecBySymbol(getInstrumentText().getText());
	if (sec == null) return false;
	int err = SecurityFunction.checkCircuit_Suspend_Halt_Integer(sec,false);
	if (err != OrderErrorMsg.NO_ERR) {
		return false;
	} else
		return true;
}

/**
 * Gives true only when the security's tender system code is 'T', and false for an unknown symbol
 * or any other code.
 */
public boolean isTradingTime(String secSymbol) {
	MarketStatus mkStatus = null;
	
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec == null) return false;
	mkStatus = sec.getMkstatus();
	IFisdSystem.println("mkStatus.getScCode() = "+mkStatus.getScCode()+" mkStatus.getTenderSystemCode()"+mkStatus.getTenderSystemCode());
	switch (mkStatus.getTenderSystemCode()){
		case 'T' : 					
			return true;
		default :
			return false;
	}
}

/**
 * Return the entry grid.
 * @return ScsGrid
 */
private ScsGrid getEntryGrid() {
	// The grid starts with a SIDE column and one row of seven blank cells. setSide later replaces
	// the settings with the buy or sell set, whose first column is TENDER.
	if (ivjentryGrid == null) {
		try {
			ivjentryGrid = new ScsGrid();
			ivjentryGrid.setName("entryGrid");
			String[] columnSettings = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
									 "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
									 "ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
									 "QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
									 "BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
									 "BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
									 "|RIGHT|CENTER|257|false|true|false|VARIABLEWIDTH"};
			ivjentryGrid.setColumnSettings(columnSettings);
			ivjentryGrid.setRowSelectBorder(false);
			ivjentryGrid.setNumberOfRows(1);
			ivjentryGrid.setVerticalLines(true);
			ivjentryGrid.setCellSelection(false);
			ivjentryGrid.setGridTextColor(Color.lightGray);
			for (int i=0;i<7;i++)				
				ivjentryGrid.setGridCell(0,i,"");
			ivjentryGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjentryGrid;
}

/**
 * Created hidden. requestFocus makes it visible only on the instrument step, and input is limited
 * to 20 characters.
 */
public TextAutoPanel getInstrumentText() {
	if (instrumentText == null) {
		try {
			instrumentText = new TextAutoPanel();
			instrumentText.setName("InstrumentText");
			instrumentText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			instrumentText.setEnableKeyArrow(true);
			instrumentText.setVisible(false);
			instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
			instrumentText.setBackground(Color.white);
			instrumentText.setForeground(Color.black);
			instrumentText.setMaxLength(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return instrumentText;
}

/**
 * Return the grid showing EE and EB.
 * @return ScsGrid
 */
private ScsGrid getEEGrid() {
	if (eEGrid == null) {
		try {
			eEGrid = new ScsGrid();
			eEGrid.setName("EEGrid");
			String[] columnSettings = {"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
									 "|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH",
									 "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
									 "|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH"};
			eEGrid.setShowHeader(false);
			eEGrid.setColumnSettings(columnSettings);
			eEGrid.setRowSelectBorder(false);
			eEGrid.setNumberOfRows(1);
			eEGrid.setVerticalLines(true);
			eEGrid.setCellSelection(false);
			eEGrid.setGridTextFontAutoResize(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return eEGrid;
}

/**
 * Return the grid showing actual and available quantity.
 * @return ScsGrid
 */
private ScsGrid getQTYGrid() {
	if (qtyGrid == null) {
		try {
			qtyGrid = new ScsGrid();
			qtyGrid.setName("QTYGrid");
			String[] columnSettings = {"|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
									 "|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
									 "|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
									 "|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH"};
			qtyGrid.setShowHeader(false);
			qtyGrid.setColumnSettings(columnSettings);
			qtyGrid.setRowSelectBorder(false);
			qtyGrid.setNumberOfRows(1);
			qtyGrid.setVerticalLines(true);
			qtyGrid.setCellSelection(false);
			qtyGrid.setGridTextFontAutoResize(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return qtyGrid;
}

/**
 * Invoked when a key was pressed on the instrument field.
 */
public void instrumentText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	getMessageLabel().setVisible(false);
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			setInstrument(getInstrumentText().getText().trim());
			requestFocus();
			break;
		}
		default:
			break;
	}
}

/**
 * Checks run in a fixed order, and the first failure is returned. For example, with
 * DeliveryUnderly "ABC,XYZ", IndicatorUnderly "ABC" and the default side set {"S"}: an instrument
 * on underlying ABC while selling passes with deIndicator 'Y', on the buy side it passes with 'N',
 * and an instrument on underlying DEF returns STOCK_NOT_TENDER.
 */
public int checkInstrument(String strInstrument) {
	if (StringUtils.blank(strInstrument)){
		return OrderErrorMsg.NO_STOCK;
	}
	Securities sec = SecuritiesTable.getSecBySymbol(strInstrument);
	if (sec == null) {
		return OrderErrorMsg.STOCK_INVALID;
	}

	Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
	// When no underlying is found, the tender and indicator checks are skipped and deIndicator
	// keeps its earlier value.
	if (underly != null) {
		if (!getDeliveryUnderly().containsKey(underly.getIdentity().trim())) {
			return OrderErrorMsg.STOCK_NOT_TENDER;
		}
		setDeIndicator('N');
		if (getDeIndicatorUnderly().containsKey(underly.getIdentity().trim()) && getSideIndicator().containsKey(getSide()+"")) {
			setDeIndicator('Y');
		}
	}
	
	if (!isTradingTime(strInstrument)) {
		return OrderErrorMsg.MARKET_NOT_FOR_TRADE;
	}
	
	// The field and the grid cell are written only on success; setInstrument writes them itself on
	// failure.
	getInstrumentText().setText(strInstrument);
	getEntryGrid().setGridCell(0,col_instru,strInstrument);
	return OrderErrorMsg.NO_ERR;
}

/**
 * Return the account field.
 * @return TextAutoPanel
 */
public TextAutoPanel getAccountText() {
	if (accountText == null) {
		try {
			accountText = new TextAutoPanel();
			accountText.setName("AccountText");
			accountText.setEnableKeyArrow(true);
			accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
			accountText.setEnableListBox(false);
			accountText.setListCount(0);
			accountText.setBackground(java.awt.Color.white);
			accountText.setTextNotInvisible(false);
			accountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			accountText.setBounds(632, 20, 100, 20);
			accountText.setTextNotBlank(false);
			accountText.setMaxLength(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return accountText;
}

/**
 * Invoked when a key was pressed on the account field.
 */
public void accountText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	getMessageLabel().setVisible(false);
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String acc = getAccountText().getText();
			String hk = OrderControlFunction.findInHotKey(acc,HotKey.TYPE_ACCOUNT);
			acc = (hk != null)? hk:acc;
			int err = checkAccount(acc);
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0,col_acc,"");
				actionStatus = ST_ACCOUNT;
				showMessage(err,"",0);
				setWarning(false);
				requestFocus();
				return;
			} 
			changeMessage(0, generateA_3());
			changeMessage(1, generateAV3(getInstrument()));
			changeMessage(2, generateAP3());
			actionStatus = ST_QTY;
			requestFocus();
			break;
		case KeyEvent.VK_LEFT:
			actionStatus = ST_INSTRUMENT;
			requestFocus();
			break;
		default:
			break;
	}
}

/**
 * A non-trader user is accepted for any non-blank account: the customer type comes from that user,
 * and no branch, group or portfolio check is made.
 */
public int checkAccount(String acc) {
	if (StringUtils.blank(acc))
		return OrderErrorMsg.ACCOUNT_NOTEXIST;
	try {
		User cur_user = getScreen().getApplet().getMsgM().getCurrentUser();
		if (!(cur_user instanceof TraderUser)) {
			setCustType(cur_user.getAccType());
			setAccID(acc);
			getEntryGrid().setGridCell(0,col_acc,acc);
			return OrderErrorMsg.NO_ERR;
		}
		((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).setNotShowInvalidAccDlg(true);
		if (!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(acc)) {
			if (!((BaseOrderScreen) getScreen()).checkValidAccount(acc))
				return OrderErrorMsg.ACCOUNT_NOTEXIST;
		}
		User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
		User view_user = ((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();
		// The customer type is read from the view user before the null check below. If the view
		// user is null, the NullPointerException is caught and the account is rejected.
		setCustType(view_user.getAccType());
		// Check for valid branch, group or portfolio
		if (view_user != null) {
			// The order zone picks the rule. For example, zone 'B' with trader branch 5 and
			// view-user branch 7 returns INVALID_BRANCH, while a trader branch of 0 accepts any
			// branch. Zone 'G' needs equal group IDs, zone 'P' needs the view user's customer type
			// to be 'P', and any other zone passes.
			switch (trader_user.getKeyOrderZone()) {
				case 'B':
					if ((trader_user.getBranchID() != view_user.getBranchID()) && (trader_user.getBranchID() != 0))
						return OrderErrorMsg.INVALID_BRANCH;
					break;
				case 'G':
					if (trader_user.getGroupID() != view_user.getGroupID())
						return OrderErrorMsg.INVALID_GROUP;
					break;
				case 'P':
		
					if ((view_user.getCustType() != 'P'))
						return OrderErrorMsg.INVALID_PORT;
					break;
				default:
					break;
							
			}
		}
	} catch (Exception ex) {
		handleException(ex);
		return OrderErrorMsg.ACCOUNT_NOTEXIST;
	}
	// Reached only when every check passed. It stores the account and shows it in the grid, as the
	// non-trader path does.
	setAccID(acc);
	getEntryGrid().setGridCell(0,col_acc,acc);
	return OrderErrorMsg.NO_ERR;
}

/**
 * Return the quantity field.
 * @return TextVolume
 */
public TextVolume getQtyText() {
	if (qtyText == null) {
		try {
			qtyText = new TextVolume();
			qtyText.setName("QtyText");
			qtyText.setBackground(Color.white);
			qtyText.setShortCutDotHundread(true);
			qtyText.setLenght(8);
			qtyText.setForeground(Color.black);
			qtyText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
			qtyText.setBounds(0, 0, 45, 21);
			qtyText.setShortCutAddThousand(true);
			
			// These two calls set the final values of the shortcut options from the auto-pad-zero
			// screen parameter. The true values set just above are overwritten.
			qtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
			qtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return qtyText;
}

/**
 * Invoked when a key was pressed on the qty field.
 */
public void qtyText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter or Right validates the text with checkQty. A failure clears the cell and stays on
	// quantity. A success stores the value, echoes the typed text in the grid and moves to the
	// broker step. Left goes back to the account step.
	getMessageLabel().setVisible(false);
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String strQty = getQtyText().getText();
			int err = checkQty(strQty);
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0,col_qty,"");
				actionStatus = ST_QTY;
				showMessage(err,"",0);
				setWarning(false);
				requestFocus();
				return;
			}
	
			setQty(StringUtils.strToLong(strQty));
			getEntryGrid().setGridCell(0,col_qty,strQty);
			actionStatus = ST_BROKER;
			requestFocus();
			break;
		}
		case KeyEvent.VK_LEFT:
			actionStatus = ST_ACCOUNT;
			requestFocus();
			break;
		default:
			break;
	}
}

/**
 * The quantity must be above 0, at least the underlying's delivery unit, and no more than avaiQty.
 * For example, with a delivery unit of 100 and avaiQty 500: "50" gives VOLUME_OVER_MIN, "600"
 * gives VOLUME_OVER_MAX and "200" passes. Zero or a negative value gives VOLUME_OVER_MIN.
 */
public int checkQty(String qty) {
	if (StringUtils.blank(qty)) 
		return OrderErrorMsg.NO_VOLUME;
		
	// The checks use the int from strToInt, but the stored quantity is parsed again as a long
	// below.
	int inQty = StringUtils.strToInt(qty);
	Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());
	if (inQty> 0) {
		Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (und != null && inQty < und.getDeliveryUnit()) {
			return OrderErrorMsg.VOLUME_OVER_MIN;
		}
		if (inQty > getAvaiQty()) {
			return OrderErrorMsg.VOLUME_OVER_MAX;
		}
	} else {
		return OrderErrorMsg.VOLUME_OVER_MIN;
	}
	setQty(StringUtils.strToLong(qty));
	return OrderErrorMsg.NO_ERR;
}

/**
 * Return the broker field.
 * @return TextFixLength
 */
public TextFixLength getBrokerText() {
	// Text is limited to 10 characters and forced to upper case. generateOit and generateOiv turn
	// this text into a number with strToLong.
	if (brokerText == null) {
		try {
			brokerText = new TextFixLength();
			brokerText.setName("BrokerText");
			brokerText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			brokerText.setBackground(java.awt.Color.white);
			brokerText.setBounds(710, 42, 87, 20);
			brokerText.setForeground(java.awt.Color.black);

			brokerText.setMaxLength(10);
			brokerText.setUpperCase(true);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return brokerText;
}

/**
 * Invoked when a key was pressed on the broker field.
 */
public void brokerText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// The broker is not checked: any text, including empty, is stored, and a null text becomes "".
	// The step always advances to buyer/seller on Enter or Right.
	getMessageLabel().setVisible(false);	
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setBroker((getBrokerText().getText() == null)?"":getBrokerText().getText());
			getEntryGrid().setGridCell(0,col_broker,getBroker());
			actionStatus = ST_BUY_SELL;
			requestFocus();
			break;
		case KeyEvent.VK_LEFT:
			actionStatus = ST_QTY;
			requestFocus();
			break;
		default:
			break;
	}
}

/**
* Return the buyer/seller field.
* @return TextFixLength
*/
public TextFixLength getBuysellText() {    
	if (buysellText == null) {
		try {
			buysellText = new TextFixLength();
			buysellText.setName("BuySellText");
			buysellText.setMaxLength(10);
			buysellText.setUpperCase(true);
			buysellText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			buysellText.setBackground(java.awt.Color.white);
			buysellText.setForeground(java.awt.Color.black);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return buysellText;
}

/**
 * Invoked when a key was pressed on the buyer/seller field.
 */
public void buysellText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Stores the counterparty account without a check, then shows the send prompt in warning
	// colours and moves to the confirm step. The order is sent only when the confirm button gets
	// Enter or Right.
	getMessageLabel().setVisible(false);	
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			setBuyerseller((getBuysellText().getText() == null)?"":getBuysellText().getText());
			getEntryGrid().setGridCell(0,col_buy_sell,getBuyerseller());
			showMessage(0,"Press Enter to Confirm Send Order",0);
			setWarning(true);
			actionStatus = ST_CONFIRM;
			requestFocus();
			break;
		}
		case KeyEvent.VK_LEFT:
			actionStatus = ST_BROKER;
			requestFocus();
			break;
		default:
			break;
	}
}

/**
 * Setter for property deliveryUnderly.
 * @param deliveryUnderly New value of property deliveryUnderly.
 */
public void setDeliveryUnderly(Hashtable<String,String> deliveryUnderly) {
	this.deliveryUnderly = deliveryUnderly;
}

public Hashtable<String,String> getDeliveryUnderly() {
	return deliveryUnderly;
}

public void setDeIndicatorUnderly(Hashtable<String,String> deIndicatorUnderly) {
	this.deIndicatorUnderly = deIndicatorUnderly;
}

public Hashtable<String,String> getDeIndicatorUnderly() {
	return deIndicatorUnderly;
}

/**
 * Every index is reset to -1, then the grid's current headings are scanned, so a heading that is
 * not found stays at -1. BUYER and SELLER both set col_buy_sell, which lets the index work on
 * either side.
 */
private void setInitColumn() {
	col_side = col_instru = col_acc = col_qty = col_broker = col_buy_sell = -1;
	col_side = -1;
	for (int i =0;i<getEntryGrid().getNumberOfColumns();i++) {
		String col_head = getEntryGrid().getColumn(i).getHeading().trim();
		if (col_head.equals("SIDE"))
			col_side = i;
		else if (col_head.equals("INSTRUMENT"))
			col_instru = i;
		else if (col_head.equals("ACCOUNT"))
			col_acc = i;
		else if (col_head.equals("QTY"))
			col_qty = i;
		else if (col_head.equals("BROKER"))
			col_broker = i;
		else if (col_head.equals("BUYER") || col_head.equals("SELLER"))
			col_buy_sell = i;
	}
}

/**
 * Each edit field is placed over its column at the grid's top plus the header height. The quantity
 * grid goes at x 0 just below the instrument field. The EE grid goes into the column with a blank
 * heading, one pixel to the right of that column's left edge.
 */
private void setLocationText() {
	int y = getEntryGrid().getLocation().y+getEntryGrid().getHeaderHeight();	
	for (int i =0;i<getEntryGrid().getNumberOfColumns();i++) {
		String col_head = getEntryGrid().getColumn(i).getHeading().trim();
		int width = getEntryGrid().getColumn(i).getWidth();
		int x = getEntryGrid().getLocation().x;
		if (col_head.equals("INSTRUMENT")) {
			x += getEntryGrid().getColPositionX(i);
			getInstrumentText().setBounds(x,y,width,y);
			getQTYGrid().setLocation(0,getInstrumentText().getLocation().y+getInstrumentText().getSize().height);
		} else if (col_head.equals("ACCOUNT")) {
			x += getEntryGrid().getColPositionX(i);
			getAccountText().setBounds(x,y,width,y);
		} else if (col_head.equals("QTY")) {
			x += getEntryGrid().getColPositionX(i);
			getQtyText().setBounds(x,y,width,y);
		} else if (col_head.equals("BROKER")) {
			x += getEntryGrid().getColPositionX(i);
			getBrokerText().setBounds(x,y,width,y);
		} else if (col_head.equals("BUYER") || col_head.equals("SELLER")) {
			x += getEntryGrid().getColPositionX(i);
			getBuysellText().setBounds(x,y,width,y);
		} else if (col_head.length() == 0) {
			x += getEntryGrid().getColPositionX(i);
			getEEGrid().setLocation(x+1,y);
		}
	}
}

/**
 * The header grid's top-left corner is aligned with the BROKER column at the grid's top, so its
 * two headings sit over the broker and counterparty columns.
 */
private void setLocationHeader() {
	int y = getEntryGrid().getLocation().y;	
	for (int i =0;i<getEntryGrid().getNumberOfColumns();i++) {
		String col_head = getEntryGrid().getColumn(i).getHeading().trim();
		int x = getEntryGrid().getLocation().x;
		if (col_head.equals("BROKER")) {
			x += getEntryGrid().getColPositionX(i);
			getHeaderGrid().setLocation(x,y);
		}
	}
}

/**
 * Return the message label.
 * @return java.awt.Label
 */
public java.awt.Label getMessageLabel() {
	if (messageLabel == null) {
		try {
			messageLabel = new java.awt.Label();
			messageLabel.setName("MessageLabel");
			messageLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
			messageLabel.setText("");
			messageLabel.setBackground(Color.white);
			messageLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return messageLabel;
}

/**
 * Getter for property side.
 * @return Value of property side.
 */
public char getSide() {
	return side;
}

/**
 * Setter for property side.
 * @param side New value of property side.
 */
public void setSide(char side) {
	// The field is stored before the switch, so a side other than 'B' or 'S' is kept even though
	// no columns or colours change. On 'B', the entry grid's header is cyan and the header grid
	// uses colour D3; on 'S' the two colours swap. The header grid is moved and the panel resized
	// on every call.
	this.side = side;
	
	switch (side) {
		case SIDE_BUY:
			getEntryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(buyColumnSettings,1));
			getEntryGrid().refresh();
			getHeaderGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(tdBuy,1));
			getHeaderGrid().refresh();
			getEntryGrid().setGridCell(0,0,"BUY");
			getEntryGrid().setHeaderBackground(Color.cyan);
			getHeaderGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
			break;
		case SIDE_SELL:
			getEntryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(sellColumnSettings,1));
			getEntryGrid().refresh();
			getHeaderGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(tdSell,1));
			getHeaderGrid().refresh();
			getEntryGrid().setGridCell(0,0,"SELL");
			getEntryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
			getHeaderGrid().setHeaderBackground(Color.cyan);
			break;
	}
	setLocationHeader();
	resize();
}

/**
 * User types 'A' and 'I' give the investor entry type, so confirm sends Oiv. Every other type
 * gives "", so confirm sends Oit.
 */
public String getEntryTypeFromUser() {
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	if ((user.getUserType() == 'A') || (user.getUserType() == 'I')) 
		return ENTRY_TYPE_INVESTOR;
	else
		return "";		
}

/**
 * A null entry type changes nothing. Otherwise the match is case-insensitive, and any other string
 * clears the investor flag. The column indexes are found again and the panel is resized.
 */
public void setEntryType(String entryString) {
	if (entryString == null)
		return;
		
	if (entryString.equalsIgnoreCase(ENTRY_TYPE_INVESTOR))
		setINVESTOR(true);
	else
		setINVESTOR(false);
		
	setInitColumn();
	resize();
}

/**
 * Getter for property instrument.
 * @return Value of property instrument.
 */
public String getInstrument() {
	return instrument;
}

/**
 * Setter for property instrument.
 * @param instrument New value of property instrument.
 */
public boolean setInstrument(String instrument) {
	// A symbol hot key, when found, replaces the text before it is stored. The stored instrument
	// is kept even when the check fails, so later messages use it. Success moves to the account
	// step; failure shows the error and stays on the instrument step.
	getMessageLabel().setVisible(false);
	String hk = OrderControlFunction.findInHotKey(instrument,HotKey.TYPE_SYMBOL);
	instrument = (hk != null)? hk.trim():instrument;
	this.instrument = instrument;
	int err = checkInstrument(instrument);
	if (err != OrderErrorMsg.NO_ERR) {
		getInstrumentText().setText(instrument);
		getEntryGrid().setGridCell(0,col_instru,instrument);
		actionStatus = ST_INSTRUMENT;
		showMessage(err,"",0);
		setWarning(false);
		return false;
	} else 
		actionStatus = ST_ACCOUNT;
		return true;
}

/**
 * Getter for property qty.
 * @return Value of property qty.
 */
public long getQty() {
	return qty;
}

/**
 * Setter for property qty.
 * @param qty New value of property qty.
 */
public void setQty(long qty) {
	this.qty = qty;
}

/**
 * Getter for property broker.
 * @return Value of property broker.
 */
public String getBroker() {
	return broker;
}

/**
 * Setter for property broker.
 * @param broker New value of property broker.
 */
public void setBroker(String broker) {
	this.broker = broker;
}

/**
 * @return Returns the buyerseller.
 */
public String getBuyerseller() {
	return buyerseller;
}

/**
 * @param buyerseller The buyerseller to set.
 */
public void setBuyerseller(String buyerseller) {
	this.buyerseller = buyerseller;
}

/**
 * Shows the field of the current entry step and gives it the focus.
 */
public void requestFocus() {
	// Exactly one of the five edit fields is made visible for an entry step, and it gets the
	// focus. Any value that matches no case, such as the 1000 set in showScreen, leaves the fields
	// as they are.
	if (actionStatus == ST_NOTFOCUS) return;
	switch (actionStatus) {
		case ST_INSTRUMENT:
			getInstrumentText().setVisible(true);
			getInstrumentText().setEnabled(true);
			getAccountText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			getInstrumentText().requestFocus();
			break;
		case ST_ACCOUNT:
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(true);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			getAccountText().requestFocus();
			break;
		case ST_QTY:
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(false);
			getQtyText().setVisible(true);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			getQtyText().requestFocus();
			break;
		case ST_BROKER:
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(true);
			getBuysellText().setVisible(false);
			getBrokerText().requestFocus();
			break;
		case ST_BUY_SELL:
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(true);
			getBuysellText().requestFocus();
			break;
		case ST_CONFIRM:
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			getConfirmButton().setEnabled(true);
			getConfirmButton().requestFocus();
			break;
		default:
			break;
	}
}

/**
 * Return the actual quantity label.
 * @return java.awt.Label
 */
public java.awt.Label getActQtyLabel() {
	if (actQtyLabel == null) {
		try {
			actQtyLabel = new java.awt.Label();
			actQtyLabel.setName("ActQtyLabel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return actQtyLabel;
}

/**
 * Return the available quantity label.
 * @return java.awt.Label
 */
public java.awt.Label getAvaiQtyLabel() {
	if (avaiQtyLabel == null) {
		try {
			avaiQtyLabel = new java.awt.Label();
			avaiQtyLabel.setName("AvaiQtyLabel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return avaiQtyLabel;
}

/**
 * Getter for property actQty.
 * @return Value of property actQty.
 */
public long getActQty() {
	return actQty;
}

/**
 * Setter for property actQty.
 * @param actQty New value of property actQty.
 */
public void setActQty(long actQty) {
	this.actQty = actQty;
}

/**
 * Getter for property avaiQty.
 * @return Value of property avaiQty.
 */
public long getAvaiQty() {
	return avaiQty;
}

/**
 * Setter for property avaiQty.
 * @param avaiQty New value of property avaiQty.
 */
public void setAvaiQty(long avaiQty) {
	this.avaiQty = avaiQty;
}

/**
 * Warning style is black with colour M2. The non-warning style uses colour FORE5 as background and
 * FORE10 as text.
 */
public void setWarning(boolean isWarning) {
	if (isWarning) {
		getMessageLabel().setBackground(Color.black);
		getMessageLabel().setForeground(getForeground("M2"));
	} else {
		getMessageLabel().setBackground(getForeground("FORE5"));
		getMessageLabel().setForeground(getForeground("FORE10"));
	}
}

/**
 * A blank text means msg is an error code, which is turned into text for the instrument's class
 * through OrderErrorMsg. Otherwise the text is shown as given. The label always gets a leading
 * space and is made visible.
 */
public void showMessage(int msg,String txt,int side) {
	String message = "";
	if (StringUtils.blank(txt)) 
		message = OrderErrorMsg.getInstance().getMsg(msg,InstrumentClassTable.getClassNoByInstrument(getInstrument()));
	else
		message = txt;
	getMessageLabel().setText(" "+message);
	getMessageLabel().setVisible(true);
}

/**
 * Without authorization, the grid is shown disabled with every edit field hidden, and actionStatus
 * is set to a value that no step matches. With authorization, the row is reset to the instrument
 * step and prefilled from a selected portfolio row if there is one. Otherwise it is prefilled from
 * a selected order when that order's tender number is not 0.
 */
public void showScreen(boolean userAuth) {
	if (userAuth == false) {
		getEntryGrid().setVisible(true);
		getEntryGrid().setEnabled(false);
		getHeaderGrid().setVisible(true);
		getInstrumentText().setVisible(false);
		getAccountText().setVisible(false);
		getQtyText().setVisible(false);
		getBrokerText().setVisible(false);
		getBuysellText().setVisible(false);
		setWarning(false);
		showMessage(0,"User not authorize to entry order",0);
		getMessageLabel().requestFocus();
		actionStatus = 1000;
		requestFocus();
		return;
	} 
	actionStatus = ST_INSTRUMENT;
	getMessageLabel().setVisible(false);
	getActQtyLabel().setVisible(true);
	getAvaiQtyLabel().setVisible(true);
	getEntryGrid().setVisible(true);
	getHeaderGrid().setVisible(true);
	setLocationText();
	clearEntry();
	
	// With no portfolio row, a remembered instrument outside its tender period is put back into
	// the field with the MARKET_NOT_FOR_TRADE message, and the user stays on the instrument step.
	if (getScreen().getApplet().getViewPortObject() == null) {
		if (StringUtils.blank(getInstrument()) == false) {
			if (!isTradingTime(getInstrument())) {	
				getMessageLabel().setVisible(true);
				setWarning(false);
				showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE,"",0);
				actionStatus = ST_INSTRUMENT;
				getInstrumentText().setText(getInstrument());
			}
		}
		if (getScreen().getApplet().getOrderObject() != null) {
			OrdersConfirmT o = getScreen().getApplet().getOrderObject();
			if (o.getTenderNo() != 0)
				setOrderObjectEnquiry();
		}
		requestFocus();
		return;
	}
	
	
	if (getScreen().getApplet().getViewPortObject() != null) {
		setOrderObject();
		requestFocus();
		return;
	}
}

// Fill the entry from the selected portfolio row
private void setOrderObject() {
	// The instrument and account are checked and the three requests are sent, as the key handlers
	// do. The quantity is then prefilled with the long available volume when buying or the short
	// available volume otherwise, but only when that volume is above 0. The row is then cleared
	// from the applet so it is used once; a failed check returns before that.
	ViewPortByAccount o = getScreen().getApplet().getViewPortObject();
	if (o != null) {
		getEntryGrid().setGridCell(0,col_instru,o.getSecSymbol());
		boolean chk = setInstrument(o.getSecSymbol());
		if (!chk) return;
		setAccID(o.getCust_ID().trim());
		int err = checkAccount(o.getCust_ID().trim());
		if (err != OrderErrorMsg.NO_ERR) {
			getEntryGrid().setGridCell(0,col_acc,"");
			setAccID("");
			actionStatus = ST_ACCOUNT;
			showMessage(err,"",0);
			setWarning(false);
			requestFocus();
			return;
		} 
		changeMessage(0, generateA_3());
		changeMessage(1, generateAV3(getInstrument()));
		changeMessage(2, generateAP3());
		
		if (getSide() == SIDE_BUY) {
			if (o.getLongAvailVol() > 0) {
				getEntryGrid().setGridCell(0,col_qty,o.getLongAvailVol()+"");
				getQtyText().setText(o.getLongAvailVol()+"");
				setQty(o.getLongAvailVol());
			}
		} else {
			if (o.getShortAvailVol() > 0) {
				getEntryGrid().setGridCell(0,col_qty,o.getShortAvailVol()+"");
				getQtyText().setText(o.getShortAvailVol()+"");
				setQty(o.getShortAvailVol());
			}
			
		}
		
		if (chk) actionStatus = ST_QTY;
		
		getScreen().getApplet().setViewPortObject(null);
	}	
}

// Fill the entry from the selected order
private void setOrderObjectEnquiry() {
	// Works like setOrderObject but takes the symbol and account from the selected order and
	// prefills no quantity. The order object is cleared only when both checks pass.
	OrdersConfirmT o = getScreen().getApplet().getOrderObject();
	if (o != null) {
		getEntryGrid().setGridCell(0,col_instru,o.getSecSymbol());
		boolean chk = setInstrument(o.getSecSymbol());
		if (!chk) return;
		setAccID(o.getAccID());
		int err = checkAccount(o.getAccID().trim());
		if (err != OrderErrorMsg.NO_ERR) {
			getEntryGrid().setGridCell(0,col_acc,"");
			setAccID("");
			actionStatus = ST_ACCOUNT;
			showMessage(err,"",0);
			setWarning(false);
			requestFocus();
			return;
		} 
		changeMessage(0, generateA_3());
		changeMessage(1, generateAV3(getInstrument()));
		changeMessage(2, generateAP3());
		
		if (chk) actionStatus = ST_QTY;
		
		getScreen().getApplet().setOrderObject(null);
	}
}

/**
 * Return the broker/counterparty header grid.
 * @return ScsGrid
 */
public ScsGrid getHeaderGrid() {
	// The grid has no rows and shows only the two headings that setSide installs.
	if (headerGrid == null) {
		try {
			headerGrid = new ScsGrid();
			headerGrid.setName("HeaderGrid");
			String[] columnSettings = {"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
									 "BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH"};
			headerGrid.setColumnSettings(columnSettings);
			headerGrid.setRowSelectBorder(false);
			headerGrid.setNumberOfRows(0);
			headerGrid.setVerticalLines(true);
			headerGrid.setCellSelection(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return headerGrid;
}

/**
 * Return the confirm button.
 * @return Button
 */
public java.awt.Button getConfirmButton() {
	// The button is 100 by 10 pixels at x -10, and requestFocus gives it the focus on the confirm
	// step. Its key events, not clicks, drive sending.
	if (confirmButton == null) {
		try {
			confirmButton = new java.awt.Button();
			confirmButton.setName("ConfirmButton");
			confirmButton.setSize(100, 10);
			confirmButton.setLocation(-10,100);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return confirmButton;
}

/**
 * Invoked when a key has been pressed on confirm button.
 */
public void confirmButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Enter or Right builds and sends the order in slot 0, then returns to the instrument step.
	// The row is cleared later, when the Rit or Riv reply arrives. Left goes back to the quantity
	// step, not the broker step.
	getMessageLabel().setVisible(false);
	try {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
				if (isINVESTOR())
					changeMessage(0,generateOiv());
				else
					changeMessage(0,generateOit());
				actionStatus = ST_INSTRUMENT;
				getMessageLabel().setVisible(false);	
				requestFocus();
				break;
			case KeyEvent.VK_LEFT:
				actionStatus = ST_QTY;
				getMessageLabel().setVisible(false);	
				requestFocus();
				break;
			default:
				break;
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Invoked when a key has been released on confirm button.
 */
public void confirmButton_KeyReleased(java.awt.event.KeyEvent keyEvent) {
}

/**
 * Getter for property winStyle.
 * @return Value of property winStyle.
 */
public int getWinStyle() {
	return winStyle;
}

/**
 * Setter for property winStyle.
 * @param winStyle New value of property winStyle.
 */
public void setWinStyle(int winStyle) {
	this.winStyle = winStyle;
}

/**
 * The connEtoC wrappers each call one handler and print any Throwable. An error in one step
 * therefore leaves actionStatus at whatever value it held when the error was thrown.
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
		instrumentText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		accountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
	}
}

private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		qtyText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		brokerText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
		buysellText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		confirmButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
		confirmButton_KeyReleased(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * @return Returns the iNVESTOR.
 */
public boolean isINVESTOR() {
	return INVESTOR;
}

/**
 * @param investor The iNVESTOR to set.
 */
public void setINVESTOR(boolean investor) {
	INVESTOR = investor;
}

/**
 * @return Returns the traderId.
 */
public String getTraderId() {
	return traderId;
}

/**
 * @param traderId The traderId to set.
 */
public void setTraderId(String traderId) {
	this.traderId = traderId;
}

/**
 * @return Returns the custType.
 */
public char getCustType() {
	return custType;
}

/**
 * @param custType The custType to set.
 */
public void setCustType(char custType) {
	this.custType = custType;
}

public char getDeIndicator() {
	return deIndicator;
}

public void setDeIndicator(char deIndicator) {
	this.deIndicator = deIndicator;
}

public void setSideIndicator(Hashtable<String,String> sideIndicator) {
	this.sideIndicator = sideIndicator;
}

public Hashtable<String,String> getSideIndicator() {
	return sideIndicator;
}

}
