/*
 * Displays a paged broker order summary table for one security inside a BaseOrderScreen, with
 * copy-to-clipboard and page controls turned on. initialize configures the screen and adds the
 * lazily built summary panel. Paging, focus and symbol calls are forwarded to that panel. update
 * re-syncs the screen's page label from the panel's current page after each base notification.
 * setSymbol updates market status and then the panel's symbol, while requestMessage blanks the
 * symbol and returns to page 1.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.screen.component.ABrokerOrderSummaryPanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.util.Observable;

public class ABrokerOrderSummaryScreen extends BaseOrderScreen {
    /**
     * Built lazily by its getter, which configures columns and position; every other method
     * reaches it only through that getter.
     */
    private ABrokerOrderSummaryPanel aBrokerOrderSummaryPanel1 = null;

    /**
     * This is the default constructor
     */
    public ABrokerOrderSummaryScreen() {
        super();
        initialize();
    }

    public ABrokerOrderSummaryScreen(LayoutManager layout) {
        super(layout);
    }

    public ABrokerOrderSummaryScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    public void copyToClipboard() {
        // One row more than the panel reports. Ten rows give an 11 by 8 table with the
        // eight-column default settings in effect.
        int row = this.getABrokerOrderSummaryPanel1().getNumberOfRow() + 1;
        int col = this.getABrokerOrderSummaryPanel1().getColumnSettings().length;
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
        // The panel's whole clipboard string is placed at the table origin and spans all allocated
        // rows and columns.
        mapTable.addSubTable(this.getABrokerOrderSummaryPanel1()
                .getClipboardString(), 0, 0, row, col);
        mapTable.copyToClipboard();
    }

    private ABrokerOrderSummaryPanel getABrokerOrderSummaryPanel1() {
        if (aBrokerOrderSummaryPanel1 == null) {
            try {
                aBrokerOrderSummaryPanel1 = new ABrokerOrderSummaryPanel();
                aBrokerOrderSummaryPanel1
                        .setName("ABrokerOrderSummaryPanel1");
                // Each entry is comma-separated: a field name, a numeric width, one of L, R or C,
                // and an optional label.
                String[] columnSettings = { "Side,37,L,LS",
                        "Symbol,100,L",
                        "OrderVolume,130,R,ORDER VOL",
                        "OrderPrice,130,R,ORDER AVG",
                        "MatchVolume,130,R,MATCH VOL",
                        "MatchPrice,130,R,MATCH AVG",
                        "MarketPrice,127,R,MARKET AVG", "Blank,3,R" };
                aBrokerOrderSummaryPanel1.setColumnSettings(columnSettings);
                String[] defaultColumnSetting = { "Side,37,L,LS",
                        "Symbol,200,L,INSTRUMENT",
                        "OrderVolume,110,R,ORDER QTY",
                        "OrderPrice,110,R,ORDER AVG",
                        "MatchVolume,110,R,MATCH QTY",
                        "MatchPrice,110,R,MATCH AVG",
                        "MarketPrice,107,R,MARKET AVG", "Blank,7,R" };
                aBrokerOrderSummaryPanel1
                        .setDefaultColumnSetting(defaultColumnSetting);
                // Replaces the array applied at 226, so the default settings, whose widths sum to
                // 791, are the ones in effect.
                aBrokerOrderSummaryPanel1
                        .setColumnSettings(defaultColumnSetting);
                // Leaves 20 pixels above the panel; resize adds this offset to the screen height.
                aBrokerOrderSummaryPanel1.setLocation(0, 20);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return aBrokerOrderSummaryPanel1;
    }

    public String getAccount() {
        return null;
    }

    public fws.ifisd.order.data.OrdersConfirmT getOrder() {
        return null;
    }

    public String getSecSymbol() {
        return getABrokerOrderSummaryPanel1().getSecSymbol();
    }

    public String getTrader() {
        return null;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        try {
            setName("ABrokerOrderSummaryScreen");
            this.setShowCopyClipboard(true);
            this.setShowTitleBar(true);
            this.setShowAllPage(false);
            this.setShowPageControlBar(true);
            this.setSize(800, 450);
            this.add(getABrokerOrderSummaryPanel1(),
                    getABrokerOrderSummaryPanel1().getName());
        } catch (Throwable exc) {
            handleException(exc);
        }
        this.setTitle("BROKER ORDER SUMMARY");
        this.setBackground(getBackground("BASE1"));
        this.setForeground(getForeground("BASE1"));
        // Starts the page label at 1 before any data arrives; update later replaces it with the
        // panel's current page.
        setPage(1);
    }

    public static void main(String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            ABrokerOrderSummaryScreen aBrokerOrderSummaryScreen1 = new ABrokerOrderSummaryScreen();
            frame.add("Center", aBrokerOrderSummaryScreen1);
            frame.setSize(aBrokerOrderSummaryScreen1.getSize());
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

    public void nextPage() {
        getABrokerOrderSummaryPanel1().nextPage();
    }

    public void prevPage() {
        getABrokerOrderSummaryPanel1().prevPage();
    }

    public void removeMessages() {
        // Base cleanup runs first. The panel then drops its message, cancels its outstanding
        // request and empties its rows, in that order.
        super.removeMessages();
        getABrokerOrderSummaryPanel1().resetMessage();
        getABrokerOrderSummaryPanel1().cancelRequest();
        getABrokerOrderSummaryPanel1().clear();
    }

    public void requestFocus() {
        getABrokerOrderSummaryPanel1().requestFocus();
    }

    public void requestMessage() {
        // A blank symbol together with page 1 resets the panel before a new request.
        getABrokerOrderSummaryPanel1().setSecSymbol(""); // set blank for
        // request message
        this.setPage(1);
    }

    public void resize() {
        getABrokerOrderSummaryPanel1().resize();
        // Screen height covers the panel plus its y offset, e.g. a 400-tall panel at y 20 gives
        // 420.
        this.setSize(getABrokerOrderSummaryPanel1().getSize().width,
                getABrokerOrderSummaryPanel1().getSize().height
                        + getABrokerOrderSummaryPanel1().getLocation().y);
    }

    public void setAccount(String acc) {
    }

    public void setOrder(Object ord) {
    }

    private void setPageLabel() {
        setPage(getABrokerOrderSummaryPanel1().getCurPage());
    }

    public void setSymbol(String s) {
        // Market status is changed before the panel receives the new symbol.
        changeMarketStatus(s);
        getABrokerOrderSummaryPanel1().setSecSymbol(s);
    }

    protected void setTrader(String t) {
    }

    /**
     * The page label sync runs after the base update, so the label matches the panel's current
     * page after each notification.
     */
    public void update(Observable o, Object obj) {
        super.update(o, obj);
        setPageLabel();
    }
}
