/*
 * Hosts an AOrderEntryTenderPanel as an order screen and passes account and instrument through to
 * it. The panel is created lazily and added by initialize, which both the no-argument and
 * MainApplet constructors run, and which sizes the screen to 800 by 100. showScreen sets the panel
 * side to 'B' and shows the panel with entry allowed unless the current user's key order zone is
 * 'N'.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryTenderPanel;
import fws.ifisd.utils.StringUtils;

public class AOrderEntryTenderBuyScreen extends BaseOrderScreen
{
	private AOrderEntryTenderPanel aOrderEntryTenderPanel;

public AOrderEntryTenderBuyScreen() {
	super();
	initialize();
}

/**
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryTenderBuyScreen(java.awt.LayoutManager layout) {
	// This constructor does not run initialize, so the screen has no panel added.
	super(layout);
}

public AOrderEntryTenderBuyScreen(MainApplet owner) 
{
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
  return getaOrderEntryTenderPanel().getAccID();
}

public String getSecSymbol() 
{
  return getaOrderEntryTenderPanel().getInstrument();
}

public String getTrader() 
{
  return null;
}

public void setAccount(String acc) 
{
	// Values that StringUtils.blank reports as blank are skipped, so the panel keeps its current
	// account; other values go to the panel's checkAccount.
	if (StringUtils.blank(acc) == false)
	{
		getaOrderEntryTenderPanel().checkAccount(acc);
	}
}

public void setSymbol(String s) 
{
	if (StringUtils.blank(s) == false)
	{
		getaOrderEntryTenderPanel().setInstrument(s);
	}
}

protected void setTrader(String t) {}

/**
 * Return the aOrderEntryTenderPanel property value.
 */
public AOrderEntryTenderPanel getaOrderEntryTenderPanel() {
	// The panel is created on the first call only; a failure is printed and the field may be left
	// null.
	if (aOrderEntryTenderPanel == null) {
		try {
			aOrderEntryTenderPanel = new fws.ifisd.order.screen.component.AOrderEntryTenderPanel();
			aOrderEntryTenderPanel.setName("aOrderEntryTenderPanel");
			aOrderEntryTenderPanel.setLocation(0, 0);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return aOrderEntryTenderPanel;
}

private void handleException(java.lang.Throwable exception) 
{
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
		setSize(800, 100);
		setForceLoadScreenEverytime(true);
		setAuthorizeType('T');
		setName("AOrderEntryTenderBuyScreen");
		add(getaOrderEntryTenderPanel(), getaOrderEntryTenderPanel().getName());
	}
	catch (java.lang.Throwable exc) 
	{
		handleException(exc);
	}
}

public boolean isCanEntry()
{
  // Only key order zone 'N' turns entry off.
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
	getaOrderEntryTenderPanel().setSide('B');
	getaOrderEntryTenderPanel().showScreen(isCanEntry());
}
}
