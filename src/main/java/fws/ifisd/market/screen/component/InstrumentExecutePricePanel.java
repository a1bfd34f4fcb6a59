/*
 * Shows, for a symbol typed into a text field, a table of bid and offer execute data and a line
 * giving the instrument's name and how far its last sale lies from its underlying's indicator
 * value. A confirming key in the field validates and commits the symbol. refresh() then notices
 * the change against oldSymbol, passes the symbol to the execute table and queues an AIS message
 * carrying the underlying index. Incoming security data (update) and underlying data
 * (updateBsctByTime) are cached in SD and underlying. Each cache update calls setValue, which
 * draws the label only when both caches belong to the committed instrument. Child components are
 * built lazily, coloured in initScreenVariable and stacked by resize.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.msg.sec_mas.AIS;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * The panel is using instrument bean and see an Execute Price 
 * information about that instrument
 */
public class InstrumentExecutePricePanel extends BasePanel {

	private SmoothLabel instrumentLabel = null;
	private TextAutoPanel instruText = null;
	private TodayStockExecutePanel instruExecutePanel = null;
	private SmoothLabel diffLabel = null;
	private SmoothLabel nameLabel = null;
	private DPCompare compare;
	EventHandler eventHandler = new EventHandler();

	/**
	 * Symbol committed from the text field, trimmed and upper-cased; it becomes "" when the field
	 * is blank.
	 */
	private String instrument = null;
	/**
	 * Set from the text field's validity on the last confirming key.
	 */
	private boolean change = false;
	private boolean hasClosed = true;
	private boolean hasTraded = true;

	/**
	 * Symbol last handled by refresh, compared case-insensitively; cancelRequest resets it to ""
	 * so the next refresh requests again.
	 */
	private String oldSymbol = "";

	/**
	 * Returned by checkCancelMessage and mirrored into the execute panel by setCancelMessage.
	 */
	private boolean cancelMessage = true;

	private SmoothLabel errorLabel = null;
	
	/**
	 * Latest security data for the committed instrument, set in update; setValue needs it together
	 * with underlying.
	 */
	private SecurityData SD=null;
	private Underlying underlying=null;

/**
 * Forwards key presses from the instrument text field only; other sources are ignored.
 */
class EventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == InstrumentExecutePricePanel.this.getinstruText())
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e) {};
		public void keyTyped(KeyEvent e) {};
	};

public InstrumentExecutePricePanel() {
	super();
	initialize();
}

/**
 * Unlike the no-argument constructor, this skips initialize, so no children are added and no key
 * listener is attached.
 */
