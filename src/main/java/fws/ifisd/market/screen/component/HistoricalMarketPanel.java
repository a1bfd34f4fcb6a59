/*
 * Shows one instrument's daily market data in a panel with a symbol box, a one-row detail grid
 * (name, last, change and percent change), a one-row grid for today and a paged history grid.
 * Pressing Enter in the symbol box calls setSecSymbol, whose setMessage call clears today's row
 * and queues requests: the security info and dynamic data requests go out only for symbols that
 * are blank or do not start with '.', and the paged history request goes out for all symbols.
 * Replies come back through update, which routes on the reply type: R35 fills the history grid,
 * R00 fills the detail grid and R02 fills today's row. Underlying index updates arrive through
 * updateBsctByTime and refresh the index columns. Every cell is written through the shared
 * DPCompare, which is created only in initScreenVariable, so that method must run before any reply
 * is handled.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.HistoricalSec;
import fws.ifisd.market.data.HistoricalSecAll;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A00;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_news.A35;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Acts as the ColumnSelectable for both of its grids; initialize registers this panel with each
 * grid returned by getListGridToSetting, and the column list it exposes decides which cells each
 * fill method writes.
 */
public class HistoricalMarketPanel extends BasePanel implements ColumnSelectable {
    /**
     * Created lazily by getHistoryGrid and stays null until the first call.
     */
    private ScsGrid ivjHistoryGrid = null;

    private TextAutoPanel ivjSymbolText = null;

    /**
     * Current symbol. setSecSymbol stores it trimmed and upper-cased. A '.' anywhere in it sends
     * the lookups to the underlying table, and a leading '.' also stops the security requests.
     */
    private String secSymbol = null;

    /**
     * Last page number reported by the most recent R35 reply; nextPage will not go past it.
     */
    private int pageCount = 1;

    /**
     * Rows per history page. It is sent as the items-per-page value of the history request and
     * caps the rows setGridValue fills; it starts equal to the history grid's 6 rows.
     */
    private int numberOfRow = 6;

    /**
     * One-based page of history being shown; generateA35 builds no request when this is zero or
     * negative.
     */
    private int pageNumber = 1;

    /**
     * Shared formatter and colourer for every cell write. It is assigned only in
     * initScreenVariable, so every fill method depends on that call having run first.
     */
    private DPCompare compare;

    /**
     * The first comma-separated field of each entry is the column type that the fill loops and
     * setCheckFlagColumn compare against, for example "HighPrice" or "Stock".
     */
    private String[] columnSettings = { "Blank,2,L", "Date,60,L,DATE", "HighPrice,55,R,HIGH,", "LowPrice,55,R,LOW",
            "OpenPrice,60,R,OPEN", "ClosePrice,60,R,CLOSE", "Change,60,R,CHANGE", "PercentChange,65,R,%CHANGE",
            "Average,92,R,AVERAGE", "Volume,80,R,QTY", "Value,98,R,VALUE", "OpenInterest,60,R,OPEN_INT",
            "Stock,60,R,STOCK", "PercentChgIndex,60,R,%CHG", "T_BuyValue,85,R,%BUY_VAL", "Blank,1,R" };

    /**
     * One-row grid with no header. Even columns hold values (0 name, 2 last, 4 change, 6 percent
     * change) and odd columns hold the LAST, CHG and %CHG captions written by manageParameters,
     * which is why the clear methods blank only even columns.
     */
    private ScsGrid ivjsecurityDetailGrid = null;

    /**
     * Stays -1 unless the "WindowStyle" property supplies a value; only a positive value applies a
     * header effect to the history grid.
     */
    private int winStyle = -1;

    private SmoothLabel ivjstockLabel = null;

    /**
     * Last symbol accepted by setSecSymbol; symbolText_KeyPressed puts it back into the text box
     * when an invalid symbol is entered.
     */
    private String oldsec;

    /**
     * One-row grid for the current session. manageParameters copies the history grid's column
     * settings into it so both grids show the same columns in the same order.
     */
    private ScsGrid ivjtodayGrid = null;

    /**
     * Applied through setShowInput, which enables the symbol box and chooses its colours.
     */
    private boolean showInput = true;

    private boolean showTitle = true;

    private boolean showControlBar = true;

    /**
     * When both this and showSecName are false, setGridValue(SecurityData) writes nothing to the
     * detail grid.
     */
    private boolean showLastTrade = true;

    private boolean showSecName = true;

    /**
     * Element-by-element copy of the column settings, taken in initScreenVariable.
     */
    private String[] columnSettingAll;

    /**
     * Set in initScreenVariable to the same array object as columnSettings, not a copy.
     */
    private String[] columnSettingDefault;

    /**
     * Set to the symbol at the end of each setMessage call and cleared by clear.
     */
    private String tmpSymbol = "";

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Either '0' or '1'. It is sent with each history request and becomes '1' whenever the column
     * list contains a Stock, OpenInterest or PercentChgIndex column.
     */
    private char CheckFlagColumn = '0';

