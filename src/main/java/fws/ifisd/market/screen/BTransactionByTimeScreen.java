/*
 * Shows a security's transactions by time as a row of identical table panels side by side, under a
 * top strip holding a symbol field, a transaction bar and an info panel. Construction builds each
 * component lazily through its getter, adds it, registers a key listener on the symbol field, then
 * reads screen properties; the table count rebuilds the row of tables before any start symbol is
 * sent. A symbol entered by the Enter key, by setSymbol or by the StartSec property goes to the
 * bar, the info panel and every table. Paging moves all tables together, and the page label
 * follows the first table. The transactionByTimePanel field acts as a cursor: after a rebuild it
 * holds the last table, which copy, paint and resize use for sizes and column counts.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.market.screen.component.TransactionByTimeInfoPanel;
import fws.ifisd.market.screen.component.TransactionByTimePanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Screen showing the transactions of a security by time, split over several tables.
 */
public class BTransactionByTimeScreen extends BaseMarketScreen {

    /**
     * Horizontal pixel gap that setTablesCount leaves between neighbouring tables.
     */
    private static int PANEL_GAP = 2;
    /**
     * One listener, registered on the symbol field by initConnections; it reacts only to key
     * presses whose source is that field.
     */
    EventHandler eventHandler = new EventHandler();
    /**
     * Tables in left-to-right order. The array is created lazily with tablesCount as its length,
     * and setTablesCount sets it to null so that the next access rebuilds it at the new length.
     */
    private TransactionByTimePanel[] TransactionByTimePanelList = null;
    /**
     * Holds the StartSec property value, so that setStartSec can skip a repeat of the same string
     * reference.
     */
    private String startSec = null;
    /**
     * Default number of tables, used until the TablesCount property overrides it in
     * manageParameter.
     */
    private int tablesCount = 3;
    private boolean showInput = true;
    private boolean showSectorView = false;
    private Label symbolLabel = null;
    private TextAutoPanel symbolText = null;
    private TransactionBarPanel transactionBarPanel = null;
    private TransactionByTimeInfoPanel transactionByTimeInfoPanel1 = null;
    /**
     * Table built by getTransactionByTimePanel. setTablesCount clears it before each table so that
     * every getter call builds a fresh one, which leaves it pointing at the last table.
     */
    private TransactionByTimePanel transactionByTimePanel = null;

