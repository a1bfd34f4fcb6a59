/*
 * Wraps an AOrderEntryDEPanel in an order screen and passes account and instrument between callers
 * and the panel. The panel is built lazily by its getter and added to the screen by initialize,
 * which only the MainApplet constructor runs. showScreen sets the panel's side to "DE" and enables
 * entry unless the current user's key order zone is 'N'. getOrder and getTrader return null, and
 * setOrder and setTrader do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryDEPanel;
import fws.ifisd.utils.StringUtils;

public class AOrderEntryDEScreen extends BaseOrderScreen
{
	private AOrderEntryDEPanel aOrderEntryDEPanel;

/**
 * Unlike the MainApplet constructor, this one does not call initialize, so the panel is never
 * added to the screen.
 */
public AOrderEntryDEScreen() 
{
	super();
}

/**
 * @param layout java.awt.LayoutManager
 */
public AOrderEntryDEScreen(java.awt.LayoutManager layout) 
{
	super(layout);
}

public AOrderEntryDEScreen(MainApplet owner) 
{
	super(owner);
	initialize();
}

public OrdersConfirmT getOrder() 
{
	return null;
}

/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) 
{
}

public String getAccount() 
{
  return getaOrderEntryDEPanel().getAccID();
}

public String getSecSymbol() 
{
  return getaOrderEntryDEPanel().getInstrument();
}

public String getTrader() 
{
  return null;
}

public void setAccount(String acc) 
{
	// Values that StringUtils.blank reports as blank are skipped, so the panel keeps the account
	// it already had.
	if (StringUtils.blank(acc) == false)
	{
		getaOrderEntryDEPanel().checkAccount(acc);
	}
}

public void setSymbol(String s) 
{
	if (StringUtils.blank(s) == false)
	{
		getaOrderEntryDEPanel().setInstrument(s);
	}
}

protected void setTrader(String t) {}

/**
 * Return the aOrderEntryDEPanel property value.
 */
public AOrderEntryDEPanel getaOrderEntryDEPanel() 
{
	// The panel is created once, on first use; if construction throws, the exception is printed
	// and the field may stay null.
	if (aOrderEntryDEPanel == null) 
	{
		try 
		{
			aOrderEntryDEPanel = new fws.ifisd.order.screen.component.AOrderEntryDEPanel();
			aOrderEntryDEPanel.setName("aOrderEntryDEPanel");
			aOrderEntryDEPanel.setLocation(0, 0);
		} catch (java.lang.Throwable exc) 
		{
			handleException(exc);
		}
	}
	return aOrderEntryDEPanel;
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
		setSize(800, 200);
		setForceLoadScreenEverytime(true);
		setAuthorizeType('T');
		setName("AOrderEntryDEScreen");
		add(getaOrderEntryDEPanel(), getaOrderEntryDEPanel().getName());
	}
	catch (java.lang.Throwable exc) 
	{
		handleException(exc);
	}
}

public boolean isCanEntry()
{
  // Entry is disabled only for key order zone 'N'; every other value allows it.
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
	getaOrderEntryDEPanel().setSide("DE");
	getaOrderEntryDEPanel().showScreen(isCanEntry());
}
}
