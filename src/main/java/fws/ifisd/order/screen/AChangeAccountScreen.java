/*
 * Hosts an AChangeAccountPanel at the top and a QueryOrderInfoPanel below it, the query panel
 * starting hidden. setOrder chooses the path: with an order and the applet's order-entry sub-key
 * flag set, the order goes straight to the account panel in mode 1; otherwise the query panel is
 * shown and focused until it reports done, after which the next setOrder hides it and loads the
 * order in mode 0. handleKeyPressed can clear that applet flag, so key presses decide which path
 * the next setOrder takes.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AChangeAccountPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Used to change account for investor.
 * 
 */
public class AChangeAccountScreen extends BaseOrderScreen {
    private AChangeAccountPanel aChangeAccountPanel = null;
    private QueryOrderInfoPanel queryOrderInfoPanel1 = null;
    private KeyEvent event;

    public AChangeAccountScreen() {
        super();
        initialize();
    }

    public AChangeAccountScreen(LayoutManager layout) {
        super(layout);
    }

    public AChangeAccountScreen(fws.ifisd.applet.MainApplet owner) {
        super(owner);
        initialize();
    }
    
    public String getAccount() {
        return null;
    }

    /**
     * This method initializes aChangeAccountPanel
     * 
     * @return fws.ifisd.order.screen.component.AChangeAccountPanel
     */
    private AChangeAccountPanel getAChangeAccountPanel() {
        if (aChangeAccountPanel == null) {
            try {
                aChangeAccountPanel = new AChangeAccountPanel();
                aChangeAccountPanel.setName("AChangeAccountPanel");
                aChangeAccountPanel.setLocation(0, 0);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return aChangeAccountPanel;
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    /**
     * This method initializes queryOrderInfoPanel1
     * 
     * @return fws.ifisd.order.screen.component.QueryOrderInfoPanel
     */
    private QueryOrderInfoPanel getQueryOrderInfoPanel1() {
        if (queryOrderInfoPanel1 == null) {
            try {
                queryOrderInfoPanel1 = new QueryOrderInfoPanel();
                queryOrderInfoPanel1.setName("QueryOrderInfoPanel1");
                // Sits 42 pixels below the account panel, which is placed at 0,0.
                queryOrderInfoPanel1.setLocation(0, 42);
                queryOrderInfoPanel1.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return queryOrderInfoPanel1;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Handles any exceptions thrown by this screen or its associated
     * components.
     * 
     * @param exception
     */
    private void handleException(java.lang.Throwable exception) {
        // Nothing to do
    }

    public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        String modify = "";
        String keytext = "";

        keytext = java.awt.event.KeyEvent.getKeyText(e.getKeyCode());

        // Drops the 7-character "NumPad " prefix so keypad digits give the same text as
        // main-keyboard digits.
        if ((keytext.indexOf("NumPad ") == 0))
            keytext = keytext.substring(7);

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

        // False only when the pressed key is the named modifier itself, such as Shift alone, which
        // is then passed on unchecked.
        if (!modify.equals(java.awt.event.KeyEvent.getKeyText(e.getKeyCode()))) {
            if (e.getModifiers() != 0)
                keytext = modify + "+" + keytext;

            // A valid key outside the view-order sub keys clears the flag that setOrder tests, so
            // the next setOrder goes through the query panel.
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
            setName("AChangeAccountScreen");
            setSize(856, 75);
            setAuthorizeType('T');
            add(getQueryOrderInfoPanel1(), getQueryOrderInfoPanel1().getName());
            add(getAChangeAccountPanel(), getAChangeAccountPanel().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        // Outside the try, so the query panel is hidden even if adding the panels failed; it
        // appears only when setOrder asks for a query.
        getQueryOrderInfoPanel1().setVisible(false);
    }

    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            
            AChangeAccountScreen aAChangeAccountScreen = new AChangeAccountScreen();
            frame.add("Center", aAChangeAccountScreen);
            frame.setSize(aAChangeAccountScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // Insets are read after the frame is shown; the frame is then widened and heightened
            // by them so its inner area matches the screen's size.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public void removeMessages() {
        getAChangeAccountPanel().resetMessage();
        // The query panel is hidden here as well, leaving only the account panel in view until
        // setOrder runs again.
        getQueryOrderInfoPanel1().setVisible(false);
    }

    public void requestFocus() {
        // Focus goes to the account panel rather than to the screen itself.
        getAChangeAccountPanel().requestFocus();
    }

    public void resize() {
    }

    public void setAccount(java.lang.String acc) {

    }

    public void setOrder(Object ord) {
        getAChangeAccountPanel().setVisible(true);
        getAChangeAccountPanel().clear();
        // Both conditions are needed for mode 1: a null order or a flag cleared by
        // handleKeyPressed falls through to the query path.
        if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
            getQueryOrderInfoPanel1().setVisible(false);
            getAChangeAccountPanel().setMode(1);
            getAChangeAccountPanel().setOrderInfo((OrdersConfirmT) ord);
        } else {
            // When the query panel reports done, its done state is reset so the following fallback
            // call shows the query again, and ord is loaded in mode 0, null included.
            if (getQueryOrderInfoPanel1().isDone()) {
                getQueryOrderInfoPanel1().clearDone();
                getQueryOrderInfoPanel1().setVisible(false);
                getAChangeAccountPanel().setMode(0);
                getAChangeAccountPanel().setOrderInfo((OrdersConfirmT) ord);
            } else {
                // No completed query yet: the account panel is emptied and the query panel is
                // shown and given focus.
                getAChangeAccountPanel().setOrderInfo(null);
                getQueryOrderInfoPanel1().setVisible(true);
                getQueryOrderInfoPanel1().requestFocus();
            }
        }

    }

    public void setSymbol(java.lang.String s) {

    }

    public void setTrader(java.lang.String t) {

    }

    private static void getBuilderData() {
    }
}
