package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel;
import fws.ifisd.market.screen.component.RealtimeGraphPieSectionPanel;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSectionPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * Realtime graph screen: one symbol field drives the information, price and pie panels, which all
 * start on ".SET".
 */
public class BGraphRealtimeScreen extends BaseMarketScreen {
	private String startSec = null;
	private String localSecSymbol = null; 
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Default height, replaced by the "high" parameter in manageParameters.
	 */
	private int screenHigh = 505;
	private int headerGap = 20;
	/**
	 * Set when the requested height is below the two side panels' combined height; the header gap
	 * is then held at zero.
	 */
	private boolean forceNoGap = false;
	/**
	 * Set by either setter when a value changes, so manageParameters calls resize() only if a
	 * parameter moved layout.
	 */
	private boolean resizeFlag = false;
	/**
	 * Last symbol sent; restored into the field when Enter is pressed on an invalid symbol.
	 */
	private String oldSec = "";

	
	private RealtimeGraphInformationSectorPanel ivjRealtimeGraphInformationSectorPanel1 = null;
	private RealtimeGraphPriceSectionPanel ivjRealtimeGraphPanel1 = null;
	private RealtimeGraphPieSectionPanel ivjRealtimeGraphPieSectionPanel1 = null;
	private TextAutoPanel ivjSymbolText = null;
	private Hashtable deliveryUnderly = new Hashtable();
	class IvjEventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			// Only key presses from the symbol field are handled.
			if (e.getSource() == BGraphRealtimeScreen.this.getSymbolText()) 
				connEtoC1(e);
		};
		public void keyReleased(KeyEvent e) {};
		public void keyTyped(KeyEvent e) {};
	};

	
/**
 * BGraphRealtimeScreen constructor comment.
 */
public BGraphRealtimeScreen() {
	super();
	initialize();
}
/**
 * BGraphRealtimeScreen constructor comment.
 * @param a fws.ifisd.applet.MainApplet
 */
public BGraphRealtimeScreen(MainApplet a) {
	super(a);
	initialize();
}
/**
 * BGraphRealtimeScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public BGraphRealtimeScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Comment
 */
