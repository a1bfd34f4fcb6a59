package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ABrokerSummaryByGroupPanel;
import fws.ifisd.utils.SecurityFunction;

import java.awt.event.ItemEvent;
import java.util.Observable;

/**
 * Screen showing the broker summary by group for the selected product.
 */
public class BBrokerSummaryByGroupScreen extends BaseOrderScreen
{
	private ABrokerSummaryByGroupPanel ivjABrokerSummaryByGroupPanel1 = null;
	private ProductChoice ivjProductChoice1 = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * BBrokerSummaryByGroupScreen constructor.
 */
public BBrokerSummaryByGroupScreen()
{
	// Builds the child components and the product listener; the layout constructor skips this, so
	// a screen built that way has no panel or product choice until a getter creates them.
	initialize();
}
/**
 * BBrokerSummaryByGroupScreen constructor.
 */
public BBrokerSummaryByGroupScreen(MainApplet applet)
{
	super(applet);
	initialize();
}
/**
 * Constructor
 * @param layout java.awt.LayoutManager
 */
public BBrokerSummaryByGroupScreen(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * connEtoC1:  (ProductChoice1.item.itemStateChanged(java.awt.event.ItemEvent) --> BBrokerSummaryByGroupScreen.productChoice1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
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
		// Failures in the panel request are passed to handleException, which does nothing, so a
		// failed request leaves the panel showing its old data without any error.
		this.handleException(ivjExc);
	}
}

/**
 * Return the ABrokerSummaryByGroupPanel1 property value.
 * @return ABrokerSummaryByGroupPanel1
 */
private ABrokerSummaryByGroupPanel getABrokerSummaryByGroupPanel1() {
	if (ivjABrokerSummaryByGroupPanel1 == null) {
		try {
			ivjABrokerSummaryByGroupPanel1 = new ABrokerSummaryByGroupPanel();
			ivjABrokerSummaryByGroupPanel1.setName("ABrokerSummaryByGroupPanel1");
			ivjABrokerSummaryByGroupPanel1.setLocation(0,20);
			// The panel field is already assigned above, so this getter call returns the same
			// panel and does not recurse.
			getABrokerSummaryByGroupPanel1().setFooterText("[UP/DOWN] : Select , [INSERT] : switch to Broker Summary By Trader");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjABrokerSummaryByGroupPanel1;
}


/**
 * This screen has no account.
 *
 * @return java.lang.String
 */
public java.lang.String getAccount() {
	return null;
}

/**
 * Gets the order property (OrdersConfirmT) value.
 * @return The order property value.
 * @see #setOrder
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
			getProductChoice1().setUpDownEnable(true);
			// The choice is centred from the screen width at the time it is first created;
			// initialize sets the size to 800 before adding it, so it sits at x = 800/2 - 150 =
			// 250.
			getProductChoice1().setLocation(getSize().width /2-150 , 1);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductChoice1;
}


/**
 * This screen has no symbol.
 *
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() 
{
	return null;
}

/**
 * This screen has no trader.
 *
 * @return java.lang.String
 */
public java.lang.String getTrader() 
{
	return null;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Registers the event handler on the product choice.
 */
private void initConnections() throws java.lang.Exception {
	getProductChoice1().addItemListener(ivjEventHandler);
	getProductChoice1().addKeyListener(ivjEventHandler);
	getProductChoice1().addMouseListener(ivjEventHandler);
}
/**
 * Initializes the class.
 */
private void initialize() {
	try {

		setName("BBrokerSummaryByGroupScreen");
		setShowPageControlBar(true);
		setSize(800, 240);
		setShowTitleBar(true);
		// The panel must be created before the product choice and before initConnections, because
		// the listeners are attached to components fetched through the lazy getters.
		add(getABrokerSummaryByGroupPanel1(), getABrokerSummaryByGroupPanel1().getName());
		add(getProductChoice1(), getProductChoice1().getName());
		initConnections();		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// These calls are outside the try block, so an exception here (for example no applet from the
	// no-argument constructor) reaches the caller instead of handleException.
	setTitle("BROKER SUMMARY BY GROUP");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());	
	setPageLabel();
	getABrokerSummaryByGroupPanel1().setFisVersion(true);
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

		BBrokerSummaryByGroupScreen aBBrokerSummaryByGroupScreen;
		aBBrokerSummaryByGroupScreen = new BBrokerSummaryByGroupScreen();
		frame.add("Center", aBBrokerSummaryByGroupScreen);
		frame.setSize(aBBrokerSummaryByGroupScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame is shown first so that its insets are known; the size is then grown by the
		// border widths so the whole screen area stays visible inside the frame.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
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
	getABrokerSummaryByGroupPanel1().nextPage();
	// The page label is read back from the panel after paging, so it always shows the page the
	// panel actually moved to.
	setPageLabel();
}

/**
 * Shows the previous page of the panel.
 */
public void prevPage()
{
	getABrokerSummaryByGroupPanel1().prevPage();
	setPageLabel();
}

/**
 * Requests new data when another product is chosen.
 */
public void productChoice1_ItemStateChanged(ItemEvent e)
{
	// Any change of product asks the panel for fresh data; the screen does not read the selected
	// value itself.
	getABrokerSummaryByGroupPanel1().requestMessage();
}

/**
 * Removes the messages and clears the panel.
 */
public void removeMessages()
{
	super.removeMessages();
	// The message state is reset before the panel is cleared, after the base class has removed its
	// own messages.
	getABrokerSummaryByGroupPanel1().resetMessage();
	getABrokerSummaryByGroupPanel1().clear();
}

/**
 * Requests data by going to the first page.
 */
public void requestMessage()
{
	// Moving to page 1 is the way data is requested for this screen.
	getABrokerSummaryByGroupPanel1().setPage(1);
}

/**
 * Sizes the screen to the panel.
 */
public void resize()
{
	setSize(getABrokerSummaryByGroupPanel1().getSize().width,getABrokerSummaryByGroupPanel1().getSize().height);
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
 * @param obj java.lang.Object
 * @see #getOrder
 */
public void setOrder(Object obj) 
{
}

/**
 * Shows the panel's current page.
 */
private void setPageLabel()
{
	setPage(getABrokerSummaryByGroupPanel1().getPage());
}

/**
 * Ignored by this screen.
 * @param s java.lang.String
 */
public void setSymbol(java.lang.String s) 
{
}

/**
 * Selects the current product and shows the first page; the trader is not used.
 * @param t java.lang.String
 */
public void setTrader(java.lang.String t) 
{
	Product prod = MsgManager.getInstance().getProductObj();
	// The product name is built from the current product's underlying index and group so it can
	// select the matching entry in the choice.
	String prodName = SecurityFunction.getProductName(prod.getUnderlyingIndex(),prod.getProductGroup());
	getProductChoice1().setSelectedChoice(prodName);
	getABrokerSummaryByGroupPanel1().setPage(1);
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

/**
 * Refreshes the page label.
 */
public void updateScreen()
{
	setPageLabel();
}
	class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener
{
	public void itemStateChanged(java.awt.event.ItemEvent e) 
	{
		// Only events coming from this screen's own product choice trigger a new request.
		if (e.getSource() == BBrokerSummaryByGroupScreen.this.getProductChoice1())
			connEtoC1(e);
	};
	/**
	 * Key and mouse events are registered but ignored.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {};
	public void keyReleased(java.awt.event.KeyEvent e) {};
	public void keyTyped(java.awt.event.KeyEvent e) {};
	public void mouseClicked(java.awt.event.MouseEvent event) {};
	public void mouseEntered(java.awt.event.MouseEvent event) {};
	public void mouseExited(java.awt.event.MouseEvent event) {};
	public void mousePressed(java.awt.event.MouseEvent event) {};
	public void mouseReleased(java.awt.event.MouseEvent event) {};
}
}