public InstrumentExecutePricePanel(LayoutManager layout) {
	super(layout);
}
public void cancelRequest() {
	super.cancelRequest();
	//cancel security request
	getinstruExecutePanel().setSecSymbol(null);
	changeMessage(0, null);
	oldSymbol = "";
	geterrorLabel().setVisible(false);
	getnameLabel().setVisible(true);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return isCancelMessage();
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
// Clear data.
public void clear() {
	setRepaint(false);
	getdiffLabel().setText("  DIFF FROM ");
	getnameLabel().setText("");
	setRepaint(true);
}

public void clearError(){
	geterrorLabel().setVisible(false);
	getnameLabel().setVisible(true);
}

/**
 * Any throwable from key handling goes to handleException, which discards it.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		instruText_KeyPressed(arg1);
	} catch (Throwable exc) {
		handleException(exc);
	}	
}

/**
 * Returns null when there is no screen or the symbol is not in SecuritiesTable.
 */
private AIS generateAIS() {
	if (getScreen() == null)
		return null;
	AIS ais = new AIS();
	Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());
	if (sec != null) {
		ais.setUnderlyingIndex(sec.getUnderlyingIndex());
		ais.setRequester(getScreen());
		return ais;
	}
	return null;
}
private SmoothLabel getdiffLabel() {
	if (diffLabel == null) {
		try {
			diffLabel = new SmoothLabel();
			diffLabel.setName("diffLabel");
			diffLabel.setText("  DIFF FROM  ");
			diffLabel.setBackground(Color.white);
			diffLabel.setForeground(Color.yellow);
			diffLabel.setFont(new Font("dialog", Font.BOLD, 12));
			diffLabel.setHorizontalAlignment(2);
			diffLabel.setBounds(0, 200, 400, 20);
			diffLabel.setEnabled(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return diffLabel;
}

private SmoothLabel geterrorLabel() {
	if (errorLabel == null) {
		try {
			errorLabel = new SmoothLabel();
			errorLabel.setName("errorLabel");
			errorLabel.setFont(new Font("dialog", Font.BOLD, 12));
			// colors set at initScreenVariable()
			errorLabel.setText("Label1");
			errorLabel.setBounds(250, 0, 238, 20);
			errorLabel.setText(" INVALID INSTRUMENT");
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return errorLabel;
}

private TodayStockExecutePanel getinstruExecutePanel() {
	if (instruExecutePanel == null) {
		try {
			instruExecutePanel = new TodayStockExecutePanel();
			instruExecutePanel.setName("instruExecutePanel");
			instruExecutePanel.setLocation(0, 20);
			instruExecutePanel.setNumberOfRows(6);


			// The second fields of these entries sum to 83+35+83+61+83+83+35+20 = 483.
			String[] SD_BIDExecutePANEL_STOCK_COLUMN_SETTINGS = { 	
					"BidExecute,83,r",
					"BidDeal,35,r",
					"BidVolume,83,r,BID",
					"Price,61,c",
					"OfferVolume,83,r,ASK",
					"OfferExecute,83,r",
					"OfferDeal,35,r" ,
					"Blank,20"};

			instruExecutePanel.setColumnSettings(SD_BIDExecutePANEL_STOCK_COLUMN_SETTINGS);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return instruExecutePanel;
}
public String getInstrument() {
	return instrument;
}

private SmoothLabel getinstrumentLabel() {
	if (instrumentLabel == null) {
		try {
			instrumentLabel = new SmoothLabel();
			instrumentLabel.setName("instrumentLabel");
			instrumentLabel.setFont(new Font("dialog", Font.BOLD, 12));
			// colors set at initScreenVariable()
			instrumentLabel.setHorizontalAlignment(0);
			instrumentLabel.setText(" INSTRUMENT : ");
			instrumentLabel.setBounds(0, 0, 100, 20);
			instrumentLabel.setEnabled(true);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return instrumentLabel;
}

private TextAutoPanel getinstruText() {
	if (instruText == null) {
		try {
			instruText = new TextAutoPanel();
			instruText.setName("instruText");
			instruText.setHotKeyType(1);
			instruText.setEnableKeyArrow(false);
			instruText.setBackToValidSec(true);
			instruText.setFont(new Font("dialog", Font.BOLD, 12));
			instruText.setBounds(100, 0, 140, 20);
			instruText.setMaxLength(20);
			instruText.setText("");
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return instruText;
}

private SmoothLabel getnameLabel() {
	if (nameLabel == null) {
		try {
			nameLabel = new SmoothLabel();
			nameLabel.setName("nameLabel");
			nameLabel.setFont(new Font("dialog", Font.BOLD, 12));
			// colors set at initScreenVariable()
			nameLabel.setText("");
			nameLabel.setBounds(250, 0, 238, 20);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}
	return nameLabel;
}
public String getOldSymbol() {
	return oldSymbol;
}
// Exceptions are ignored.
private void handleException(Throwable exception) {}
/**
 * For arrow and Enter keys inside the instrument field, the result of super is replaced. The key
 * is consumed only when the text differs from the committed instrument and is non-empty, or when
 * the suggestion list is showing. For example, instrument "ABC" with text "ABC" gives false unless
 * the list is visible.
 */
public boolean handleKeyPressed(KeyEvent e) {
	boolean consume = super.handleKeyPressed(e);
	if ((e.getSource() instanceof TextField)
		&& ((TextField) e.getSource()).getParent() == getinstruText()) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
				consume =
					!Compare.equals(getInstrument(), getinstruText().getText())
						&& !Compare.equals(getinstruText().getText(), "");
				if (getinstruText().isListVisible())
					consume = true;
		}
	}
	return consume;
}

private void initConnections() throws Exception {
	getinstruText().addKeyListener(eventHandler);
}

/**
 * The 475x220 size is provisional; resize recomputes it from the children.
 */
private void initialize() {
	try {
		setName("InstrumentExecutePricePanel");
		setSize(475, 220);
		add(getinstrumentLabel(), getinstrumentLabel().getName());
		add(getinstruText(), getinstruText().getName());
		add(
			getinstruExecutePanel(),
			getinstruExecutePanel().getName());
		add(getdiffLabel(), getdiffLabel().getName());
		add(getnameLabel(), getnameLabel().getName());
		add(geterrorLabel(), geterrorLabel().getName());
		initConnections();
	} catch (Throwable exc) {
		handleException(exc);
	}
}

 /**
  * Colours come from named keys; the error label starts hidden, and resize places the children
  * afterwards.
  */
 protected void initScreenVariable(){
	 Color BACK1 = getBackground("BACK1");
	 Color D0 = getForeground("BACK1");
	 Color D4 = getForeground("D4");
	 Color BACK5 = getBackground("BACK5");
	 
	 getinstruText().setSize(140, getinstruText().getSize().height);
	 getinstruText().setForeground(D0);
	 getinstruText().setBackground(BACK1);
	 getinstrumentLabel().setForeground(D0);
	 getdiffLabel().setForeground(D4);
	 getdiffLabel().setBackground(BACK1);
	 getnameLabel().setForeground(D0);
	 getnameLabel().setBackground(BACK1);
	 geterrorLabel().setForeground(D0);
	 geterrorLabel().setBackground(BACK5);
	 geterrorLabel().setVisible(false);
	 resize();
 };
/**
 * Sets the instrument from the text field when a confirming key is pressed.
 */
public void instruText_KeyPressed(KeyEvent keyEvent) {
	// Tab also commits here, although handleKeyPressed does not treat it; Left and Right do not
	// commit.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
		|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN
		|| keyEvent.getKeyCode() == KeyEvent.VK_UP
		|| keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
		String symbol = getinstruText().getText().trim().toUpperCase();

		SecuritiesTable.getSecBySymbol(symbol);
		// The field's validity only chooses whether the name or the error label shows; the symbol
		// is committed either way.
		if (getinstruText().isValid()) {
			setChange(true);
			getnameLabel().setVisible(true);
			geterrorLabel().setVisible(false);
		} else {
			setChange(false);
			getnameLabel().setVisible(false);
			geterrorLabel().setVisible(true);
		} 
		// A blank entry clears the labels and commits "".
		if (StringUtils.blank(symbol)){ 
			symbol = "";
			clear();
		}
		setInstrument(symbol);
	} 
} 
public boolean isCancelMessage(){
	return cancelMessage;
}
public boolean isChange(){
	return change;
}
/**
 * Runs the panel alone in a frame; after show, the frame grows by its insets so the content area
 * keeps the panel's size.
 */
public static void main(String[] args) {
	try {
		Frame frame = new Frame();

		InstrumentExecutePricePanel aBasePanel;
		aBasePanel = new InstrumentExecutePricePanel();
		frame.add("Center", aBasePanel);
		frame.setSize(aBasePanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(
			"Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Blank symbols compare as "" but are sent to the execute panel as null. Because the comparison
 * ignores case, oldSymbol "abc" and instrument "ABC" trigger no new request.
 */
public void refresh() {
	String symbol = getInstrument();
	if (StringUtils.blank(symbol)) symbol = "";
	if (symbol.equalsIgnoreCase(oldSymbol) == false) {
		oldSymbol = symbol;
		if (StringUtils.blank(symbol)) symbol = null;
		getinstruExecutePanel().setSecSymbol(symbol);
		getScreen().addRequest(generateAIS());
	} else {
		if (StringUtils.blank(symbol)) symbol = null;
	} 
}
public void requestFocus() {
	getinstruText().requestFocus();
} 
/**
 * With the instrument label 100 wide and the field 140, the name and error labels land at x =
 * 100+140+10 = 250. The execute panel sits at y = 20 with the diff label below it. The panel's
 * height becomes 20 + execute height + 20.
 */
public void resize() {

	getinstrumentLabel().setLocation(0, 0);
	getinstruText().setLocation(
		getinstrumentLabel().getSize().width,
		0);
	getnameLabel().setLocation(
		getinstruText().getLocation().x
			+ getinstruText().getSize().width
			+ 10,
		0);
	geterrorLabel().setLocation(
		getinstruText().getLocation().x
			+ getinstruText().getSize().width
			+ 10,
		0);
	getinstruExecutePanel().setLocation(
		0,
		getinstrumentLabel().getLocation().y
			+ getinstrumentLabel().getSize().height);
	getdiffLabel().setLocation(
		0,
		getinstruExecutePanel().getLocation().y
			+ getinstruExecutePanel().getSize().height);
	setSize(
		getinstruExecutePanel().getSize().width,
		getinstrumentLabel().getSize().height
			+ getinstruExecutePanel().getSize().height
			+ getdiffLabel().getSize().height);
}
/**
 * Commits the symbol without validation and without toggling the name or error labels; null
 * becomes "".
 */
public void sendInstrument(String instru){
	clear();
	if (instru == null) instru = "";
	getinstruText().setText(instru);
	setInstrument(instru);
}
public void setCancelMessage(boolean newCancelMessage){
	cancelMessage = newCancelMessage;
	getinstruExecutePanel().setCancelMessage(newCancelMessage);
}
public void setChange(boolean newChange){
	change = newChange;
}
public void setInstrument(String newInstrument){
	instrument = newInstrument;
}
public void setOldSymbol(String old) {
	oldSymbol = old;
}
public void setRepaint(boolean r){
}

/**
 * Set all values in this panel.
 */

public void setValue() {
	// Draws nothing unless both caches exist, the instrument is known, and SD's security number
	// and underlying's index both match it; otherwise the labels are left as they were.
	if (SD==null||underlying==null) return;
	
	Securities sec =
		SecuritiesTable.getSecBySymbol(
			getInstrument());
	

		if (sec == null) return ;
		if (SD.getSecNumber() != sec.getSecNumber()
			|| underlying.getIndex() != sec.getUnderlyingIndex()) return;
		setRepaint(false);
	try {
		clear();
		getnameLabel().setText(sec.getSecName());

		// The diff label is built as prefix, then underlying identity, then the point difference,
		// then the percent.
		getdiffLabel().setText(
			getdiffLabel().getText()+underlying.getIdentity());
		double value = underlying.getCurrentIndicatorValue();
		hasClosed = (value > 0);
		hasTraded = (SD.getLastSale() > 0);
		
		// The percent is zero unless both the last sale and the indicator value are positive,
		// which avoids dividing by zero. For example, last sale 105 and value 100 give (5/100)*100
		// = 5.
		double 	percentLast =
			(hasTraded&&hasClosed)
				? ((SD.getLastSale() - value) / value) * 100.0
				: 0;
		// When the formatted difference passes this check it is appended; otherwise two spaces
		// keep the spacing.
		if (KnFormat.getIndex(SD.getLastSale()-value, hasTraded) !="" 
	            && KnFormat.getIndex(SD.getLastSale()-value, hasTraded && hasClosed).compareTo("0.0") !=1)
	            {
			    getdiffLabel().setText(
					getdiffLabel().getText()+
			        "   "+
			        KnFormat.getIndex(SD.getLastSale()-value,hasTraded)
			        );
	    } else {
			getdiffLabel().setText(getdiffLabel().getText()+"  ");
	    }
			// hasClosed equals value > 0, so both branches pass true as the second argument; in
			// the else branch percentLast is 0.
			if (value > 0) {
			getdiffLabel().setText(
				getdiffLabel().getText()
					+ "   "
					+ KnFormat.getPercent(
						percentLast,
						hasClosed));
		} else {
			getdiffLabel().setText(
				getdiffLabel().getText()
					+"   "
                    + KnFormat.getPercent(
						percentLast,
						!hasClosed));
		}

	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in InstrumentExecutePricePanel : setValue");
	}
	setRepaint(true);
	
	return;
}

/* Function update()
 * This function is update the data from client
 * Message R14 subtype=3
 */		
public void update(Observable msg) {
	// Every message reaches the execute table first; only security data of type R14 with subtype 3
	// goes on to the label.
	getinstruExecutePanel().update(msg);
	try {
		
		SecurityData sd = SecurityData.parse(msg);

		if (sd != null 
			&& sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") 
			&& sd.getLastUpdatedMsgSubType()==3) {

			Securities sec =
				SecuritiesTable.getSecBySymbol(
					getInstrument());
			if (sec == null) {return;} ;
			// SD is replaced only by data for the committed instrument, but setValue is called
			// regardless and rechecks the match.
			if (sd.getSecNumber() == sec.getSecNumber())
				SD = sd;
			// Options and combinations hide the diff label; other instruments show it.
			if(SecurityFunction.isOption(getInstrument()) || SecurityFunction.isCombination(getInstrument())) {
				getdiffLabel().setVisible(false);
			}
			else {
				getdiffLabel().setVisible(true);
			}

			setValue();
		}
	} catch (Exception e) {
		IFisdSystem.println("*********** Exception ************");
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {
	if (updatedBsctObj == null) return;

	// Each underlying whose index matches the committed instrument replaces the cache and redraws,
	// so the last match in the array wins. Entries that do not parse are skipped.
	for(int i=0;i<updatedBsctObj.length;i++){
                Underlying underly = Underlying.parse(updatedBsctObj[i]);
		if (underly==null) continue;
			Securities sec =
				SecuritiesTable.getSecBySymbol(getInstrument());
			if (sec==null) continue;

			if (sec.getUnderlyingIndex()==underly.getIndex()) {
					underlying = underly;
					setValue();
                	}
	}
}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
