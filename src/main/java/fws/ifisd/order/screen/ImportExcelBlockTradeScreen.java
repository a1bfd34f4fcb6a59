/*
 * Hosts a single lazily built ImportExcelBlockTradePanel inside an order screen with a title bar,
 * a page control bar and a clipboard button. Paging, focus, clearing and resizing are all
 * forwarded to that panel. The order, account, symbol and trader accessors hold nothing: the
 * getters return null and the setters ignore their argument.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ImportExcelBlockTradePanel;

import java.awt.LayoutManager;

public class ImportExcelBlockTradeScreen extends BaseOrderScreen {
    private ImportExcelBlockTradePanel importExcelBlockTradePanel = null;

    public ImportExcelBlockTradeScreen() {
        initialize();
    }

    /**
     * Unlike the other two constructors, this one skips initialize, so no panel is added and no
     * title, name or size is set.
     */
    public ImportExcelBlockTradeScreen(LayoutManager layout) {
        super(layout);
    }

    public ImportExcelBlockTradeScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * If any step throws, the rest of the setup is skipped and the Throwable is printed, not
     * rethrown, so construction still completes. The panel is added under the name it was given in
     * its getter.
     */
    private void initialize() {
        try {
            setName("ImportExcelBlockTradeScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 450);
            setForeground(java.awt.Color.white);
            setShowTitleBar(true);
            setTitle("IMPORT EXCEL BLOCK TRADE");
            add(getImportExcelBlockTradePanel(), getImportExcelBlockTradePanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    @Override
    public OrdersConfirmT getOrder() {
        return null;
    }

    public void setOrder(Object orderEntryData) {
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
    public void setAccount(String strAcc) {
    }

    @Override
    public void setSymbol(String strSymbol) {
    }

    @Override
    protected void setTrader(String strTrader) {
    }

    private void handleException(java.lang.Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Builds the panel on the first call and reuses it afterwards. If the panel constructor
     * throws, the field stays null and the next call tries again. Bounds starting at y=23 with a
     * height of 424 end at 447, inside the 450-pixel height set in initialize.
     */
    public ImportExcelBlockTradePanel getImportExcelBlockTradePanel() {
        if (importExcelBlockTradePanel == null) {
            try {
                importExcelBlockTradePanel = new ImportExcelBlockTradePanel();
                importExcelBlockTradePanel.setName("ImportExcelBlockTradePanel");
                importExcelBlockTradePanel.setBounds(0, 23, 800, 424);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return importExcelBlockTradePanel;
    }

    /**
     * The panel resizes itself first so its new height can be read. The screen is then set 800
     * wide and 20 pixels taller than the panel: a 424-high panel gives 800 by 444.
     */
    public void resize() {
        getImportExcelBlockTradePanel().resize();
        setSize(800, 20 + getImportExcelBlockTradePanel().getSize().height);
    }

    /**
     * Copies the panel's current page into the screen's page display. nextPage and prevPage here
     * do not do this themselves, so this method has to be called after paging for the display to
     * change.
     */
    public void setPageLabel() {
        setPage(getImportExcelBlockTradePanel().getPage());
    }

    public final void nextPage() {
        getImportExcelBlockTradePanel().nextPage();
    }

    public void prevPage() {
        getImportExcelBlockTradePanel().prevPage();
    }

    @Override
    public void removeMessages() {
        getImportExcelBlockTradePanel().clearAll();
    }

    public void requestFocus() {
        getImportExcelBlockTradePanel().requestFocus();
    }
}
