/*
 * Hosts an AOrderEntryDEVIPPanel as an order screen and passes account and instrument through to
 * the panel. initialize, run only by the MainApplet constructor, sizes the screen to 800 by 200
 * and adds the lazily built panel. showScreen sets side "DE" and decides whether a customer PIN
 * field is shown for non-trader users. It then shows the panel, with entry allowed unless the key
 * order zone is 'N'.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryDEVIPPanel;
import fws.ifisd.utils.StringUtils;

public class AOrderEntryDEVIPScreen extends BaseOrderScreen
{
	private AOrderEntryDEVIPPanel AOrderEntryDEVIPPanel;

public AOrderEntryDEVIPScreen() {
	super();
}

/**
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryDEVIPScreen(java.awt.LayoutManager layout) {
	super(layout);
}

public AOrderEntryDEVIPScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public OrdersConfirmT getOrder() {
	return null;
}

/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) {
}

public String getAccount() 
{
  return getAOrderEntryDEVIPPanel().getAccID();
}

public String getSecSymbol() 
{
  return getAOrderEntryDEVIPPanel().getInstrument();
}

public String getTrader() 
{
  return null;
}

public void setAccount(String acc) 
{
	if (StringUtils.blank(acc) == false)
	{
		getAOrderEntryDEVIPPanel().checkAccount(acc);
	}
}

public void setSymbol(String s) 
{
	if (StringUtils.blank(s) == false)
	{
		getAOrderEntryDEVIPPanel().setInstrument(s);
	}
}

protected void setTrader(String t) {}

/**
 * Return the AOrderEntryDEVIPPanel property value.
 */
public AOrderEntryDEVIPPanel getAOrderEntryDEVIPPanel() {
	// The panel is built once, on the first call; a failure during construction is printed and the
	// field may remain null.
	if (AOrderEntryDEVIPPanel == null) {
		try {
			AOrderEntryDEVIPPanel = new fws.ifisd.order.screen.component.AOrderEntryDEVIPPanel();
			AOrderEntryDEVIPPanel.setName("AOrderEntryDEVIPPanel");
			AOrderEntryDEVIPPanel.setLocation(0, 0);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return AOrderEntryDEVIPPanel;
}

private void handleException(java.lang.Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

/**
 * Initializes the screen.
 */
private void initialize() 
{
	try 
	{
		setSize(800, 200);
		setForceLoadScreenEverytime(true);
		setAuthorizeType('T');
		setName("AOrderEntryDEVIPScreen");
		add(getAOrderEntryDEVIPPanel(), getAOrderEntryDEVIPPanel().getName());
	}
	catch (java.lang.Throwable exc) 
	{
		handleException(exc);
	}
}

public boolean isCanEntry()
{
  if(getApplet().getMsgM().getCurrentUser().getKeyOrderZone()=='N')
    return false;
  else
    return true;
}
public void resize() 
{
	super.resize();
}

public void removeMessages() 
{
	super.removeMessages();
}

public void showScreen() 
{
	super.showScreen();
	getAOrderEntryDEVIPPanel().setSide("DE");
	// Only users whose type is not 'T' get PIN handling, and for them the current user is cast to
	// InvestorUser below.
	if(getApplet().getMsgM().getCurrentUser().getUserType()!='T')
	{
	  // When the screen parameter keeps the customer PIN, the field stays visible; otherwise the
	  // stored PIN is emptied before the field is hidden, so no earlier PIN carries into this
	  // entry.
	  if(IFisScreenParameter.getSelf().isKeepCustPin())
		getAOrderEntryDEVIPPanel().displayPin(true);
	  else
	  {
		((InvestorUser)getApplet().getMsgM().getCurrentUser()).setPin("");
		getAOrderEntryDEVIPPanel().displayPin(false);
	  }
	}
	// The panel is shown last, after its side and PIN visibility are set.
	getAOrderEntryDEVIPPanel().showScreen(isCanEntry());
}
}
