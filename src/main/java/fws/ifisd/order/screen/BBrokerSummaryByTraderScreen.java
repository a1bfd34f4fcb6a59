package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.BBrokerSummaryByTraderPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.SecurityFunction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Screen showing the broker summary by trader for the selected product.
 */
public class BBrokerSummaryByTraderScreen extends BaseOrderScreen
{
	/**
	 * Keeps the trader across removeMessages and requestMessage so the panel can be restored to
	 * the same trader.
	 */
	String aoID = null;
	private BBrokerSummaryByTraderPanel ivjBBrokerSummaryByTraderPanel1 = null;
	private ProductChoice ivjProductChoice1 = null;

	class IvjEventHandler implements ItemListener
{
	public void itemStateChanged(ItemEvent e) 
	{
		if (e.getSource() == BBrokerSummaryByTraderScreen.this.getProductChoice1())
			connEtoC1(e);
	};
}
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * BBrokerSummaryByTraderScreen constructor.
 */
public BBrokerSummaryByTraderScreen()
{
	initialize();
}
/**
 * BBrokerSummaryByTraderScreen constructor.
 */
public BBrokerSummaryByTraderScreen(MainApplet applet)
{
	super(applet);
	initialize();
}
/**
 * Constructor
 * @param layout java.awt.LayoutManager
 */
public BBrokerSummaryByTraderScreen(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * connEtoC1:  (ProductChoice1.item.itemStateChanged(java.awt.event.ItemEvent) --> BBrokerSummaryByTraderScreen.productChoice1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC1(ItemEvent arg1) 
{
	try
	{
		this.productChoice1_ItemStateChanged(arg1);
	}
	catch (Throwable ivjExc)
	{
		this.handleException(ivjExc);
	}
}

/**
 * This screen has no account.
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}
/**
 * Return the BBrokerSummaryByTraderPanel1 property value.
 * @return BBrokerSummaryByTraderPanel
 */
private BBrokerSummaryByTraderPanel getBBrokerSummaryByTraderPanel1() {
	if (ivjBBrokerSummaryByTraderPanel1 == null) {
		try {
			ivjBBrokerSummaryByTraderPanel1 = new BBrokerSummaryByTraderPanel();
			ivjBBrokerSummaryByTraderPanel1.setName("BBrokerSummaryByTraderPanel1");
			ivjBBrokerSummaryByTraderPanel1.setLocation(1,0);
			// setBounds replaces the location set just above, so the panel ends up at (2, 21) with
			// size 743 x 200.
			ivjBBrokerSummaryByTraderPanel1.setBounds(2, 21, 743, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBBrokerSummaryByTraderPanel1;
}

/**
 * Gets the order property (OrdersConfirmT) value.
 * @return OrdersConfirmT
 * @see setOrder
 */
public OrdersConfirmT getOrder() 
{
	return null;
}

/**
 * Return the ProductChoice1 property value.
 * @return ProductChoice
 */
private ProductChoice getProductChoice1() {
	if (ivjProductChoice1 == null) {
		try {
			ivjProductChoice1 = new ProductChoice();
			ivjProductChoice1.setName("ProductChoice1");
			
			getProductChoice1().setLocation(getSize().width /2-150 , 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductChoice1;
}


/**
 * This screen has no symbol.
 * @return java.lang.String
 */
public String getSecSymbol() 
{
	return null;
}

/**
 * Return the trader associated with this screen.
 * @return java.lang.String
 */
public String getTrader() 
{
	// An empty trader id is reported as null, so callers see no trader rather than an empty
	// string; getAoID must not return null here.
	if(!getBBrokerSummaryByTraderPanel1().getAoID().equalsIgnoreCase("") )
		 return getBBrokerSummaryByTraderPanel1().getAoID();
		
	return null;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * 
 * @param keyEvent java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent keyEvent)
{
	// Digit characters count as handled
	if( (keyEvent.getKeyChar() >= '0' && keyEvent.getKeyChar() <= '9') )
	{
		// Digit keys are reported as handled without being consumed and without reaching
		// checkBackKey or the panels.
		return true;
	}

	boolean isConsume = false;
	// Enter is consumed while the trader field holds text

	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !getBBrokerSummaryByTraderPanel1().getTraderTextField().getInputText().trim().equals(""))
	{
		keyEvent.consume();
		return true;
	}

	if ( checkBackKey(keyEvent) )
	{
		return true;
	}
	
	// Every panel gets the key even after one has handled it; the key counts as consumed if any
	// panel handled it.
	for (int i = 0; i < getPanelList().size(); i++)
	{
		if ( ((BasePanel)getPanelList().elementAt(i)).handleKeyPressed(keyEvent) )
		{
			isConsume = true;
		}
	}
	
	return isConsume;
}

/**
 * Registers the event handler on the product choice.
 */
private void initConnections() throws java.lang.Exception {
	getProductChoice1().addItemListener(ivjEventHandler);
}
/**
 * Initializes the class.
 */
private void initialize() {
	try {

		setName("BBrokerSummaryByTraderScreen");
		setShowPageControlBar(true);
		setSize(800, 240);
		setShowTitleBar(true);
		add(getBBrokerSummaryByTraderPanel1(), getBBrokerSummaryByTraderPanel1().getName());
		add(getProductChoice1(), getProductChoice1().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	setTitle("BROKER SUMMARY BY TRADER");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());

	setPageLabel();
	
}

/**
 * Shows the screen in a frame on its own.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try
	{
		java.awt.Frame frame;
		frame = new java.awt.Frame();

		BBrokerSummaryByTraderScreen aBBrokerSummaryByTraderScreen;
		aBBrokerSummaryByTraderScreen = new BBrokerSummaryByTraderScreen();
		frame.add("Center", aBBrokerSummaryByTraderScreen);
		frame.setSize(aBBrokerSummaryByTraderScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			}
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

/**
 * Shows the next page of the panel.
 */
public void nextPage()
{
	getBBrokerSummaryByTraderPanel1().nextPage();
	setPageLabel();
}

/**
 * Shows the previous page of the panel.
 */
public void prevPage()
{
	getBBrokerSummaryByTraderPanel1().prevPage();
	setPageLabel();
}

/**
 * Requests new data when another product is chosen.
 */
public void productChoice1_ItemStateChanged(ItemEvent e)
{
	getBBrokerSummaryByTraderPanel1().requestMessage();
}

/**
 * Remembers the current trader, then resets and clears the panel.
 */
public void removeMessages()
{
	super.removeMessages();
	// The current trader is saved and passed to the applet before the panel is reset, because the
	// panel's trader id is cleared at the end of this method.
	aoID=getBBrokerSummaryByTraderPanel1().getAoID();
	getApplet().setTraderID(aoID);
	// Page 1 is set before resetMessage and clear, so the next request starts from the first page.
	getBBrokerSummaryByTraderPanel1().setPage(1);
	getBBrokerSummaryByTraderPanel1().resetMessage();
	getBBrokerSummaryByTraderPanel1().clear();
	getBBrokerSummaryByTraderPanel1().setAoID("");
}

/**
 * Shift focus to a default component.
 */
public void requestFocus(){
	getBBrokerSummaryByTraderPanel1().requestFocus();
}

/**
 * Request for data for the screen.
 */
public void requestMessage() 
{
	// Restores the trader saved by removeMessages or setTrader; setting it on the panel is what
	// starts the request.
	getBBrokerSummaryByTraderPanel1().setAoID(aoID);
}

/**
 * Sizes the screen to the panel.
 */
public void resize()
{
	setSize(getBBrokerSummaryByTraderPanel1().getSize().width,getBBrokerSummaryByTraderPanel1().getSize().height);
}

/**
 * Ignored by this screen.
 * @param acc java.lang.String
 */
public void setAccount(java.lang.String acc) 
{
}

/**
 * Ignored by this screen.
 * @param ord Object
 * @see getOrder
 */
public void setOrder(Object ord) 
{
}

/**
 * Shows the panel's current page.
 */
private void setPageLabel()
{
	setPage(getBBrokerSummaryByTraderPanel1().getPage());
}

/**
 * Ignored by this screen.
 * @param s java.lang.String
 */
public void setSymbol(java.lang.String s) 
{
}

/**
 * Sets the trader property value for this screen.
 * @param t java.lang.String
 */
public void setTrader(java.lang.String t) 
{
	// aoID is refreshed from the panel even when the trader does not change.
	aoID=getBBrokerSummaryByTraderPanel1().getAoID();
	// Compare.equals is used for the check, so an unchanged trader does not reset the product
	// choice or request data again.
	if(Compare.equals(t,aoID) == false )
	{
		Product prod = MsgManager.getInstance().getProductObj();
		String prodName = SecurityFunction.getProductName(prod.getUnderlyingIndex(),prod.getProductGroup());
		// The product is selected before the trader is set, so the panel's request runs for the
		// current product.
		getProductChoice1().setSelectedChoice(prodName);
		getBBrokerSummaryByTraderPanel1().setAoID(t);
	}
}

/**
 * Gets called when the Observable Object notifies its Observer,
 * which is this Class. Updates the page label after the base update.
 * 
 * @param observable The Observable Object
 * @param obj The Object type
 */
public void update(Observable observable, Object obj)
{
	super.update(observable, obj);
	setPageLabel();
	
}
}
