/*
 * Runs a one-row keyboard form for entering a tender order: instrument, quantity, broker and
 * counterparty, then a PIN and a confirm key. Each field is a hidden text control laid over its
 * grid column, and requestFocus shows the one that actionStatus selects. Key events pass from
 * EventHandler through the connEtoC wrappers to the *_KeyPressed handlers, which check the input,
 * copy it into the entry grid and move actionStatus on. A valid instrument or account queues the
 * A_3, AV3 and AP3 requests in message slots 0 to 2, and update() reads the replies to fill the
 * balance and quantity grids or to reject the chosen side. The confirm key queues an Oiv built
 * from the stored fields, and the PIN state is shared with the current InvestorUser.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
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
import fws.ifisd.security.PasswordString;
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
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

/**
 * The entry state in side, instrument, qty, broker and buyerseller is filled in step by step by
 * the key handlers. generateOiv reads it at confirm time, so every field must have passed its
 * check before the confirm step is reached.
 */
public class AOrderEntryTenderVIPPanel extends BaseOrderPanel implements AOrderEntryInterface, java.lang.Runnable {
	/**
	 * The one-row grid whose cells echo each accepted value; the text controls are placed over its
	 * cells, and the col_* fields hold the column indexes found by heading.
	 */
	private fws.ifisd.scs.awt.ScsGrid entryGrid = null;
	/**
	 * Shows the actual and available position for the instrument, filled from an RV3 reply in
	 * update().
	 */
	private fws.ifisd.scs.awt.ScsGrid qtyGrid = null;
	/**
	 * A header-only grid placed over the broker column; setSide gives it broker and buyer or
	 * seller headings in the colour opposite to the entry grid's.
	 */
	private fws.ifisd.scs.awt.ScsGrid headerGrid = null;
	private fws.ifisd.market.screen.component.TextAutoPanel instrumentText = null;
	private fws.ifisd.market.screen.component.TextAutoPanel accountText = null;
	/**
	 * Quantity input; its text is parsed only when Enter or Right is pressed in
	 * qtyText_KeyPressed.
	 */
	private fs.ifisd.awt.TextVolume qtyText = null;
	private fws.ifisd.base.screen.component.TextFixLength brokerText = null;
	private fws.ifisd.base.screen.component.TextFixLength buysellText = null;
	/**
	 * Shows the EE and EB figures from an R_3 reply, placed in the entry grid's blank last column
	 * by setLocationText.
	 */
	private fws.ifisd.scs.awt.ScsGrid eEGrid = null;
	/**
	 * Placed partly off the panel by getConfirmButton, it is used only as a focus target so that
	 * the Enter, Right and Left keys in the confirm and PIN states reach confirmButton_KeyPressed.
	 */
	private Button confirmButton = null;
	
	private Label actQtyLabel = null;
	private Label avaiQtyLabel = null;
	
	/**
	 * Both quantities start at 10 in initialize and are replaced by the matching RV3 entry;
	 * avaiQty is the upper limit in checkQty.
	 */
	private long actQty;
	private long avaiQty;
	
	
	/**
	 * Becomes 'Y' only in checkInstrument, when the underlying is in deIndicatorUnderly and the
	 * side is in sideIndicator; clearEntry and each instrument check put it back to 'N' first. It
	 * is sent in the order messages.
	 */
	private char deIndicator = 'N';
	
	private Label messageLabel = null;
	
	/**
	 * Each index stays -1 until setInitColumn finds a column with the matching heading;
	 * setGridCell is given these values directly.
	 */
	private int col_side;
	private int col_instru;
	private int col_acc;
	private int col_qty;
	private int col_broker;
	private int col_buy_sell;

	/**
	 * Must be set through setSide before an instrument is checked, because checkInstrument uses
	 * the side to decide the delivery indicator and update() uses it to pick long or short stock.
	 */
	private char side;
	private String instrument;
	private long qty;
	private String broker;
	private String buyerseller;
	
	private String traderId;
	private char custType;
	
	/**
	 * Chooses which control requestFocus shows. ST_NOTFOCUS makes requestFocus return at once, and
	 * a value that matches none of the states only hides the account field.
	 */
	private int actionStatus;
	/**
	 * ST_INSTRUMENT is 0, so the assignments of 0 after a send or on showScreen go back to the
	 * instrument step.
	 */
	private static final int ST_NOTFOCUS = 10000;
	private static final int ST_INSTRUMENT = 0;
	private static final int ST_ACCOUNT = 1;
	private static final int ST_QTY = 2;
	private static final int ST_BROKER = 3;
	private static final int ST_BUY_SELL = 4;
	private static final int ST_CONFIRM = 99;
	private static final int ST_PIN = 100;

	public static final char SIDE_BUY = 'B';
	public static final char SIDE_SELL = 'S';
	
	/**
	 * Set by setEntryType: true when the entry type string equals ENTRY_TYPE_INVESTOR, ignoring
	 * case.
	 */
	private boolean INVESTOR = true; 
	  
	  private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
	private fws.ifisd.base.screen.component.TextFixLength ivjpinText = null;
	private java.awt.Panel ivjpinPanel = null;
	private java.awt.Label ivjpinLabel = null;
	private java.awt.Checkbox ivjsaveCheckBox = null;
	/**
	 * Holds the PIN taken from the PIN field or from the user's saved PIN; generateOiv encrypts it
	 * into the order and also writes it back to the user.
	 */
	private String password;
	/**
	 * Copied from MappingFuncKey.serviceType in initScreenVariable and sent with each Oiv.
	 */
	private char serviceType = ' ';

	
		/**
		 * Entry grid layout for the buy side, installed by setSide. The first field of each entry
		 * is the heading that setInitColumn and setLocationText match on, so renaming a heading
		 * changes which control lands on that column.
		 */
		String[] buyColumnSettings = {
				"TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
				"ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH|NONE",
				"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				"SELLER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				// keep last column for resize of table
				"|RIGHT|CENTER|245|false|true|false|VARIABLEWIDTH"
		};

