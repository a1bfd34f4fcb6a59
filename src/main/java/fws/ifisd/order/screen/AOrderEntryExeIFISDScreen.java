/*
 * Presents an AOrderEntryIFISDPanel as an order screen and copies the account and symbol it
 * receives into OrderEntryData and the panel. The sym flag links setSymbol and setAccount: a
 * non-blank symbol sets it, and while it is set, setAccount skips adding the account with its name
 * and type to the panel's list. initialize adds the lazily built panel, then resize fits the
 * screen to the panel's own size. main shows the screen alone in an AWT frame.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.OrderEntryData;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryIFISDPanel;

import java.awt.LayoutManager;

public class AOrderEntryExeIFISDScreen extends BaseOrderScreen
{
	private AOrderEntryIFISDPanel orderEntryIFISDPanel = null;

	/**
	 * This flag is true after setSymbol received a non-blank symbol and false after a blank or
	 * null one.
	 */
	private boolean sym = false;

public AOrderEntryExeIFISDScreen() 
{
	super();
	initialize();
}

public AOrderEntryExeIFISDScreen(MainApplet owner) 
{
	super(owner);
	initialize();
}

public AOrderEntryExeIFISDScreen(LayoutManager layout) 
{
	// This constructor skips initialize, so no panel is added and resize is not run.
	super(layout);
}

public String getAccount() 
{
  return getorderEntryIFISDPanel().getAccountID();
}

public OrdersConfirmT getOrder() 
{
	return null;
}

private AOrderEntryIFISDPanel getorderEntryIFISDPanel() 
{
	if (orderEntryIFISDPanel == null) 
	{
		try 
		{
			orderEntryIFISDPanel = new AOrderEntryIFISDPanel();
			orderEntryIFISDPanel.setName("orderEntryIFISDPanel");
			orderEntryIFISDPanel.setLocation(0, 0);
		} catch (java.lang.Throwable exc) 
		{
			handleException(exc);
		}
	}
	return orderEntryIFISDPanel;
}

public String getSecSymbol() 
{
  return getorderEntryIFISDPanel().getSecSymbol();
}
public String getTrader() 
{
  return null;
}

// Exceptions are silently ignored on this screen.
private void handleException(java.lang.Throwable exception) {}

/**
 * Initializes the screen.
 */
private void initialize() 
{
	try 
	{
		setName("AOrderEntryExeIFISDScreen");
		setSize(800, 149);
		add(getorderEntryIFISDPanel(), getorderEntryIFISDPanel().getName());
	} catch (java.lang.Throwable exc) 
	{
		handleException(exc);
	}
	// resize runs after the add so the screen takes the panel's size, replacing the 800 by 149 set
	// above.
	resize();
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
	try 
	{
		/* Create the frame */
		java.awt.Frame frame = new java.awt.Frame();
		AOrderEntryExeIFISDScreen aAOrderEntryExeIFISDScreen = new AOrderEntryExeIFISDScreen();
		frame.add("Center", aAOrderEntryExeIFISDScreen);
		frame.setSize(aAOrderEntryExeIFISDScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			};
		});

		frame.show();
		// Insets are read after show, once the frame has a native peer, and added so the content
		// area matches the screen's size.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable throwable) 
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		throwable.printStackTrace(System.out);
	}
}

public void resize() 
{
	getorderEntryIFISDPanel().resize();
	setSize(getorderEntryIFISDPanel().getSize().width, getorderEntryIFISDPanel().getSize().height);
	getorderEntryIFISDPanel().setLocation(0, 0);
}

public void setAccount(String acc) 
{
    if (acc != null && acc.trim().length() != 0)
	{
		// Example: setSymbol("X") then setAccount("123") stores 123 here and in the panel but adds
		// nothing to the list, whereas after setSymbol("") the account would also be added.
		OrderEntryData.setAccount(acc);
		getorderEntryIFISDPanel().setAccID(acc);

		if (sym == false) 
		{
			if (acc != null && acc.trim().length() != 0) 
			{
			  User trader_user = getApplet().getMsgM().getCurrentUser();
			  // For a trader ('T'), the account's name and type come from the trader's view user;
			  // otherwise they come from the logged-in user.
			  if (trader_user.getUserType() == 'T') 
			  {
				  User view_user = ((TraderUser) getApplet().getMsgM().getCurrentUser()).getViewUser();
					getorderEntryIFISDPanel().addAccountFromGlobal(acc, view_user.getAccName(), view_user.getAccType());
				}
			  else 
			  {
					getorderEntryIFISDPanel().addAccountFromGlobal(acc, trader_user.getAccName(), trader_user.getAccType());
				}
			}
		}
	}
}

/**
 * @param ord java.lang.Object
 */
public void setOrder(Object ord) 
{
}

public void setSymbol(String s) 
{
    if (s != null && s.trim().length() != 0)
	{
		sym = true;
		// The market status is changed before the symbol is stored in OrderEntryData and the
		// panel.
		changeMarketStatus(s);
		OrderEntryData.setSecSymbol(s);
		getorderEntryIFISDPanel().setSecSymbol(s);
	}
	else 
	{
		sym = false;
	}
}

protected void setTrader(String t) {}

public void showScreen() 
{
	super.showScreen();
	getorderEntryIFISDPanel().setSide("E");
	getorderEntryIFISDPanel().showScreen(isCanEntry());
}
}
