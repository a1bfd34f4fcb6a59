/*
 * Wraps an ImportExcelVIPPanel in an order screen with a title bar, page controls and a clipboard
 * copy, and forwards paging, focus, clearing, resizing and display to that panel.
 * getImportExcelVIPPanel1 builds the panel on first use and initialize adds it once. The order,
 * account, symbol and trader accessors hold no data: the getters return null and the setters do
 * nothing. copyToClipboard builds a ClipboardMapTable sized from the panel and fills it with the
 * panel's clipboard text. main runs the screen on its own in a frame.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ImportExcelVIPPanel;

import java.awt.LayoutManager;

public class ImportExcelVIPScreen extends BaseOrderScreen {

    private ImportExcelVIPPanel ivjImportExcelVIPPanel1 = null;

    public ImportExcelVIPScreen() {
        super();
        initialize();
    }

    public ImportExcelVIPScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * This constructor does not call initialize, so no VIP panel is attached and the title, name
     * and size stay unset.
     */
    public ImportExcelVIPScreen(LayoutManager arg1) {
        super(arg1);
    }

    @Override
    public String getAccount() {
        return null;
    }

    /**
     * Lazily creates and caches the panel. A failure in the panel constructor leaves the field
     * null, so the next call tries again. A y offset of 23 plus a height of 424 reaches 447,
     * inside the 450 height from initialize.
     */
    private ImportExcelVIPPanel getImportExcelVIPPanel1() {
        if (ivjImportExcelVIPPanel1 == null) {
            try {
                ivjImportExcelVIPPanel1 = new ImportExcelVIPPanel();
                ivjImportExcelVIPPanel1.setName("ImportExcelVIPPanel1");
                ivjImportExcelVIPPanel1.setBounds(0, 23, 800, 424);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjImportExcelVIPPanel1;
    }

    public OrdersConfirmT getOrder() {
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

    private void handleException(java.lang.Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Any Throwable aborts the remaining steps and is only printed, so the screen may be left
     * partly set up. The title matches ImportExcelScreen's, so both screens show the same heading.
     */
    private void initialize() {
        try {
            setName("ImportExcelVIPScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 450);
            setForeground(java.awt.Color.white);
            setShowTitleBar(true);
            setTitle("IMPORT EXCEL");
            add(getImportExcelVIPPanel1(), getImportExcelVIPPanel1().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Opens the screen by itself in a Frame whose close button exits the JVM. The frame's insets
     * are read only after it is shown, when AWT knows the decorations. The frame is then widened
     * and heightened by them so its content area keeps the screen's size.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();
            ImportExcelVIPScreen aImportExcelVIPScreen;
            aImportExcelVIPScreen = new ImportExcelVIPScreen();
            aFrame.add("Center", aImportExcelVIPScreen);
            aFrame.setSize(aImportExcelVIPScreen.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {

                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aFrame.show();
            java.awt.Insets insets = aFrame.getInsets();
            aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    public final void nextPage() {
        getImportExcelVIPPanel1().nextPage();
    }

    public void prevPage() {
        getImportExcelVIPPanel1().prevPage();
    }

    @Override
    public void removeMessages() {
        getImportExcelVIPPanel1().clearAll();
    }

    @Override
    public void requestFocus() {
        getImportExcelVIPPanel1().requestFocus();
    }

    /**
     * The panel is resized before its height is read. The screen is then set 800 wide and 20
     * pixels taller, so a 424-high panel yields 444.
     */
    public void resize() {
        getImportExcelVIPPanel1().resize();
        setSize(800, 20 + getImportExcelVIPPanel1().getSize().height);
    }

    @Override
    public void setAccount(String strAcc) {
    }

    public void setOrder(Object orderEntryData) {
    }

    /**
     * nextPage and prevPage do not update the page display, so this is what copies the panel's
     * page into it.
     */
    public void setPageLabel() {
        setPage(getImportExcelVIPPanel1().getPage());
    }

    @Override
    public void setSymbol(String strSymbol) {
    }

    @Override
    protected void setTrader(String strTrader) {
    }

    /**
     * Runs the base display first, then gives the base class's isCanEntry result to the panel's
     * showScreen.
     */
    @Override
    public void showScreen() {
        super.showScreen();
        getImportExcelVIPPanel1().showScreen(isCanEntry());
    }

    /**
     * Row count is the panel's row count plus one and column count is the length of its column
     * settings: 3 rows and 6 settings make a 4 by 6 table. The panel's clipboard string fills the
     * table from cell 0,0 before it is copied.
     */
    @Override
    public void copyToClipboard() {
        int rw = getImportExcelVIPPanel1().getRowcount() + 1;
        int cl = getImportExcelVIPPanel1().getColumnSettings().length;
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(rw, cl);
        mapTable.addSubTable(getImportExcelVIPPanel1().getClipBoardString(), 0, 0, rw, cl);
        mapTable.copyToClipboard();

    }
}
