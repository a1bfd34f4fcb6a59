/*
 * Shows a tender cancellation panel inside a BaseOrderScreen and loads any supplied order into it.
 * setOrder clears the panel, fills it only for a non-null order and makes it visible; there is no
 * lookup step. handleKeyPressed builds the key text the same way as the order cancellation screen.
 * It clears the applet's order-entry sub-key flag for valid keys that are not view-order sub-keys,
 * then defers to the base handler. The account, symbol and trader accessors carry no data.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACancelTenderPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.Event;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ACancelTenderScreen extends BaseOrderScreen {
    /**
     * Holds the tender panel, created lazily by the public getaCancelOrderPanel.
     */
    private ACancelTenderPanel aCancelOrderPanel = null;

    public ACancelTenderScreen() {
        super();
        initialize();
    }

    public ACancelTenderScreen(LayoutManager layout) {
        // Only passes the layout to the base; initialize does not run, so no panel is added.
        super(layout);
    }

    public ACancelTenderScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    private void initialize() {
        try {
            this.setName("ACancelTenderScreen");
            this.setLaterBackKey(true);
            this.setSize(800, 69);
            this.add(getaCancelOrderPanel(), getaCancelOrderPanel().getName());
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Prints a banner and the stack trace to standard output; initialize and the panel getter
     * carry on afterwards.
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    @Override
    public OrdersConfirmT getOrder() {
        return null;
    }

    @Override
    public void setOrder(Object ord) {
        getaCancelOrderPanel().clear();
        // A null order leaves the panel cleared but still shown.
        if (ord != null) {
            getaCancelOrderPanel().setOrderInfo((OrdersConfirmT) ord);
        }
        getaCancelOrderPanel().setVisible(true);
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getSecSymbol() {
        return null;
    }

    @Override
    public String getTrader() {
        return null;
    }

    @Override
    public void setAccount(String acc) {
    }

    @Override
    public void setSymbol(String s) {
    }

    @Override
    protected void setTrader(String t) {
    }

    public ACancelTenderPanel getaCancelOrderPanel() {
        if (aCancelOrderPanel == null) {
            try {
                aCancelOrderPanel = new ACancelTenderPanel();
                aCancelOrderPanel.setName("aCancelOrderPanel");
                // Eight entries whose widths sum to 760; the second array adds an unnamed 3-wide
                // column, for 763.
                String[] columnSettingDefault = { "OrderNumber,80,L,TENDER#",
                        "Account,90,LACCOUNT", "Side,50,CSIDE",
                        "Symbol,200,L,INSTRUMENT", "Volume,85,L,QTY",
                        "CounterParty,85,L,CPM", "MatchWitchedAccount,85,C,M/W_ACC",
                        "OrderTime,85,C,TIME"};
                aCancelOrderPanel.setColumnSettingDefault(columnSettingDefault);
                String[] defaultColumnSetting = { "OrderNumber,80,L,TENDER#",
                        "Account,90,LACCOUNT", "Side,50,CSIDE",
                        "Symbol,200,L,INSTRUMENT", "Volume,85,L,QTY",
                        "CounterParty,85,L,CPM", "MatchWitchedAccount,85,C,M/W_ACC",
                        "OrderTime,85,C,TIME",
                        ",3,C" };
                aCancelOrderPanel.setDefaultColumnSetting(defaultColumnSetting);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return aCancelOrderPanel;
    }

    @Override
    public void removeMessages() {
        getaCancelOrderPanel().resetMessage();
    }

    @Override
    protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        String modify = "";
        String keytext = "";
        keytext = KeyEvent.getKeyText(e.getKeyCode());
        // Drops the "NumPad " prefix so keypad keys match their plain key text.
        if (keytext.indexOf("NumPad ") == 0)
            keytext = keytext.substring(7);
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
        // A lone modifier key yields text equal to modify and changes nothing.
        if (modify.equals(KeyEvent.getKeyText(e.getKeyCode())))
            ;
        else {
            if (e.getModifiers() != 0) {
                keytext = modify + "+" + keytext;
            }
            // Clearing the flag affects the applet's later decisions about opening the order-entry
            // sub-key.
            if (CheckKey.isValidKey(e)
                    && !getApplet().isSubKeyOfViewOrd(keytext)) {
                getApplet().setCanOpenOrderEntrySubKey(false);
            }
        }
        // The base handler runs for every key, after the flag check.
        return super.handleKeyPressed(e);
    }
}
