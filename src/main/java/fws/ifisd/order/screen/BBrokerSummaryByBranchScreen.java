/*
 * Shows a broker summary by branch for a product picked from a drop-down. The screen holds a bold
 * header label, a hidden market indicator panel and the summary panel placed below the header. A
 * change in the product choice travels through the inner listener and connEtoC1 to ask the summary
 * panel for new data. requestMessage keeps the product held by the MsgManager singleton and the
 * choice's selection in agreement, whichever side already has a value. resize fits the screen to
 * the summary panel. Each child is created lazily by its getter, and two getters read the header
 * label's position, so that label anchors the layout.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.market.screen.component.MarketIndicator3Panel;
import fws.ifisd.order.screen.component.BBrokerSummaryByBranchPanel;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Label;

public class BBrokerSummaryByBranchScreen extends BaseOrderScreen {
		private BBrokerSummaryByBranchPanel bBrokerSummaryByBranchPanel1 = null;
		private Label headerLabel = null;
		private ProductChoice productChoice1 = null;

/**
 * initConnections registers this handler on the product choice. Item events from any other source
 * are ignored.
 */
class IvjEventHandler implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == BBrokerSummaryByBranchScreen.this.getProductChoice1()) 
				connEtoC1(e);
		};
	};
IvjEventHandler eventHandler=new IvjEventHandler();

private MarketIndicator3Panel marketIndicator3Panel1 = null;
public BBrokerSummaryByBranchScreen() {
	super();
	initialize();
}
public BBrokerSummaryByBranchScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * Skips initialize, so no children, listener, title or colours are set up.
 */
public BBrokerSummaryByBranchScreen(java.awt.LayoutManager layout) {
	super(layout);
}

/**
 * Any Throwable from the refresh goes to handleException and does not propagate to the caller of
 * the listener.
 */
private void connEtoC1(java.awt.event.ItemEvent e) {
	try {
		this.productChoice1_ItemStateChanged(e);

	} catch (java.lang.Throwable e2) {
		handleException(e2);
	}
}

public String getAccount() {
	return null;
}

/** 
 * Return the BBrokerSummaryByBranchPanel1 property value.
 * @return fws.ifisd.order.screen.component.BBrokerSummaryByBranchPanel
 */
