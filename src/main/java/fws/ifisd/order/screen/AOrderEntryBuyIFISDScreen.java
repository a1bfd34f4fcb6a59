/*
 * Buy-side order-entry screen that wraps one AOrderEntryIFISDPanel. initialize fills the panel's
 * stop-condition choices, and each showScreen call forces side "B" and decides whether non-trader
 * users see their PIN. setSymbol and setAccount write their values to both OrderEntryData and the
 * panel. A non-blank symbol sets the sym flag, which then stops setAccount from adding the account
 * to the panel through addAccountFromGlobal. removeMessages clears the panel and records on the
 * applet that the buy/sell screen was the last one visited.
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

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;


public class AOrderEntryBuyIFISDScreen extends BaseOrderScreen {

	private AOrderEntryIFISDPanel ivjaOrderEntryIFISDPanel1 = null;


	public AOrderEntryBuyIFISDScreen() {
		super();
		initialize();
	}
	public AOrderEntryBuyIFISDScreen(MainApplet m) {
		super(m);
		initialize();
	}
	/**
	 * This constructor skips initialize, so no panel is added and no stop conditions are set.
	 */
	public AOrderEntryBuyIFISDScreen(LayoutManager l) {
		super(l);
	}
	public String getAccount() {
		return getaOrderEntryIFISDPanel1().getAccountID();
	}
	/**
	 * Created on first call. A Throwable during setup goes to handleException, whose body is
	 * empty.
	 */
	private AOrderEntryIFISDPanel getaOrderEntryIFISDPanel1() {
		if (ivjaOrderEntryIFISDPanel1 == null) {
			try {
				ivjaOrderEntryIFISDPanel1 = new AOrderEntryIFISDPanel();
				ivjaOrderEntryIFISDPanel1.setName("aOrderEntryIFISDPanel1");
				ivjaOrderEntryIFISDPanel1.setLocation(0, 0);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjaOrderEntryIFISDPanel1;
	}
	private static void getBuilderData() {
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return  getaOrderEntryIFISDPanel1().getSecSymbol();
	}
	public String  getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	protected boolean handleKeyPressed(KeyEvent e) {
		// VK_INSERT is consumed here and never reaches the base
		// handler.
		if (e.getKeyCode() == KeyEvent.VK_INSERT)
			return true;
		return super.handleKeyPressed(e);
	}
	private void initialize() {
		try {
			setForceLoadScreenEverytime(true);
			setAuthorizeType('T');
			setName("AOrderEntryBuyIFISDScreen");

			setForceLoadScreenEverytime(true);
			setSize(800, 149);
			setAuthorizeType('T');

			add(getaOrderEntryIFISDPanel1(), getaOrderEntryIFISDPanel1()
					.getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// This call is outside the try, so it still runs if adding the panel failed. The choices
		// are passed as one comma-separated string.
		getaOrderEntryIFISDPanel1().setCaseChoice(
				"no stop condition,Bid>=,Last>=,Ask>=,Bid<=,Last<=,Ask<=,Session");
	}
	public boolean loadedBuySellScreen() {
		return true;
	}
	public static void main(String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			AOrderEntryBuyIFISDScreen aAOrderEntryBuyIFISDScreen;
			aAOrderEntryBuyIFISDScreen = new AOrderEntryBuyIFISDScreen();

			aFrame.add("Center", aAOrderEntryBuyIFISDScreen);
			aFrame.setSize(aAOrderEntryBuyIFISDScreen.getSize());

			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// As in the other screens, the frame grows by its insets after being shown, so the 800
			// by 149 content is not clipped.
			aFrame.show();
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * The base clean-up runs first. The panel's entry, data and messages are cleared next, and
	 * finally INSIDE_BUY_SELL_SCREEN is stored as the last visited buy/sell state.
	 */
	public void removeMessages() {
		super.removeMessages();
		getaOrderEntryIFISDPanel1().clearEntry();
		getaOrderEntryIFISDPanel1().resetData();
		getaOrderEntryIFISDPanel1().removeMessages();
		getaOrderEntryIFISDPanel1().resetMessage();
		getApplet().setLastVisitedBuySell(
				getApplet().INSIDE_BUY_SELL_SCREEN);
	}
	public void resize() {
	}
	/**
	 * True after setSymbol gets a non-blank symbol and false after a null or blank one. It keeps
	 * that value until the next setSymbol call.
	 */
	private boolean sym = false;
	public void setAccount(String acc) {
		// A null or blank account is ignored completely, and neither OrderEntryData nor the panel
		// is updated.
		if (acc == null || acc.trim().length() == 0) {
			return;
		}
		OrderEntryData.setAccount(acc);
		getaOrderEntryIFISDPanel1().setAccID(acc);

		if (sym == false)
			if (acc != null && acc.trim().length() != 0) {
				User trader_user = getApplet().getMsgM().getCurrentUser();
				// For a trader ('T'), the account name and type come from the trader's view user;
				// for other users they come from the current user.
				if (trader_user.getUserType() == 'T') {
					User view_user = ((TraderUser) getApplet().getMsgM()
							.getCurrentUser()).getViewUser();
					getaOrderEntryIFISDPanel1().addAccountFromGlobal(acc,
							view_user.getAccName(), view_user.getAccType());
				} else {
					getaOrderEntryIFISDPanel1().addAccountFromGlobal(acc,
							trader_user.getAccName(), trader_user.getAccType());
				}
			}
	}
	public void setOrder(Object ord) {
	}
	public void setSymbol(String s) {
		// A null or blank symbol only clears sym and leaves the market status and the stored
		// symbol unchanged.
		if (s == null || s.trim().length() == 0) {
			sym = false;
			return;
		}
		sym = true;

		changeMarketStatus(s);
		OrderEntryData.setSecSymbol(s);
		getaOrderEntryIFISDPanel1().setSecSymbol(s);
	}
	protected void setTrader(String t) {
	}
	/**
	 * The side is forced to "B" every time the screen is shown. A non-trader user is cast to
	 * InvestorUser: the PIN stays shown when keep-cust-pin is set, and otherwise it is reset to ""
	 * and hidden before the panel is shown with the current entry permission.
	 */
	public void showScreen() {
		super.showScreen();
		getaOrderEntryIFISDPanel1().setSide("B");

		if (getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			if (IFisScreenParameter.getSelf().isKeepCustPin() == true) {
				getaOrderEntryIFISDPanel1().displayPin(true);
			} else {
				((InvestorUser) getApplet().getMsgM().getCurrentUser())
						.setPin("");
				getaOrderEntryIFISDPanel1().displayPin(false);
			}
		}
		getaOrderEntryIFISDPanel1().showScreen(this.isCanEntry());
	}
}