    class EventHandler implements java.awt.event.KeyListener {

        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == getSymbolText()) {
                // Goes through connEtoC1, which catches any Throwable from the handler and prints
                // it instead of letting it reach the caller.
                connEtoC1(e);
            }
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }

    ;

    public BTransactionByTimeScreen() {
        super();
        // Builds and adds the components, registers the listener and applies the screen
        // properties, in that order.
        initialize();
    }

    public BTransactionByTimeScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public BTransactionByTimeScreen(java.awt.LayoutManager layout) {
        // Only passes the layout to the superclass: initialize is not called, so no components are
        // added, no listener is registered and no properties are read.
        super(layout);
    }

    /**
     * connEtoC1:  (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> BTransactionByTimeScreen.symbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     *
     * @param arg1 java.awt.event.KeyEvent
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            this.symbolText_KeyPressed(arg1);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Copies the contents of the screen to the clipboard
     */
    public void copyToClipboard() {

        int row = 1;
        // The transaction bar fills one clipboard row, and the info panel fills the row below it.
        int col = getTransactionBarPanel().getNumberOfColumns();

        int row_total = 1;
        int col_total = getTransactionByTimeInfoPanel1().getNumberOfColumns();

        // Table rows plus one. With the five rows set in getTransactionByTimePanel this gives 6,
        // so the clipboard table is 1 + 1 + 6 = 8 rows tall.
        int row_tran = getTransactionByTimePanel().getNumberOfRows() + 1;
        // Columns per table times the table count: four column settings and three tables give 12.
        // The cached panel, which is the last table built, stands for all tables because each is
        // built with the same settings.
        int col_tran = getTransactionByTimePanel().getColumnSettings().length * tablesCount;

        ClipboardMapTable mapTable = null;

        // allocate with the largest column count
        if (col >= col_total && col >= col_tran)
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col);
        else if (col_total >= col && col_total >= col_tran)
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col_total);
        else if (col_tran >= col && col_tran >= col_total)
            mapTable = ClipboardMapTable.allocateTable(row + row_total + row_tran, col_tran);

        // The three branches above cover every ordering of the counts, so mapTable is allocated
        // with the widest of the three column counts. The bar goes at row 0 and the info panel at
        // row 1, both from column 0.
        mapTable.addSubTable(getTransactionBarPanel().getClipboardString(), 0, 0, row, col);
        mapTable.addSubTable(getTransactionByTimeInfoPanel1().getClipboardString(), 1, 0, (row + row_total), col_total);

        // For example, with four columns per table, the third table (i = 2) starts at column 8.
        for (int i = 0; i < tablesCount; i++) {

            // Every table is placed on row 2 of the clipboard table, starting at column i times
            // the number of columns per table.
            mapTable.addSubTable(getTransactionByTimePanelList()[i].getClipboardString(), 2, i * getTransactionByTimePanel().getColumnSettings().length, row + row_total + row_tran, col_tran);


        }

        // Copies the assembled table as one block, so the bar, the info panel and all tables are
        // pasted together.
        mapTable.copyToClipboard();

    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#getAccount()
     */
    public String getAccount() {
        return null;
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#getPage()
     */
    public int getPage() {
        // Paging is applied to all tables together, so the first table's page number stands for
        // the whole screen. This needs at least one table in the list.
        return getTransactionByTimePanelList()[0].getPageNumber();
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#getSecSymbol()
     */
    public String getSecSymbol() {
        return null;
    }

    /**
     * @return java.lang.String
     */
    private String getStartSec() {
        return startSec;
    }

    /**
     * Gets the symbol entered in the symbol field
     *
     * @return The symbol
     */

    public String getSymbol() {
        return getSymbolText().getText();
    }

    /**
     * Return the SymbolLabel property value.
     *
     * @return java.awt.Label
     */
    private java.awt.Label getSymbolLabel() {
        // Created on first use. Any Throwable during setup is printed by handleException rather
        // than thrown.
        if (symbolLabel == null) {
            try {
                symbolLabel = new java.awt.Label();
                symbolLabel.setName("SymbolLabel");
                symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                symbolLabel.setText(" TRANSACTION BY TIME :");
                // Fixed bounds put the label at the left of the top strip, just before the symbol
                // field, which starts at x 152.
                symbolLabel.setBounds(0, 0, 147, 23);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return symbolLabel;
    }

    /**
     * Return the SymbolText property value.
     *
     * @return fws.ifisd.market.screen.component.TextAutoPanel
     */
    private TextAutoPanel getSymbolText() {
        if (symbolText == null) {
            try {
                symbolText = new TextAutoPanel();
                symbolText.setName("SymbolText");
                symbolText.setHotKeyType(1);
                symbolText.setBounds(152, 2, 116, 20);
                // Input is capped at 20 characters.
                symbolText.setMaxLength(20);

            } catch (Throwable exc) {

                handleException(exc);
            }
        }
        return symbolText;
    }

    /**
     * @return int
     */
    public int getTablesCount() {
        return tablesCount;
    }


    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#getTotalPage()
     */
    public int getTotalPage() {
        // Total page count, taken from the first table just like the current page.
        return getTransactionByTimePanelList()[0].getPageCount();
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#getTrader()
     */
    public String getTrader() {
        return null;
    }

    /**
     * Return the TransactionBarPanel property value.
     *
     * @return fws.ifisd.market.screen.component.TransactionBarPanel
     */
    private TransactionBarPanel getTransactionBarPanel() {
        if (transactionBarPanel == null) {
            try {
                transactionBarPanel = new TransactionBarPanel();
                transactionBarPanel.setName("TransactionBarPanel");
                // The bar sits in the top strip to the right of the symbol field.
                transactionBarPanel.setBounds(255, 0, 344, 22);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return transactionBarPanel;
    }

    /**
     * Return the TransactionByTimeInfoPanel1 property value.
     *
     * @return fws.ifisd.market.screen.component.TransactionByTimeInfoPanel
     */
    private TransactionByTimeInfoPanel getTransactionByTimeInfoPanel1() {
        if (transactionByTimeInfoPanel1 == null) {
            try {
                transactionByTimeInfoPanel1 = new TransactionByTimeInfoPanel();
                transactionByTimeInfoPanel1.setName("TransactionByTimeInfoPanel1");
                // The info panel sits at y 23, just below the top strip. The tables start at y 44,
                // below it.
                transactionByTimeInfoPanel1.setLocation(0, 23);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return transactionByTimeInfoPanel1;
    }

    /**
     * Return the TransactionByTimePanel property value.
     *
     * @return fws.ifisd.market.screen.component.TransactionByTimePanel
     */
    private TransactionByTimePanel getTransactionByTimePanel() {
        if (transactionByTimePanel == null) {
            try {
                transactionByTimePanel = new TransactionByTimePanel();
                transactionByTimePanel.setName("TransactionByTimePanel");
                // The second settings array is applied last, after location and row count. It
                // differs in the QTY tag on Volume and in a Price width of 85 instead of 77.
                String[] columnSettings = {"Volume,98,R", "Price,77,R", "ExecuteTime,75,C", "Blank,7"};
                transactionByTimePanel.setColumnSettings(columnSettings);
                transactionByTimePanel.setLocation(0, 44);
                // Each table gets five rows. copyToClipboard reads this through getNumberOfRows,
                // and resize reads the resulting panel height.
                transactionByTimePanel.setNumberOfRows(5);
                String[] columnSettings2 = {"Volume,98,R,QTY", "Price,85,R", "ExecuteTime,75,C", "Blank,7"};
                transactionByTimePanel.setColumnSettings(columnSettings2);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return transactionByTimePanel;
    }

    /**
     * @return fws.ifisd.market.screen.component.TransactionByTimePanel[]
     */
    private TransactionByTimePanel[] getTransactionByTimePanelList() {
        // The length is fixed when the array is made, so it matches tablesCount as of that moment
        // only. Entries stay null until initialize or setTablesCount fills them.
        if (TransactionByTimePanelList == null)
            TransactionByTimePanelList = new TransactionByTimePanel[getTablesCount()];
        return TransactionByTimePanelList;
    }

    /**
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {

        // Prints the stack trace to standard output and continues.
        exception.printStackTrace(System.out);
    }

    /**
     * initConnections
     *
     * @exception java.lang.Exception
     */
    private void initConnections() throws java.lang.Exception {
        // The listener is attached after the field exists; getSymbolText creates the field here if
        // needed.
        getSymbolText().addKeyListener(eventHandler);
    }

    /**
     * initialize
     */
    private void initialize() {
        try {
            setName("BTransactionByTimeScreen");
            setShowPageControlBar(true);
            setShowCopyClipboard(true);
            setSize(800, 196);
            setShowTitleBar(true);
            // This first table is removed again when manageParameter calls setTablesCount to
            // rebuild the row of tables.
            add(getTransactionByTimePanel(), getTransactionByTimePanel().getName());
            add(getTransactionBarPanel(), getTransactionBarPanel().getName());
            add(getSymbolLabel(), getSymbolLabel().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getTransactionByTimeInfoPanel1(), getTransactionByTimeInfoPanel1().getName());
            initConnections();
        } catch (Throwable exc) {
            handleException(exc);
        }

        // Colors are applied after the try block, so they are set even if adding a component
        // failed. They are read from the applet's BASE1 color field.
        setBackground(getApplet().getColorField("BASE1").getBackground());
        setForeground(Color.lightGray);
        getPageLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
        getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());

        // Stores the initial table as entry 0 so that setTablesCount can find and remove it. This
        // first access creates the array at the default length of 3.
        this.getTransactionByTimePanelList()[0] = this.getTransactionByTimePanel();
        try {

            // Property errors are printed through IFisdSystem and not rethrown, so construction
            // still completes.
            manageParameter();
        } catch (Exception e) {
            IFisdSystem.println("ERROR " + e);
        }
    }

    /**
     * @return boolean
     */
    public boolean isShowInput() {
        return showInput;
    }

    /**
     * @return boolean
     */
    public boolean isShowSectorView() {
        return showSectorView;
    }

    /**
     * Shows the screen in a new Frame
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
        try {
            // Standalone harness: uses the no-argument constructor, sizes the frame to the screen
            // and exits the process when the window closes.
            java.awt.Frame frame = new java.awt.Frame();
            fws.ifisd.market.screen.BTransactionByTimeScreen aBTransactionByTimeScreen;
            aBTransactionByTimeScreen = new fws.ifisd.market.screen.BTransactionByTimeScreen();
            frame.add("Center", aBTransactionByTimeScreen);
            frame.setSize(aBTransactionByTimeScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameter() {
        // Order matters: TablesCount runs first, so the tables exist before StartSec sends a
        // symbol to them. Defaults are the current field values, except that StartSec defaults to
        // an empty string and showSectorView defaults to true.
        setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));
        setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
        setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        setShowSectorView(Parameter.getParameterBoolean(getPropertiesScreen(), "showSectorView", true));
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#nextPage()
     */
    public void nextPage() {
        // Every table moves one page forward, then the label is refreshed from the first table.
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            getTransactionByTimePanelList()[i].nextPage();
        }
        setPageLabel();
    }

    /**
     * Draws a separator line left of every table except the first.
     */
    public void paint(Graphics g) {
        // Uses the TITLE5 background color. With three tables, two lines are drawn, one pixel left
        // of the second and third tables, each as tall as the cached table.
        g.setColor(getBackground("TITLE5"));
        Point p;
        for (int i = 1; i < this.getTablesCount(); i++) {
            p = getTransactionByTimePanelList()[i].getLocation();
            g.drawLine(p.x - 1, p.y, p.x - 1, p.y + getTransactionByTimePanel().getSize().height);
        }
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#prevPage()
     */
    public void prevPage() {
        for (int i = 0; i < this.getTransactionByTimePanelList().length; i++) {
            getTransactionByTimePanelList()[i].prevPage();
        }
        setPageLabel();
    }

    /**
     * Removes all the messages from the window
     */
    public void removeMessages() {
        super.removeMessages();
        getSymbolText().setText("");
        // Clears the symbol on the bar, the info panel and every table, after the symbol field is
        // emptied.
        getTransactionBarPanel().setSecSymbol(null);
        getTransactionByTimeInfoPanel1().setSecSymbol(null);
        for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
            getTransactionByTimePanelList()[i].setSecSymbol(null);
        }
    }

    /**
     * Gives the focus to the symbol field and selects its text.
     */
    public void requestFocus() {
        // Does nothing when input is hidden.
        if (isShowInput()) {
            getSymbolText().setEnabled(true);
            getSymbolText().setVisible(true);
            getSymbolText().requestFocus();
            getSymbolText().setSelectionStart(0);
            // Selects the first ten characters, although the field accepts up to 20.
            getSymbolText().setSelectionEnd(10);
        }
    }

    public void resize() {
        // The width is kept, and the height becomes the bottom edge of the cached table: its y of
        // 44 plus its height.
        setSize(getSize().width, (getTransactionByTimePanel().getLocation().y + getTransactionByTimePanel().getSize().height));
    }

    public void sendBoard(char board) {
        // The bar and every table take the field's current text as their symbol. Only the tables
        // get the board, and the info panel is left unchanged.
        getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
        for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
            getTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());
            getTransactionByTimePanelList()[i].setBoard(board);
        }
    }

    /**
     * @param symbol java.lang.String
     */
    private void sendSymbol(String symbol) {
        // Rewrites the field only when Compare.symbolEquals reports a difference. A typed " abc "
        // is then stored as "ABC", and a null symbol clears the field.
        if (!Compare.symbolEquals(getSymbolText().getText(), symbol)) {
            if (symbol != null)
                getSymbolText().setText(symbol.trim().toUpperCase());
            else
                getSymbolText().setText(null);
        }
        getTransactionBarPanel().setSecSymbol(getSymbolText().getText());

        (getApplet()).setSecSymbol(getSymbolText().getText().trim());


        for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
            // Each table's consequence number is reset to 0 before its new symbol is set.
            getTransactionByTimePanelList()[i].setConsequenceNumber(0);
            getTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());
        }
        getTransactionByTimeInfoPanel1().setSecSymbol(getSymbolText().getText());

        // Gives the focus back to the field and reselects its text when input is shown.
        requestFocus();
    }

	/* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#setAccount(java.lang.String)
	 */

    public void setAccount(String acc) {
    }

    public void setOrder(Object ord) {
    }

    /**
     * @param otherType java.lang.String
     */
    protected void setOtherType(String otherType) {
        // The text is split on '|'. The first field fills the symbol field, while the bar, the
        // info panel and every table receive the whole unsplit string.
        String[] msgFields = FieldsList.list(otherType, '|');

        getSymbolText().setText(msgFields[0]);
        getTransactionBarPanel().setOtherType(otherType);
        getTransactionByTimeInfoPanel1().setOtherType(otherType);

        for (int i = 0; i < getTransactionByTimePanelList().length; i++) {
            getTransactionByTimePanelList()[i].setOtherType(otherType);
        }

    }

    private void setPageLabel() {
        // Page number and page count both come from the first table, which moves in step with the
        // others.
        setPage(this.getTransactionByTimePanelList()[0].getPageNumber());
        setAllPage(this.getTransactionByTimePanelList()[0].getPageCount());
    }

    /**
     * @param newShowInput boolean
     */
    public void setShowInput(boolean newShowInput) {
        // BASE1 colors are applied on every call, whatever the new value.
        getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());

        showInput = newShowInput;
        // A true value returns here, changing only the flag without re-enabling the field. A false
        // value goes on to disable the symbol field.
        if (newShowInput) {
            return;
        }
        showInput = newShowInput;
        if (getSymbolText() != null) {
            getSymbolText().setEnabled(showInput);
        }
    }

    /**
     * @param newShowSectorView boolean
     */
    public void setShowSectorView(boolean newShowSectorView) {
        // Only the bar panel receives the value.
        if (getTransactionBarPanel() != null) {
            getTransactionBarPanel().setSectorView(newShowSectorView);
        }
    }

    /**
     * @param newStartSec java.lang.String
     */
    private void setStartSec(String newStartSec) {
        // Reference comparison: only the very same string object is skipped, while an equal but
        // distinct string is applied again.
        if (startSec == newStartSec) {
            return;
        }
        startSec = newStartSec;
        // The symbol is sent only when input is shown. sendSymbol then normalises the text it has
        // just been given.
        if (isShowInput()) {
            getSymbolText().setText(startSec);
            sendSymbol(startSec);
        }
    }

    /**
     * Sets the symbol shown by the screen
     *
     * @param s The new symbol
     */

    public void setSymbol(String s) {
        // The market status changes before the symbol is pushed to the panels.
        changeMarketStatus(s);
        sendSymbol(s);

    }

    /**
     * Rebuilds the tables side by side and widens the screen if needed.
     *
     * @param newTablesCount int
     */
    private void setTablesCount(int newTablesCount) {
        // Assigned first, because the array that getTransactionByTimePanelList rebuilds takes its
        // length from tablesCount.
        tablesCount = newTablesCount;
        int i;
        // Takes every existing table, including the one initialize added, out of the container;
        // null entries are skipped.
        if (getTransactionByTimePanelList() != null && getTransactionByTimePanelList().length > 0) {
            for (i = 0; i < getTransactionByTimePanelList().length; i++) {
                if (getTransactionByTimePanelList()[i] != null)
                    remove(getTransactionByTimePanelList()[i]);
            }
        }
        setTransactionByTimePanelList(null);
        int x = -1;
        for (i = 0; i < tablesCount; i++) {
            // Clearing the cache makes the next getter call build a fresh, fully configured table
            // at (0, 44).
            transactionByTimePanel = null;
            if (i == (tablesCount - 1)) {
                // Only the last table is told to send the request message.
                getTransactionByTimePanel().setSendRequestMessage(true);
            }
            add(getTransactionByTimePanel(), getTransactionByTimePanel().getName());

            // The first table keeps its own x. Each later one starts past the previous table plus
            // PANEL_GAP, so for width W the tables start at 0, W+2 and 2W+4.
            if (x == -1)
                x = getTransactionByTimePanel().getLocation().x;
            else
                x += getTransactionByTimePanel().getSize().width + PANEL_GAP;
            getTransactionByTimePanel().setLocation(x, getTransactionByTimePanel().getLocation().y);
            getTransactionByTimePanelList()[i] = getTransactionByTimePanel();
        }

        // Adding the last table's width gives the right edge, 3W+4 for three tables. With zero
        // tables x stays -1. The screen is only widened, never narrowed.
        if (tablesCount > 0)
            x += getTransactionByTimePanel().getSize().width;
        if (getSize().width < x)
            setSize(x, getSize().height);

    }

	/* (non-Javadoc)
    * @see fws.ifisd.base.BaseMarketScreen#setTrader(java.lang.String)
	*/

    public void setTrader(String t) {
    }

    /**
     * @param newTransactionByTimePanelList fws.ifisd.market.screen.component.TransactionByTimePanel[]
     */
    private void setTransactionByTimePanelList(TransactionByTimePanel[] newTransactionByTimePanelList) {
        TransactionByTimePanelList = newTransactionByTimePanelList;
    }

    /**
     * Sends the entered symbol when Enter is pressed in the symbol field.
     */
    public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        if (getTransactionByTimePanelList() == null) {
            return;
        }

        // Only Enter sends the symbol; other keys are left to the field.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            sendSymbol(getSymbolText().getText());
        }
    }

    /* (non-Javadoc)
     * @see fws.ifisd.base.BaseMarketScreen#update(java.util.Observable, java.lang.Object)
     */
    public void update(Observable o, Object obj) {
        super.update(o, obj);
        // After the base class handles the update, the page label is refreshed from the first
        // table.
        setPageLabel();
    }

    public void updateScreen() {
        // Refreshes only the page label, from the first table.
        setPageLabel();
    }
}
