package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.ExpandFutureInformationPanel;
import fws.ifisd.utils.SecurityFunction;

import java.awt.LayoutManager;
import java.util.Hashtable;

public class ExpandFutureInformationScreen extends fws.ifisd.base.BaseMarketScreen
{
	private ExpandFutureInformationPanel expandFutureInformationPanel1 = null;
	/**
	 * True until the first showScreen call, which loads the applet's symbol instead of calling the
	 * base showScreen.
	 */
	private boolean firsttime = true;
	private ProductChoice productChoice1 = null;
	IvjEventHandler eventHandler = new IvjEventHandler();
	/**
	 * Routes item changes from the product choice only; events from any other source are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ItemListener
	{
		public void itemStateChanged( java.awt.event.ItemEvent e)
		{
			if (e.getSource() == ExpandFutureInformationScreen.this.getProductChoice1())
				connEtoC1(e);
		}
	}
/**
 * Creates the screen.
 */
public ExpandFutureInformationScreen()
{
	super();
	initialize();
}
/**
 * Creates the screen for the given applet.
 * @param owner fws.ifisd.applet.MainApplet
 */
public ExpandFutureInformationScreen(MainApplet owner)
{
	super(owner);
	initialize();
}
/**
 * Creates the screen with the given layout, without initializing its components.
 * @param layout LayoutManager
 */
public ExpandFutureInformationScreen( LayoutManager layout)
{
	super(layout);
}
/**
 * connEtoC1:  (ProductChoice1.item.itemStateChanged(java.awt.ItemEvent) --> ExpandFutureInformationScreen.productChoice1_ItemStateChanged(Ljava.awt.ItemEvent;)V)
 * @param arg1 java.awt.ItemEvent
 */
private void connEtoC1(java.awt.event.ItemEvent arg1)
{
	// Any failure in the handler, including a null underlying for an unknown product, is swallowed
	// by handleException.
	try {
		productChoice1_ItemStateChanged( arg1);
	} catch ( Throwable exc) {
		handleException( exc);
 	}
}
/**
 *
 * @return java.lang.String
 */
public String getAccount()
{
	return null;
}
/**
 * Return the ExpandFutureInformationPanel1 property value.
 * @return fws.ifisd.market.screen.component.ExpandFutureInformationPanel
 */
private ExpandFutureInformationPanel getExpandFutureInformationPanel1()
{
	if (expandFutureInformationPanel1 == null)
	{
		try
		{
			expandFutureInformationPanel1 = new fws.ifisd.market.screen.component.ExpandFutureInformationPanel();
			expandFutureInformationPanel1.setName("ExpandFutureInformationPanel1");
			expandFutureInformationPanel1.setLocation( 0, 20);
		}
		catch ( Throwable exc)
		{
			handleException( exc);
		}
	}
	return expandFutureInformationPanel1;
}
/**
 * Return the ProductChoice1 property value.
 * @return fws.ifisd.base.screen.component.ProductChoice
 */
private ProductChoice getProductChoice1()
{
	if (productChoice1 == null)
	{
		try
		{
			productChoice1 = new fws.ifisd.base.screen.component.ProductChoice();
			productChoice1.setName("ProductChoice1");
			productChoice1.setType('F');
			productChoice1.setLocation( 211, 0);
			// The field is already assigned here, so these nested getter calls reuse it rather
			// than recursing into a second construction.
			getProductChoice1().removeChoiceList();
			getProductChoice1().setChoiceList();
		}
		catch ( Throwable exc)
		{
			handleException( exc);
		}
	}
	return productChoice1;
}
/**
 *
 * @return java.lang.String
 */
public String getSecSymbol()
{
	return null;
}
/**
 *
 * @return java.lang.String
 */
public String getTrader()
{
	return null;
}
/**
 * Ignores exceptions raised while building or updating the screen.
 * @param exception java.lang.Throwable
 */
private void handleException( Throwable exception)
{
}
/**
 * Registers the listeners of the screen components.
 * @exception java.lang.Exception
 */
private void initConnections()
	throws Exception
{
	getProductChoice1().addItemListener( eventHandler);
}
/**
 * Sets up the screen and adds its components.
 */
private void initialize()
{
	try
	{
		setName("ExpandFutureInformationScreen");
		setBackground( java.awt.Color.black);
		setSize( 800, 381);
		setShowTitleBar( true);
		setForeground( java.awt.Color.white);
		setTitle("EXPAND FUTURES INFORMATION ");
		add( getExpandFutureInformationPanel1(), getExpandFutureInformationPanel1().getName());
		add( getProductChoice1(), getProductChoice1().getName());
		initConnections();
	}
	catch ( Throwable exc)
	{
		handleException( exc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main( java.lang.String[] args)
{
	try
	{
		java.awt.Frame frame = new java.awt.Frame();
		ExpandFutureInformationScreen aExpandFutureInformationScreen;
		aExpandFutureInformationScreen = new ExpandFutureInformationScreen();
		frame.add("Center", aExpandFutureInformationScreen);
		frame.setSize( aExpandFutureInformationScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
				{
					public void windowClosing( java.awt.event.WindowEvent e)
					{
						System.exit(0);
					};
				});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch ( Throwable exception)
	{
		System.err.println( "Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace( System.out);
	}
}
/**
 * Shows the underlying of the newly selected product.
 */
public void productChoice1_ItemStateChanged( java.awt.event.ItemEvent e)
{
	// setNameMarket returns null for a product missing from the product hash, so the getName call
	// below then throws and the change is silently dropped.
	Underlying underly = setNameMarket(getProductChoice1().getSelectedChoice());
	getExpandFutureInformationPanel1().requestFocus();
	getExpandFutureInformationPanel1().setSecSymbol(underly.getName());
	return ;
}
/**
 * Clears the panel and hides its text.
 */
public void removeMessages()
{
	getExpandFutureInformationPanel1().resetMessage();
	getExpandFutureInformationPanel1().clear();
	getExpandFutureInformationPanel1().setvisibleText(false);
}
/**
 * Gives the focus to the product choice.
 */
public void requestFocus()
{
	getProductChoice1().requestFocus();
}
/**
 *
 */
public void resize()
{
}
/**
 *
 * @param acc java.lang.String
 */
public void setAccount( java.lang.String acc)
{

}
/**
 * Looks up the underlying of the chosen product and passes its index to the panel.
 * @return Underlying, or null if the product is unknown
 * @param choice String
 */
public Underlying setNameMarket(String choice)
{
	Hashtable prodHash = MsgManager.getInstance().getProductHash();
	// The hash is keyed by the trimmed choice text, so surrounding spaces in the choice do not
	// prevent a match.
	if(!prodHash.containsKey(choice.trim()))
			return null;
	Product prod = (Product)prodHash.get(choice.trim());
	Underlying underly = UnderlyingTable.getUnderlyingByIndex( prod.getUnderlyingIndex());
	getExpandFutureInformationPanel1().setUnderlyingIndexFromChoie(underly.getIndex());
	return underly;
}
/**
 * setSymbol method comment.
 * @param s java.lang.String
 */
public void setSymbol( java.lang.String s)
{
	Product prod = MsgManager.getInstance().getProductObj();
	Securities sec = SecuritiesTable.getSecBySymbol(s);

	if(sec == null)
		return;
	// A nonzero underlying index means the current product already names an underlying, so the
	// choice is driven from the product; zero means the product is filled in from the current
	// choice instead.
	if(prod.getUnderlyingIndex() != 0){
		String prodName = SecurityFunction.getProductName(prod.getUnderlyingIndex(),prod.getProductGroup());
		String[] list = getProductChoice1().getChoiceList();
		boolean found = false;
		// The match ignores case, so a choice entry differing only in case still counts as
		// offered.
		for(int i = 0;i<list.length;i++)
			if(prodName.equalsIgnoreCase(list[i])){
				found = true;
				break;
			}
		// fall back to the futures product when the current group is not offered
		if(!found){
			prodName = SecurityFunction.getProductName(prod.getUnderlyingIndex(), 'F');
			prod.setProductGroup('F');
		}
		getProductChoice1().setSelectedChoice(prodName);
		}
	else{
		// The selected choice is trimmed before use as the hash key here, as in setNameMarket.
		String name = getProductChoice1().getSelectedChoice();
		Product product = (Product)MsgManager.getInstance().getProductHash().get(name.trim());
		prod.setInstClassNumber(sec.getInstClassNumber());
		prod.setProductGroup(product.getProductGroup());
		prod.setUnderlyingIndex(product.getUnderlyingIndex());
	}
	// Both branches leave the choice set before this lookup, so the panel shows the underlying of
	// whatever is now selected.
	Underlying underly = setNameMarket(getProductChoice1().getSelectedChoice());
	getExpandFutureInformationPanel1().setSecSymbol(underly.getName());
	requestFocus();
}
/**
 *
 */
protected void setTrader( java.lang.String t)
{

}
/**
 * Shows the screen; the first time it loads the applet's current symbol.
 */
public void showScreen()
{
	requestFocus();
	if(firsttime){
		// The symbol is loaded only on the first show; later shows leave the current selection and
		// defer to the base screen.
		setSymbol(getApplet().getSecSymbol());
		firsttime = false;
	}else
		super.showScreen();
}
}