    /**
     * Handles key presses only from the symbol box and ignores released and typed events.
     */
    class IvjEventHandler implements java.awt.event.KeyListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == HistoricalMarketPanel.this.getSymbolText())
                connEtoC1(e);
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }

    /**
     * Accepts every cancel for every message slot.
     */
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Accepts every request for every message slot.
     */
    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Builds and places the child components. Setup that needs the screen (compare, colours,
     * properties) is left to initScreenVariable.
     */
    public HistoricalMarketPanel() {
        super();
        initialize();
    }

    /**
     * Passes the layout to BasePanel but does not call initialize, so no child components or key
     * listener are added by this constructor.
     */
    public HistoricalMarketPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Blanks every history cell and the value cells of the detail grid, then resets the symbol
     * through setSecSymbol(""). When that call goes ahead, setMessage also clears today's row, and
     * generateA35 returns null for the blank symbol.
     */
    @Override
    public void clear() {
        // Turns off repaint on the history and detail grids so that all the cell writes are drawn
        // once, when setRepaint(true) runs after the try block.
        setRepaint(false);
        try {
            for (int row = 0; row < getHistoryGrid().getNumberOfRows(); row++) {
                for (int col = 0; col < getHistoryGrid().getNumberOfColumns(); col++)
                    getHistoryGrid().setGridCell(row, col, null);
            }
            // Only even columns are cleared, so the LAST, CHG and %CHG captions in the odd columns
            // are kept.
            for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
                if (i % 2 == 0)
                    getsecurityDetailGrid().setGridCell(0, i, null);
            }

            setSecSymbol("");
            setTmpSymbol("");
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in HistoricalMarketPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Leaves repaint alone; symbolText_KeyPressed wraps this call in setRepaint, and setGridValue
     * calls it while repaint is already off.
     */
    private void clearHistory() {
        for (int row = 0; row < getHistoryGrid().getNumberOfRows(); row++) {
            for (int col = 0; col < getHistoryGrid().getNumberOfColumns(); col++)
                getHistoryGrid().setGridCell(row, col, null);
        }
    }

    /**
     * Same even-column clearing as in clear, but the symbol is kept; setUnderlyingTodayValue calls
     * it before writing the underlying's values.
     */
    private void clearSecurity() {
        setRepaint(false);
        try {
            for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
                if (i % 2 == 0)
                    getsecurityDetailGrid().setGridCell(0, i, null);
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in HistoricalMarketPanel : clearSecurity");
        }
        setRepaint(true);
    }

    /**
     * Called by setMessage before new requests go out, so the previous symbol's session row is not
     * shown next to the new symbol.
     */
    private void clearTodayGrid() {
        for (int row = 0; row < gettodayGrid().getNumberOfRows(); row++) {
            for (int col = 0; col < gettodayGrid().getNumberOfColumns(); col++)
                gettodayGrid().setGridCell(row, col, null);
        }
    }

    /**
     * Nulls the symbol and empties the text box; setSecSymbol calls this before it stores the new
     * value.
     */
    public void clearVariables() {
        secSymbol = null;
        getSymbolText().setText(null);
    }

    /**
     * Any Throwable from the Enter handling goes to handleException, whose body is empty, so it is
     * dropped without a log.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Returns null when the current symbol is not in the securities table; otherwise returns a
     * message carrying the security number, marked as a plain request. setMessage passes it to the
     * screen's addRequest.
     */
    private fws.ifisd.market.msg.sec_info.A00 generateA00() {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec == null)
            return null;
        A00 a00 = new A00(getScreen());
        a00.setSecurNo(sec.getSecNumber());
        a00.setRequest();
        return a00;
    }

    /**
     * Like generateA00, but the message is marked as a dynamic request; setMessage installs it in
     * message slot 2.
     */
    private fws.ifisd.market.msg.sec_info.A02 generateA02() {
        long secNumber;
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec != null) {
            secNumber = sec.getSecNumber();
            A02 a02 = new A02(getScreen());
            a02.setSecurNo(secNumber);
            a02.setRequestDynamic();
            return a02;
        }
        return null;
    }

    /**
     * Returns null for a page of zero or less and for a null or blank symbol, so setMessage then
     * passes null to changeMessage for slot 1.
     */
    private fws.ifisd.market.msg.sec_news.A35 generateA35() {
        if (pageNumber <= 0 || secSymbol == null || secSymbol.trim().equalsIgnoreCase(""))
            return null;
        A35 a35 = new A35(getScreen());
        a35.setPageNumber(pageNumber);
        a35.setItemPerPage(numberOfRow);
        String sendSymbol = secSymbol;
        // Strips one leading dot before sending, so ".SET" is sent as "SET"; the blank check above
        // makes charAt(0) safe here.
        if (secSymbol.charAt(0) == '.')
            sendSymbol = secSymbol.substring(1);
        a35.setSecSymbol(sendSymbol);
        // Sends the flag computed by setCheckFlagColumn, which depends on the columns currently in
        // the column list.
        a35.setFlagColumn(getCheckFlagColumn());
        a35.setRequest();
        return a35;
    }

    /**
     * Returns value divided by volume times the security's multiplier when the current symbol is a
     * known security, and value divided by volume otherwise. For value 1,000,000, volume 10,000
     * and multiplier 1 the result is 100. A null entry or zero volume returns 0 before any
     * division.
     */
    private double getAveragePrice(HistoricalSec hisSec) {
        if (hisSec == null || hisSec.getSecVolume() == 0)
            return 0;
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec != null) {
            return ((hisSec.getSecValue()) / (hisSec.getSecVolume() * sec.getMultiplier()));
        }
        return ((hisSec.getSecValue()) / (hisSec.getSecVolume()));

    }

    public char getCheckFlagColumn() {
        return CheckFlagColumn;
    }

    public String[] getColumnSettingAll() {
        return columnSettingAll;
    }

    public String[] getColumnSettingDefault() {
        return columnSettingDefault;
    }

    public String[] getColumnSettings() {
        return columnSettings;
    }

    /**
     * Returns the live columnSettings array itself, not a copy.
     */
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    /**
     * Always returns null; the grids are supplied by getListGridToSetting.
     */
    public ScsGrid getGridToSetting() {
        return null;
    }

    /**
     * On first call builds the history grid. Each pipe-separated entry starts with the header
     * caption; the rest are passed to ScsGrid as given.
     */
    private ScsGrid getHistoryGrid() {
        if (ivjHistoryGrid == null) {
            try {
                ivjHistoryGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjHistoryGrid.setName("HistoryGrid");
                String[] historyColumnSettings = {
                        "DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "HIGH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "LOW|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "OPEN|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CLOSE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CHANGE|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "%CHG|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "AVERAGE|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "VOLUME|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "VALUE|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "%BUY_VAL|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
                ivjHistoryGrid.setColumnSettings(historyColumnSettings);
                ivjHistoryGrid.setLocation(20, 42);
                ivjHistoryGrid.setCustomizeGrid(true);
                ivjHistoryGrid.setEnabled(false);
                // Starts with six rows, matching numberOfRow's initial value; setNumberOfRow
                // changes the row count later.
                ivjHistoryGrid.setNumberOfRows(6);
                // These calls go back through the getter, which returns the field assigned above
                // instead of building another grid.
                getHistoryGrid().setAllowGridMove(true);
                getHistoryGrid().setRealBound(0, 0, 800, getHistoryGrid().getSize().height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHistoryGrid;
    }

    /**
     * Builds a new two-element array on each call: the history grid, then the today grid.
     */
    public ScsGrid[] getListGridToSetting() {
        ScsGrid[] listGrid = new ScsGrid[2];
        listGrid[0] = getHistoryGrid();
        listGrid[1] = gettodayGrid();
        return listGrid;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    /**
     * Seven columns with the header hidden and its height set to 0. Values go in even columns and
     * captions in odd ones, as set by manageParameters.
     */
    private ScsGrid getsecurityDetailGrid() {
        if (ivjsecurityDetailGrid == null) {
            try {
                ivjsecurityDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjsecurityDetailGrid.setName("securityDetailGrid");
                String[] securityDetailColumnSettings = { "SecName|LEFT|CENTER|240|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "Last|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "Change|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "PChange|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH" };
                ivjsecurityDetailGrid.setColumnSettings(securityDetailColumnSettings);
                ivjsecurityDetailGrid.setHeaderHeight(0);
                ivjsecurityDetailGrid.setRowSelectBorder(false);
                ivjsecurityDetailGrid.setNumberOfRows(1);
                ivjsecurityDetailGrid.setColumnAllowResize(true);
                ivjsecurityDetailGrid.setCellSelection(false);
                ivjsecurityDetailGrid.setGridTextFontAutoResize(true);
                ivjsecurityDetailGrid.setBounds(118, 18, 288, 20);
                ivjsecurityDetailGrid.setShowHeader(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsecurityDetailGrid;
    }

    /**
     * Fixed "INSTRUMENT" caption in bold white on black to the left of the symbol box.
     */
    private SmoothLabel getstockLabel() {
        if (ivjstockLabel == null) {
            try {
                ivjstockLabel = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjstockLabel.setName("stockLabel");
                ivjstockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjstockLabel.setText("INSTRUMENT");
                ivjstockLabel.setBackground(java.awt.Color.black);
                ivjstockLabel.setBounds(11, 8, 90, 20);
                ivjstockLabel.setForeground(java.awt.Color.white);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstockLabel;
    }

    /**
     * Builds the symbol entry box, limited to 20 characters. TextAutoPanel's numeric modes are
     * passed through as given.
     */
    private TextAutoPanel getSymbolText() {
        if (ivjSymbolText == null) {
            try {
                ivjSymbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
                ivjSymbolText.setName("SymbolText");
                ivjSymbolText.setHotKeyType(1);
                ivjSymbolText.setBackToValidSec(true);
                ivjSymbolText.setPopupDirection(2);
                ivjSymbolText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                ivjSymbolText.setDataType(3);
                ivjSymbolText.setBounds(20, 18, 150, 20);
                ivjSymbolText.setTextNotBlank(true);
                ivjSymbolText.setMaxLength(20);
                ivjSymbolText.setShowList(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSymbolText;
    }

    public String getTmpSymbol() {
        return tmpSymbol;
    }

    /**
     * No column settings are set here; manageParameters copies them from the history grid.
     */
    private ScsGrid gettodayGrid() {
        if (ivjtodayGrid == null) {
            try {
                ivjtodayGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjtodayGrid.setName("todayGrid");
                ivjtodayGrid.setHeaderHeight(0);
                ivjtodayGrid.setBackground(java.awt.Color.white);
                ivjtodayGrid.setNumberOfRows(1);
                ivjtodayGrid.setLocation(13, 27);
                ivjtodayGrid.setEnabled(false);
                ivjtodayGrid.setShowHeader(false);
                gettodayGrid().setAllowGridMove(true);
                gettodayGrid().setRealBound(0, 0, 800, gettodayGrid().getSize().height);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtodayGrid;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Empty, so every exception passed here by the lazy getters, initialize and connEtoC1 is
     * dropped.
     */
    private void handleException(Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        getSymbolText().addKeyListener(ivjEventHandler);
    }

    /**
     * Adds the five children under their own names, then wires the key listener.
     */
    private void initialize() {
        try {
            setName("HistoricalMarketPanel");
            setSize(848, 261);
            add(getHistoryGrid(), getHistoryGrid().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getsecurityDetailGrid(), getsecurityDetailGrid().getName());
            add(getstockLabel(), getstockLabel().getName());
            add(gettodayGrid(), gettodayGrid().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs after the try block, so both grids get this panel as their column-select table even
        // if adding a child threw.
        for (int i = 0; i < getListGridToSetting().length; i++) {
            getListGridToSetting()[i].setColumnSelectTable(this);
        }
    }

    /**
     * Must run before any reply is handled, because it creates compare. It also applies the schema
     * colours, reads the screen properties and snapshots the column settings.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        for (int i = 0; i < getsecurityDetailGrid().getNumberOfColumns(); i++) {
            getsecurityDetailGrid().setCellBackColor(0, i, getBackground("BASE1"));
            getsecurityDetailGrid().setCellForeColor(0, i, getForeground("BASE1"));
        }

        getHistoryGrid().setHeaderBackground(getBackground("TITLE1"));
        getHistoryGrid().setHeaderColor(getForeground("TITLE1"));
        setBackground(getBackground("BASE1"));
        // Sets three message slots; setMessage uses indexes 1 and 2 of them.
        setMessageListSize(3);
        manageParameters();
        // The default of -1 skips this, so a header effect is applied only when the "WindowStyle"
        // property gives a positive value.
        if (getWinStyle() > 0) {
            getHistoryGrid().setHeaderEffect(getWinStyle());
            getHistoryGrid().refresh();
        }
        // columnSettingDefault shares the array with columnSettings, so later in-place edits to
        // columnSettings show up in it, while columnSettingAll below is a separate element copy
        // that keeps the values from this moment.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++)
            columnSettingAll[i] = getColumnSettings()[i];

    }

    public boolean isShowInput() {
        return showInput;
    }

    /**
     * Opens the panel alone in a frame; initScreenVariable is not called here, so compare stays
     * null and no data is shown. Closing the window ends the JVM.
     */
    public static void main(java.lang.String[] args) {
        try {
            Frame frame = new Frame();
            HistoricalMarketPanel aHistoricalMarketPanel = new HistoricalMarketPanel();
            frame.add("Center", aHistoricalMarketPanel);
            frame.setSize(aHistoricalMarketPanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Request sending is switched off while the screen properties are applied and switched back on
     * before setCheckFlagColumn. Each property read passes the field's current value as the
     * fallback.
     */
    private void manageParameters() {
        setSendRequestMessage(false);
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setShowInput(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "Input", isShowInput()));
        showTitle = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowTitle", showTitle);
        showControlBar = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowControlBar",
                showControlBar);
        showLastTrade = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowLastTrade", showLastTrade);
        showSecName = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSecName", showSecName);
        // Makes today's row use exactly the history grid's columns, so each session value lines up
        // under the matching history column.
        gettodayGrid().setColumnSettings(getHistoryGrid().getColumnSettings());
        // Captions go into the odd cells; the value cells between them are filled later by the R00
        // handler.
        if (showLastTrade) {
            getsecurityDetailGrid().setGridCell(0, 1, "LAST");
            getsecurityDetailGrid().setGridCell(0, 3, "CHG");
            getsecurityDetailGrid().setGridCell(0, 5, "%CHG");
        }
        setSendRequestMessage(true);
        // Resets the flag; setCheckFlagColumn raises it to '1' when the column list holds a Stock,
        // OpenInterest or PercentChgIndex column.
        setCheckFlagColumn('0');
    }

    /**
     * Moves forward only while below pageCount, for example from page 2 of 3 to 3; the move calls
     * setPageNumber, which sends new requests.
     */
    public void nextPage() {
        if (getPageNumber() < getPageCount())
            setPageNumber(getPageNumber() + 1);
    }

    /**
     * Stops at page 1; each move back also sends new requests through setPageNumber.
     */
    public void prevPage() {
        if (getPageNumber() > 1)
            setPageNumber(getPageNumber() - 1);
    }

    /**
     * Selects the whole text so that the next key typed replaces the symbol.
     */
    public void requestFocus() {
        getSymbolText().requestFocus();
        getSymbolText().setSelectionStart(0);
        getSymbolText().setSelectionEnd(getSymbolText().getText().length());
    }

    /**
     * Lays out the top row as label, symbol box, then detail grid, each 5 px apart. Today's row
     * goes 3 px below the symbol box and the history grid directly under today's row. With a
     * symbol box 20 high and today's row 18 high, today's row sits at y 23 and the history grid at
     * y 41. The panel height then fits the bottom of the history grid, and each call makes the
     * width 5 px smaller.
     */
    public void resize() {
        int gapX = 5;
        int gapY = 3;
        getstockLabel().setLocation(3, 0);
        getSymbolText().setLocation(getstockLabel().getSize().width + gapX, 0);
        getsecurityDetailGrid()
                .setLocation(getSymbolText().getLocation().x + getSymbolText().getSize().width + gapX, 0);
        gettodayGrid().setLocation(0, (getSymbolText().getSize().height + gapY));
        getHistoryGrid().setLocation(0, (getSymbolText().getSize().height + gettodayGrid().getSize().height + gapY));

        setSize(getSize().width - 5, getHistoryGrid().getLocation().y + getHistoryGrid().getSize().height);
    }

    /**
     * Stores the given flag, then overrides it to '1' at the first Stock, OpenInterest or
     * PercentChgIndex column, so a '0' is kept only when none of those columns is present.
     */
    public void setCheckFlagColumn(char newCheckFlagColumn) {
        CheckFlagColumn = newCheckFlagColumn;
        ColumnData cd = null;
        for (int c = 0; c < getColumnList().size(); c++) {
            cd = getColumnList().getColumnData(c);
            if (cd != null
                    && (cd.getType().equalsIgnoreCase("Stock") || cd.getType().equalsIgnoreCase("OpenInterest") || cd
                            .getType().equalsIgnoreCase("PercentChgIndex"))) {
                CheckFlagColumn = '1';
                return;
            }
        }
    }

    /**
     * Points both fields at the same array and, unlike setColumnSettings, does not refresh the
     * column list.
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * Refreshes the column list so the fill loops, which read getColumnList, see the new column
     * types.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    /**
     * Compares the message type after its first character. Types ending in "35" or "37" become
     * plain requests, and every other type becomes a dynamic request.
     */
    @Override
    protected void setDefaultRequestType(MessageBase msg) {
        if (Compare.equals(msg.getMsgType().substring(1), "35")
                || Compare.equals(msg.getMsgType().substring(1), "37"))
            msg.setRequest();
        else
            msg.setRequestDynamic();
    }

    /**
     * Fills up to numberOfRow history rows from an R35 reply, writing a cell for each column type
     * it recognises.
     */
    private void setGridValue(HistoricalSecAll historyAll) {
        ColumnData cd = null;

        if (historyAll == null) {
            return;
        }
        // Repaint is switched back on before each early return below and after the try block, so
        // the grid is not left frozen.
        getHistoryGrid().setRepaint(false);

        // A dot anywhere in the symbol makes it an underlying, so the lookup goes to the
        // underlying table; sec stays null in that case.
        boolean isUnderlying = secSymbol.indexOf(".") != -1;

        Underlying ul = null;
        Securities sec = null;

        if (isUnderlying) {
            ul = UnderlyingTable.getUnderlyByDotIdentity(secSymbol);
            if (ul == null) {
                getHistoryGrid().setRepaint(true);
                return;
            }
        } else {
            sec = SecuritiesTable.getSecBySymbol(secSymbol);
            if (sec == null) {
                getHistoryGrid().setRepaint(true);
                return;
            }
        }

        compare.setSec(sec);
        HistoricalSec history;
        boolean isNotShowDecimal = false;
        int decInPrice = 0;
        // Five decimals is used for the average of underlyings; for securities it is replaced in
        // the loop with the security's value.
        int avgDecInPrice = 5;
        try {
            // A fresh R35 reply wipes every row first, so a shorter last page does not keep rows
            // from the page shown before.
            if (historyAll.getLastUpdatedMsgType().equalsIgnoreCase("R35"))
                clearHistory();
            for (int i = 0; i < getNumberOfRow(); i++) {
                history = historyAll.getHistorySec(i);
                // Stops at the first missing row, so the rows after it stay as cleared.
                if (history == null)
                    break;
                for (int col = 0; col < getColumnList().size(); col++) {
                    cd = getColumnList().getColumnData(col);
                    if (cd != null) {
                        // T_BuyValue cells use the fixed BASE1 colour. Every other cell compares
                        // close plus change against close, so the sign of the change decides the
                        // colour; close 10 with change 0.5 compares 10.5 with 10.
                        if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
                            compare.setColor("BASE1");
                        } else
                            compare.compareU((history.getClosePrice() + history.getChgPrice()), history.getClosePrice());

                        // The decimal settings are looked up again for each cell, from the
                        // underlying or from the security.
                        if (isUnderlying) {
                            isNotShowDecimal = SecurityFunction.isNotShowDecimalUnderlying(ul);
                            decInPrice = ul.getDec_in_price();
                        } else {
                            isNotShowDecimal = SecurityFunction.isNotShowDecimal(sec.getSecSymbol());
                            decInPrice = sec.getDecInPrice();
                            avgDecInPrice = sec.getAvgDecInPrice();
                        }

                        if (cd.getType().equalsIgnoreCase("Date")) {
                            compare.setText(KNDate.toDD_MM_YY(history.getDate()));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("HighPrice")) {
                            // When decimals are hidden, prices are formatted with 0 decimal places
                            // instead of the instrument's setting.
                            if (isNotShowDecimal) {
                                compare.setText(KnFormat.getDouble(history.getHightPrice(), 0, true));
                            } else {
                                compare.setText(KnFormat.getDouble(history.getHightPrice(), decInPrice, true));
                            }
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("LowPrice")) {
                            if (isNotShowDecimal) {
                                compare.setText(KnFormat.getDouble(history.getLowPrice(), 0, true));
                            } else {
                                compare.setText(KnFormat.getDouble(history.getLowPrice(), decInPrice, true));
                            }
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("OpenPrice")) {
                            if (isNotShowDecimal) {
                                compare.setText(KnFormat.getDouble(history.getOpenPrice(), 0, true));
                            } else {
                                compare.setText(KnFormat.getDouble(history.getOpenPrice(), decInPrice, true));
                            }
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
                            if (isNotShowDecimal) {
                                compare.setText(KnFormat.getDouble(history.getClosePrice(), 0, false));
                            } else {
                                compare.setText(KnFormat.getDouble(history.getClosePrice(), decInPrice, false));
                            }
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("Change")) {
                            // Only a positive change gets an explicit '+'; zero and negative
                            // changes are formatted as they come.
                            if (history.getChgPrice() > 0) {
                                compare.setText("+" + KnFormat.getDouble(history.getChgPrice(), decInPrice, true));
                            } else {
                                compare.setText(KnFormat.getDouble(history.getChgPrice(), decInPrice, true));
                            }

                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                            // The prior close is derived as close minus change, so close 10.5 with
                            // change 0.5 gives a prior of 10, and the percent change is taken
                            // against that base.
                            double prior = history.getClosePrice() - history.getChgPrice();
                            double p_change = MathUtils.percentage(history.getChgPrice(), prior);
                            compare.setText(KnFormat.getPercent(p_change, true, true));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("Average")) {
                            // Symbols starting with '.' get no Average cell at all, so the cell
                            // keeps what clearHistory left. Dotted underlyings use avgDecInPrice,
                            // while securities shrink the decimals according to the price and the
                            // security number.
                            if (!historyAll.getSecSymbol().substring(0, 1).equalsIgnoreCase(".")) {
                                if (isUnderlying) {
                                    compare.setText(KnFormat.getDouble(history.getAvgPrice(), avgDecInPrice, true));
                                } else {
                                    compare.setText(KnFormat.getDouble(history.getAvgPrice(),
                                            KnFormat.getAvgDecInPriceShrink(history.getAvgPrice(), sec.getSecNumber()),
                                            true));
                                }
                                compare.displayField(getHistoryGrid(), i, col);
                            }
                        } else if (cd.getType().equalsIgnoreCase("Volume")) {
                            compare.setText(KnFormat.getDtoS2(history.getSecVolume(), 11));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("Value")) {
                            compare.setText(KnFormat.getDtoS2(history.getSecValue(), 10));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
                            if (!historyAll.getSecSymbol().substring(0, 1).equalsIgnoreCase(".")) {
                                // Zero traded value shows a blank instead of dividing. Otherwise
                                // the cell shows a '+' and 100 times buy value over value, so 300
                                // of 1000 gives 30.
                                if (history.getSecValue() == 0)
                                    compare.setText("");
                                else
                                    compare.setText("+"
                                            + KnFormat.getPercent(
                                                    100 * history.getTotalBuyValue() / history.getSecValue(), false,
                                                    false));
                                compare.displayField(getHistoryGrid(), i, col);
                            }
                        } else if (cd.getType().equalsIgnoreCase("OpenInterest")) {
                            compare.setText(KnFormat.getDtoS2(history.getOpen_Interest(), 10));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("PercentChgIndex")) {
                            compare.setText(KnFormat.getPercent(history.getPercentChgIndex(), true, true));
                            compare.displayField(getHistoryGrid(), i, col);
                        } else if (cd.getType().equalsIgnoreCase("Stock")) {
                            // A zero instrument index is shown as blank; other values get two
                            // decimals.
                            if (history.getInstrumentIndex() == 0) {
                                compare.setText("");
                            } else {
                                compare.setText(KnFormat.getDouble(history.getInstrumentIndex(), 2));
                            }
                            compare.displayField(getHistoryGrid(), i, col);
                        }
                    }
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in HistoricalMarketPanel : setGridValue");
        }
        getHistoryGrid().setRepaint(true);
    }

    /**
     * Fills the detail grid from an R00 reply with the security name and the last trade against a
     * reference price. Symbols not in the securities table are ignored.
     */
    private void setGridValue(SecurityData sd) {

        if (sd == null) {
            return;
        }
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if (sec == null) {
            return;
        }
        compare.setSec(sec);
        // With both showSecName and showLastTrade off, the grid keeps whatever it showed before.
        if (showSecName || showLastTrade) {
            setRepaint(false);
            try {
                if (showSecName) {
                    // The name is written without a price comparison, so it does not take an up or
                    // down colour.
                    compare.notCompare();
                    compare.setText(sec.getSecName());
                    compare.displayField(getsecurityDetailGrid(), 0, 0);
                }
                if (showLastTrade) {

                    MarketStatus mkStatus = sec.getMkstatus();
                    double cprice = 0.0;
                    // The reference price is the table close in the day session, or at night when
                    // the status code is 'T'. Otherwise it is the reply's prior-night price, then
                    // the reply's settlement price, then the table's settlement price, each used
                    // only when the one before it is zero.
                    if (mkStatus.getDayNightFlag() == 'D'
                            || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
                        cprice = sec.getClosePrice();
                    } else {
                        cprice = sd.getPriorNight();
                        if (cprice == 0)
                            cprice = sd.getDailySettlementPrice();
                        if (cprice == 0)
                            cprice = sec.getDailySettlementPrice();
                    }
                    // Both flags are combined and passed to getIndex for the change and
                    // percent-change text, so neither a missing reference nor a missing trade is
                    // treated as a real change.
                    boolean hasClosed = (cprice > 0);
                    boolean hasTraded = (sd.getLastSale() > 0);
                    compare.compareU(sd.getLastSale(), cprice);
                    if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                        compare.setText(KnFormat.getDouble(sd.getLastSale(), 0, true));
                    } else {
                        compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(), true));
                    }
                    compare.displayField(getsecurityDetailGrid(), 0, 2);
                    // Change is the last sale minus the reference; last 12 against a reference of
                    // 11.5 gives 0.5.
                    double change = sd.getLastSale() - cprice;
                    compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
                    compare.displayField(getsecurityDetailGrid(), 0, 4);
                    // With no last sale the percent cell is blank instead of showing a percent for
                    // zero.
                    if (sd.getLastSale() == 0) {
                        compare.setText("");
                    } else {
                        compare.setText(KnFormat.getIndex(MathUtils.percentage(change, cprice), hasTraded && hasClosed)
                                + "%");
                    }
                    compare.displayField(getsecurityDetailGrid(), 0, 6);
                }
            } catch (Exception e) {
                IFisdSystem.println("Catch Exception in HistoricalMarketPanel : setGridValue");
            }
            setRepaint(true);
        }
    }

    /**
     * Replaces the header of every Stock column with the identity of the security's underlying. It
     * returns without any change when the symbol is not a security or has no underlying.
     */
    private void setHeaderColStock(String stock) {
        Securities sec = SecuritiesTable.getSecBySymbol(stock);
        if (sec == null) {
            return;
        }
        Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
        if (under == null) {
            return;
        }
        String head = under.getIdentity();
        ColumnData cd = null;
        int index = 0;
        for (int c = 0; c < getColumnList().size(); c++) {
            cd = getColumnList().getColumnData(c);
            if (cd != null && cd.getType().equalsIgnoreCase("Stock")) {
                getHistoryGrid().setHeaderName(c, head);
            }
        }
    }

    /**
     * Resets today's row and queues fresh requests for the current symbol and page.
     */
    private void setMessage() {
        setHeaderColStock(getSecSymbol());
        clearTodayGrid();
        // Symbols that are blank or do not start with '.' also get the info and dynamic requests;
        // a symbol starting with '.' gets only the history request.
        if (StringUtils.blank(getSecSymbol()) || getSecSymbol().charAt(0) != '.') {
            getScreen().addRequest(generateA00());
            changeMessage(2, generateA02());
        }
        // The history request goes in slot 1 for every symbol, and is null when generateA35
        // refuses the page or symbol.
        changeMessage(1, generateA35());
        setTmpSymbol(getSecSymbol());
    }

    /**
     * Does nothing when the count is unchanged. Otherwise it resizes the grid and the layout but
     * sends no new request, so the new size applies from the next request on.
     */
    public void setNumberOfRow(int newNumberOfRow) {
        if (numberOfRow == newNumberOfRow)
            return;
        numberOfRow = newNumberOfRow;
        getHistoryGrid().setNumberOfRows(numberOfRow);
        resize();
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    /**
     * Stores the page and sends new requests at once, unlike setPageNumberOnly.
     */
    public void setPageNumber(int newPageNumber) {
        pageNumber = newPageNumber;
        setMessage();
    }

    /**
     * Stores the page without sending anything. symbolText_KeyPressed uses it so that the requests
     * built by setSecSymbol ask for page 1.
     */
    public void setPageNumberOnly(int page) {
        pageNumber = page;
    }

    /**
     * Covers the history and detail grids only; the fill methods toggle today's row separately.
     */
    public void setRepaint(boolean r) {
        getHistoryGrid().setRepaint(r);
        getsecurityDetailGrid().setRepaint(r);
    }

    /**
     * Returns early when the trimmed symbol equals the current one ignoring case, so "ptt " after
     * "PTT" sends no requests. Otherwise it clears, stores the upper-cased symbol, shows it in the
     * box and in oldsec, and sends requests.
     */
    public void setSecSymbol(String newSecSymbol) {
        if (Compare.equalsIgnoreCase(secSymbol, newSecSymbol.trim()))
            return;
        clearVariables();
        if (newSecSymbol != null)
            secSymbol = newSecSymbol.trim().toUpperCase();
        else
            secSymbol = newSecSymbol;
        getSymbolText().setText(secSymbol);
        oldsec = secSymbol;
        setMessage();
    }

    /**
     * Stores the symbol exactly as given, with no trim, case change or requests, and selects the
     * trimmed length of the text.
     */
    public void setSecSymbolOnly(String sec) {
        secSymbol = sec;
        getSymbolText().setText(secSymbol);
        getSymbolText().setSelectionStart(0);
        getSymbolText().setSelectionEnd(getSymbolText().getText().trim().length());
    }

    /**
     * An enabled box uses the inverse BASE1 colours; a disabled box takes the plain panel colours.
     */
    public void setShowInput(boolean newShowInput) {
        showInput = newShowInput;
        getSymbolText().setEnabled(showInput);
        if (newShowInput) {
            getSymbolText().setBackground(getBackgroundInverse("BASE1"));
            getSymbolText().setForeground(getForegroundInverse("BASE1"));
        } else {
            getSymbolText().setBackground(getBackground("BASE1"));
            getSymbolText().setForeground(getForeground("BASE1"));
        }
    }

    public void setTmpSymbol(String newTmpSymbol) {
        tmpSymbol = newTmpSymbol;
    }

    /**
     * Fills today's row from an R02 reply for a listed security, using the same reference price
     * rule as the detail grid.
     */
    private void setTodayGridValue(SecurityData sc) {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

        MarketStatus mkStatus = sec.getMkstatus();
        double cprice = 0.0;
        if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
            cprice = sec.getClosePrice();
        } else {
            cprice = sc.getPriorNight();
            if (cprice == 0)
                cprice = sc.getDailySettlementPrice();
            if (cprice == 0)
                cprice = sec.getDailySettlementPrice();
        }
        boolean hasClosed = (cprice > 0);
        boolean hasTraded = (sc.getLastSale() > 0);

        double change = sc.getLastSale() - cprice;
        double pChange = 0;
        ColumnData cd = null;
        // The percentage is computed only when both the last sale and the reference are nonzero;
        // last 12 against 10 gives change 2 and pChange 20.
        if (sc.getLastSale() != 0 && cprice != 0) {
            pChange = (change * 100) / cprice;
        }

        // The underlying's current and previous indicator values feed the Stock and
        // PercentChgIndex columns; current 1500 against previous 1480 gives change 20 and about
        // 1.35 percent.
        Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());

        double currentValue = 0;
        double prevValue = 0;
        double changeIndex = 0;
        double pChangeIndex = 0;
        boolean hasClosedIndex = false;
        boolean hasTradedIndex = false;

        if (underly != null) {
            currentValue = underly.getCurrentIndicatorValue();
            prevValue = underly.getIndicatorValue();
            hasClosedIndex = (prevValue > 0);
            hasTradedIndex = (currentValue > 0);

            changeIndex = currentValue - prevValue;
            pChangeIndex = 0;
            if (prevValue != 0)
                pChangeIndex = ((changeIndex) / prevValue) * 100;
        }

        // No price comparison is made for this row, so every cell takes the fixed BACK10 colours
        // set here.
        compare.setForeground(getForeground("BACK10"));
        compare.setBackground(getBackground("BACK10"));

        gettodayGrid().setRepaint(false);
        try {
            for (int col = 0; col < getColumnList().size(); col++) {
                cd = getColumnList().getColumnData(col);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("Date")) {
                        // Today's date comes from the server date of today's market indicator, not
                        // from the reply.
                        MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable()
                                .getTodayMarketIndicator();
                        compare.setText(KNDate.toDD_MM_YY(mi.getServerDate()));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("HighPrice")) {
                        if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                            compare.setText(KnFormat.getDouble(sc.getHigh(), 0, true));
                        } else {
                            compare.setText(KnFormat.getDouble(sc.getHigh(), sec.getDecInPrice(), true));
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("LowPrice")) {
                        if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                            compare.setText(KnFormat.getDouble(sc.getLow(), 0, true));
                        } else {
                            compare.setText(KnFormat.getDouble(sc.getLow(), sec.getDecInPrice(), true));
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("OpenPrice")) {
                        if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                            compare.setText(KnFormat.getDouble(sc.getOpen1st(), 0, true));
                        } else {
                            compare.setText(KnFormat.getDouble(sc.getOpen1st(), sec.getDecInPrice(), true));
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("Change")) {
                        compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), true));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                        // An empty getIndex result stays blank, so the cell never shows a lone
                        // '%'.
                        if (KnFormat.getIndex(pChange, hasTraded && hasClosed).equals(""))
                            compare.setText("");
                        else
                            compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("Average")) {
                        compare.setText(KnFormat.getDouble(sc.getMainAvgPrice(),
                                KnFormat.getAvgDecInPriceShrink(sc.getMainAvgPrice(), sec.getSecNumber()), true));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("Volume")) {
                        compare.setText(KnFormat.getDtoS2(sc.getTotalShares().getMainBoard(), 10));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("Value")) {
                        compare.setText(KnFormat.getDtoS2(sc.getTotalValue().getMainBoard(), 10));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
                        // The buy percentage is buy shares over buy plus sell shares; 300 and 700
                        // give 30.00%. A zero total leaves the cell untouched.
                        double total = (sc.getBuyShares() + sc.getSellShares());
                        if (total != 0) {
                            double pbuy = ((sc.getBuyShares() * 100) / total);
                            compare.setText(KnFormat.getDouble(pbuy, 2, true) + "%");
                            compare.displayField(gettodayGrid(), 0, col);
                        }
                    } else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
                        // The close column shows the last sale, since the session has not closed.
                        double lastTrd = sc.getLastSale();
                        if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                            compare.setText(KnFormat.getDouble(lastTrd, 0, true));
                        } else {
                            compare.setText(KnFormat.getDouble(lastTrd, sec.getDecInPrice(), true));
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("OpenInterest")) {
                        // Open interest comes from the securities table, not from the reply.
                        compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 7));
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("PercentChgIndex")) {
                        if (KnFormat.getIndex(pChangeIndex, hasTradedIndex && hasClosedIndex).equals(""))
                            compare.setText("");
                        else
                            compare.setText(KnFormat.getIndex(pChangeIndex, hasTradedIndex && hasClosedIndex) + "%");
                        compare.displayField(gettodayGrid(), 0, col);
                    } else if (cd.getType().equalsIgnoreCase("Stock")) {
                        if (currentValue == 0) {
                            compare.setText("");
                        } else {
                            compare.setText(KnFormat.getDouble(currentValue, 2));
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    }
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in HistoricalMarketPanel : setTodayGridValue");
        }
        gettodayGrid().setRepaint(true);
    }

    /**
     * Fills the detail grid and today's row for a dotted underlying from its current and previous
     * indicator values. update calls it when an R35 symbol is not a security, and updateBsctByTime
     * calls it for dotted symbols. An unknown underlying leaves the detail grid cleared.
     */
    private void setUnderlyingTodayValue() {
        clearSecurity();
        Underlying underly = UnderlyingTable.getUnderlyByDotIdentity(getSecSymbol());

        if (underly == null) {

        } else {
            double currentValue = underly.getCurrentIndicatorValue();
            double prevValue = underly.getIndicatorValue();
            boolean hasClosed = (prevValue > 0);
            boolean hasTraded = (currentValue > 0);
            double change = currentValue - prevValue;
            double pChange = 0;
            // A previous value of zero leaves pChange at 0, and the two flags then blank its text.
            if (prevValue != 0)
                pChange = (change / prevValue) * 100;

            getsecurityDetailGrid().setRepaint(false);
            try {

                // The name is written without a comparison; the value cells that follow are
                // coloured by current against previous.
                compare.notCompare();
                compare.setText(underly.getName());
                compare.displayField(getsecurityDetailGrid(), 0, 0);

                compare.compareU(currentValue, prevValue);
                compare.setText(KnFormat.getDouble(currentValue, underly.getDec_in_price(), true));
                compare.displayField(getsecurityDetailGrid(), 0, 2);

                compare.setText(KnFormat.getDouble(change, underly.getDec_in_price(), true));
                compare.displayField(getsecurityDetailGrid(), 0, 4);

                if (KnFormat.getIndex(pChange, hasTraded && hasClosed).equals(""))
                    compare.setText("");
                else
                    compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
                compare.displayField(getsecurityDetailGrid(), 0, 6);
            } catch (Exception e) {
                IFisdSystem.println("Catch Exception in HistoricalMarketPanel : setUnderlyingTodayValue SecurityDetailGrid");
            }
            getsecurityDetailGrid().setRepaint(true);

            // Today's row switches to the fixed BACK10 colours after the detail grid's compared
            // colours.
            compare.setForeground(getForeground("BACK10"));
            compare.setBackground(getBackground("BACK10"));

            ColumnData cd = null;
            gettodayGrid().setRepaint(false);
            try {
                for (int col = 0; col < getColumnList().size(); col++) {
                    cd = getColumnList().getColumnData(col);
                    if (cd != null) {
                        // Every column is written, and unrecognised types get an empty string, so
                        // no text from another symbol stays in those cells.
                        if (cd.getType().equalsIgnoreCase("Date")) {
                            MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable()
                                    .getTodayMarketIndicator();
                            compare.setText(KNDate.toDD_MM_YY(mi.getServerDate()));
                        } else if (cd.getType().equalsIgnoreCase("HighPrice")) {
                            compare.setText(KnFormat.getDouble(underly.getHighUnderlyingIndexValue(),
                                    underly.getDec_in_price(), true));
                        } else if (cd.getType().equalsIgnoreCase("LowPrice")) {
                            compare.setText(KnFormat.getDouble(underly.getLowUnderlyingIndexValue(),
                                    underly.getDec_in_price(), true));
                        } else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
                            // the text set for the previous column is displayed again
                        } else if (cd.getType().equalsIgnoreCase("Change")) {
                            compare.setText(KnFormat.getIndex(change, hasTraded && hasClosed));
                        } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                            if (KnFormat.getIndex(pChange, hasTraded && hasClosed).equals(""))
                                compare.setText("");
                            else
                                compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
                        } else {
                            compare.setText("");
                        }
                        compare.displayField(gettodayGrid(), 0, col);
                    }
                }
            } catch (Exception e) {
                IFisdSystem.println("Catch Exception in HistoricalMarketPanel : setUnderlyingTodayValue TodayGrid");
                e.printStackTrace();
            }
            gettodayGrid().setRepaint(true);
        }

    }

    /**
     * Refreshes today's row for a security when its underlying changes. Most cells are written
     * back with their current text so that they take the BACK10 colours again; only
     * PercentChgIndex and Stock are recomputed from the underlying.
     */
    private void setUpdateUnderlyingInstrument() {
        Underlying underly = null;
        // A dotted symbol is looked up directly as an underlying; any other symbol is taken
        // through its security's underlying index.
        if (getSecSymbol().indexOf(".") >= 0) {
            underly = UnderlyingTable.getUnderlyByDotIdentity(getSecSymbol());
        } else {
            Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
            if (sec == null) {
                return;
            }
            underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
        }

        if (underly == null) {
            return;
        }
        double currentValue = underly.getCurrentIndicatorValue();
        double prevValue = underly.getIndicatorValue();
        boolean hasClosed = (prevValue > 0);
        boolean hasTraded = (currentValue > 0);
        double change = currentValue - prevValue;
        double pChange = 0;
        if (prevValue != 0)
            pChange = (change / prevValue) * 100;
        compare.setForeground(getForeground("BACK10"));
        compare.setBackground(getBackground("BACK10"));

        ColumnData cd = null;
        gettodayGrid().setRepaint(false);
        try {
            for (int col = 0; col < getColumnList().size(); col++) {
                cd = getColumnList().getColumnData(col);
                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("Date")) {
                        // Re-reads the text already in the cell, so the session values from the
                        // last R02 reply stay in place.
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("HighPrice")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("LowPrice")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("OpenPrice")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("Change")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("PercentChange")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("Average")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("Volume")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("Value")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("T_BuyValue")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("ClosePrice")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("OpenInterest")) {
                        compare.setText(gettodayGrid().getGridCell(0, col));
                    } else if (cd.getType().equalsIgnoreCase("PercentChgIndex")) {
                        if (KnFormat.getIndex(pChange, hasTraded && hasClosed).equals(""))
                            compare.setText("");
                        else
                            compare.setText(KnFormat.getIndex(pChange, hasTraded && hasClosed) + "%");
                    } else if (cd.getType().equalsIgnoreCase("Stock")) {
                        // Shows the current indicator value with two decimals, including zero.
                        compare.setText(KnFormat.getDouble(currentValue, 2));
                    } else {
                        compare.setText("");
                    }
                    compare.displayField(gettodayGrid(), 0, col);
                }
            }
        } catch (Exception e) {
            System.out.println("Catch Exception in HistoricalMarketPanel : setUnderlyingTodayValue TodayGrid");
            e.printStackTrace();
        }
        gettodayGrid().setRepaint(true);
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * On Enter, the panel resets to page 1. Old history is cleared only when the typed symbol
     * differs from the current one and is accepted. An invalid symbol restores the previous text, except ".SET",
     * which is accepted as typed.
     */
    public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            // The page is set without a request first, so the request that setSecSymbol sends asks
            // for page 1. When the symbol is unchanged, setSecSymbol returns early and nothing is
            // requested.
            setPageNumberOnly(1);
            // Old history is wiped only for a new symbol that will be accepted, so an invalid
            // entry leaves the current rows on screen.
            if (!getSymbolText().getText().trim().equalsIgnoreCase(getSecSymbol())
                    && (SecurityFunction.isValidStockOrUnderlying(getSymbolText().getText())
                            || ".SET".equals(getSymbolText().getText()))) {
                setRepaint(false);
                clearHistory();
                setRepaint(true);
            }
            if (!SecurityFunction.isValidStockOrUnderlying(getSymbolText().getText())) {
                if (!(getSymbolText().getText() != null && getSymbolText().getText().equals(".SET"))) {
                    getSymbolText().setText(oldsec);
                } else {
                    setSecSymbol(getSymbolText().getText());
                }
            } else {
                setSecSymbol(getSymbolText().getText());
            }
            // Refocuses the box with all its text selected for the next entry.
            requestFocus();

        }
    }

    /**
     * Routes each incoming message. A history reply of type R35 fills the history grid; otherwise
     * the message is parsed as security data, and only replies for the current security's number
     * are used.
     */
    public void update(Observable msg) {
        try {
            HistoricalSecAll historyAll = HistoricalSecAll.parse(msg);
            if (historyAll != null) {
                if (historyAll.getLastUpdatedMsgType().equalsIgnoreCase("R35")) {

                    // A reply for a page other than the current one is dropped, for example a page
                    // 2 reply arriving after the user moved to page 3.
                    if (historyAll.getPageNumber() != getPageNumber()) {
                        return;
                    }
                    // The page count and page number are taken from the reply, so nextPage is
                    // bounded by the server's last page.
                    pageCount = historyAll.getLastPage();
                    pageNumber = historyAll.getPageNumber();
                    setGridValue(historyAll);
                    Securities sec = SecuritiesTable.getSecBySymbol(historyAll.getSecSymbol());
                    // A symbol missing from the securities table is treated as an underlying, and
                    // its values come from the underlying table instead of an R02 reply.
                    if (sec == null) {
                        setUnderlyingTodayValue();
                    }
                } else {
                    return;
                }
            } else {

                SecurityData sc = SecurityData.parse(msg);
                Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
                if (sc == null || sec == null) {
                    return;
                }
                // R00 replies fill the detail grid and R02 replies fill today's row; any other
                // type, or a different security number, is ignored.
                if (sc.getLastUpdatedMsgType().equalsIgnoreCase("R00") && sc.getSecNumber() == sec.getSecNumber()) {
                    setGridValue(sc);
                }
                if (sc.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sc.getSecNumber() == sec.getSecNumber()) {
                    setTodayGridValue(sc);
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or filling is logged, and the panel keeps its current
            // contents.
            IFisdSystem.println(e);
        }
    }

    /**
     * Refreshes the index values when the current symbol's underlying appears in the update batch.
     * The underlying is resolved by dot identity, or through the security. Each matching entry
     * triggers its own refresh, so an underlying listed twice refreshes twice.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {
        Underlying underly = null;
        if (getSecSymbol().indexOf(".") >= 0) {
            underly = UnderlyingTable.getUnderlyByDotIdentity(getSecSymbol());
        } else {
            Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
            if (sec == null) {
                return;
            }
            underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
        }
        if (underly == null) {
            return;
        }
        for (int i = 0; i < updatedBsctObj.length; i++) {
            Underlying underlying = Underlying.parse(updatedBsctObj[i]);
            if (underlying != null && underlying.getIndex() == underly.getIndex()) {
                // Dotted symbols redraw both grids from the underlying; securities update only the
                // index columns of today's row.
                if (getSecSymbol().indexOf(".") >= 0) {
                    setUnderlyingTodayValue();
                } else {
                    setUpdateUnderlyingInstrument();
                }
            }
        }
    }

    /**
     * Ignores these updates; index refreshes come only through updateBsctByTime.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {

    }

}