		/**
		 * Header grid layout for the buy side; its headings sit over the broker and counterparty
		 * columns of the entry grid.
		 */
		private String [] tdBuy = {
				"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				"SELLER|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
		
		
		/**
		 * Sell-side layout, the same as the buy side except that the counterparty column is headed
		 * BUYER; setInitColumn treats BUYER and SELLER as the same column.
		 */
		String[] sellColumnSettings = {
				"TENDER|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
				"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
				"ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH|NONE",
				"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				"BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				// keep last column for resize of table
				"|RIGHT|CENTER|245|false|true|false|VARIABLEWIDTH"
		};

		private String [] tdSell = {
				"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
				"BUYER|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"};
		
		/**
		 * Read from the WindowStyle screen parameter; a value above 0 is passed to both grids as
		 * their header effect.
		 */
		private int winStyle = 0;  
		
		/**
		 * Underlyings that may be tendered, read from the DeliveryUnderly parameter; each key is
		 * stored as its own value, so the tables are used only as sets through containsKey.
		 */
		private Hashtable<String, String> deliveryUnderly = new Hashtable<>();
		/**
		 * Underlyings for which the delivery indicator may become 'Y', read from the
		 * IndicatorUnderly parameter.
		 */
		private Hashtable<String, String> deIndicatorUnderly = new Hashtable<>();
		/**
		 * Side characters, as one-letter strings, that allow the delivery indicator; it holds only
		 * "S" when the SideIndicator parameter is empty.
		 */
		private Hashtable<String, String> sideIndicator = new Hashtable<>();
	
	/**
	 * Sends each event to its handler by comparing the event source with the lazily built
	 * controls, so a new input control needs both a listener in initConnections and a branch here.
	 */
	class EventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getpinPanel()) 
                {
                    connEtoC29(e);
                }
		};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getInstrumentText()) 
				connEtoC1(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getAccountText()) 
				connEtoC2(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getQtyText()) 
				connEtoC3(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getBrokerText()) 
				connEtoC4(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getBuysellText()) 
				connEtoC5(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getConfirmButton()) 
				connEtoC6(e);
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getpinText()) 
                connEtoC28(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == AOrderEntryTenderVIPPanel.this.getConfirmButton()) 
                connEtoC7(e);
		}
		public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == AOrderEntryTenderVIPPanel.this.getsaveCheckBox()) 
                connEtoC34(e);
		}
	}
	
	/**
	 * Shared by every control; initConnections registers this single handler on all of them.
	 */
	EventHandler eventHandler = new EventHandler();
	/**
	 * Builds and adds the controls. Layout and column indexes are not ready until
	 * initScreenVariable and setSide run.
	 */
	public AOrderEntryTenderVIPPanel() {
		super();
		initialize();
	}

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
	 * Clears quantity, broker and counterparty but keeps instrument and account, so the next
	 * tender on the same instrument starts from the quantity values. The PIN field is refilled
	 * from the saved PIN when keep-PIN is on, and the PIN panel is hidden only while isSavePin
	 * holds.
	 */
	public void confirmOrderSent() {
		clearEntry();
		if(IFisScreenParameter.getSelf().isKeepCustPin()) displayPin(true);
		if(isSavePin())this.getpinPanel().setVisible(false);
		else getpinPanel().setVisible(true);
		
	    if(isSavePin())getpinPanel().setVisible(false);
	        else getpinPanel().setVisible(true);
	    requestFocus();
	}
	/**
	 * The saved PIN is copied in only when the PIN field already has text; otherwise the field is
	 * cleared, and the second test then finds it blank and picks ST_PIN, so the user must type the
	 * PIN again.
	 */
	public void confirmOrderType() {
		String pin =
                ((InvestorUser)this.getScreen().getApplet().getMsgM().
		getCurrentUser()).
                    getPin();
		if(((InvestorUser)this.getScreen().getApplet().getMsgM().
		getCurrentUser()).
                    isSavePin() && !StringUtils.blank(getpinText().getText())) 
		{
                this.getpinText().setText(pin);
        }
        else getpinText().setText("");
		
		if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText()))
		{
		    actionStatus = ST_CONFIRM;
		}else  actionStatus = ST_PIN;
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	public void resetMessage() {
	}

	/**
	 * Keeps the inherited account id and the hidden account field the same.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
		getAccountText().setText(newAccID);
	}

	protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
		return true;
	}

	/**
	 * The stored password is dropped only when keep-PIN is off; clearEntry then clears the
	 * quantity, broker and counterparty fields.
	 */
	public void clear() {
		 if(!IFisScreenParameter.getSelf().isKeepCustPin()) setPassword(null);
		clearEntry();
	}

	/**
	 * Instrument and account cells are left as they are, so the user does not have to enter them
	 * again after a send.
	 */
	public void clearEntry() {
		getEntryGrid().setGridCell(0, col_qty, "");
		getEntryGrid().setGridCell(0, col_broker, "");
		getEntryGrid().setGridCell(0, col_buy_sell, "");

		getQtyText().setText("");
		getBrokerText().setText("");
		getBuysellText().setText("");
		setDeIndicator('N');
	}

	  /**
	   * Unlike generateOiv, this takes the trader id from the applet and the customer from the
	   * account field, and sends the user's login password as it is. The broker text is turned
	   * into a number with strToLong, and the counterparty account is sent as typed.
	   */
	  private Oit generateOit() {
		    Oit oit = new Oit(getScreen());
		    oit.setFlagType('N');
		    oit.setTraderId(getScreen().getApplet().getTraderID());
		    oit.setCustId(getAccID());
		    oit.setCustType(getCustType() + "");
		    oit.setInstSymbol(getInstrument());
		    oit.setSide(getSide());
		    oit.setQty(getQty());
		    oit.setCounterParty(StringUtils.strToLong(getBroker()));
		    oit.setCpmAcc(getBuyerseller());
		    oit.setPassword(getScreen().getApplet().getMsgM().getCurrentUser().
                    getPwd());
		    oit.setDeIndicator(getDeIndicator());
		    
		    oit.setRequest();
		    return oit;
		  }
	  
  /**
   * Trader and customer come from the logged-in user, not from the account field. Before the PIN
   * is encrypted, it is written onto the user, so the user's stored PIN follows the last confirmed
   * order. setRequest is called after every field is set.
   */
  private Oiv generateOiv() {
	    Oiv oiv = new Oiv(getScreen()); 
	    oiv.setFlagType('N');
	    oiv.setTraderId(getScreen().getApplet().getMsgM().getCurrentUser().
                getAoID());
	    oiv.setCustId(getScreen().getApplet().getMsgM().getCurrentUser().
                getAccID());
	    oiv.setCustType(getCustType() + "");
	    oiv.setInstSymbol(getInstrument());
	    oiv.setSide(getSide());
	    oiv.setQty(getQty());
	    oiv.setCounterParty(StringUtils.strToLong(getBroker()));
	    oiv.setCpmAcc(getBuyerseller());
	    oiv.setServiceType(getServiceType());
	    ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
	    PasswordString ps = new PasswordString(getPassword(), 10);
        oiv.setPassword(new String(ps.getPasswordEncrypt()));
	    oiv.setDeIndicator(getDeIndicator());
	    oiv.setRequest();
	    return oiv;
	  }
	  
	  /**
	   * Asks for the current user's account summary; update() fills the EE/EB grid when an R_3
	   * message arrives.
	   */
	  private A_3 generateA_3() {
		    A_3 a3 = new A_3(getScreen());
		    a3.setAccountID(getScreen().getApplet().getMsgM().getCurrentUser().
                getAccID());
		    a3.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().
                getAoID());
		    a3.setRequest();
		    return a3;
		  }
	  
	  /**
	   * Asks whether the customer may tender the current instrument; update() checks the buy or
	   * sell permission in the RP3 message against the current side.
	   */
	  private AP3 generateAP3(){
		  AP3 ap3 = new AP3(getScreen());
		  this.getScreen().getApplet().getMsgM().getCurrentUser();
		    ap3.setCustId(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
		    ap3.setRequestId(this.getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		    ap3.setInstSymbol(getInstrument());
		    return ap3;
	  }
	  /**
	   * Asks for one page of position rows, two per page, narrowed to the symbol when one is
	   * given; update() takes the long or short row from RV3.
	   */
	  private AV3 generateAV3(String symbol)
	  {
			AV3 av3 = new AV3(getOrderScreen());
			
			av3.setAccID(this.getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
			av3.setPage(1);
			av3.setItemPerPage(2);
			
			if(symbol!=null) av3.setSecSymbol(symbol);
			
			av3.setShowAllStockFlag(0);		
			
			
			av3.setRequest();
			return av3;
	  }

	/**
	 * Must run after the controls exist. Every source compared in EventHandler gets a listener
	 * here, and the entry grid gets the mouse listener even though mouseClicked only reacts to the
	 * PIN panel.
	 */
	private void initConnections() throws java.lang.Exception {
		getMessageLabel().addKeyListener(eventHandler);
		getEntryGrid().addMouseListener(eventHandler);
		getInstrumentText().addKeyListener(eventHandler);
		getAccountText().addKeyListener(eventHandler);
		getQtyText().addKeyListener(eventHandler);
		getBrokerText().addKeyListener(eventHandler);
		getBuysellText().addKeyListener(eventHandler);
		getConfirmButton().addKeyListener(eventHandler);
		getpinText().addKeyListener(eventHandler);
		getsaveCheckBox().addItemListener(eventHandler);
	}

	/**
	 * In AWT a component added earlier is drawn above one added later. Adding the text fields, PIN
	 * panel and small grids before the entry grid keeps them on top of the cells they cover.
	 */
	private void initialize() {
		try {
			setName("AOrderEntryDEPanel");
			setSize(800, 200);
			add(getInstrumentText(), getInstrumentText().getName());
			add(getAccountText(), getAccountText().getName());
			add(getQtyText(), getQtyText().getName());
			add(getBrokerText(), getBrokerText().getName());
			add(getBuysellText(), getBuysellText().getName());
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getpinPanel(), getpinPanel().getName());
			add(getMessageLabel(), getMessageLabel().getName());
			add(getConfirmButton(), getConfirmButton().getName());
			add(getEEGrid(), getEEGrid().getName());
			add(getQTYGrid(), getQTYGrid().getName());
			add(getEntryGrid(), getEntryGrid().getName());
			initConnections();
			// Gives the three slots (0 to 2) that changeMessage uses for the account, position and
			// permission requests; confirm reuses slot 0 for the order.
			setMessageListSize(3);
			// Broker, counterparty and account start empty rather than null, so the grid and the
			// messages never get null for them before the first entry.
			setBroker("");
			setBuyerseller("");
			setAccID("");
			setCustType('C');
			setActQty(10);
			setAvaiQty(10);
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Each list parameter is split on commas into a table. For example, a DeliveryUnderly value of
	 * "A,B" gives the keys A and B, and only instruments whose underlying identity (trimmed) is A
	 * or B pass checkInstrument.
	 */
	private void manageParameters() {

		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"WindowStyle", getWinStyle()));
		
		String underlyList = Parameter.getParameterString(getScreen()
                .getPropertiesScreen(), "DeliveryUnderly", "");
		if (underlyList.length() > 0) {
			String tmp[] = FieldsList.list(underlyList, ',');
			for (String und : tmp)
				getDeliveryUnderly().put(und, und);
		}
		
		String underlyListIndicator = Parameter.getParameterString(getScreen()
                .getPropertiesScreen(), "IndicatorUnderly", "");
		if (underlyListIndicator.length() > 0) {
			String tmp[] = FieldsList.list(underlyListIndicator, ',');
			for (String und : tmp)
				getDeIndicatorUnderly().put(und, und);
		}
		
		getSideIndicator();
		String sideIndicator = Parameter.getParameterString(getScreen()
                .getPropertiesScreen(), "SideIndicator", "");
		if (sideIndicator.length() > 0) {
			String tmp[] = FieldsList.list(sideIndicator, ',');
			for (String side : tmp)
				getSideIndicator().put(side, side);
		}else getSideIndicator().put("S", "S");

	}

	/**
	 * The parameter tables must be loaded before any instrument is checked. setEntryType also runs
	 * setInitColumn and resize, so column indexes and field positions are set here.
	 */
	protected void initScreenVariable() {

		manageParameters();
		setServiceType(MappingFuncKey.serviceType);
		if (getWinStyle() > 0) {
			getEntryGrid().setHeaderEffect(getWinStyle());
			getEntryGrid().refresh();
			getHeaderGrid().setHeaderEffect(getWinStyle());
			getHeaderGrid().refresh();

		}

		
		getEEGrid().setCellForeColor(0, 0, this.getForeground("TOTAL3"));
		getEEGrid().setCellForeColor(0, 2, this.getForeground("TOTAL3"));
		
		getQTYGrid().setCellForeColor(0, 0, this.getForeground("FORE8"));
		getQTYGrid().setCellForeColor(0, 2, this.getForeground("FORE8"));
		
		getEntryGrid().setVerticalLines(true);
		// This is the step that sets the col_* indexes and lays out the fields; before it, they
		// are -1.
		setEntryType(getEntryTypeFromUser());
		// The PIN panel is shown when the user does not save the PIN or has no saved PIN.
		if(! ((InvestorUser)this.getScreen().getApplet().getMsgM().
                getCurrentUser()).
		 isSavePin() || StringUtils.blank(((InvestorUser)this.getScreen().getApplet().getMsgM().
                getCurrentUser()).
		 getPin())) 	getpinPanel().setVisible(true);
		getsaveCheckBox().setState(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin());
		
		// The save checkbox and PIN label are hidden when keep-PIN is off, and also when keep-PIN
		// is on together with UseIfisSp; they are left visible only for keep-PIN on without it.
		if(IFisScreenParameter.getSelf().isKeepCustPin()){
            if(IFisScreenParameter.getSelf().isUseIfisSp())
            {
                getsaveCheckBox().setVisible(false);
                getsaveCheckBox().setEnabled(false);
                getpinLabel().setVisible(false);
                System.out.println("Save CheckBox is Visible=false  KeepPin = "+IFisScreenParameter.getSelf().isKeepCustPin()+" UseIFISSP = "+IFisScreenParameter.getSelf().isUseIfisSp());
            }
            
        }
        else {
            getsaveCheckBox().setVisible(false);
            getsaveCheckBox().setEnabled(false);
            getpinLabel().setVisible(false);
            System.out.println("Save CheckBox is Visible=false KeepPin = false UseIFISSP = "+IFisScreenParameter.getSelf().isUseIfisSp());
        }

	}

	/**
	 * Places the fields and header grid first, then puts the message label on the right half of
	 * the area below the entry grid. The panel height is set to the grid height plus the label
	 * height.
	 */
	public void resize() {
		setLocationText();
		setLocationHeader();
		getMessageLabel().setLocation(getEntryGrid().getSize().width / 2,
				getEntryGrid().getLocation().x + getEntryGrid().getSize().height);
		getMessageLabel().setSize(getEntryGrid().getSize().width / 2,
				(int) (23 * ScreenFunction.getMultiplierX()));
		setSize(getSize().width, getEntryGrid().getSize().height+getMessageLabel().getSize().height);
	}

	public void setRepaint(boolean r) {
	}
	
	/**
	 * All five parses run on every message, and a branch acts only when its parse returned
	 * non-null. An RP3 refusal therefore overrides focus set earlier in the same call.
	 */
	public void update(Observable msg) {

		Rit rit = Rit.parse(msg);
		Riv riv = Riv.parse(msg);
		
		R_3 r3 = R_3.parse(msg);
		RV3 rv3 = RV3.parse(msg);
		
		if (rit != null) {
			// F0000 marks a successful send and shows the tender number on black. Reason text and
			// an error code containing "O" may follow, and each showMessage replaces the label
			// text, so the last one shown is the one the user sees.
			if (rit.getReasonCode() != null
                    && rit.getReasonCode().equals("F0000")) {
				getMessageLabel().setBackground(Color.black);
				getMessageLabel().setForeground(Color.white);
				getMessageLabel().setVisible(true);
				showMessage(0, "Tender is Sent, Tender Number :"
						+ rit.getTenderNo(), 0);
			}
			
			if (rit.getReasonText() != null
                    && rit.getReasonText().trim().length() > 0) {
				showMessage(0, rit.getReasonText(), 0);
				setWarning(false);
			}
			if (rit.getReasonCode() != null
                    && rit.getReasonCode().indexOf("O") != -1) {
				showMessage(0, ErrorCodeTable.getErrorCode(rit.getReasonCode()
						.trim()), 0);
				setWarning(false);
			}
			// The form is reset for the next tender whatever the reason code was, and focus goes
			// back to the instrument step.
			confirmOrderSent();
			actionStatus = 0;
			requestFocus();
		}
		
		// Handles the reply to the Oiv that the confirm key sends, in the same way as the Rit
		// branch.
		if (riv != null) {
			if (riv.getReasonCode() != null
                    && riv.getReasonCode().equals("F0000")) {
				getMessageLabel().setBackground(Color.black);
				getMessageLabel().setForeground(Color.white);
				getMessageLabel().setVisible(true);
				showMessage(0, "Tender is Sent, Tender Number :"
						+ riv.getTenderNo(), 0);
			}
			
			if (riv.getReasonText() != null
                    && riv.getReasonText().trim().length() > 0) {
				showMessage(0, riv.getReasonText(), 0);
				setWarning(false);
			}
			if (riv.getReasonCode() != null
                    && riv.getReasonCode().indexOf("O") != -1) {
				showMessage(0, ErrorCodeTable.getErrorCode(riv.getReasonCode()
						.trim()), 0);
				setWarning(false);
			}
			confirmOrderSent();
			actionStatus = 0;
			requestFocus();
		}
		
		// A value that parses to zero is left blank, and a negative value is drawn in the D5
		// colour instead of BASE1. For example, a Cur_EE of "-1500" shows a formatted -1500 in D5.
		if(r3!=null)
		{
			getEEGrid().setGridCell(0,0,"EE: ");
			getEEGrid().setGridCell(0,2,"EB: ");
			
			getEEGrid().setGridCell(0,1,(KnFormat.stringToDouble(r3.getCur_EE())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):""));
			if(KnFormat.stringToDouble(r3.getCur_EE())<0){
				getEEGrid().setCellForeColor(0, 1, this.getForeground("D5"));
			}
			else getEEGrid().setCellForeColor(0, 1, this.getForeground("BASE1"));

			getEEGrid().setGridCell(0,3,(KnFormat.stringToDouble(r3.getCur_equity())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):""));
			if(KnFormat.stringToDouble(r3.getCur_equity())<0){
				getEEGrid().setCellForeColor(0, 3, this.getForeground("D5"));
			}
			else getEEGrid().setCellForeColor(0, 3, this.getForeground("BASE1"));
			
			getEEGrid().repaint();
		}
		
		if(rv3 !=null)
		{
			// long stock for buy, short stock for sell
			char side;
			if(this.getSide()=='B')side='L';
			else side  = 'S';
			ProfitLoss[] p = rv3.getProfitLoss();
			if(p!=null)
			{
				getQTYGrid().setGridCell(0,0,"ACT-QTY");
				getQTYGrid().setGridCell(0,2,"AVAI-QTY");
				// Only entries whose stock type matches the current side are copied, and a later
				// match overwrites an earlier one. With no match, the labels are set and the
				// quantity cells and avaiQty keep their old values.
				for(int i=0;i<rv3.getCount();i++)
				{
					if(p[i].getStockType()==side)
					{
						getQTYGrid().setGridCell(0,1,": "+KnFormat.getDtoS2(p[i].getActualVolume(),9));
						getQTYGrid().setCellForeColor(0,1,this.getForeground("BASE1"));
						setActQty(p[i].getActualVolume());
						
						getQTYGrid().setGridCell(0,3,": "+KnFormat.getDtoS2(p[i].getAvailVolume(),9));
						getQTYGrid().setCellForeColor(0, 3, this.getForeground("BASE1"));
						setAvaiQty(p[i].getAvailVolume());
					}
				}
				getQTYGrid().repaint();
			}
		}
		
		RP3 rp3 = RP3.parse(msg);
		
		if(rp3 !=null)
		{
			// A side that the permission message does not allow ('Y') sends the user back to the
			// instrument step with the refusal shown as an error.
			if(getSide()=='B' && rp3.getCanTenderBuy()!='Y')
			{
				setWarning(false);
				showMessage(0, "UserID["+rp3.getCustId().trim() +"] Not Authorize to Entry Tender Side[" +'B'+"]",0 );
				actionStatus = ST_INSTRUMENT;
				requestFocus();
			}
			if(getSide()=='S' && rp3.getCanTenderSell() !='Y')
			{
				setWarning(false);
				showMessage(0, "UserID["+rp3.getCustId().trim() +"] Not Authorize to Entry Tender Side[" +'S'+"]",0 );
				actionStatus = ST_INSTRUMENT;
				requestFocus();
			}
		}
	}

	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Returns false for an unknown symbol or for any circuit, suspend or halt result other than
	 * NO_ERR.
	 */
	private boolean checkTradingPeriod() {
		Securities sec = SecuritiesTable.getSecBySymbol(getInstrumentText()
				.getText());
		if (sec == null)
			return false;
		int err = SecurityFunction.checkCircuit_Suspend_Halt_Integer(sec, false);
		if (err != OrderErrorMsg.NO_ERR)
			return false;
		return true;
	}

	/**
	 * Unknown symbols count as closed. Otherwise the security's market status decides, and its
	 * codes are also printed to the system log.
	 */
	public boolean isTradingTime(String secSymbol) {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null)
			return false;
		mkStatus = sec.getMkstatus();

		
		IFisdSystem.println("mkStatus.getScCode() = "+ mkStatus.getScCode() + " mkStatus.getTenderSystemCode()" +mkStatus.getTenderSystemCode());

		// tender entry is open only while the tender system code is 'T'
		switch (mkStatus.getTenderSystemCode()) {
		case 'T':
			return true;
		default:
			return false;
		}

	}

	/**
	 * The column settings set here are replaced by setSide. Setting all seven cells to empty
	 * strings makes sure each cell exists before setGridCell is used on it.
	 */
	private ScsGrid getEntryGrid() {
		if (entryGrid == null) {
			try {
				entryGrid = new ScsGrid();
				entryGrid.setName("entryGrid");

				String[] columnSettings = {
						"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
						"ACCOUNT|CENTER|CENTER|105|false|true|false|VARIABLEWIDTH",
						"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						// keep last column for resize of table
						"|RIGHT|CENTER|257|false|true|false|VARIABLEWIDTH" };

				entryGrid.setColumnSettings(columnSettings);

				entryGrid.setRowSelectBorder(false);
				entryGrid.setNumberOfRows(1);
				entryGrid.setVerticalLines(true);
				entryGrid.setCellSelection(false);
				entryGrid.setGridTextColor(Color.lightGray);
				
				// Seven is the number of columns in each column layout of this class.
				for(int i=0;i<7;i++) entryGrid.setGridCell(0, i, "");
				
				entryGrid.setLineColor(Color.lightGray);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return entryGrid;
	}

	/**
	 * Starts hidden; requestFocus makes it visible only in the instrument state. The text is
	 * limited to 20 characters.
	 */
	public TextAutoPanel getInstrumentText() {
		if (instrumentText == null) {
			try {
				instrumentText = new TextAutoPanel();
				instrumentText.setName("InstrumentText");

				instrumentText.setFont(new Font("Arial", Font.BOLD, 14));
				instrumentText.setEnableKeyArrow(true);
				instrumentText.setVisible(false);
				instrumentText.setHotKeyType(HotKey.TYPE_SYMBOL);
				instrumentText.setBackground(Color.white);
				instrumentText.setForeground(Color.black);
				instrumentText.setMaxLength(20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return instrumentText;
	}

	/**
	 * Return the eEGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getEEGrid() {
		if (eEGrid == null) {
			try {
				eEGrid = new fws.ifisd.scs.awt.ScsGrid();
				

				eEGrid.setName("EEGrid");
				String[] columnSettings = {
						"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH" };

				eEGrid.setShowHeader(false);
				eEGrid.setColumnSettings(columnSettings);
				eEGrid.setRowSelectBorder(false);
				eEGrid.setNumberOfRows(1);
				eEGrid.setVerticalLines(true);
				eEGrid.setCellSelection(false);
				eEGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return eEGrid;
	}
	
	private ScsGrid getQTYGrid() {
		if (qtyGrid == null) {
			try {
				qtyGrid =  new fws.ifisd.scs.awt.ScsGrid();
				qtyGrid.setName("QTYGrid");
				
				String[] columnSettings = { "|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
                        		"|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH",
                        		"|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH",
                        		"|LEFT|CENTER|40|false|true|false|VARIABLEWIDTH" };
				
				
				qtyGrid.setShowHeader(false);
				qtyGrid.setColumnSettings(columnSettings);
				
				qtyGrid.setRowSelectBorder(false);
				qtyGrid.setNumberOfRows(1);
				qtyGrid.setVerticalLines(true);
				qtyGrid.setCellSelection(false);
				qtyGrid.setGridTextFontAutoResize(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return qtyGrid;
	}

	/**
	 * Enter or Right runs setInstrument, which moves on to the quantity step when the check passes
	 * and stays on the instrument step when it fails. The account step is not part of this path.
	 */
	public void instrumentText_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setInstrument(getInstrumentText().getText().trim());
			requestFocus();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks are done in order: a blank symbol, an unknown symbol, an underlying that may not be
	 * tendered, then market state. Closed hours are checked last, so the delivery indicator is
	 * already set when that error comes back. A security with no underlying skips the tender and
	 * indicator checks.
	 */
	public int checkInstrument(String strInstrument) {
		if (StringUtils.blank(strInstrument))
			return OrderErrorMsg.NO_STOCK;

		Securities sec = SecuritiesTable.getSecBySymbol(strInstrument);
		if (sec == null)
			return OrderErrorMsg.STOCK_INVALID;

		Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec
				.getUnderlyingIndex());
		if (underly != null) {
			if (!getDeliveryUnderly().containsKey(underly.getIdentity().trim()))
				return OrderErrorMsg.STOCK_NOT_TENDER;
			
			setDeIndicator('N');
			// For example, with IndicatorUnderly "A", an underlying A and side 'S', the indicator
			// becomes 'Y' only when "S" is in sideIndicator, which it is by default.
			if (getDeIndicatorUnderly().containsKey(underly.getIdentity().trim()) && getSideIndicator().containsKey(getSide()+""))
			{
				setDeIndicator('Y');
			}

		}

		if (!isTradingTime(strInstrument))
			return OrderErrorMsg.MARKET_NOT_FOR_TRADE;

		// Only a symbol that passed is written into the text field and the grid here;
		// setInstrument writes a failing symbol itself.
		getInstrumentText().setText(strInstrument);
		getEntryGrid().setGridCell(0, col_instru, strInstrument);

		return OrderErrorMsg.NO_ERR;
	}

	public TextAutoPanel getAccountText() {
		if (accountText == null) {
			try {
				accountText = new TextAutoPanel();
				accountText.setName("AccountText");
				accountText.setEnableKeyArrow(true);
				accountText.setHotKeyType(HotKey.TYPE_ACCOUNT);
				accountText.setEnableListBox(false);
				accountText.setListCount(0);
				accountText.setBackground(Color.white);
				accountText.setTextNotInvisible(false);
				accountText.setFont(new Font("dialog", Font.BOLD, 12));
				accountText.setBounds(632, 20, 100, 20);
				accountText.setTextNotBlank(false);
				accountText.setMaxLength(10);
				accountText.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return accountText;
	}

	/**
	 * The typed value is first looked up as an account hot key. On success the summary and
	 * permission requests are queued, without the position request, and focus moves to quantity.
	 * Left goes back to the instrument.
	 */
	public void accountText_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String acc = getAccountText().getText();
			String hk = OrderControlFunction
					.findInHotKey(acc, HotKey.TYPE_ACCOUNT);
			acc = (hk != null ? hk : acc);
			int err = checkAccount(acc);
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0, col_acc, "");
				actionStatus = ST_ACCOUNT;
				
				showMessage(err, "", 0);
				setWarning(false);
				requestFocus();
				return;
			}
			 changeMessage(0, generateA_3());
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
	 * Blank input is rejected. The customer type always comes from the logged-in user's account
	 * type, and key order zone 'P' needs customer type 'P'. An exception while reading the user is
	 * only logged, and the account is then accepted.
	 */
	public int checkAccount(String acc) {
		if (StringUtils.blank(acc))
			return OrderErrorMsg.ACCOUNT_NOTEXIST;
		
        try {
            User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();

            setCustType(trader_user.getAccType());
            switch (trader_user.getKeyOrderZone()) {
                case 'P':
                    if (trader_user.getCustType() != 'P')
                        return OrderErrorMsg.INVALID_PORT;
                    break;
                case 'B':
                    if (trader_user.getBranchID() !=
                        trader_user.getBranchID() &&
                        trader_user.getBranchID() != 0)
                        return OrderErrorMsg.INVALID_BRANCH;
                    break;
                case 'G':
                    if (trader_user.getGroupID() !=
                        trader_user.getGroupID())
                        return OrderErrorMsg.INVALID_GROUP;
                    break;
                default:
                    break;
            }
            
        } catch (Exception ex) {
            handleException(ex);
        }
        


		setAccID(acc);		
		getEntryGrid().setGridCell(0, col_acc, acc);

		return OrderErrorMsg.NO_ERR;
	}

	/**
	 * The two later shortcut setters replace the values set just before them with the
	 * auto-pad-zero setting.
	 */
	public fs.ifisd.awt.TextVolume getQtyText() {
		if (qtyText == null) {
			try {
				qtyText = new fs.ifisd.awt.TextVolume();
				qtyText.setName("QtyText");
				qtyText.setBackground(Color.white);
				qtyText.setShortCutDotHundread(true);
				qtyText.setLenght(8);
				qtyText.setForeground(Color.black);
				qtyText.setFont(new Font("dialog", Font.PLAIN, 14));
				qtyText.setBounds(0, 0, 45, 21);
				qtyText.setShortCutAddThousand(true);
				qtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
				qtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return qtyText;
	}

	/**
	 * A failed check clears the quantity cell and keeps the user on quantity. A passing value is
	 * stored and echoed, and focus moves to the broker. Left goes back to the instrument step.
	 */
	public void qtyText_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:

			String strQty = getQtyText().getText();
			int err = checkQty(strQty);
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0, col_qty, "");
				actionStatus = ST_QTY;
				showMessage(err, "", 0);
				setWarning(false);
				requestFocus();
				return;
			}
			setQty(StringUtils.strToLong(strQty));
			getEntryGrid().setGridCell(0, col_qty, strQty);

			actionStatus = ST_BROKER;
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
	 * Quantities above 0 must be at least the underlying's delivery unit and at most avaiQty. With
	 * a unit of 100 and avaiQty of 500, "50" gives VOLUME_OVER_MIN, "600" gives VOLUME_OVER_MAX
	 * and "300" passes. Zero or a negative value also gives VOLUME_OVER_MIN.
	 */
	public int checkQty(String qty) {
		if (StringUtils.blank(qty))
			return OrderErrorMsg.NO_VOLUME;

		int inQty = StringUtils.strToInt(qty);
		Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());

		// Past this point the instrument is expected to resolve to a security, which has no null
		// guard; a security without an underlying skips the delivery unit check.
		if (inQty > 0) {

			Underlying und = UnderlyingTable.getUnderlyingByIndex(sec
					.getUnderlyingIndex());
			if (und != null && inQty < und.getDeliveryUnit())
				return OrderErrorMsg.VOLUME_OVER_MIN;

			if (inQty > getAvaiQty())
				return OrderErrorMsg.VOLUME_OVER_MAX;

			setQty(StringUtils.strToLong(qty));

			return OrderErrorMsg.NO_ERR;
		}

		return OrderErrorMsg.VOLUME_OVER_MIN;
	}

	/**
	 * Upper-cases input and limits it to 10 characters; generateOiv later parses the text as a
	 * number.
	 */
	public fws.ifisd.base.screen.component.TextFixLength getBrokerText() {
		if (brokerText == null) {
			try {
				brokerText = new fws.ifisd.base.screen.component.TextFixLength();
				brokerText.setName("BrokerText");
				brokerText.setFont(new Font("dialog", Font.BOLD, 14));
				brokerText.setBackground(Color.white);
				brokerText.setBounds(710, 42, 87, 20);
				brokerText.setForeground(Color.black);
				brokerText.setMaxLength(10);
				brokerText.setUpperCase(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return brokerText;
	}

	/**
	 * The broker is accepted without checking; an empty field stores an empty string, which is
	 * then passed to strToLong when the order is built.
	 */
	public void brokerText_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setBroker(getBrokerText().getText() == null ? "" : getBrokerText()
					.getText());
			getEntryGrid().setGridCell(0, col_broker, getBroker());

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

	public fws.ifisd.base.screen.component.TextFixLength getBuysellText() {
		if (buysellText == null) {
			try {
				buysellText = new fws.ifisd.base.screen.component.TextFixLength();
				buysellText.setName("BuySellText");
				buysellText.setMaxLength(10);
				buysellText.setUpperCase(true);
				buysellText.setFont(new Font("dialog", Font.BOLD, 14));
				buysellText.setBackground(Color.white);
				buysellText.setForeground(Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return buysellText;
	}

	/**
	 * Stores the counterparty. If a PIN is saved and the PIN field is not blank, it goes straight
	 * to confirm. Otherwise the PIN field is refilled from the saved PIN or cleared, and the PIN
	 * step opens. Left goes back to the broker.
	 */
	public void buysellText_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			setBuyerseller(getBuysellText().getText() == null ? ""
					: getBuysellText().getText());
			getEntryGrid().setGridCell(0, col_buy_sell, getBuyerseller());
			if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())){
				actionStatus = ST_CONFIRM;
				showMessage(0, "Press Enter to Confirm Send Order", 0);
				setWarning(true);
				requestFocus();
				break;
			}
			else{
			String pin = ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
				if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()  && !StringUtils.blank(pin)) this.getpinText().setText(pin);
		        else getpinText().setText("");
				getpinText().setVisible(true);
				getpinPanel().setVisible(true);
				actionStatus = ST_PIN;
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

	public void setDeliveryUnderly(Hashtable<String, String> deliveryUnderly) {
		this.deliveryUnderly = deliveryUnderly;
	}

	public Hashtable<String, String> getDeliveryUnderly() {
		return deliveryUnderly;
	}

	public void setDeIndicatorUnderly(Hashtable<String, String> deIndicatorUnderly) {
		this.deIndicatorUnderly = deIndicatorUnderly;
	}

	public Hashtable<String, String> getDeIndicatorUnderly() {
		return deIndicatorUnderly;
	}

	/**
	 * Any heading not found leaves its index at -1. With the buy or sell layouts the first heading
	 * is TENDER, not SIDE, so col_side stays -1 and INSTRUMENT, ACCOUNT, QTY, BROKER and the
	 * counterparty get 1 to 5.
	 */
	private void setInitColumn() {

		col_buy_sell = -1;
		col_broker = -1;
		col_instru = -1;
		col_side = -1;
		col_qty = -1;
		col_acc = -1;
		col_side = -1;

		for (int i = 0; i < getEntryGrid().getNumberOfColumns(); i++) {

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
	 * Each text field is placed at its column's x offset from the grid, on the first row below the
	 * header, and given the column width. The quantity grid goes under the instrument field at x
	 * 0, and the EE grid goes into the blank last column.
	 */
	private void setLocationText() {
		int x, y;
		int width;
		String col_head;
		y = getEntryGrid().getLocation().y + getEntryGrid().getHeaderHeight();

		for (int i = 0; i < getEntryGrid().getNumberOfColumns(); i++) {
			col_head = getEntryGrid().getColumn(i).getHeading().trim();
			width = getEntryGrid().getColumn(i).getWidth();
			x = getEntryGrid().getLocation().x;

			if (col_head.equals("INSTRUMENT")) {
				x += getEntryGrid().getColPositionX(i);
				getInstrumentText().setBounds(x, y, width, y);
				getQTYGrid().setLocation(0, getInstrumentText().getLocation().y
						+ getInstrumentText().getSize().height);
			} else if (col_head.equals("ACCOUNT")) {
				x += getEntryGrid().getColPositionX(i);
				getAccountText().setBounds(x, y, width, y);
			} else if (col_head.equals("QTY")) {
				x += getEntryGrid().getColPositionX(i);
				getQtyText().setBounds(x, y, width, y);
			} else if (col_head.equals("BROKER")) {
				x += getEntryGrid().getColPositionX(i);
				getBrokerText().setBounds(x, y, width, y);
			} else if (col_head.equals("BUYER") || col_head.equals("SELLER")) {
				x += getEntryGrid().getColPositionX(i);
				getBuysellText().setBounds(x, y, width, y);
			} else if (col_head.length() == 0) {

				x += getEntryGrid().getColPositionX(i);

				getEEGrid().setLocation(x + 1, y);

			}

		}
	}

	/**
	 * Places the header grid at the grid's top edge over the BROKER column, so it covers the
	 * broker and counterparty headings.
	 */
	private void setLocationHeader() {
		int x, y;

		String col_head;
		y = getEntryGrid().getLocation().y;
		for (int i = 0; i < getEntryGrid().getNumberOfColumns(); i++) {
			col_head = getEntryGrid().getColumn(i).getHeading().trim();
			x = getEntryGrid().getLocation().x;
			if (col_head.equals("BROKER")) {
				x += getEntryGrid().getColPositionX(i);
				getHeaderGrid().setLocation(x, y);
			}
		}
	}

	public Label getMessageLabel() {
		if (messageLabel == null) {
			try {
				messageLabel = new java.awt.Label();
				messageLabel.setName("MessageLabel");
				messageLabel.setFont(new Font("Arial", Font.BOLD, 14));
				messageLabel.setText("");
				messageLabel.setBackground(Color.white);
				messageLabel.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return messageLabel;
	}
	public char getSide() {
		return side;
	}
	/**
	 * Buy and sell switch both grid layouts and swap the header colours: buy gives a cyan entry
	 * header and a D3 header grid, and sell gives the reverse. Any other character is only stored
	 * before the header is placed and the layout redone.
	 */
	public void setSide(char side) {
		this.side = side;

		switch (side) {
		case SIDE_BUY:
			getEntryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(buyColumnSettings, 1.0));
			getEntryGrid().refresh();
			getHeaderGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(tdBuy, 1.0));
			getHeaderGrid().refresh();
			getEntryGrid().setGridCell(0, 0, "BUY");
			getEntryGrid().setHeaderBackground(Color.cyan);
			getHeaderGrid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
			break;
		case SIDE_SELL:
			getEntryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(sellColumnSettings, 1.0));
			getEntryGrid().refresh();
			getHeaderGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(tdSell, 1.0));
			getHeaderGrid().refresh();
			getEntryGrid().setGridCell(0, 0, "SELL");
			getEntryGrid().setHeaderBackground(this.getScreen().getApplet().getColorField("D3").getForeground());
			getHeaderGrid().setHeaderBackground(Color.cyan);
			break;
		}
		setLocationHeader();
		
		resize();
	}

	  /**
	   * User types 'A' and 'I' count as investors; every other type gets an empty string, which
	   * setEntryType treats as not an investor.
	   */
	  public String getEntryTypeFromUser() {

		    User user = getScreen().getApplet().getMsgM().getCurrentUser();
		    if (user.getUserType() == 'A' ||  user.getUserType() == 'I')
		      return this.ENTRY_TYPE_INVESTOR;
		    return "";
		  }
	  
	  /**
	   * A null value changes nothing. Otherwise the column indexes and layout are rebuilt, so this
	   * must run again if the grid headings change.
	   */
	  public void setEntryType(String entryString) {
		    if (entryString == null) return;
		    if (entryString.equalsIgnoreCase(this.ENTRY_TYPE_INVESTOR)) {
		      setINVESTOR(true);
		    }
		    else
		    	setINVESTOR(false);
		    setInitColumn();
		    resize();
		  }
	  
	public String getInstrument() {
		return instrument;
	}

	/**
	 * A hot key match replaces the typed symbol. The symbol is stored before it is checked, so
	 * getInstrument returns even a failing symbol. On success the three requests are queued and
	 * the state moves to quantity; the caller still has to call requestFocus.
	 */
	public boolean setInstrument(String instrument) {
		getMessageLabel().setVisible(false);
		
		

		String hk = OrderControlFunction.findInHotKey(instrument,
				HotKey.TYPE_SYMBOL);
		instrument = (hk != null ?  hk.trim() : instrument);
		
		this.instrument = instrument;
		int err = checkInstrument(instrument);
		
		if (err != OrderErrorMsg.NO_ERR) {
			getInstrumentText().setText(instrument);
			getEntryGrid().setGridCell(0, col_instru, instrument);
			actionStatus = ST_INSTRUMENT;
			showMessage(err, "", 0);
			setWarning(false);
			return false;
		}

		changeMessage(0, generateA_3());
		changeMessage(1, generateAV3(getInstrument()));
		changeMessage(2, generateAP3());
		
		actionStatus = ST_QTY;
		return true;

	}

	public long getQty() {
		return qty;
	}

	public void setQty(long qty) {
		this.qty = qty;
	}

	public String getBroker() {
		return broker;
	}

	public void setBroker(String broker) {
		this.broker = broker;
	}

	public String getBuyerseller() {
		return buyerseller;
	}

	public void setBuyerseller(String buyerseller) {
		this.buyerseller = buyerseller;
	}
	/**
	 * Each state shows only its own input and gives it focus. In ST_CONFIRM no input is visible
	 * and the confirm button holds focus. ST_PIN focuses the button and then the PIN field, so the
	 * PIN field ends up with focus.
	 */
	public void requestFocus() {
		if (this.actionStatus == ST_NOTFOCUS)
			return;
		getAccountText().setVisible(false);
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
		case ST_PIN:
			getInstrumentText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			getConfirmButton().setEnabled(true);
			getConfirmButton().requestFocus();
			getpinPanel().setVisible(true);
			getpinText().setEnabled(true);
			getpinText().setVisible(true);
			getpinText().requestFocus();
			break;
			
		}
	}

	/**
	 * @return Returns the actQtyLabel.
	 */
	public Label getActQtyLabel() {
		if (this.actQtyLabel == null) {
			try {
				actQtyLabel = new java.awt.Label();
				actQtyLabel.setName("ActQtyLabel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return actQtyLabel;
	}

	/**
	 * @return Returns the avaiQtyLabel.
	 */
	public Label getAvaiQtyLabel() {
		if (avaiQtyLabel == null) {
			try {
				avaiQtyLabel = new java.awt.Label();
				avaiQtyLabel.setName("AvaiQtyLabel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return avaiQtyLabel;
	}
	public long getActQty() {
		return actQty;
	}
	public void setActQty(long actQty) {
		this.actQty = actQty;
	}
	/**
	 * @return Returns the avaiQty.
	 */
	public long getAvaiQty() {
		return avaiQty;
	}

	/**
	 * @param avaiQty
	 *            The avaiQty to set.
	 */
	public void setAvaiQty(long avaiQty) {
		this.avaiQty = avaiQty;
	}
	
	/**
	 * Warnings use a black background with M2 text; the other style, used for errors and refusals,
	 * uses FORE5 and FORE10.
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
	 * A blank txt makes the message come from the error code and the class of the current
	 * instrument; otherwise txt is shown as given. A leading space is added either way.
	 */
	public void showMessage(int msg, String txt, int side) {

		String message = "";
		if (StringUtils.blank(txt))
			message = OrderErrorMsg.getInstance().getMsg(msg,
					InstrumentClassTable.getClassNoByInstrument(getInstrument()));
		else
			message = txt;

		getMessageLabel().setText(" " + message);
		getMessageLabel().setVisible(true);
	}
	/**
	 * An unauthorised user sees the grids disabled and a message, and state 1000 matches no focus
	 * case. Otherwise the form is cleared and filled from a pending view-port row if there is one,
	 * or else from a pending order enquiry with a non-zero tender number.
	 */
	public void showScreen(boolean userAuth) {

		if (!userAuth) { //user not authorize
			getEntryGrid().setVisible(true);
			getEntryGrid().setEnabled(false);
			getHeaderGrid().setVisible(true);
			getInstrumentText().setVisible(false);
			getAccountText().setVisible(false);
			getQtyText().setVisible(false);
			getBrokerText().setVisible(false);
			getBuysellText().setVisible(false);
			setWarning(false);
			showMessage(0, "User not authorize to entry order", 0);
			getMessageLabel().requestFocus();
			actionStatus = 1000;
			requestFocus();
			return;
		}
		
		if(!((InvestorUser)this.getScreen().getApplet().getMsgM().
		getCurrentUser()).
                    isSavePin()) this.getpinPanel().setVisible(true);
		else this.getpinPanel().setVisible(false);

		
		actionStatus = 0;
		getMessageLabel().setVisible(false);
		getActQtyLabel().setVisible(true);
		getAvaiQtyLabel().setVisible(true);
		getEntryGrid().setVisible(true);
		getHeaderGrid().setVisible(true);
		setLocationText();
		clearEntry();

		if (getScreen().getApplet().getViewPortObject() == null) {

			// A remembered instrument whose market is closed is shown again with the closed-market
			// error, and the user is put back on the instrument step.
			if (!StringUtils.blank(getInstrument())
                    && !isTradingTime(getInstrument())) {
				getMessageLabel().setVisible(true);
				setWarning(false);
				showMessage(OrderErrorMsg.MARKET_NOT_FOR_TRADE, "", 0);
				actionStatus = ST_INSTRUMENT;
				getInstrumentText().setText(getInstrument());
			}
			
			if (getScreen().getApplet().getOrderObject() != null) {

				OrdersConfirmT o = getScreen().getApplet().getOrderObject();
				if (o.getTenderNo() != 0) {
					setOrderObjectEnquiry();
				}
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
	
	
	/**
	 * Fills instrument, account and quantity from a position row. Buy uses the long available
	 * volume and sell the short, but only when it is above 0. An early return on a failed
	 * instrument or account leaves the view-port object set.
	 */
	private void setOrderObject() {

		ViewPortByAccount o = getScreen().getApplet().getViewPortObject();
		if (o != null) {
			getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
			boolean chk = setInstrument(o.getSecSymbol());
			if (!chk)
				return;
			
			// The account is stored before it is checked, so on failure it is cleared again here
			// and the user is sent to the account step.
			setAccID(o.getCust_ID().trim());
			int err = checkAccount(o.getCust_ID().trim());
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0, col_acc, "");
				setAccID("");
				actionStatus = ST_ACCOUNT;
				showMessage(err, "", 0);
				setWarning(false);
				requestFocus();
				return;
			}

			changeMessage(0, generateA_3());
			changeMessage(1,this.generateAV3(getInstrument()));
			changeMessage(2, generateAP3());

			if (getSide() == this.SIDE_BUY) {
				if (o.getLongAvailVol() > 0) {
					getEntryGrid().setGridCell(0, col_qty,
							o.getLongAvailVol() + "");
					getQtyText().setText(o.getLongAvailVol() + "");
					setQty(o.getLongAvailVol());

				}

			}  else if (o.getShortAvailVol() > 0) {
				getEntryGrid().setGridCell(0, col_qty, o.getShortAvailVol()+"");
				getQtyText().setText(o.getShortAvailVol()+"");
				setQty(o.getShortAvailVol());
			}
			if (chk)
				actionStatus = ST_QTY;

			getScreen().getApplet().setViewPortObject(null);
		}
	}
	
	/**
	 * Does the same fill from an order enquiry, without a quantity. The order object is cleared
	 * only when both checks pass.
	 */
	private void setOrderObjectEnquiry() {

		OrdersConfirmT o = getScreen().getApplet().getOrderObject();
		if (o != null) {
			getEntryGrid().setGridCell(0, col_instru, o.getSecSymbol());
			boolean chk = setInstrument(o.getSecSymbol());
			if (!chk)
				return;
			
			setAccID(o.getAccID());
			int err = checkAccount(o.getAccID().trim());
			if (err != OrderErrorMsg.NO_ERR) {
				getEntryGrid().setGridCell(0, col_acc, "");
				setAccID("");
				actionStatus = ST_ACCOUNT;
				showMessage(err, "", 0);
				setWarning(false);
				requestFocus();
				return;
			}

			changeMessage(0, generateA_3());
			changeMessage(1,this.generateAV3(getInstrument()));
			changeMessage(2, generateAP3());
			

			if (chk)
				actionStatus = ST_QTY;

			getScreen().getApplet().setOrderObject(null);
		}
	}
	
	/**
	 * Zero rows means only the header row is drawn, which makes this grid a coloured heading strip
	 * over the broker and counterparty columns.
	 */
	public fws.ifisd.scs.awt.ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try {
				headerGrid = new fws.ifisd.scs.awt.ScsGrid();
				headerGrid.setName("HeaderGrid");
				String[] columnSettings = {
						"BROKER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"BUYER|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };

				headerGrid.setColumnSettings(columnSettings);
				headerGrid.setRowSelectBorder(false);
				headerGrid.setNumberOfRows(0);
				headerGrid.setVerticalLines(true);
				headerGrid.setCellSelection(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerGrid;
	}
	
	public java.awt.Button getConfirmButton() {
		if (confirmButton == null) {
			try {
				confirmButton = new java.awt.Button();
				confirmButton.setName("ConfirmButton");
				confirmButton.setSize(100, 10);
				confirmButton.setLocation(-10, 100);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return confirmButton;
	}
	
	/**
	 * Enter or Right queues the order in slot 0, replacing the summary request there, and goes
	 * back to the instrument step. Left goes back to quantity when a saved PIN is in the field, or
	 * else to the PIN step. Any exception is caught and logged.
	 */
	public void confirmButton_KeyPressed(KeyEvent keyEvent) {
		getMessageLabel().setVisible(false);
		try{
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:

					changeMessage(0, generateOiv());
			actionStatus = ST_INSTRUMENT;
			
			getMessageLabel().setVisible(false);
			requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())) 
			{		
			actionStatus = ST_QTY;
		    }
			else actionStatus = ST_PIN;
			getMessageLabel().setVisible(false);
			requestFocus();
			break;
			

		default:
			break;
		}
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	public void confirmButton_KeyReleased(KeyEvent keyEvent) {
	}

	/**
	 * A blank PIN keeps focus on the field. The PIN becomes the panel password, and it is saved on
	 * the user only when save is on; otherwise the user's PIN is cleared. Left stores the PIN the
	 * same way and goes back to quantity.
	 */
	public void pinText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (StringUtils.blank(getpinText().getText())) {
				getpinText().requestFocus();
				return;
			}
			setPassword(getpinText().getText().trim());
			if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
				((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
			else ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			actionStatus = ST_CONFIRM;
			showMessage(0, "Press Enter to Confirm Send Order", 0);
			setWarning(true);
			requestFocus();
			break;

		case KeyEvent.VK_LEFT:
			setPassword(getpinText().getText().trim());
			if(((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
				((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
			else ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			actionStatus = ST_QTY;
			requestFocus();
			break;
		default:
			break;
		}
	}

	public int getWinStyle() {
		return winStyle;
	}
	public void setWinStyle(int winStyle) {
		this.winStyle = winStyle;
	}

	/**
	 * Each wrapper catches any Throwable from its handler and only prints it, so a failing handler
	 * leaves the event thread running but the state as it was when it failed.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.instrumentText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.brokerText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.KeyEvent arg1) {
		try {
			this.buysellText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.KeyEvent arg1) {
		try {
			this.confirmButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.KeyEvent arg1) {
		try {
			this.confirmButton_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(java.awt.event.KeyEvent arg1) {
		try {
			this.pinText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC34(java.awt.event.ItemEvent arg1) {
		try {
			this.saveCheckBox_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

		
	public boolean isINVESTOR()
	{
		return INVESTOR;
	}

	public void setINVESTOR(boolean iNVESTOR)
	{
		INVESTOR = iNVESTOR;
	}
	
	public String getTraderId()
	{
		return traderId;
	}

	public void setTraderId(String traderId)
	{
		this.traderId = traderId;
	}

	public char getCustType()
	{
		return custType;
	}

	public void setCustType(char custType)
	{
		this.custType = custType;
	}
	
	public char getDeIndicator()
	{
		return deIndicator;
	}

	public void setDeIndicator(char deIndicator)
	{
		this.deIndicator = deIndicator;
	}
	
	public void setSideIndicator(Hashtable<String, String> sideIndicator)
	{
		this.sideIndicator = sideIndicator;
	}

	public Hashtable<String, String> getSideIndicator()
	{
		return sideIndicator;
	}
	
	/**
	 * The panel lays out its children by absolute position: the label, the text and the save
	 * checkbox in a row. It is sized to end at the checkbox, at the text field's height.
	 */
	private java.awt.Panel getpinPanel() {
        if (ivjpinPanel == null) {
            try {
                ivjpinPanel = new java.awt.Panel();
                ivjpinPanel.setName("pinPanel");
                ivjpinPanel.setLayout(null);
                ivjpinPanel.setBackground(Color.black);
                ivjpinPanel.setBounds(250, 45, 105, 22);
                ivjpinPanel.setForeground(Color.white);
                // ivjpinPanel is already assigned, so these nested getpinPanel() calls return the
                // same panel and do not create it again.
                getpinPanel().add(getpinLabel(), getpinLabel().getName());
                getpinPanel().add(getpinText(), getpinText().getName());
                getpinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
                ivjpinPanel.setVisible(false);
                this.getpinLabel().setLocation(2,-2);
                this.getpinText().setLocation(this.getpinLabel().getSize().width+2,0);
                this.getsaveCheckBox().setLocation(this.getpinText().getLocation().x+this.getpinText().getSize().width+2,-1);
                // With the label 22 wide, the text starts at x 24; the checkbox starts at 24 + 100
                // + 2 = 126, so the panel becomes 126 + 92 = 218 wide and 18 high, replacing the
                // earlier 105 by 22 bounds.
                this.getpinPanel().setSize(this.getsaveCheckBox().getLocation().x+this.getsaveCheckBox().getSize().width, this.getpinText().getSize().height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinPanel;
    }

	/**
     * Return the pinLabel property value.
     * @return java.awt.Label
     */
    private java.awt.Label getpinLabel() {
        if (ivjpinLabel == null) {
            try {
                ivjpinLabel = new java.awt.Label();
                ivjpinLabel.setName("pinLabel");
                ivjpinLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
                ivjpinLabel.setText("PIN");
                ivjpinLabel.setBounds(0, 0, 22, 23);
                ivjpinLabel.setForeground(java.awt.Color.yellow);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinLabel;
    }

    /**
     * Return the pinText property value.
     * @return fws.ifisd.base.screen.component.TextFixLength
     */
    private fws.ifisd.base.screen.component.TextFixLength getpinText() {
        // Echoes '*' for each character so the PIN is not shown on screen.
        if (ivjpinText == null) {
            try {
                ivjpinText = new fws.ifisd.base.screen.component.TextFixLength();
                ivjpinText.setName("pinText");
                ivjpinText.setEchoChar('*');
                ivjpinText.setBackground(java.awt.Color.white);
                ivjpinText.setForeground(Color.black); 
                ivjpinText.setSize(100, 18);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpinText;
    }

    private void connEtoC29(java.awt.event.MouseEvent arg1) {
        try {
            this.pinPanel_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Clicking anywhere on the PIN panel enables the PIN field and moves focus into it.
     */
    public void pinPanel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
         {this.getpinText().setEnabled(true);
            this.getpinText().requestFocus();}                
    }

    private java.awt.Checkbox getsaveCheckBox() {
        if (ivjsaveCheckBox == null) {
            try {
                ivjsaveCheckBox = new java.awt.Checkbox();
                ivjsaveCheckBox.setName("saveCheckBox");
                ivjsaveCheckBox.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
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

    /**
     * True only when the user has a non-blank PIN, the keep-PIN parameter is on and the user's
     * save flag is set. The other checks in this class read the user's flag directly and do not
     * need keep-PIN.
     */
    public boolean isSavePin()
    {
        boolean savePin = false;
        InvestorUser user = (InvestorUser)this.getScreen().getApplet().getMsgM().
		getCurrentUser(); 
        String pin = user.getPin();
        if(!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && user.isSavePin())savePin=true;
        return savePin;    
    }
    
    /**
     * Acts only for user type 'I', read from the MsgManager instance. It copies the checkbox state
     * to the user's save flag, saves a non-blank typed PIN when the flag is now on, and returns
     * focus to the PIN field.
     */
    public void saveCheckBox_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        User user = MsgManager.getInstance().getCurrentUser();
        if(user.getUserType()=='I')
        {
        
            ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(this.getsaveCheckBox().getState());
            
            if(!StringUtils.blank(this.getpinText().getText()) && ((InvestorUser)this.getScreen().getApplet().getMsgM().
                    getCurrentUser()).isSavePin())
                    ((InvestorUser)this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(this.getpinText().getText().trim());
            this.getpinText().setEnabled(true);
            this.getpinText().requestFocus();
        }
   }
    
    /**
     * When asked to show the PIN, a saved non-blank PIN fills both the password and the field;
     * otherwise the field is cleared. An exception while doing this is only printed. When asked to
     * hide it, both are cleared.
     */
    public void displayPin(boolean display) {
        if (display) {
            try {
                InvestorUser user = (InvestorUser)this.getScreen().getApplet().getMsgM().
		getCurrentUser(); 
                IFisScreenParameter.getSelf();
                String pin = user.getPin();
                 
                if(!StringUtils.blank(pin)&&user.isSavePin()){
                	
                	setPassword(pin);
                	this.getpinText().setText(getPassword());
                   }
                else this.getpinText().setText("");
            } catch (Exception e) {
                System.out.println("Catch Exception in AOrderEntryPanel : displayKeepPin");
            }
        } else {
        	this.getpinText().setText("");
        	setPassword("");
        }

    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    
    public char getServiceType() {
		return serviceType;
	}
	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}

}
