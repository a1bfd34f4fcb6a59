/*
 * Puts an AChangeOrderAfterCloseInvestorPanel at the top and a QueryOrderInfoPanel at y=125 under
 * a title bar reading "Change Order After Close Investor". setOrder sends an order straight to the
 * change panel in mode 1 when the applet's order-entry sub-key flag is set; otherwise it shows and
 * focuses the query panel, and once that panel reports done the next call hides it and loads the
 * order in mode 0. handleKeyPressed can clear the flag, and the other accessors return null or do
 * nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AChangeOrderAfterCloseInvestorPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;

import java.awt.LayoutManager;

public class AChangeOrderAfterCloseInvestorScreen extends BaseOrderScreen{
    	private AChangeOrderAfterCloseInvestorPanel aChangeOrderAfterCloseInvestorPanel = null;
    	private QueryOrderInfoPanel queryOrderInfoPanel = null;

    	public AChangeOrderAfterCloseInvestorScreen() {
    		super();
    		initialize();
    	}

    	public AChangeOrderAfterCloseInvestorScreen(fws.ifisd.applet.MainApplet owner) {
    		super(owner);
    		initialize();
    	}
    	
    	public AChangeOrderAfterCloseInvestorScreen(LayoutManager layout) {
    		// Does not call initialize, leaving the screen with no panels, title or size.
    		super(layout);
    	}

    	public String getAccount() {
    		// Do nothing
    		return null;
    	}

    	/**
    	 * This method initializes ChangeOrderAfterCloseInvestorPanel
    	 * 
    	 * @return ChangeOrderAfterCloseInvestorPanel
    	 */
    	private AChangeOrderAfterCloseInvestorPanel getChangeOrderAfterCloseInvestorPanel() {
    		// Built once on first use; if the constructor throws, handleException does nothing and
    		// null is returned.
    		if (aChangeOrderAfterCloseInvestorPanel == null) {
    			try {
    				aChangeOrderAfterCloseInvestorPanel = new AChangeOrderAfterCloseInvestorPanel();
    				aChangeOrderAfterCloseInvestorPanel.setName("ChangeOrderAfterCloseInvestorPanel");
    				aChangeOrderAfterCloseInvestorPanel.setLocation(0, 0);
    			} catch (java.lang.Throwable exc) {
    				handleException(exc);
    			}
    		}
    		return aChangeOrderAfterCloseInvestorPanel;
    	}

    	public OrdersConfirmT getOrder() {
    		// Do nothing
    		return null;
    	}

    	private QueryOrderInfoPanel getqueryOrderInfoPanel() {
    		if (queryOrderInfoPanel == null) {
    			try {
    				queryOrderInfoPanel = new QueryOrderInfoPanel();
    				queryOrderInfoPanel.setName("queryOrderInfoPanel");
    				queryOrderInfoPanel.setLocation(0, 125);
    			} catch (java.lang.Throwable exc) {
    				handleException(exc);
    			}
    		}
    		return queryOrderInfoPanel;
    	}

    	public String getSecSymbol() {
    		// Do nothing
    		return null;
    	}

    	public String getTrader() {
    		// Do nothing
    		return null;
    	}

    	/**
    	 * Handles any exceptions thrown by this screen or its associated
    	 * components.
    	 * 
    	 * @param exception
    	 */
    	private void handleException(java.lang.Throwable exception) {
    	}

    	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
    		String modify = "";

    		String keytext = "";

    		keytext = java.awt.event.KeyEvent.getKeyText(e.getKeyCode());

    		// Removes the 7-character "NumPad " prefix, so "NumPad 7" is checked as "7".
    		if ((keytext.indexOf("NumPad ") == 0))
    			keytext = keytext.substring(7);

    		// The switch compares the whole modifier value, so only one of Shift, Ctrl or Alt on
    		// its own sets modify.
    		switch (e.getModifiers()) {
    			case java.awt.event.MouseEvent.SHIFT_MASK:
    				modify = "Shift";
    				break;
    			case java.awt.event.MouseEvent.CTRL_MASK:
    				modify = "Ctrl";
    				break;
    			case java.awt.event.MouseEvent.ALT_MASK:
    				modify = "Alt";
    				break;
    		}

    		// A bare modifier press, such as Alt with ALT_MASK, has modify equal to its key text
    		// and skips the sub-key check.
    		if (!modify.equals(java.awt.event.KeyEvent.getKeyText(e.getKeyCode()))) {
    			if (e.getModifiers() != 0)
    				keytext = modify + "+" + keytext;

    			// Clearing the applet flag here makes the next setOrder take the query-panel path
    			// even when an order is passed.
    			if (fws.ifisd.utils.CheckKey.isValidKey(e))
    				if (!getApplet().isSubKeyOfViewOrd(keytext))
    					getApplet().setCanOpenOrderEntrySubKey(false);
    		}

    		return super.handleKeyPressed(e);
    	}

    	/**
    	 * This method initializes this
    	 * 
    	 */
    	private void initialize() {
    		try {
    			setName("AChangeOrderAfterCloseInvestorScreen");
    			setSize(800,200);
    			setShowTitleBar(true);
    			setTitle("Change Order After Close Investor");
    			// The query panel is added first; its visibility is set only by setOrder.
    			add(getqueryOrderInfoPanel(), getqueryOrderInfoPanel().getName());
    			add(getChangeOrderAfterCloseInvestorPanel(), getChangeOrderAfterCloseInvestorPanel().getName());
    		} catch (java.lang.Throwable exc) {
    			handleException(exc);
    		}
    	}

    	public static void main(String[] args) {
    		try {
    			java.awt.Frame frame = new java.awt.Frame();
    			AChangeOrderAfterCloseInvestorScreen aAlterOrderScreen = new AChangeOrderAfterCloseInvestorScreen();
    			frame.add("Center", aAlterOrderScreen);
    			frame.setSize(aAlterOrderScreen.getSize());
    			frame.addWindowListener(new java.awt.event.WindowAdapter() {
    				public void windowClosing(java.awt.event.WindowEvent e) {
    					System.exit(0);
    				}
    			});
    			// Frame insets are known once it is shown, so it is grown by them to give the
    			// screen its full size inside the border.
    			frame.show();
    			java.awt.Insets insets = frame.getInsets();
    			frame.setSize(frame.getWidth() + insets.left + insets.right,
    					frame.getHeight() + insets.top + insets.bottom);
    			frame.setVisible(true);
    		} catch (Throwable exception) {
    			System.err
    					.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
    			exception.printStackTrace(System.out);
    		}
    	}

    	public void removeMessages() {
    		// Only the change panel's messages are reset; the query panel's visibility is left as
    		// it is.
    		getChangeOrderAfterCloseInvestorPanel().resetMessage();
    	}

    	public void resize() {
    		// Do nothing
    	}

    	public void setAccount(java.lang.String acc) {
    		// Do nothing

    	}

    	public void setOrder(Object ord) {
    		getChangeOrderAfterCloseInvestorPanel().setVisible(true);
    		getChangeOrderAfterCloseInvestorPanel().clear();
    		// Direct mode needs both a non-null order and the flag, which handleKeyPressed clears
    		// for keys outside the view-order sub keys.
    		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
    			getqueryOrderInfoPanel().setVisible(false);
    			getChangeOrderAfterCloseInvestorPanel().setMode(1);
    			getChangeOrderAfterCloseInvestorPanel().setOrderInfo((OrdersConfirmT) ord);
    		} else {
    			// A finished query has its done state cleared before the order, possibly null, is
    			// loaded in mode 0, so the next fallback call asks again.
    			if (getqueryOrderInfoPanel().isDone()) {
    				getqueryOrderInfoPanel().clearDone();
    				getqueryOrderInfoPanel().setVisible(false);
    				getChangeOrderAfterCloseInvestorPanel().setMode(0);
    				getChangeOrderAfterCloseInvestorPanel().setOrderInfo((OrdersConfirmT) ord);
    			} else {
    				// Until the query finishes, the change panel stays empty and the query panel
    				// gets focus.
    				getChangeOrderAfterCloseInvestorPanel().setOrderInfo(null);
    				getqueryOrderInfoPanel().setVisible(true);
    				getqueryOrderInfoPanel().requestFocus();
    			}
    		}

    	}

    	public void setSymbol(java.lang.String sym) {
    		// Do nothing

    	}

    	protected void setTrader(java.lang.String trader) {
    		// Do nothing
    	}
}
