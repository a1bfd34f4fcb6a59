/*
 * Lays out an AChangeOrderAfterClosePanel at the top and a QueryOrderInfoPanel at y=125 in an 800
 * by 200 screen with a title bar. A setOrder call with an order while the applet's order-entry
 * sub-key flag is set fills the change panel in mode 1; any other call shows and focuses the query
 * panel until it reports done, and the call after that hides it and loads the order in mode 0. Key
 * presses that are not view-order sub keys clear the flag; the remaining accessors return null or
 * do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AChangeOrderAfterClosePanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;

import java.awt.LayoutManager;

public class AChangeOrderAfterCloseScreen extends BaseOrderScreen{
    	private AChangeOrderAfterClosePanel aChangeOrderAfterClosePanel = null;
    	private QueryOrderInfoPanel queryOrderInfoPanel = null;

    	public AChangeOrderAfterCloseScreen() {
    		super();
    		initialize();
    	}

    	public AChangeOrderAfterCloseScreen(fws.ifisd.applet.MainApplet owner) {
    		super(owner);
    		initialize();
    	}
    	
    	public AChangeOrderAfterCloseScreen(LayoutManager layout) {
    		// No initialize call here, so nothing is added.
    		super(layout);
    	}

    	public String getAccount() {
    		// Do nothing
    		return null;
    	}

    	/**
    	 * This method initializes ChangeOrderAfterClosePanel
    	 * 
    	 * @return ChangeOrderAfterClosePanel
    	 */
    	private AChangeOrderAfterClosePanel getChangeOrderAfterClosePanel() {
    		// Created lazily; a throwing constructor leaves the field null, and since
    		// handleException is empty, null is returned silently.
    		if (aChangeOrderAfterClosePanel == null) {
    			try {
    				aChangeOrderAfterClosePanel = new AChangeOrderAfterClosePanel();
    				aChangeOrderAfterClosePanel.setName("ChangeOrderAfterClosePanel");
    				aChangeOrderAfterClosePanel.setLocation(0, 0);
    			} catch (java.lang.Throwable exc) {
    				handleException(exc);
    			}
    		}
    		return aChangeOrderAfterClosePanel;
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

    		// Keypad key text loses its "NumPad " prefix, 7 characters long, so keypad and main
    		// digits compare alike.
    		if ((keytext.indexOf("NumPad ") == 0))
    			keytext = keytext.substring(7);

    		// Matches the full modifier value, so only a single Shift, Ctrl or Alt names the
    		// modifier.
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

    		// When the key is itself the named modifier, say Shift with SHIFT_MASK, the sub-key
    		// check is skipped.
    		if (!modify.equals(java.awt.event.KeyEvent.getKeyText(e.getKeyCode()))) {
    			if (e.getModifiers() != 0)
    				keytext = modify + "+" + keytext;

    			// A valid key that the applet does not treat as a view-order sub key turns off
    			// direct order loading for the next setOrder.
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
    			setName("AChangeOrderAfterCloseScreen");
    			setSize(800,200);
    			setShowTitleBar(true);
    			setTitle("Change Order After Close ");
    			// Added before the change panel; setOrder alone decides when it is visible.
    			add(getqueryOrderInfoPanel(), getqueryOrderInfoPanel().getName());
    			add(getChangeOrderAfterClosePanel(), getChangeOrderAfterClosePanel().getName());
    		} catch (java.lang.Throwable exc) {
    			handleException(exc);
    		}
    	}

    	public static void main(String[] args) {
    		try {
    			java.awt.Frame frame = new java.awt.Frame();
    			AChangeOrderAfterCloseScreen aAlterOrderScreen = new AChangeOrderAfterCloseScreen();
    			frame.add("Center", aAlterOrderScreen);
    			frame.setSize(aAlterOrderScreen.getSize());
    			frame.addWindowListener(new java.awt.event.WindowAdapter() {
    				public void windowClosing(java.awt.event.WindowEvent e) {
    					System.exit(0);
    				}
    			});
    			// After show the insets are available, and the frame grows by them so its content
    			// area equals the screen size.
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
    		// Leaves the query panel's visibility unchanged.
    		getChangeOrderAfterClosePanel().resetMessage();
    	}

    	public void resize() {
    		// Do nothing
    	}

    	public void setAccount(java.lang.String acc) {
    		// Do nothing

    	}

    	public void setOrder(Object ord) {
    		getChangeOrderAfterClosePanel().setVisible(true);
    		getChangeOrderAfterClosePanel().clear();
    		// Both a non-null order and the flag are required; otherwise the query path below
    		// runs.
    		if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
    			getqueryOrderInfoPanel().setVisible(false);
    			getChangeOrderAfterClosePanel().setMode(1);
    			getChangeOrderAfterClosePanel().setOrderInfo((OrdersConfirmT) ord);
    		} else {
    			// A done query is reset before loading ord in mode 0, whether or not ord is null,
    			// so the next fallback shows the query again.
    			if (getqueryOrderInfoPanel().isDone()) {
    				getqueryOrderInfoPanel().clearDone();
    				getqueryOrderInfoPanel().setVisible(false);
    				getChangeOrderAfterClosePanel().setMode(0);
    				getChangeOrderAfterClosePanel().setOrderInfo((OrdersConfirmT) ord);
    			} else {
    				// With no finished query, the change panel is emptied and the query panel is
    				// shown and focused.
    				getChangeOrderAfterClosePanel().setOrderInfo(null);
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