private BBrokerSummaryByBranchPanel getBBrokerSummaryByBranchPanel1() {
	if (bBrokerSummaryByBranchPanel1 == null) {
		try {
			bBrokerSummaryByBranchPanel1 = new BBrokerSummaryByBranchPanel();
			bBrokerSummaryByBranchPanel1.setName("BBrokerSummaryByBranchPanel1");
			// Placed directly under the header label: 180 + 23 = 203. Calling getHeaderLabel
			// creates the label first if needed.
			bBrokerSummaryByBranchPanel1.setLocation(0,getHeaderLabel().getLocation().y+23);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return bBrokerSummaryByBranchPanel1;
}

/** 
 * Return the headerLabel property value.
 * @return java.awt.Label
 */
private Label getHeaderLabel() {
	if (headerLabel == null) {
		try {
			headerLabel = new java.awt.Label();
			headerLabel.setName("Label1");
			headerLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			headerLabel.setText("BROKER SUMMARY BY BRANCH");
			headerLabel.setSize(800, 23);
			// The y of 180 is the anchor that the summary panel and the product choice offset
			// from.
			headerLabel.setLocation(1,180);
			headerLabel.setBackground(getBackground("BASE4"));
			headerLabel.setForeground(getForeground("BASE4"));
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return headerLabel;
}

/** 
 * Return the MarketIndicator3Panel1 property value.
 * @return fws.ifisd.market.screen.component.MarketIndicator3Panel
 */
private MarketIndicator3Panel getMarketIndicator3Panel1() {
	if (marketIndicator3Panel1 == null) {
		try {
			marketIndicator3Panel1 = new fws.ifisd.market.screen.component.MarketIndicator3Panel();
			marketIndicator3Panel1.setName("MarketIndicator3Panel1");
			marketIndicator3Panel1.setWinStyle(3);
			marketIndicator3Panel1.setLocation(0,20);
			// Starts hidden. Nothing in this screen shows it, but removeMessages still clears it.
			marketIndicator3Panel1.setVisible(false);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return marketIndicator3Panel1;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

/** 
 * Return the ProductChoice1 property value.
 * @return fws.ifisd.base.screen.component.ProductChoice
 */
private ProductChoice getProductChoice1() {
	if (productChoice1 == null) {
		try {
			productChoice1 = new fws.ifisd.base.screen.component.ProductChoice();
			productChoice1.setName("ProductChoice1");
			// x depends on the screen width at the first call. initialize sets the width to 800
			// before this, giving 800/2 - 150 = 250, and y is 180 + 5 = 185, inside the header's
			// band. The nested getProductChoice1 call returns the field just assigned, so it does
			// not recurse further.
			getProductChoice1().setLocation(this.getSize().width/2-150,getHeaderLabel().getLocation().y+5); 
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	return productChoice1;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}

/**
 * Exceptions are ignored.
 */
private void handleException(Throwable exception) {}

/** 
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	getProductChoice1().addItemListener(eventHandler);
}

/** 
 * Initializes the screen.
 */
private void initialize() {
	try {
		setName("BBrokerSummaryByBranchScreen");
		// The size must be set before the product choice is created, because the choice's x is
		// computed from this width.
		setSize(800,489);
		this.setShowTitleBar(true);
				
		// Add order sets the z-order: components added earlier stay above later ones, so the
		// choice is drawn over the header label it overlaps.
		add(getBBrokerSummaryByBranchPanel1(), getBBrokerSummaryByBranchPanel1().getName());	
		add(getProductChoice1(), getProductChoice1().getName());		
		add(getHeaderLabel(), getHeaderLabel().getName());
		add(getMarketIndicator3Panel1(), getMarketIndicator3Panel1().getName());
				
		// The listener is attached last. If anything above throws, this call is skipped and
		// product changes never reach the summary panel.
		initConnections();
		
	} catch (Throwable e) {
		handleException(e);
	}

	// Title and colours are set outside the try, so they still apply when building the children
	// failed. The colours come from the applet's FORE12 colour field.
	this.setTitle("TFEX TRADING SUMMARY");

	this.setBackground(this.getApplet().getColorField("FORE12").getBackground());	
	this.setForeground(this.getApplet().getColorField("FORE12").getForeground());
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		BBrokerSummaryByBranchScreen aBBrokerSummaryByBranchScrn;
		aBBrokerSummaryByBranchScrn = new BBrokerSummaryByBranchScreen();
		frame.add("Center", aBBrokerSummaryByBranchScrn);
		frame.setSize(aBBrokerSummaryByBranchScrn.getSize()); 
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) { 
				System.exit(0); 
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void productChoice1_ItemStateChanged(java.awt.event.ItemEvent e){
	getBBrokerSummaryByBranchPanel1().requestMessage();
}

/**
 * Runs the base class clean-up first, then resets and clears the summary panel and clears the
 * market indicator.
 */
public void removeMessages() {
			super.removeMessages();
			getBBrokerSummaryByBranchPanel1().resetMessage();
			getBBrokerSummaryByBranchPanel1().clear();
			getMarketIndicator3Panel1().clear();
		}

/**
 * Focus is handed to the summary panel instead of the screen itself.
 */
public void requestFocus() { getBBrokerSummaryByBranchPanel1().requestFocus(); }

public void requestMessage() {
	// When the held product's underlying index is 0, its instrument class, group and underlying
	// index are copied from the hash entry keyed by the choice's selected name. Otherwise the
	// choice is moved to the name SecurityFunction builds from the held product's underlying index
	// and group.
	fws.ifisd.market.data.Product prod = MsgManager.getInstance().getProductObj();
	if (prod.getUnderlyingIndex() == 0) {
		String name = getProductChoice1().getSelectedChoice();
		// The selected name is expected to be a key of the product hash, because product is
		// dereferenced without a check.
		fws.ifisd.market.data.Product product = (fws.ifisd.market.data.Product) MsgManager.getInstance().getProductHash().get(name);
		prod.setInstClassNumber(product.getInstClassNumber());
		prod.setProductGroup(product.getProductGroup());
		prod.setUnderlyingIndex(product.getUnderlyingIndex());
	} else {
		String prodName = SecurityFunction.getProductName(prod.getUnderlyingIndex(), prod.getProductGroup());
		getProductChoice1().setSelectedChoice(prodName);
	}
		
	// Runs on both paths, once the held product and the choice agree.
	getBBrokerSummaryByBranchPanel1().setBranchNo("");
}

/**
 * Width follows the panel, and height is the panel's bottom edge. For example, a panel at y 203
 * that is 286 high gives 203 + 286 = 489, the height initialize starts with.
 */
public void resize() {
	 setSize(getBBrokerSummaryByBranchPanel1().getSize().width, 
		getBBrokerSummaryByBranchPanel1().getLocation().y+getBBrokerSummaryByBranchPanel1().getSize().height);
}

public void setAccount(String account) {}
public void setOrder(Object orderObject) {}
public void setSymbol(String symbol) {}
public void setTrader(String trader) {}
}
