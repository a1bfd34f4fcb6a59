/*
 * Builds a fixed 800 by 210 market-by-price screen that shows one security across several market
 * panels, all driven by a single symbol box. initialize creates each panel through a lazy getter,
 * adds it, wires the key listener, applies colours, reads screen properties and then calls resize
 * to place the panels relative to each other. A symbol arrives through showScreen and setSymbol,
 * or when Enter is pressed in the box, and sendSymbol pushes it to every panel. removeMessages
 * saves the symbol, unbinds the panels and re-arms firstTime, which controls when the last trade
 * panel is bound again.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.screen.component.GeneralSecurityInfoNasdaqPanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketLastTradePanel;
import fws.ifisd.market.screen.component.MarketPriceSummaryPanel;
import fws.ifisd.market.screen.component.StackedBarChartPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BMarketByPriceNasdaqTickerScreen extends BaseMarketScreen {
	
	/**
	 * One listener instance, registered on the symbol box in initConnections; it reacts only to
	 * that box.
	 */
	EventHandler eventHandler = new EventHandler();

	/**
	 * Starts at 2, the same show type the summary panel is built with, so the panel is only
	 * updated when a property supplies a different value.
	 */
	private int MarketInformationDisplay = 2;
	/**
	 * Read from properties in manageParameters and checked once near the end of initialize; a
	 * later setVaxStyle call does not reach the second transaction bar.
	 */
	private boolean VaxStyle = false;
	private GeneralSecurityInfoNasdaqPanel generalSecurityInfoPanel = null;
	private MarketLastTradePanel marketLastTradePanel = null;
	private Market3PricePanel market3PricePanel = null;
	private MarketPriceSummaryPanel marketPriceSummaryPanel = null;
	private Label symbolLabel = null;
	private TextAutoPanel symbolText = null;
	private TransactionBarPanel transactionBarPanel1 = null;
	private TransactionBarPanel transactionBarPanel2 = null;	
	private StackedBarChartPanel stackedBarChartPanel = null;
	/**
	 * Set true at the end of initialize and cleared by the first showScreen, so the applet
	 * relayout runs once per instance.
	 */
	private boolean isFirtTime = false;
	private Label flagLabel = null;
	/**
	 * Starts true; sendSymbol binds the last trade panel only while this is true and then clears
	 * it, and removeMessages sets it back.
	 */
	private boolean firstTime = true;
	
public BMarketByPriceNasdaqTickerScreen() {
	super();
    initialize();
}

public BMarketByPriceNasdaqTickerScreen(MainApplet owner) {
	super(owner);
 	initialize();
}

/**
 * Does not call initialize, so no child panel is added; the panels are built only when one of the
 * getters is first called.
 */
public BMarketByPriceNasdaqTickerScreen(LayoutManager layout) 
{
	super(layout);
}

/**
 * Of the three key callbacks, only keyPressed does anything, and only for events coming from the
 * symbol box.
 */
class EventHandler implements KeyListener
 {
	public void keyPressed(KeyEvent e) 
	{
		if (e.getSource() == BMarketByPriceNasdaqTickerScreen.this.getSymbolText())
			handleSymbolTextKeyPressed(e);
	}
	public void keyReleased(KeyEvent e) 
	{
	}
	public void keyTyped(KeyEvent e) 
	{
	}
}

/**
 * Any Throwable from the Enter handling is passed to handleException, so it does not propagate
 * into the AWT event thread.
 */
