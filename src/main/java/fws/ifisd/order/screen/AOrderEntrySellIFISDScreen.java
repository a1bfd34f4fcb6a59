/*
 * Wraps an AOrderEntryIFISDPanel with side "S" as an order screen and copies the account and
 * symbol it receives into OrderEntryData and the panel. A non-blank symbol sets the sym flag, and
 * while that flag is set, setAccount does not add the account to the panel's list. initialize
 * configures the screen and gives the panel its stop-condition choices. removeMessages clears the
 * panel and records the applet's last visited screen. showScreen sets the side, then PIN
 * visibility for non-trader users, then entry permission, in that order.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.OrderEntryData;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryIFISDPanel;

public class AOrderEntrySellIFISDScreen extends BaseOrderScreen
{
	private AOrderEntryIFISDPanel aOrderEntryIFISDPanel1 = null;

	/**
	 * setSymbol sets this flag for a non-blank symbol and clears it for a blank one; setAccount
	 * reads it.
	 */
	private boolean sym = false;

	public AOrderEntrySellIFISDScreen() {
		super();
		initialize();
	}

	public AOrderEntrySellIFISDScreen(fws.ifisd.applet.MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * This constructor skips initialize, so the panel is not added and has no stop-condition
	 * choices.
	 */
	public AOrderEntrySellIFISDScreen(java.awt.LayoutManager layout) {
		super(layout);
	}
	
	public String getAccount() 
	{
	  return getaOrderEntryIFISDPanel1().getAccountID();
	}

	private AOrderEntryIFISDPanel getaOrderEntryIFISDPanel1() {
		// The panel is built lazily, once; a construction failure is only printed, so the field
		// may stay null.
		if (aOrderEntryIFISDPanel1 == null) {
			try {
				aOrderEntryIFISDPanel1 = new fws.ifisd.order.screen.component.AOrderEntryIFISDPanel();
				aOrderEntryIFISDPanel1.setName("aOrderEntryIFISDPanel1");
				aOrderEntryIFISDPanel1.setLocation(0, 0);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return aOrderEntryIFISDPanel1;
	}
	private static void getBuilderData() {
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	
	 public String getSecSymbol() 
	{
	  return getaOrderEntryIFISDPanel1().getSecSymbol();
	}
	
	public String getTrader() 
	{
	  return null;
	}
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Method to handle key pressed event; the Insert key is consumed here.
	 * @param e java.awt.event.KeyEvent
	 */
	protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		if (e.getKeyCode() == java.awt.event.KeyEvent.VK_INSERT) 
			return true;
		else
			return super.handleKeyPressed(e);
	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setForceLoadScreenEverytime(true);
			setAuthorizeType('T');
			setName("AOrderEntryBuyIFISDScreen");
			setForceLoadScreenEverytime(true);
			setSize( 800, 149);
			setAuthorizeType('T');
			add(getaOrderEntryIFISDPanel1(), getaOrderEntryIFISDPanel1().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}

		// This call sits outside the try and runs after the panel is added; the choices are passed
		// as one comma-separated string of eight entries, starting with the no-condition option.
		getaOrderEntryIFISDPanel1().setCaseChoice("no stop condition,Bid <=,Last <=,Ask <=,Bid >=,Last >=,Ask >=,Session");
	}
	/**
	 * Starts the application.
	 * @param args An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();
			AOrderEntryBuyIFISDScreen aAOrderEntryBuyIFISDScreen = new AOrderEntryBuyIFISDScreen();
			frame.add("Center", aAOrderEntryBuyIFISDScreen);
			frame.setSize(aAOrderEntryBuyIFISDScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			/* Show the frame */
			frame.show();
			// Insets are only known after show, so they are added afterwards to give the content
			// area the full screen size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable throwable) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			throwable.printStackTrace(System.out);
		}
	}
	
	public void removeMessages() 
	{
		super.removeMessages();
		// The panel's entry fields, data and messages are all reset, then the applet is told the
		// last visit was inside a buy/sell screen.
		getaOrderEntryIFISDPanel1().clearEntry();
		getaOrderEntryIFISDPanel1().resetData();
		getaOrderEntryIFISDPanel1().removeMessages();
		getaOrderEntryIFISDPanel1().resetMessage();
		getApplet().setLastVisitedBuySell(MainApplet.INSIDE_BUY_SELL_SCREEN);
	}
	
	/**
	 * This method is left empty, so the screen keeps the 800 by 149 size from initialize rather
	 * than running the base class behaviour.
	 */
	public void resize() 
	{
	}
	
	public void setAccount(String acc) 
	{
	    if (acc != null && acc.trim().length() != 0)
		{
			OrderEntryData.setAccount(acc);
			getaOrderEntryIFISDPanel1().setAccID(acc);

			// Example: after setSymbol("X"), setAccount("123") stores 123 in OrderEntryData and
			// the panel but skips addAccountFromGlobal; after setSymbol(""), the account is also
			// added.
			if (sym == false) 
			{
				if (acc != null && acc.trim().length() != 0) 
				{
				  User trader_user = getApplet().getMsgM().getCurrentUser();
				  // A trader ('T') supplies the name and type of its current view user; any other
				  // user supplies its own.
				  if (trader_user.getUserType() == 'T') 
				  {
					  User view_user = ((TraderUser) getApplet().getMsgM().getCurrentUser()).getViewUser();
						getaOrderEntryIFISDPanel1().addAccountFromGlobal(acc, view_user.getAccName(), view_user.getAccType());
					}
				  else 
				  {
						getaOrderEntryIFISDPanel1().addAccountFromGlobal(acc, trader_user.getAccName(), trader_user.getAccType());
					}
				}
			}
		}
	}
	/**
	 * @param ord java.lang.Object
	 */
	public void setOrder(Object ord) {
	}
	
	public void setSymbol(String s) 
	{
	    if (s != null && s.trim().length() != 0)
		{
			sym = true;
			// The market status is changed before the symbol is stored.
			changeMarketStatus(s);
			OrderEntryData.setSecSymbol(s);
			getaOrderEntryIFISDPanel1().setSecSymbol(s);
		}
		else 
		{
			sym = false;
		}
	}
	
	protected void setTrader(String t) 
	{
	}

	public void showScreen() 
	{
		super.showScreen();
		getaOrderEntryIFISDPanel1().setSide("S");
	if(getApplet().getMsgM().getCurrentUser().getUserType()!='T')
	{
	  // When the customer PIN is not kept, the investor's stored PIN is emptied before the field
	  // is hidden.
	  if(IFisScreenParameter.getSelf().isKeepCustPin())
		getaOrderEntryIFISDPanel1().displayPin(true);
	  else
	  {
		((InvestorUser)getApplet().getMsgM().getCurrentUser()).setPin("");
		getaOrderEntryIFISDPanel1().displayPin(false);
	  }
	}
		getaOrderEntryIFISDPanel1().showScreen(isCanEntry());

	}
}
