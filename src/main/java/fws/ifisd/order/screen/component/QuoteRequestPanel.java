/*
 * Builds a single-row AWT panel where a trader enters a quote request as instrument, quantity and
 * side, then confirms it with Enter so it is sent as an Oad message. Key presses on the four input
 * components reach IvjEventHandler, which passes each one to a per-component handler through a
 * connEtoC wrapper that hands any Throwable to handleException. The status field is the shared
 * step marker: each handler checks its field, moves status forward or back, then calls the
 * overridden requestFocus, which focuses the component for that step (0 instrument, 1 quantity, 2
 * side, 10 confirm). An instrument passes through checkInstrument and showScreen, which together
 * require a class that allows quote requests, a permitted user, an unexpired stock and an open
 * market. Confirming builds the message from volumeQTY, side and the instrument text, then resets
 * the panel through clearScreen.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.msg.order_web.Oad;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class QuoteRequestPanel extends BaseOrderPanel {
	//*************** Main Screen Component ****************//
	private java.awt.Label ivjInstrumentLabel = null;
	private TextAutoPanel ivjInstrumentText = null;
	/**
	 * One listener object shared by all four input components; initConnections registers it on
	 * each.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextFixLength ivjQtyText = null;
	private java.awt.Label ivjSideLabel = null;
	private ChoiceText ivjSideChoice = null;
	private int status=0; // 0= SecSymbol, 1= Qty, 2= Side, 10= Confirm
	/**
	 * The order must match the indexes that sideChoice_KeyPressed sets (B to 0 BID, S to 1 ASK, O
	 * to 2 BOTH) and the strings that setSide recognises.
	 */
	private String[] sideList={"BID","ASK","BOTH"};
	/**
	 * Placeholder that setSecSymbol writes into the instrument field when the symbol is blank or
	 * its class does not allow quote requests.
	 */
	private String INSTRUMENT_TEXT="-INSTRUMENT-";
	/**
	 * Symbol accepted by the last successful instrument step or by setSecSymbol;
	 * qtyText_KeyPressed looks up the maximum quantity from it, and clearScreen empties it.
	 */
	private String secSymbol="";
	private java.awt.Label ivjErrorLabel = null;
	private Button ivjconfirmButton = null;
	private java.awt.Label ivjQtyLabel = null;
	/**
	 * Copied from the quantity field by qtyText_KeyPressed and sent by generateOad; clearScreen
	 * does not reset it.
	 */
	public long volumeQTY = 0;
	/**
	 * Side code sent by generateOad; it stays a space until setSide receives one of the three
	 * known strings.
	 */
	public char side = ' ';
	public char SIDE_BID = 'B';
	public char SIDE_ASK = 'S';
	public char SIDE_BOTH = 'X';
	private java.awt.Label ivjErrStatusLabel = null;
	/**
	 * Show type last applied by setQuoteRequest: "F", "O", or "A" when the two parsed parts name
	 * different letters.
	 */
	private String QuoteRequest="A";
	/**
	 * Message that checkInstrument leaves on failure; the instrument and confirm handlers copy it
	 * onto the error label.
	 */
	private String TextError;
	/**
	 * Only keyPressed does work; each branch hands the event to the matching connEtoC wrapper, so
	 * an exception in a handler does not escape the AWT listener.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == QuoteRequestPanel.this.getInstrumentText())
				connEtoC1(e);
			if (e.getSource() == QuoteRequestPanel.this.getQtyText())
				connEtoC2(e);
			if (e.getSource() == QuoteRequestPanel.this.getSideChoice())
				connEtoC3(e);
			if (e.getSource() == QuoteRequestPanel.this.getconfirmButton())
				connEtoC4(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
	};
	
	public QuoteRequestPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	/**
	 * Looks up the trimmed field text as a security, then its instrument class, and passes only
	 * when the class quote-request flag is 'Y'. On failure it only stores a message in TextError;
	 * callers decide whether to show it.
	 */
	public boolean checkInstrument(){
		String symbol	= getInstrumentText().getText().trim();
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null) {
			setTextError("INVALID INSTRUMENT");
			return false;
		}
		InstrumentClass inst  = InstrumentClassTable.getInstClassByNumber(sec.getInstClassNumber());
		if (inst .getQuoteReguest() == 'Y') {
			return true;
		}else{
			setTextError("CANNOT QUOTE REQUEST");
			return false;
	}

	}
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
	}

	/**
	 * Clears quantity and side for the next request and returns to step 0. The instrument text,
	 * volumeQTY and side are left as they are. Emptying secSymbol lets setSecSymbol accept the
	 * same symbol again instead of returning early.
	 */
	public void clearScreen(){
		getQtyText().setText("");
		getSideChoice().setIndex(0);
		status=0;
		secSymbol = "";
		this.requestFocus();
		
	}

	/**
	 * Enter sends only when confirmData passes, otherwise the error label stays up and focus stays
	 * on the button. Left returns focus to the side choice directly without changing status, so
	 * status remains 10.
	 */
	public void confirmButton_KeyPressed(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_ENTER: {
					if (confirmData()) {
						// The Oad is built from the current field values, so volumeQTY and side
						// must already have been set by the quantity and side steps.
						this.changeMessage(0, generateOad());
						getErrorLabel().setVisible(false);
						// Sending is followed by a reset, which sets status to 0 and puts focus
						// back on the instrument field.
						clearScreen();
					}
					break;
				}
				case KeyEvent.VK_LEFT: {
					getErrorLabel().setVisible(false);
					getSideChoice().requestFocus();
					break;
				}
		   }
	}
	/**
	 * Re-runs the instrument check at confirm time, because the instrument text may have been
	 * edited since step 0. Quantity is only checked for being non-empty here; the maximum check
	 * happens in qtyText_KeyPressed.
	 */
	public boolean confirmData(){
		getErrorLabel().setForeground(Color.orange);
		if(!checkInstrument()){
			getErrorLabel().setText(getTextError());
			getErrorLabel().setVisible(true);
			return false;
		}else if(getQtyText().getText().trim().equalsIgnoreCase("")){
			 getErrorLabel().setText("INVALID QUALITY");
			 getErrorLabel().setVisible(true);
			 return false;
		 }
		return true;
	
	}
	/**
	 * Each connEtoC wrapper calls one key handler and hands any Throwable to handleException, so
	 * an error in a handler ends at the wrapper.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			instrumentText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(KeyEvent keyEvent) {
		try {
			qtyText_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(KeyEvent keyEvent) {
		try {
			sideChoice_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(KeyEvent keyEvent) {
		try {
			confirmButton_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Builds the message with flag 'A', using the first value of the FIRM order-control entry as
	 * the firm number and the trimmed ID of the applet's current user as trader. Price, board and
	 * telephone are sent blank and time as six spaces.
	 */
	private Oad generateOad() {
		Oad oad = new Oad(getOrderScreen());	
		String firmNo = OrderControlTable.getOrderControl("FIRM")[0];
		oad.setFirmNo(firmNo);
		oad.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID().trim());
		oad.setFlag('A');
		oad.setSide(side);
		// Taken untrimmed from the field, unlike secSymbol, which is trimmed before it is stored.
		oad.setStockSym(getInstrumentText().getText());
		oad.setVolume(volumeQTY);
		String price="";
		char board = ' ';
		String telNo = "";
		oad.setPrice(price);
		oad.setBoard(board);
		oad.setTime("      ");
		oad.setTelephone_no(telNo);

		return oad;
	}
	
	//*************** Private Main Screen Component ****************//
	private java.awt.Button getconfirmButton() {
		if (ivjconfirmButton == null) {
			try {
				ivjconfirmButton = new java.awt.Button();
				ivjconfirmButton.setName("confirmButton");
				ivjconfirmButton.setBounds(735, 54, 56, 23);
				ivjconfirmButton.setEnabled(true);
				ivjconfirmButton.setLabel("Button1");	
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmButton;
	}
	private java.awt.Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new java.awt.Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBounds(560, 2, 235, 20);
				ivjErrorLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}
	private java.awt.Label getErrStatusLabel() {
		if (ivjErrStatusLabel == null) {
			try {
				ivjErrStatusLabel = new java.awt.Label();
				ivjErrStatusLabel.setName("ErrStatusLabel");
				ivjErrStatusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjErrStatusLabel.setText("");
				ivjErrStatusLabel.setBackground(new Color(230,17,18));
				// Spans the full panel width below the input row; showScreen moves it up to y=2
				// when the user is not authorized.
				ivjErrStatusLabel.setBounds(0, 43, 799, 20);
				ivjErrStatusLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrStatusLabel;
	}
	private java.awt.Label getInstrumentLabel() {
		if (ivjInstrumentLabel == null) {
			try {
				ivjInstrumentLabel = new java.awt.Label();
				ivjInstrumentLabel.setName("InstrumentLabel");
				ivjInstrumentLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjInstrumentLabel.setText("QUOTE REQUEST :");
				ivjInstrumentLabel.setBounds(0, 2, 110, 20);
				ivjInstrumentLabel.setForeground(java.awt.Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentLabel;
	}
	private TextAutoPanel getInstrumentText() {
		if (ivjInstrumentText == null) {
			try {
				ivjInstrumentText = new TextAutoPanel();
				ivjInstrumentText.setName("InstrumentText");
				ivjInstrumentText.setHotKeyType(1); 
				ivjInstrumentText.setEnableKeyArrow(true); 
				ivjInstrumentText.setPopupDirection(1);
				ivjInstrumentText.setBounds(110, 2, 190, 20); 
				// Instrument symbols longer than 20 characters cannot be typed.
				ivjInstrumentText.setMaxLength(20);
				ivjInstrumentText.setBackground(java.awt.Color.white);
				ivjInstrumentText.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentText;
	}
	
	private java.awt.Label getQtyLabel() {
		if (ivjQtyLabel == null) {
			try {
				ivjQtyLabel = new java.awt.Label();
				ivjQtyLabel.setName("QtyLabel");
				ivjQtyLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjQtyLabel.setText("QTY :");
				ivjQtyLabel.setBounds(320, 2, 35, 23);
				ivjQtyLabel.setForeground(java.awt.Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyLabel;
	}
	private TextFixLength getQtyText() {
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextFixLength();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjQtyText.setBackground(java.awt.Color.white);
				ivjQtyText.setBounds(355, 2, 80, 20);
				ivjQtyText.setTypeText(2);
				ivjQtyText.setForeground(java.awt.Color.black);
				// The 10-character limit matches the length check applied when '.' or '+' append
				// zeros in handleKeyPressed.
				ivjQtyText.setMaxLength(10);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}
	private String getQuoteRequest(){
		return QuoteRequest;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public char getSide() {
		return side;
	}
	private ChoiceText getSideChoice() {
		if (ivjSideChoice == null) {
			try {
				ivjSideChoice = new ChoiceText();
				ivjSideChoice.setName("SideChoice");
				ivjSideChoice.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjSideChoice.setBackground(java.awt.Color.white);
				ivjSideChoice.setBounds(495, 2, 45, 20);
				ivjSideChoice.setForeground(java.awt.Color.black);
				ivjSideChoice.setChoiceList(sideList);
				// Starts on BID, the first entry of sideList; clearScreen sets it back to this
				// index.
				ivjSideChoice.setIndex(0);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideChoice;
	}
	private java.awt.Label getSideLabel() {
		if (ivjSideLabel == null) {
			try {
				ivjSideLabel = new java.awt.Label();
				ivjSideLabel.setName("SideLabel");
				ivjSideLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
				ivjSideLabel.setText("SIDE :");
				ivjSideLabel.setBounds(455, 2, 37, 23);
				ivjSideLabel.setForeground(java.awt.Color.yellow);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSideLabel;
	}
	public String getTextError() {
		return TextError;
	}
	public long getVolumeQTY() {
		return volumeQTY;
	}

	private void handleException(Throwable exception) {}

	/**
	 * Tab is consumed and returns false without reaching the superclass, so Tab does not move
	 * focus. On the quantity field, shortcut keys are expanded and the text is reformatted on
	 * every key before the event goes to the superclass.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		int tmpCur = 0;
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			e.consume();
			return false;
		}
		if (e.getSource() == getQtyText()) {
			// '.' appends two zeros, '+' appends three
			if (e.getKeyChar() == '.') {
				// Each pass appends one zero to the trimmed text and reformats it with zero
				// decimals. The loop stops once the result would exceed 10 characters, so a field
				// already at that length gets nothing appended. tmpCur moves one place per zero,
				// leaving the caret after the new digits.
				tmpCur = getQtyText().getSelectionStart();
				for (int i = 0; i < 2; ++i) {
					String txt = KnFormat.stringToPriceForm(getQtyText().getText().trim()+"0",0,false);
					if (txt.trim().length() > 10)
						break;
					getQtyText().setText(txt);
					tmpCur++;
				}
				getQtyText().setSelectionStart(tmpCur);
			}
			
			if (e.getKeyChar() == '+') {
				tmpCur = getQtyText().getSelectionStart();
				for (int i = 0; i < 3; ++i) {
					String txt = KnFormat.stringToPriceForm(getQtyText().getText().trim()+"0",0,false);
					if (txt.trim().length() > 10)
						break;
					getQtyText().setText(txt);
					tmpCur++;
				}
				getQtyText().setSelectionStart(tmpCur);
			}
			
			// After the shortcut keys, the whole field is reformatted and the caret restored:
			// Backspace keeps it at the selection start, and any other key moves it one place
			// right, past the typed character.
			String qty = KnFormat.stringToPriceForm(getQtyText().getText().trim(),0,false);
			if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
				tmpCur = getQtyText().getSelectionStart();
			} else {
					tmpCur = getQtyText().getSelectionStart() + 1;
			}
				
			// Enter and Right leave the text as typed, so the value parsed by qtyText_KeyPressed
			// is not rewritten.
			if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_RIGHT) {
				getQtyText().setText(qty);
				getQtyText().setSelectionStart(tmpCur);
			}
		}
		return super.handleKeyPressed(e);
	}
	private void initConnections() throws Exception {
		getInstrumentText().addKeyListener(ivjEventHandler);
		getQtyText().addKeyListener(ivjEventHandler);
		getSideChoice().addKeyListener(ivjEventHandler);
		getconfirmButton().addKeyListener(ivjEventHandler);
	}
	
	/**
	 * The getters create each component lazily, so the first call here builds it; listeners are
	 * registered only after every component has been added.
	 */
	private void initialize() {
		try {
			this.setName("QuoteRequestPanel");
			this.setSize(800, 83);
			this.add(getInstrumentLabel(), getInstrumentLabel().getName());
			this.add(getInstrumentText(), getInstrumentText().getName());
			this.add(getQtyLabel(), getQtyLabel().getName());
			this.add(getQtyText(), getQtyText().getName());
			this.add(getSideLabel(), getSideLabel().getName());
			this.add(getSideChoice(), getSideChoice().getName());
			this.add(getErrorLabel(), getErrorLabel().getName());
			this.add(getconfirmButton(), getconfirmButton().getName());
			this.add(getErrStatusLabel(), getErrStatusLabel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected void initScreenVariable() {
		manageParameter();
	}

	public void instrumentText_KeyPressed(KeyEvent keyEvent) {
		getErrorLabel().setVisible(false);
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT: {
				// While the instrument field's tree popup is showing, Enter and Right are left to
				// it and nothing is checked.
				if (getInstrumentText().isTreeVisible()) {
					return;
				}
				try {
					// Pauses 100 ms on the calling thread before the field text is read.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// showScreen resets status to 0, so status is set to 1 only after it returns true;
				// requestFocus then moves focus to the quantity field.
				if(checkInstrument()){
					if(this.showScreen(getInstrumentText().getText(),true)){
						this.secSymbol = getInstrumentText().getText().trim();
						status = 1;
						getErrorLabel().setVisible(false);
						this.requestFocus();
					}
				}else{
				
					 // On failure, quantity and side are disabled and the whole instrument text is
					 // selected so the next typing replaces it.
					 getErrorLabel().setForeground(Color.orange);
					 getErrorLabel().setBackground(Color.black);
					 getErrorLabel().setText(getTextError());
					 getErrorLabel().setVisible(true);
					 getQtyText().setEnabled(false);
					 getSideChoice().setEnabled(false);
					 getInstrumentText().setSelectionStart(0);
					 getInstrumentText().setSelectionEnd(getInstrumentText().getText().trim().length());
					this.requestFocus();
				}
			break;
			}
		}
	}
	
	/**
	 * Standalone launcher that shows the panel in a Frame and exits the JVM when the window
	 * closes.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			QuoteRequestPanel aQuoteRequestPanel;
			aQuoteRequestPanel = new QuoteRequestPanel();
			frame.add("Center", aQuoteRequestPanel);
			frame.setSize(aQuoteRequestPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame is then grown by them to
			// keep the panel's full 800 by 83 area inside the borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	private void manageParameter(){
		
	}

	public void onLogin() {}
	  public void onLogout() {}
	
	public void qtyText_KeyPressed(KeyEvent keyEvent) {
		getErrorLabel().setVisible(false);
		int tmpCur = 0;
		int max=0;
		int max_contract = 0;
		// The maximum is the option default or the general default from SecurityFunction, replaced
		// by the class maximum when that is non-zero. For example, a class maximum of 500 gives
		// 500 even for an option; a missing class or a class maximum of 0 keeps the default.
		long classNo	= InstrumentClassTable.getClassNoByInstrument(this.getSecSymbol());
		InstrumentClass instClass	= InstrumentClassTable.getInstClassByNumber(classNo);
		if (instClass != null) {
			max_contract	= instClass.getMaxContract();
		}
		
		if (SecurityFunction.isOption(this.getSecSymbol())) {
			max	= SecurityFunction.DEFAULT_MAX_CONTRACT_OPTION;
		} else {
			max	= SecurityFunction.DEFAULT_MAX_CONTRACT;
		}
		
		// a class-specific maximum overrides the default
		if (max_contract != 0) {
			max	= max_contract;
		}
		
		switch (keyEvent.getKeyCode()) {
			// With a selection, Backspace empties the field; otherwise it removes the character
			// before the caret (caret 3 in "4567" gives "457"), reformats the rest with zero
			// decimals and moves the caret one left. The event is consumed so the text field does
			// not delete a second character.
			case KeyEvent.VK_BACK_SPACE: {
				if (getQtyText().getSelectionStart() != getQtyText().getSelectionEnd()) {
					getQtyText().setText("");
				}else{
					tmpCur = getQtyText().getCaretPosition();
					String tmpQty = getQtyText().getText().substring(0,getQtyText().getCaretPosition()-1)+getQtyText().getText().substring(getQtyText().getCaretPosition(),getQtyText().getText().length());
					String qty_no_comma = KnFormat.cutComma(tmpQty);
					getQtyText().setText( KnFormat.getDouble(KnFormat.stringToVolumeForm(qty_no_comma),0));
					getQtyText().setSelectionStart(tmpCur-1);
					getQtyText().setSelectionEnd(tmpCur-1);
				}
				keyEvent.consume();
				break;
			}
			case KeyEvent.VK_ENTER: 
			case KeyEvent.VK_RIGHT: {
				// Empty input keeps the step at 1 with an error. Above the maximum, an error is
				// shown and the whole text selected for retyping; with a maximum of 500, "600" is
				// rejected and "500" accepted. A valid value is stored and moves to step 2.
				if (getQtyText().getText().trim().equalsIgnoreCase("")
						|| getQtyText().getText().trim() == null) {
					 getErrorLabel().setForeground(Color.orange);	
					 getErrorLabel().setText("INVALID QUALITY");
					 getErrorLabel().setVisible(true);
					
				} else{
						if (KnFormat.stringToLong(getQtyText().getText()) <= max) {
							volumeQTY = KnFormat.stringToLong(getQtyText().getText()) ;
							status = 2;
						} else {
							 getErrorLabel().setForeground(Color.orange);
							 getErrorLabel().setText("Exceed Maximum QTY");
							 getErrorLabel().setVisible(true);
							 getQtyText().setSelectionStart(0);
							 getQtyText().setSelectionEnd(getQtyText().getText().length());
						}
				}
				// Called on every path so focus follows whatever status now holds.
				this.requestFocus();
				break;
			}
			case KeyEvent.VK_LEFT: {
				// Left stores the parsed quantity and goes back to step 0.
				volumeQTY = KnFormat.stringToLong(getQtyText().getText()) ;
				status = 0;
				this.requestFocus();
				break;
			}
		}
	}
	
	/**
	 * Moves focus to the component for the current step; step 10 also shows the confirm prompt and
	 * reveals the confirm button. Any other status value does nothing.
	 */
	public void requestFocus() {
		switch (status) {
		case 0: {
			getInstrumentText().requestFocus();
			break;
		}
		case 1: {
			getQtyText().requestFocus();
			break;
		}
		case 2: {
			getSideChoice().requestFocus();
			break;
		}
		case 10: {
			 getErrorLabel().setForeground(Color.orange);
			 getErrorLabel().setBackground(Color.black);
			 getErrorLabel().setText("Press [Enter] To Confirm");
			 getErrorLabel().setVisible(true);
			 getconfirmButton().setVisible(true);
			 getconfirmButton().requestFocus();
			 break;
			}
		}
	}
	
	public void resetMessage() {
		clearScreen();
	}
	public void resize() {
		
		
	}
	
	public void setAccID(String newAccID) {
	}
	
	/**
	 * Parses one letter or two letters split by '|' into the instrument field's show type. Empty
	 * input changes nothing; a null input throws inside the try and is only printed.
	 */
	private void setQuoteRequest(String newQuoteRequest){
		try{
			if(newQuoteRequest.equalsIgnoreCase("")){
				return;
			}else{
				newQuoteRequest = newQuoteRequest.toUpperCase();
				// Without '|', only F or O is applied: "o" becomes "O", while "X" leaves
				// everything unchanged.
				if(newQuoteRequest.indexOf("|") < 0 ){
					char tmpQuote = newQuoteRequest.charAt(0);
					if(tmpQuote=='F' || tmpQuote=='O'){
						getInstrumentText().setShowType(tmpQuote);
					
						QuoteRequest = tmpQuote+"";
					}
				}else{
					// Splits at the first '|'. With both parts present, it applies only when both
					// start with F or O: "O|O" gives "O" and "F|O" gives "A". With only one part
					// present, its first letter is used without that check, so "|O" gives "O".
					String tmpQuote1 = newQuoteRequest.substring(0,newQuoteRequest.indexOf("|"));
					String tmpQuote2 = newQuoteRequest.substring(newQuoteRequest.indexOf("|")+1,newQuoteRequest.length());
		
					if(!tmpQuote1.equalsIgnoreCase("") && !tmpQuote2.equalsIgnoreCase("")){
						if((tmpQuote1.charAt(0)=='F' || tmpQuote1.charAt(0)=='O') && (tmpQuote2.charAt(0)=='F' || tmpQuote2.charAt(0)=='O')){
							if(tmpQuote1.charAt(0)==tmpQuote2.charAt(0)){
								getInstrumentText().setShowType(tmpQuote1.charAt(0));
								QuoteRequest = tmpQuote1.charAt(0)+"";
							}else{
								getInstrumentText().setShowType('A');
								QuoteRequest = "A";
							}
						}
					}else if(tmpQuote1.equalsIgnoreCase("") && !tmpQuote2.equalsIgnoreCase("")){
						getInstrumentText().setShowType(tmpQuote2.charAt(0));
						QuoteRequest = tmpQuote2.charAt(0)+"";
					}else if(!tmpQuote1.equalsIgnoreCase("") && tmpQuote2.equalsIgnoreCase("")){
						getInstrumentText().setShowType(tmpQuote1.charAt(0));
						QuoteRequest = tmpQuote1.charAt(0)+"";
					}
				}
			}
		}catch(Exception e){
			IFisdSystem.println(e);
		e.printStackTrace();
		}
	}
	
	public void setRepaint(boolean r) {
				
	}
	
	/**
	 * A blank symbol or a class that does not allow quote requests puts the placeholder in the
	 * field and marks check false; an accepted symbol is written into the field and secSymbol.
	 */
	public boolean setSecSymbol(String newSecSymbol) {
		boolean check = true;
		boolean show = false;
		try {
			
			if(StringUtils.blank(newSecSymbol)){
				getInstrumentText().setText(INSTRUMENT_TEXT);
				check = false;
			}else{
				// The same symbol as the current one, ignoring case, returns false without
				// refreshing anything.
				if (secSymbol.equalsIgnoreCase(newSecSymbol)){
					return false;
				}
				Securities sec = SecuritiesTable.getSecBySymbol(newSecSymbol);
				if(sec==null){
					return false;
				}
				InstrumentClass inst  = InstrumentClassTable.getInstClassByNumber(sec.getInstClassNumber());
				if (inst .getQuoteReguest() == 'Y') {
					getInstrumentText().setText(newSecSymbol);
					secSymbol = newSecSymbol;
				} else {
					getInstrumentText().setText(INSTRUMENT_TEXT);
					check = false;
				}
				
			}
			// Only an accepted symbol is passed to changeMarketStatus.
			if(check) {
				this.getScreen().changeMarketStatus(newSecSymbol);
			}
			show = this.showScreen(newSecSymbol,check);	
		}catch (Exception e) {
			// An exception is only logged; check keeps whatever value it had reached.
			IFisdSystem.println("Exception in setSecSymbol : QuoteRequestPanel");
		}
		// A symbol answered with the placeholder returns true; an accepted one returns
		// showScreen's result, for example false when the market is not open.
		if(!check){
			return true;
		}
		return show;
	}
	/**
	 * Maps BID to 'B', ASK to 'S' and BOTH to 'X', ignoring case; any other string leaves side
	 * unchanged.
	 */
	public void setSide(String newSide) {
		if (newSide.equalsIgnoreCase("BID")) {
			this.side = SIDE_BID;
		} else if (newSide.equalsIgnoreCase("ASK")) {
			this.side = SIDE_ASK;
		}else if (newSide.equalsIgnoreCase("BOTH")) {
			this.side = SIDE_BOTH;
		}
	}
	public void setTextError(String newTextError) {
		TextError = newTextError;
	}
	public void setVolumeQTY(long newVolumeQTY) {
		volumeQTY = newVolumeQTY;
	}
	public boolean showScreen(String secSym, boolean check){
		fws.ifisd.base.data.User currentUser = fws.ifisd.base.MsgManager.getInstance().getCurrentUser();
		// The current user is cast to TraderUser, and its view-quote-request flag decides whether
		// the panel is usable at all.
		char useCan =  ((fws.ifisd.base.data.TraderUser) currentUser).getViewQuoteRequest();
	 	// Every call restarts at step 0, so a caller that advances must set status after this
	 	// returns.
	 	status=0;
		if (useCan == 'Y'){
			if(check){
							getInstrumentLabel().setVisible(true);
							getInstrumentText().setVisible(true);
							getQtyLabel().setVisible(true);
							getQtyText().setVisible(true);
							getSideLabel().setVisible(true);
							getSideChoice().setVisible(true);
							getInstrumentText().requestFocus();
							requestFocus();
							
//								Check Expire Stock	
							if (SecurityFunction.isStockExpire(secSym)) {
								    getErrorLabel().setBackground(this.getBackground("S3"));
								    getErrorLabel().setForeground(Color.white);
								    getErrorLabel().setText(" Stock is Expire  ");
								    getErrorLabel().setVisible(true);
								    getErrStatusLabel().setVisible(false);
								    getQtyText().setEnabled(false);
									getSideChoice().setEnabled(false);
									return false;
							}
							
						Securities sec = SecuritiesTable.getSecBySymbol(secSym);
						// quote requests are allowed only while the market is open
							MarketStatus mkStatus = sec.getMkstatus();
							char scCode = mkStatus.getScCode();
							// Entry is enabled only when the security's market status code is 'O';
							// any other code shows the open-market message and disables quantity
							// and side.
							if (scCode == 'O') {
								getErrorLabel().setVisible(false);
								getErrStatusLabel().setVisible(false);
								getQtyText().setEnabled(true);
								getSideChoice().setEnabled(true);
								return true;
							} else {
								getErrorLabel().setBackground(this.getBackground("S3"));
								getErrorLabel().setForeground(Color.white);
								getErrorLabel().setText(" QuoteRequest for MARKET OPEN Only  ");
								getErrorLabel().setVisible(true);
								getErrStatusLabel().setVisible(false);
								getQtyText().setEnabled(false);
								getSideChoice().setEnabled(false);
								return false;
							}
				
					}else{
							// With check false, every input is shown and enabled and both error
							// labels are hidden, without checking expiry or market status.
							getInstrumentLabel().setVisible(true);
							getInstrumentText().setVisible(true);
							getQtyLabel().setVisible(true);
							getQtyText().setVisible(true);
							getQtyText().setEnabled(true);
							getSideLabel().setVisible(true);
							getSideChoice().setVisible(true);
							getSideChoice().setEnabled(true);
							getErrorLabel().setVisible(false);
							getErrStatusLabel().setVisible(false);
							getInstrumentText().requestFocus();
							requestFocus();
							return true;
					}
				
		}else{
				
				
				        // For a user without the flag, every input is hidden and the status label
				        // is moved up to the input row to show the refusal.
				        getInstrumentLabel().setVisible(false);
						getInstrumentText().setVisible(false);
						getQtyLabel().setVisible(false);
						getQtyText().setVisible(false);
						getSideLabel().setVisible(false);
						getSideChoice().setVisible(false);
						getErrorLabel().setVisible(false);
						getErrStatusLabel().setLocation(getErrStatusLabel().getLocation().x, 2);
						getErrStatusLabel().setBackground(this.getBackground("S3"));
						getErrStatusLabel().setVisible(true);
						getErrStatusLabel().setText(" User not authorized QuoteRequest");
						requestFocusInWindow();
						return false;
				
		}
	}
	public void sideChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			// Enter and Right store the chosen side and go to the confirm step; Left stores it and
			// goes back to quantity.
			this.setSide(getSideChoice().getText().trim());
			status = 10;
			this.requestFocus();
			break;
		}
		case KeyEvent.VK_LEFT: {
			
			this.setSide(getSideChoice().getText().trim());
			status = 1;
			this.requestFocus();
			break;
		}
		case KeyEvent.VK_B : {
			// The letters B, S and O pick BID, ASK and BOTH by index without moving to another
			// step.
			getSideChoice().setIndex(0);
			break;
		}
		case KeyEvent.VK_S : {
			getSideChoice().setIndex(1);
			break;
		}
		case KeyEvent.VK_O : {
			getSideChoice().setIndex(2);
			break;
		}
		default:
			break;
		}
		// After any key, the whole side text is selected so the next letter replaces it.
		getSideChoice().setSelectionStart(0);
		getSideChoice().setSelectionEnd(getSideChoice().getText().trim().length());
	}

	public void update(Observable msg) {
		
		
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
		
		
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
		
		
	}

	
}