private void handleSymbolTextKeyPressed(KeyEvent arg1) 
{
	try 
		{
		symbolText_KeyPressed1(arg1);
	}
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

/**
 * Account and trader play no part on this screen: the getters return null and the setters ignore
 * their argument.
 */
public String getAccount() {	
	return null;   
}

private GeneralSecurityInfoNasdaqPanel getGeneralSecurityInfoPanel() 
{	
	if (generalSecurityInfoPanel == null) 
	{
		try 
		{
			generalSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
			generalSecurityInfoPanel.setName("GeneralSecurityInfoNasdaqPanel");
			
			generalSecurityInfoPanel.setHideField(true);
			// The x of 286 matches the width of the three-price panel, but resize places this
			// panel again from that panel's actual bounds.
			generalSecurityInfoPanel.setLocation(286, 17);
			generalSecurityInfoPanel.setEnabled(false);
			generalSecurityInfoPanel.setSendRequestMessage(false);
			generalSecurityInfoPanel.setShowType(1);
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return generalSecurityInfoPanel;
}

private MarketLastTradePanel getLastTradeMarketPricePanel() 
{
	if (marketLastTradePanel == null) 
	{
		try 
		{
			marketLastTradePanel = new MarketLastTradePanel();
			marketLastTradePanel.setName("LastTradeMarketPricePanel");
			
			// The same array is passed both as the current column settings and as the default
			// column settings.
			String	columnSettings[] = {"Symbol,85,L", "Volume,60,R", "Price,60,R"};
									
			marketLastTradePanel.setColumnSettings(columnSettings);
			marketLastTradePanel.setLocation(583, 17);
			marketLastTradePanel.setSendRequestMessage(false);
			marketLastTradePanel.setNumberOfRows(10);
			marketLastTradePanel.setSelectFilterClass(false);
			marketLastTradePanel.setColumnSettingDefault(columnSettings);
			marketLastTradePanel.getLastTradeGrid().setHeaderHeight(16);
			marketLastTradePanel.getLastTradeGrid().setRowHeight(18);
			marketLastTradePanel.getLastTradeGrid().setForceChangeFont(false);
			
			marketLastTradePanel.getLastTradeGrid().setGridTextFont(IFisScreenParameter.getSelf().getFont(1, 13));
			marketLastTradePanel.getLastTradeGrid().setFont(IFisScreenParameter.getSelf().getFont(1, 13));
			marketLastTradePanel.getLastTradeGrid().setHeaderFont(IFisScreenParameter.getSelf().getFont(1, 12));
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return marketLastTradePanel;
}

private Market3PricePanel getMarket3PricePanel() 
{
	if (market3PricePanel == null) 
	{
		try 
		{
			market3PricePanel = new Market3PricePanel();
			market3PricePanel.setName("Market3PricePanel");
			
			// The height of 110 is temporary, because resize sets this panel's height to the
			// height of the general security info panel.
			market3PricePanel.setBounds(0, 17, 286, 110);
			market3PricePanel.setSendRequestMessage(false);
			market3PricePanel.setNumberOfRows(5);
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return market3PricePanel;
}

public int getMarketInformationDisplay() {
	return MarketInformationDisplay;
}

private MarketPriceSummaryPanel getMarketPriceSummaryPanel() 
{
	if (marketPriceSummaryPanel == null) 
	{
		try 
		{
			marketPriceSummaryPanel = new MarketPriceSummaryPanel();
			marketPriceSummaryPanel.setName("MarketPriceSummaryPanel");
			
			marketPriceSummaryPanel.setHideField(true);
			marketPriceSummaryPanel.setBounds(0, 114, 574, 80);
			// Show type 2 equals the default MarketInformationDisplay, so
			// setMarketInformationDisplay makes no change unless it is given another number.
			marketPriceSummaryPanel.setShowType(2);					
			marketPriceSummaryPanel.setBackground(Color.cyan);
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return marketPriceSummaryPanel;
}

public String getSecSymbol() 
{
	// Returns the box text as it stands; it is trimmed and upper-cased only if sendSymbol wrote it
	// there.
	return getSymbolText().getText();
}

private Label getSymbolLabel() 
{
	if (symbolLabel == null) 
	{
		try 
		{
			symbolLabel = new Label();
			symbolLabel.setName("SymbolLabel");
			symbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
			symbolLabel.setText(" MARKET BY PRICE :");
			symbolLabel.setBounds(0, 0, 119, 20);
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return symbolLabel;
}

private TextAutoPanel getSymbolText() 
{
	if (symbolText == null) 
	{
		try 
		{
			symbolText = new TextAutoPanel();
			symbolText.setName("SymbolText");
			
			symbolText.setHotKeyType(1);
			symbolText.setDataType(2);
			symbolText.setMaxLength(20);
			// The width of 130 is used once by resize to place the first transaction bar, and is
			// then replaced by a width computed from the other widths.
			symbolText.setBounds(5, 1, 130, 20);			
			
			symbolText.setFont(IFisScreenParameter.getSelf().getFont(1, 14));
			
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return symbolText;
}

public String getTrader() {
	return null;
}

private TransactionBarPanel getTransactionBarPanel1() 
{
	if (transactionBarPanel1 == null) 
	{
		try 
		{
			transactionBarPanel1 = new TransactionBarPanel();
			transactionBarPanel1.setName("TransactionBarPanel1");
			
			// The negative y and this x are the starting values that resize reads to place the
			// second bar, before it moves this bar.
			transactionBarPanel1.setBounds(220, -5, 320, 20);
			transactionBarPanel1.setEnabled(false);
			transactionBarPanel1.setSendRequestMessage(false);
			transactionBarPanel1.setHideAverage(true);
	    
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return transactionBarPanel1;
}

private TransactionBarPanel getTransactionBarPanel2() 
{
	if (transactionBarPanel2 == null) 
	{
		try 
		{
			transactionBarPanel2 = new TransactionBarPanel();
			transactionBarPanel2.setName("TransactionBarPanel2");
			
			transactionBarPanel2.setBounds(538, -5, 255, 20);
			transactionBarPanel2.setEnabled(false);
			transactionBarPanel2.setSectorView(true);
			transactionBarPanel2.setSendRequestMessage(true);
		    
		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return transactionBarPanel2;
}

private void handleException(Throwable exception) 
{
}

/**
 * Returns true on the first input type equal to 7 and stops there; an empty array gives false.
 * getInputType is called again on each pass of the loop.
 */
public boolean hasOutSecSymbol() 
{
	boolean hasoutsec = false;
	for(int i=0;i<getInputType().length;i++)
	{
		if(getInputType()[i]==7)
		{
			hasoutsec = true;
			break;
		}
	}
	return hasoutsec;
}

private void initConnections() throws Exception 
{
	getSymbolText().addKeyListener(eventHandler);
}

/**
 * The getters run in add order, and each component's name is used as its add constraint. The
 * symbol label is never added here, but resize uses its size to lay out the others.
 */
private void initialize() 
{
	try 
	{
		setName("BMarketByPriceNasdaqScreen");
		setSize(800, 210);
		add(getStackedBarChartPanel(), getStackedBarChartPanel().getName());
		add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
		add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
		add(getMarket3PricePanel(), getMarket3PricePanel().getName());
		add(getMarketPriceSummaryPanel(), getMarketPriceSummaryPanel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getTransactionBarPanel1(), getTransactionBarPanel1().getName());
		add(getTransactionBarPanel2(), getTransactionBarPanel2().getName());
		add(getFlagLabel(), getFlagLabel().getName());
		initConnections();		
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
	

	// These steps come after the try block, so they run even when building the panels threw.
	getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
	getSymbolText().setBackground(getApplet().getColorField("FORE12").getBackground());
	getSymbolText().setForeground(getApplet().getColorField("FORE12").getForeground());									
	setBackground(getApplet().getColorField("BASE1").getBackground());

	// Must run before the VaxStyle check below, because this call is what loads VaxStyle from the
	// properties.
	manageParameters();
	getFlagLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getFlagLabel().setForeground(getApplet().getColorField("FORE9").getForeground());					
	
	// Gives the info panel the flag label and gives both bars the symbol box, so these panels work
	// on the same shared components this screen owns.
	getGeneralSecurityInfoPanel().setTmpFlagLabel(getFlagLabel());
	getTransactionBarPanel1().setTmpStrockText(getSymbolText());
	getTransactionBarPanel2().setTmpStrockText(getSymbolText());
	getLastTradeMarketPricePanel().setIndex(1);
	if (isVaxStyle())
		getTransactionBarPanel2().setShowDataFlag(true);
	// Runs once every panel exists, since it reads their sizes. Setting isFirtTime then arms the
	// one-time relayout in showScreen.
	resize();		
	isFirtTime = true;
}

public boolean isVaxStyle() {
	return VaxStyle;
}

/**
 * Standalone harness. After the frame is shown it grows by its insets so that the content area
 * stays the screen's size; with insets of 4 on the left and 4 on the right, for example, 800
 * becomes 808.
 */
public static void main(String[] args) 
{
	try 
	{
		Frame frame = new Frame();
		BMarketByPriceNasdaqTickerScreen screen = new BMarketByPriceNasdaqTickerScreen();
		
		frame.add("Center", screen);
		frame.setSize(screen.getSize());
		frame.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * The symbol box is disabled here, so requestFocus will not focus it. Because firstTime is still
 * true, sending StartSec, which defaults to an empty string, binds the last trade panel during
 * construction, and a later setSymbol will not rebind it until removeMessages runs.
 */
private void manageParameters() {
	
	getSymbolText().setEnabled(false);
	sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
	int MI = getMarketInformationDisplay();
	// Each property is read with the current field value passed as the last argument, and the
	// result goes through the setter.
	setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(), "MarketInformationDisplay", MI));
	boolean VS = isVaxStyle();
	setVaxStyle(Parameter.getParameterBoolean(getPropertiesScreen(), "VaxStyle", VS));
}

/**
 * The box text is saved before it is cleared below, and only when no input type is 7 and the text
 * is a valid stock; this is the value setSymbol reads back later.
 */
public void removeMessages() 
{
	if (!hasOutSecSymbol())
		if (SecurityFunction.isValidStock(getSymbolText().getText()))
			getApplet().saveValue2ConfigHT(getScreenName(), getSymbolText().getText());
	
	MainFrame.BMarketByPriceNasdaqScreenActive = false;
	
	getSymbolText().setText("");
	getTransactionBarPanel1().setSecSymbol(null);
	getTransactionBarPanel2().setSecSymbol(null);
	getMarket3PricePanel().setSecSymbol(null);
	getGeneralSecurityInfoPanel().setSecSymbol(null);
	// The last trade panel is cancelled and cleared rather than given a null symbol like the other
	// panels.
	getLastTradeMarketPricePanel().cancelRequest();
	getLastTradeMarketPricePanel().clear();
	getMarketPriceSummaryPanel().setSecSymbol(null);
	getStackedBarChartPanel().setSecSymbol(null);
	// Re-arms the last trade binding so the next sendSymbol binds it again.
	firstTime = true;
}
public void requestFocus() 
{
	if (getSymbolText().isEnabled())
		getSymbolText().requestFocus();
}

public void resize() 
{
	// This order matters: bar 2 is placed from bar 1's old position before bar 1 moves. On the
	// first call, bar 1 is at (220,-5) with width 320, so bar 2 goes to (540,-5); bar 1 then moves
	// to 130+119=249; the box width becomes 800-(320+255+119)=106, and the flag label goes to
	// x=5+106=111.
	getTransactionBarPanel2().setLocation(getTransactionBarPanel1().getLocation().x + getTransactionBarPanel1().getSize().width, getTransactionBarPanel1().getLocation().y);
	
	getTransactionBarPanel1().setLocation(getSymbolText().getSize().width + getSymbolLabel().getSize().width, 0);
	getSymbolText().setBounds(5, 1, 800 - (getTransactionBarPanel1().getSize().width + getTransactionBarPanel2().getSize().width + getSymbolLabel().getSize().width), getSymbolLabel().getSize().height);	
	
	
	// The three-price panel takes the info panel's height so that the two panels' rows line up.
	getMarket3PricePanel().setSize(getMarket3PricePanel().getSize().width, getGeneralSecurityInfoPanel().getSize().height);
	
	// The chart starts halfway down the three-price panel, plus 14 pixels scaled by the screen's Y
	// multiplier, and matches that panel's width, with a graph 88 high inside its 100.
	getStackedBarChartPanel().setLocation(0, getMarket3PricePanel().getSize().height/2 + (int)(14*ScreenFunction.getMultiplierY()));
	getStackedBarChartPanel().setSize(getMarket3PricePanel().getSize().width, 100);
	getStackedBarChartPanel().setSizeGraph(getMarket3PricePanel().getSize().width, 88);
	
	// The info panel sits one pixel to the right of the three-price panel, and the last trade
	// panel overlaps the info panel's right edge by two pixels.
	getGeneralSecurityInfoPanel().setLocation(getMarket3PricePanel().getLocation().x+getMarket3PricePanel().getSize().width+1, getMarket3PricePanel().getLocation().y);
	
	getLastTradeMarketPricePanel().setLocation(
			getGeneralSecurityInfoPanel().getLocation().x+getGeneralSecurityInfoPanel().getSize().width-2,
			getMarket3PricePanel().getLocation().y);
	
	getFlagLabel().setLocation(getSymbolText().getLocation().x+getSymbolText().getSize().width, getSymbolText().getLocation().y);	
}

private void sendSymbol(String symbol) 
{
	// The box is rewritten only when its text differs from the symbol. A non-null symbol is then
	// trimmed and upper-cased, so " abc " becomes "ABC". When the two already match, the symbol
	// goes to the panels just as it was passed.
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) 
	{
		if (symbol != null)
		{
			symbol = symbol.trim().toUpperCase();
			getSymbolText().setText(symbol);			
		}
		else
		{
			// A null symbol empties the box, and null itself is still sent to every panel below.
			getSymbolText().setText("");
		}
		
	}
	IFisdSystem.println("Screen GennaralSecNdq.setSecSymbol= " + symbol);

	getTransactionBarPanel1().setSecSymbol(symbol);
	getTransactionBarPanel2().setSecSymbol(symbol);
	getMarket3PricePanel().setSecSymbol(symbol);
	getGeneralSecurityInfoPanel().setSecSymbol(symbol);
	// the last trade panel is only bound to a symbol once per showing of the screen
	if (firstTime)
	{
	getLastTradeMarketPricePanel().setSecSymbol(symbol);
	firstTime = false;
	}
	getMarketPriceSummaryPanel().setSecSymbol(symbol);
	getStackedBarChartPanel().setSecSymbol(symbol);	
	
}

public void setAccount(String acc) 
{
	
}

public void setMarketInformationDisplay(int newMarketInformationDisplay) 
{
	// Changes only when the value differs; for example, setting 2 while it is already 2 leaves the
	// summary panel alone.
	if (newMarketInformationDisplay != getMarketInformationDisplay()) 
	{
		MarketInformationDisplay = newMarketInformationDisplay;
		
		MarketPriceSummaryPanel mps = getMarketPriceSummaryPanel();
		mps.setShowType(MarketInformationDisplay);	
		
	}
}

public void setOrder(Object ord)
{
}

public void setSymbol(String s) 
{	
	// a symbol saved for this screen takes precedence over the one passed in
	if (getApplet() !=null) 
	{
		String value = getApplet().getValueFromConfigHT(getScreenName());		
		s = (value == null) ? s : value;
	}
	// The market status is updated with the resolved symbol before any panel receives it.
	changeMarketStatus(s);
		
	sendSymbol(s);
	
}

public void setTrader(String t) {
}

public void setVaxStyle(boolean newVaxStyle) {
	VaxStyle = newVaxStyle;
}

public void symbolText_KeyPressed1(KeyEvent keyEvent) 
{
	// Only Enter submits the box text. Afterwards the box's second child component is recoloured
	// with the BASE1 colours.
	if (keyEvent.getKeyCode()== KeyEvent.VK_ENTER)
	{
	sendSymbol(getSymbolText().getText());
	getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
	}
}

public StackedBarChartPanel getStackedBarChartPanel() 
{
	if (stackedBarChartPanel == null) 
	{
		try 
		{
			stackedBarChartPanel = new StackedBarChartPanel();
			stackedBarChartPanel.setName("StackedBarChartPanel");

			// The location and size are starting values; resize recomputes both from the
			// three-price panel.
			stackedBarChartPanel.setLocation(0, 120);
			stackedBarChartPanel.setVisible(true);
			stackedBarChartPanel.setSize(286, 92);

		} 
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}
	return stackedBarChartPanel;
}

public void showScreen() 
{
	super.showScreen();
	// Guarded by isFirtTime, which only initialize sets, so the applet is resized just once.
	if(    isFirtTime    )
		 
	{
		int w,h;
				
		w = MsgManager.getInstance().getApplet().getSize().width;
		h = MsgManager.getInstance().getApplet().getSize().height;

		// shrinking and restoring the applet forces a relayout on first display
		MsgManager.getInstance().getApplet().setAppletSize(w-1,h-1);
		MsgManager.getInstance().getApplet().setAppletSize(w,h);

		isFirtTime = false;
	}
			
	// Marks the screen active; removeMessages clears this flag again.
	MainFrame.BMarketByPriceNasdaqScreenActive = true;
	String s = getApplet().getSecSymbol();
	// The applet's symbol is first converted through SecurityFunction, and setSymbol may then
	// replace it with a value saved by removeMessages.
	s = SecurityFunction.TTF_TDR_ToNormalStock(s);
	setSymbol(s);
}

public Label getFlagLabel() {
	// Starts with empty text and is placed just right of the symbol box by resize; initialize
	// hands it to the info panel.
	if (flagLabel == null) {
		try {
			flagLabel = new Label();
			flagLabel.setName("FlagLabel");
			flagLabel.setText("");	
			flagLabel.setBounds(0, 1, 60, 20);
			flagLabel.setFont(IFisScreenParameter.getSelf().getFont(1, 12));
			
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return flagLabel;
}
}
