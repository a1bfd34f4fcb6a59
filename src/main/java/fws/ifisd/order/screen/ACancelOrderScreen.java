/*
 * Shows an order cancellation panel inside a BaseOrderScreen, with an order-lookup panel that can
 * appear above it. setOrder decides which is shown. A supplied order is loaded directly in mode 1
 * while the applet still allows the order-entry sub-key, and a finished lookup loads the order in
 * mode 0. Otherwise the lookup panel is shown and focused. handleKeyPressed feeds that decision:
 * it clears the applet's sub-key flag when a valid key that is not a view-order sub-key is
 * pressed, then defers to the base handler.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACancelOrderPanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.Event;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ACancelOrderScreen extends BaseOrderScreen {
    /**
     * Built lazily with column settings and fixed bounds; setOrder always makes it visible at the
     * end.
     */
    private ACancelOrderPanel aCancelOrderPanel = null;
    /**
     * Starts hidden at y 42; setOrder shows it only when there is no usable order and no finished
     * lookup.
     */
    private QueryOrderInfoPanel queryOrderInfoPanel = null;

    /**
     * This is the default constructor
     */
    public ACancelOrderScreen() {
        super();
        initialize();
    }

    public ACancelOrderScreen(LayoutManager layout) {
        super(layout);
    }

    public ACancelOrderScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    private ACancelOrderPanel getACancelOrderPanel() {
        if (aCancelOrderPanel == null) {
            try {
                aCancelOrderPanel = new ACancelOrderPanel();
                aCancelOrderPanel.setName("ACancelOrderPanel");
                // Widths sum to 750. The second array adds 3 to OrderTime and a trailing unnamed
                // 3-wide column, for 756.
                String[] columnSettingDefault = { "OrderNumber,80,L",
                        "Account,80,L", "Side,45,C", "Symbol,160,L,INSTRUMENT",
                        "Volume,70,L,QTY", "OrderPrice,90,L",
                        "PublishVolume,80,L", "Condition,35,C,CON.",
                        "OrderType,35,C", "OrderTime,75,C" };
                aCancelOrderPanel.setColumnSettingDefault(columnSettingDefault);
                String[] defaultColumnSetting = { "OrderNumber,80,L",
                        "Account,80,L", "Side,45,C", "Symbol,160,L,INSTRUMENT",
                        "Volume,70,L,QTY", "OrderPrice,90,L",
                        "PublishVolume,80,L", "Condition,35,C,CON.",
                        "OrderType,35,C", "OrderTime,78,C", ",3,C" };
                aCancelOrderPanel.setDefaultColumnSetting(defaultColumnSetting);
                // Spans the 800-wide screen, whose height of 69 leaves 4 pixels below the panel.
                aCancelOrderPanel.setBounds(0, 0, 800, 65);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return aCancelOrderPanel;
    }

    public String getAccount() {
        return null;
    }

    public fws.ifisd.order.data.OrdersConfirmT getOrder() {
        return null;
    }

    private QueryOrderInfoPanel getQueryOrderInfoPanel() {
        if (queryOrderInfoPanel == null) {
            try {
                queryOrderInfoPanel = new QueryOrderInfoPanel();
                queryOrderInfoPanel.setName("QueryOrderInfoPanel");
                queryOrderInfoPanel.setLocation(0, 42);
                queryOrderInfoPanel.setEnableATO(true);
                queryOrderInfoPanel.setVisible(false);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return queryOrderInfoPanel;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    private void handleException(Throwable exception) {
    }

    public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        String modify = "";
        String keytext = "";
        keytext = KeyEvent.getKeyText(e.getKeyCode());
        // Strips the 7-character prefix, so "NumPad 5" becomes "5" and matches the plain key text.
        if (keytext.indexOf("NumPad ") == 0)
            keytext = keytext.substring(7);
        // Only an exact single Shift, Ctrl or Alt mask sets a prefix. Any combination leaves
        // modify empty, so the key text then starts with a bare plus sign.
        switch (e.getModifiers()) {
        case Event.SHIFT_MASK:
            modify = "Shift";
            break;
        case Event.CTRL_MASK:
            modify = "Ctrl";
            break;
        case Event.ALT_MASK:
            modify = "Alt";
            break;
        }
        // When the pressed key is the modifier itself, e.g. Shift with the Shift mask, its text
        // equals modify and the flag is left alone.
        if (modify.equals(KeyEvent.getKeyText(e.getKeyCode())))
            ;
        else {
            if (e.getModifiers() != 0) {
                keytext = modify + "+" + keytext;
            }
            // Example: Ctrl+F5 becomes "Ctrl+F5". If that is a valid key but not a view-order
            // sub-key, the applet stops allowing the order-entry sub-key, which sends the next
            // setOrder down the lookup path.
            if (CheckKey.isValidKey(e)
                    && !getApplet().isSubKeyOfViewOrd(keytext)) {
                getApplet().setCanOpenOrderEntrySubKey(false);
            }
        }
        // The base handler runs for every key, after the flag check.
        return super.handleKeyPressed(e);
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        try {
            setName("ACancelOrderScreen");
            setLaterBackKey(true);
            this.setSize(800, 69);
            this.add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel()
                    .getName());
            this.add(getACancelOrderPanel(), getACancelOrderPanel().getName());
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    public static void main(String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            ACancelOrderScreen aCancelOrderScreen1 = new ACancelOrderScreen();
            frame.add("Center", aCancelOrderScreen1);
            frame.setSize(aCancelOrderScreen1.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public void removeMessages() {
        getACancelOrderPanel().resetMessage();
        getQueryOrderInfoPanel().setVisible(false);
    }

    public void requestFocus() {
    }

    public void resize() {
    }

    public void setAccount(String acc) {
    }

    public void setOrder(Object ord) {
        // Clearing first means every branch starts from an empty panel.
        getACancelOrderPanel().clear();
        if (ord != null && getApplet().isCanOpenOrderEntrySubKey()) {
            getACancelOrderPanel().setMode(1);
            getACancelOrderPanel().setOrderInfo((OrdersConfirmT) ord);
            getQueryOrderInfoPanel().setVisible(false);
        } else {
            // A completed lookup is consumed here: its done state is cleared, so the next call
            // without a usable order shows the lookup again.
            if (getQueryOrderInfoPanel().isDone()) {
                getACancelOrderPanel().setMode(0);
                getQueryOrderInfoPanel().clearDone();
                getQueryOrderInfoPanel().setVisible(false);
                // ord may be null on this path and is passed on as it is.
                getACancelOrderPanel().setOrderInfo((OrdersConfirmT) ord);
            } else {
                getACancelOrderPanel().setOrderInfo(null);
                getQueryOrderInfoPanel().setVisible(true);
                getQueryOrderInfoPanel().requestFocus();
            }
        }
        getACancelOrderPanel().setVisible(true);
    }

    public void setSymbol(String s) {
    }

    public void setTrader(String t) {
    }

    private static void getBuilderData() {
    }
}
