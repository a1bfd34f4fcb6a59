/*
 * Wraps an ImportExcelPanel in an order screen with a title bar, page controls and a clipboard
 * copy, and forwards paging, focus, clearing, resizing and display to the panel. initialize adds
 * the panel, which getImportExcelPanel1 creates on first use. The order, account, symbol and
 * trader accessors return null or discard their input. copyToClipboard sizes a ClipboardMapTable
 * from the panel's row and column counts and fills it with the panel's clipboard string. A main
 * method shows the screen alone in a frame.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ImportExcelPanel;

import java.awt.LayoutManager;

public class ImportExcelScreen extends BaseOrderScreen {
    private ImportExcelPanel ivjImportExcelPanel1 = null;

    public ImportExcelScreen() {
        super();
        initialize();
    }

    public ImportExcelScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * Skips initialize, so a screen made this way has no panel attached and keeps no title or
     * size.
     */
    public ImportExcelScreen(LayoutManager arg1) {
        super(arg1);
    }

    @Override
    public String getAccount() {
        return null;
    }

    /**
     * Creates the panel once and caches it in the field. If the panel constructor throws, the
     * field stays null and a later call retries. The panel starts 23 pixels down and is 424 high,
     * ending at 447, within the 450 height that initialize sets.
     */
    private ImportExcelPanel getImportExcelPanel1() {
        if (ivjImportExcelPanel1 == null) {
            try {
                ivjImportExcelPanel1 = new ImportExcelPanel();
                ivjImportExcelPanel1.setName("ImportExcelPanel1");
                ivjImportExcelPanel1.setBounds(0, 23, 800, 424);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjImportExcelPanel1;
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
     * A Throwable from any step stops the remaining steps and is printed, not rethrown, so the
     * constructor still returns.
     */
    private void initialize() {
        try {
            setName("ImportExcelScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 450);
            setForeground(java.awt.Color.white);
            setShowTitleBar(true);
            setTitle("IMPORT EXCEL");
            add(getImportExcelPanel1(), getImportExcelPanel1().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Shows the screen alone in a Frame that exits the JVM when closed. The frame is shown before
     * its insets are read because AWT only knows the decorations once the window is displayed. The
     * frame is then enlarged by those insets so that its content area matches the screen's size.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();
            ImportExcelScreen aImportExcelScreen;
            aImportExcelScreen = new ImportExcelScreen();
            aFrame.add("Center", aImportExcelScreen);
            aFrame.setSize(aImportExcelScreen.getSize());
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
        getImportExcelPanel1().nextPage();
    }

    public void prevPage() {
        getImportExcelPanel1().prevPage();
    }

    @Override
    public void removeMessages() {
        getImportExcelPanel1().clearAll();
    }

    @Override
    public void requestFocus() {
        getImportExcelPanel1().requestFocus();
    }

    /**
     * Resizes the panel first so that its updated height is used. The screen becomes 800 wide and
     * 20 pixels taller than the panel, for example 444 for a 424-high panel.
     */
    public void resize() {
        getImportExcelPanel1().resize();
        setSize(800, 20 + getImportExcelPanel1().getSize().height);
    }

    @Override
    public void setAccount(String strAcc) {
    }

    public void setOrder(Object orderEntryData) {
    }

    /**
     * Page display is not refreshed by nextPage or prevPage here, so this must run after them for
     * the shown page to change.
     */
    public void setPageLabel() {
        setPage(getImportExcelPanel1().getPage());
    }

    @Override
    public void setSymbol(String strSymbol) {
    }

    @Override
    protected void setTrader(String strTrader) {
    }

    /**
     * The base class display runs first, then the base class's isCanEntry result is passed to the
     * panel's own showScreen.
     */
    @Override
    public void showScreen() {
        super.showScreen();
        getImportExcelPanel1().showScreen(isCanEntry());
    }

    /**
     * Allocates one row more than the panel's row count and one column per column setting: 5 rows
     * and 8 settings give a 6 by 8 table. The panel's clipboard string is placed at cell 0,0
     * spanning the whole table, and then the table is copied.
     */
    @Override
    public void copyToClipboard() {
        int rw = getImportExcelPanel1().getRowcount()+1;
        int cl = getImportExcelPanel1().getColumnSettings().length;
        ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(rw, cl);
        mapTable.addSubTable(getImportExcelPanel1().getClipBoardString(), 0, 0, rw, cl);
        mapTable.copyToClipboard();
        
    }
}