private void connEtoC1(KeyEvent keyEvent) {
	try {
		symbolText_KeyPressed(keyEvent);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Метод не используетья, нарисован с расчетом на переносимость.
 * 
 */
public String getAccount() {
	return null;
}
/**
 * Method GetBuilderData.
 */
private static void getBuilderData() {
}
/**
 * Gets the headerGap property (int) value.
 * @return The headerGap property value.
 */
private int getHeaderGap() {
	return headerGap;
}
/**
 * Gets the localSecSymbol property (java.lang.String) value.
 * @return The localSecSymbol property value.
 */
public String getLocalSecSymbol() {
	return localSecSymbol;
}
/**
 * Return the RealtimeGraphInformationSectorPanel1 property value.
 * @return fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel
 */
private RealtimeGraphInformationSectorPanel getRealtimeGraphInformationSectorPanel1() {
	if (ivjRealtimeGraphInformationSectorPanel1 == null) {
		try {
			ivjRealtimeGraphInformationSectorPanel1 = new RealtimeGraphInformationSectorPanel();
			ivjRealtimeGraphInformationSectorPanel1.setName("RealtimeGraphInformationSectorPanel1");
			ivjRealtimeGraphInformationSectorPanel1.setSecSymbol(".SET");	
			ivjRealtimeGraphInformationSectorPanel1.setBounds(480, 45, 318, 170);
			// user code begin {1}
			ivjRealtimeGraphInformationSectorPanel1.setSendRequestMessage(false);	
			// user code end
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRealtimeGraphInformationSectorPanel1;
}
/**
 * Return the RealtimeGraphPanel1 property value.
 * @return fws.ifisd.market.screen.component.RealtimeGraphPriceSectionPanel
 */
private RealtimeGraphPriceSectionPanel getRealtimeGraphPanel1() {
	if (ivjRealtimeGraphPanel1 == null) {
		try {
			ivjRealtimeGraphPanel1 = new RealtimeGraphPriceSectionPanel();
			ivjRealtimeGraphPanel1.setName("RealtimeGraphPanel1");
			ivjRealtimeGraphPanel1.setBounds(30, 44, 680, 450);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRealtimeGraphPanel1;
}
/**
 * Return the RealtimeGraphPieSectionPanel1 property value.
 * @return fws.ifisd.market.screen.component.RealtimeGraphPieSectionPanel
 */
private RealtimeGraphPieSectionPanel getRealtimeGraphPieSectionPanel1() {
	if (ivjRealtimeGraphPieSectionPanel1 == null) {
		try {
			ivjRealtimeGraphPieSectionPanel1 = new RealtimeGraphPieSectionPanel();
			ivjRealtimeGraphPieSectionPanel1.setName("RealtimeGraphPieSectionPanel1");
			ivjRealtimeGraphPieSectionPanel1.setSecSymbol(".SET");	
			ivjRealtimeGraphPieSectionPanel1.setBounds(540, 216, 240, 270);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRealtimeGraphPieSectionPanel1;
}
/**
 * Gets the screenHigh property (int) value.
 * @return The screenHigh property value.
 */
private int getScreenHigh() {
	return screenHigh;
}
/**
 * Returns the symbol currently shown on this screen.
 * 
 */
public String getSecSymbol() {
	return localSecSymbol;
}
/**
 * Gets the startSec property (java.lang.String) value.
 * @return The startSec property value.
 */
public String getStartSec() {
	return startSec;
}

/**
 * Return the SymbolText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null) {
		try {
			ivjSymbolText = new TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(1);	
			ivjSymbolText.setText("");	
			// The field is set to return to the last valid symbol and may not be left blank; input
			// is capped at 20 characters.
			ivjSymbolText.setBackToValidSec(true);	
			ivjSymbolText.setBounds(5, 457, 92, 20);
			ivjSymbolText.setTextNotBlank(true);	
			ivjSymbolText.setMaxLength(20);	
			ivjSymbolText.setCheckParent(false);	
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
/**
 * Метод не используетья, нарисован с расчетом на переносимость.
 * 
 */
public String getTrader() {
	return null;
}
/**
 * Method handleException.
 */
private void handleException(Throwable e) {
}
/**
 * Initializes connections
 */
private void initConnections() throws Exception {
	getSymbolText().addKeyListener(this.ivjEventHandler);
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("BGraphRealtimeScreen");
		setSize(800, 480);
		setShowTitleBar(true);
		setTitle("VIEW GRAPH REALTIME INSTRUMENTS");
		add(getSymbolText(), getSymbolText().getName());
		add(getRealtimeGraphInformationSectorPanel1(), getRealtimeGraphInformationSectorPanel1().getName());
		add(getRealtimeGraphPanel1(), getRealtimeGraphPanel1().getName());
		add(getRealtimeGraphPieSectionPanel1(), getRealtimeGraphPieSectionPanel1().getName());
		initConnections();
	}
	catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Colors are applied after the try block, so a failure there escapes the constructor.
	getControlBarPanel().setBackground(getBackground("BASE1"));
	getControlBarPanel().setForeground(getForeground("BASE1"));
	setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolText().setBackground(getBackground("BACK10"));
	getSymbolText().setForeground(getForeground("FORE1"));
	getSymbolText().setSelectionStart(0);	
	// Selects the first 10 characters so typing replaces the initial symbol.
	getSymbolText().setSelectionEnd(10);	
	manageParameters();
}
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		BGraphRealtimeScreen aBGraphRealtimeScreen;
		aBGraphRealtimeScreen = new BGraphRealtimeScreen();
		frame.add("Center", aBGraphRealtimeScreen);
		frame.setSize(aBGraphRealtimeScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	}
	catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Applies the screen parameters.
 * 
 */
private void manageParameters() {
	// "Input" enables the symbol field; "ShowInfo" shows or hides both side panels together.
	getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
	boolean showInfo = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowInfo", true);
	getRealtimeGraphInformationSectorPanel1().setVisible(showInfo) ;
	getRealtimeGraphPieSectionPanel1().setVisible(showInfo);
	// headerGap comes before high because setScreenHigh may force the gap to zero; reversed, a
	// later headerGap could bring back a gap the height cannot fit.
	setHeaderGap(Parameter.getParameterInt(getPropertiesScreen(), "headerGap", getHeaderGap()));   
	setScreenHigh(Parameter.getParameterInt(getPropertiesScreen(), "high", getScreenHigh())); 
	// A comma separated list such as "A,B" becomes keys A and B, each mapped to itself; an empty
	// list leaves the price panel's set untouched.
	String underlyList = Parameter.getParameterString(getPropertiesScreen(), "DeliveryUnderly", "");
	if (underlyList.length()>0) {
		String [] tmp = FieldsList.list(underlyList, ',');
		for(int i=0;i<tmp.length;i++){
			getDeliveryUnderly().put(tmp[i],tmp[i]);
		}
		getRealtimeGraphPanel1().setDeliveryUnderly(getDeliveryUnderly());
	} 
	if (resizeFlag) {
		resize();
	}
} 
/**
 * Clears the shown symbol and returns to the start symbol.
 * 
 */
public void removeMessages() {
	super.removeMessages();
	getSymbolText().setText("");
	getRealtimeGraphInformationSectorPanel1().setSecSymbol(null);
	getRealtimeGraphPanel1().setSecSymbol(null);
	getRealtimeGraphPieSectionPanel1().setSecSymbol(null);
	// Clearing the panels leaves the start symbol as current, so getSecSymbol reports startSec
	// afterwards.
	localSecSymbol = startSec; 
}
/**
 * Passes focus to the symbol field.
 */
public void requestFocus() {
	getSymbolText().requestFocus();
}
/**
 * The remote systems request current content
 * of this screen from the JAVA ifisd application.
 * 
 */
public void requestMessage() {
	// Answers with the symbol shown, or ".SET" when none has been set yet.
	sendSymbol(localSecSymbol != null ? localSecSymbol : ".SET");	
} 
/**
 * This metod to keep neat screen when screen size had been changed
 */
public void resize() {	 
	// Fixed layout: graph 300 high at gap+200, info panel near the gap, pie panel to its right 20
	// above the gap.
	getRealtimeGraphPanel1().setSize(getRealtimeGraphPanel1().getSize().width, 300);
	getRealtimeGraphPanel1().setLocation(getRealtimeGraphPanel1().getLocation().x, getHeaderGap()+200);
	getRealtimeGraphInformationSectorPanel1().setLocation(getRealtimeGraphPanel1().getLocation().x + 30, getHeaderGap()-2);
	getRealtimeGraphPieSectionPanel1().setLocation(getRealtimeGraphPanel1().getLocation().x+getRealtimeGraphInformationSectorPanel1().getSize().width +100, getHeaderGap()-20);
	getSymbolText().setLocation(getSymbolText().getLocation().x, getRealtimeGraphPanel1().getLocation().y+getRealtimeGraphPanel1().getSize().height);
	// Overrides the location set on the previous line, placing the field at y 530 under the 300
	// high graph.
	getSymbolText().setBounds(5, 530, 200, 20);
	setSize(getApplet().getSize().width, 560);
}
/**
 * Send symbol to market
 * 
 */
private void sendSymbol(String symbol) {
	
	// Null or blank symbols are ignored, keeping the current display.
	if (symbol == null || symbol.trim().equalsIgnoreCase("")) return;
	// The field is only rewritten when the symbol differs, so equal input keeps the user's own
	// text and selection.
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) 
	getSymbolText().setText(symbol.trim().toUpperCase()); 
	getRealtimeGraphInformationSectorPanel1().setSecSymbol(symbol);	
	getRealtimeGraphPanel1().setSecSymbol(symbol);
	getRealtimeGraphPieSectionPanel1().setSecSymbol(symbol);
	localSecSymbol = symbol;
	oldSec = symbol;	
} 
/**
 * Установка отображаемого аккаунта.
 * The remote systems send this account to the JAVA ifisd application.  
 * 
 */
public void setAccount(String acc) {
}
/**
 * Sets the headerGap property (int) value.
 * @param headerGap The new value for the property.
 * Если не меняем что то ничего не делаем. 
 */
private void setHeaderGap(int newHeaderGap) {
	// An equal value does nothing and leaves resizeFlag as it was.
	if (headerGap == newHeaderGap) return;
	// While forceNoGap is set, any new gap becomes 0 and resizeFlag stays unset.
	if(forceNoGap) {
		headerGap = 0;
		return;
	}	
	else headerGap = newHeaderGap;
	resizeFlag = true;
}
/**
 * Sets the localSecSymbol property (java.lang.String) value.
 * @param localSecSymbol The new value for the property.
 */
private void setLocalSecSymbol(String newLocalSecSymbol) {
	localSecSymbol = newLocalSecSymbol;
}
/**
 * Установка заданного ордера.
 * 
 */
public void setOrder(Object ord) {
}
/**
 * Sets the screenHigh property (int) value.
 * @param screenHigh The new value for the property.
 */
private void setScreenHigh(int newScreenHigh) {
	if (screenHigh == newScreenHigh) return;
	// Minimum height is the two stacked side panels; with their bounds it is 170 + 270 = 440.
	int minHigh = getRealtimeGraphInformationSectorPanel1().getSize().height + getRealtimeGraphPieSectionPanel1().getSize().height;
	if (newScreenHigh < minHigh) {
		// setHeaderGap(0) runs before forceNoGap is set, so the zero is stored directly and marks
		// a resize.
		setHeaderGap(0);
		forceNoGap = true;
		screenHigh = minHigh;
	} else {
		forceNoGap = false;
		screenHigh = newScreenHigh;
	} 
	setSize(getSize().width, screenHigh);
	resizeFlag = true;
}
/**
 * Sets the start symbol and shows it.
 * 
 */
public void setStartSec(String newStartSec) {
	startSec = newStartSec;
	localSecSymbol = newStartSec;
	getSymbolText().setText(localSecSymbol);
	sendSymbol(startSec);	
}
/**
 * Установка заданного символа.
 * 
 */
public void setSymbol(String s) {
	// Market status is updated before the symbol is shown.
	changeMarketStatus(s);
	sendSymbol(s);
}
/**
 * Установка заданного ТП.
 * 
 */
public void setTrader(String t) {
}
/**
 * Comment
 */
public void symbolText_KeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		// Accepts a valid stock or sector, or ".SET" itself, which may not pass that check.
		if (SecurityFunction.isValidStockOrSector(getSymbolText().getText()) || (getSymbolText().getText() != null && getSymbolText().getText().equals(".SET")))
			sendSymbol(getSymbolText().getText());
		else {	
			getSymbolText().setText(oldSec);
			requestFocus();
		}
	}
	else if (keyEvent.getKeyChar() == '[' || 
			 keyEvent.getKeyChar() == ']')   {
		getSymbolText().setText("");
	}
	else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode()  == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
		getSymbolText().setSelectionStart(0);
		getSymbolText().setSelectionEnd(getSymbolText().getText().length());
		// Arrow keys are consumed and select the whole text, so they do not move the caret.
		keyEvent.consume();
	}
}

public Hashtable getDeliveryUnderly() {
	return deliveryUnderly;
}

}
