/*
 * Shows one order's tender cancellation details: setOrder clears the lazily built
 * ACancelTenderVIPPanel, loads the given OrdersConfirmT and makes the panel visible. The account,
 * symbol, trader and order accessors return null or ignore their input. handleKeyPressed turns a
 * key into text such as "Ctrl+F5", may clear the applet's flag for opening the order entry sub
 * key, then passes the key on to BaseOrderScreen.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACancelTenderVIPPanel;

import java.awt.LayoutManager;

public class ACancelTenderVIPScreen extends BaseOrderScreen {
    private ACancelTenderVIPPanel aCancelOrderPanel = null;

    public ACancelTenderVIPScreen() {
        super();
        initialize();
    }

    public ACancelTenderVIPScreen(LayoutManager layout) {
        // This constructor does not call initialize, so no panel is added and no name or size is
        // set.
        super(layout);
    }

    public ACancelTenderVIPScreen(fws.ifisd.applet.MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try
        {
            setName("ACancelTenderVIPScreen");
            setLaterBackKey(true);
            setSize(800, 69);
            // The panel's name is also its layout constraint; the getter builds the panel only on
            // its first call, so both calls here return the same instance.
            add(getaCancelOrderPanel(), getaCancelOrderPanel().getName());
        }
        catch (java.lang.Throwable exc)
        {
            // Failures are printed, not rethrown, so construction completes even without the
            // panel.
            handleException(exc);
        }
    }

    /**
     * Handles any exceptions thrown by this screen or its associated
     * components.
     * 
     * @param exception
     */
    private void handleException(java.lang.Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    public OrdersConfirmT getOrder() {
        // Do nothing
        return null;
    }

    public void setOrder(Object ord) {
        // Clearing first keeps a null order from showing the previous one; a non-null value that
        // is not an OrdersConfirmT fails the cast.
        getaCancelOrderPanel().clear();
        if (ord != null)
            getaCancelOrderPanel().setOrderInfo((OrdersConfirmT) ord);
        getaCancelOrderPanel().setVisible(true);
    }

    public String getAccount() {
        // Do nothing
        return null;
    }

    public String getSecSymbol() {
        // Do nothing
        return null;
    }

    public String getTrader() {
        // Do nothing
        return null;
    }

    public void setAccount(java.lang.String acc) {
        // Do nothing
    }

    public void setSymbol(java.lang.String sym) {
        // Do nothing
    }

    protected void setTrader(java.lang.String trader) {
        // Do nothing
    }

    /**
     * This method initializes aCancelOrderPanel
     * 
     * @return ACancelTenderVIPPanel
     */
    public ACancelTenderVIPPanel getaCancelOrderPanel() {
        if (aCancelOrderPanel == null) {
            try {
                aCancelOrderPanel = new ACancelTenderVIPPanel();
                aCancelOrderPanel.setName("aCancelOrderPanel");

                String[] columnSettingDefault = { "OrderNumber,80,L,TENDER#", "Account,90,LACCOUNT", "Side,50,CSIDE",
                        "Symbol,200,L,INSTRUMENT", "Volume,85,L,QTY", "CounterParty,85,L,CPM",
                        "MatchWitchedAccount,85,C,M/W_ACC", "OrderTime,85,C,TIME" };
                aCancelOrderPanel.setColumnSettingDefault(columnSettingDefault);
                // Same eight column entries as the array above plus a ninth, ",3,C", whose first
                // field is empty.
                String[] defaultColumnSetting = { "OrderNumber,80,L,TENDER#", "Account,90,LACCOUNT", "Side,50,CSIDE",
                        "Symbol,200,L,INSTRUMENT", "Volume,85,L,QTY", "CounterParty,85,L,CPM",
                        "MatchWitchedAccount,85,C,M/W_ACC", "OrderTime,85,C,TIME", ",3,C" };
                aCancelOrderPanel.setDefaultColumnSetting(defaultColumnSetting);                
                
            } catch (java.lang.Throwable exc) {
                // If the constructor throws, the field stays null and each later call tries again
                // and returns null.
                handleException(exc);
            }
        }
        return aCancelOrderPanel;
    }

    public void removeMessages() {
        getaCancelOrderPanel().resetMessage();
    }
    
    protected boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        String modify = "";
        
        String keytext = "";

        keytext = java.awt.event.KeyEvent.getKeyText( e.getKeyCode()); 
        
        // Keypad keys report text beginning "NumPad "; dropping those 7 characters turns "NumPad
        // 5" into "5".
        if ((keytext.indexOf("NumPad ")==0)) 
            keytext = keytext.substring(7 ); 

        // The switch compares the whole modifier value, so only a lone Shift, Ctrl or Alt is named
        // here.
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
        
        // Skips the modifier key itself: Ctrl pressed alone has key text "Ctrl" and CTRL_MASK, so
        // modify equals the key text.
        if (!modify.equals(java.awt.event.KeyEvent.getKeyText(e.getKeyCode()))) { 
            if (e.getModifiers()!=0) 
                keytext=modify+"+"+keytext; 
            
            // A valid key that is not a view-order sub key, for example "Ctrl+F5", clears the
            // applet flag that setOrder in the change screens checks before loading an order
            // directly.
            if(fws.ifisd.utils.CheckKey.isValidKey(e))
                if (!getApplet().isSubKeyOfViewOrd(keytext) )
                    getApplet().setCanOpenOrderEntrySubKey(false);                                
        } 
                
        return super.handleKeyPressed(e); 
    }
}
