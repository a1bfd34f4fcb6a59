/*
 * Shows one security's session prices, volumes and contract details in two stacked AWT grids, with
 * a three-part buy/open/sell volume bar between them. setSecSymbol clears the panel and puts two
 * request messages for the new symbol into message slots 0 and 1. The replies arrive in update,
 * which keeps only R02 subtype 3 or R40 data for that security and rewrites the cells through one
 * shared DPCompare that carries text, colors and comparison mode from one write to the next.
 * updateBsctSometimes repaints the parts that depend on the security table, currency rates and
 * market status. initScreenVariable must run before clear or update because it creates that
 * DPCompare.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.BlinkHighlight;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.component.GridHighlight;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.market.data.Currency;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.A40;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Time;
import java.util.Observable;

import statistic.lib.finance.futures.Futures;
import statistic.lib.finance.options.EuropeanEvaluation;

/**
 * Builds on BasePanel, which supplies the screen, schema, message slots and the keyed color
 * lookups (getForeground/getBackground with keys such as BASE1, FORE7, TITLE1) used everywhere
 * below.
 */
public class GeneralSecurityInfoNasdaqPanel extends BasePanel {
    /**
     * Symbol now on display. It is null until setSecSymbol first runs, and Compare.symbolEquals
     * against it lets a repeated selection of the same symbol return without clearing or
     * re-requesting.
     */
    private String secSymbol = null;
    /**
     * One formatter is shared by every cell write: each step sets a comparison mode, text and
     * sometimes colors, then displayField copies them into a grid cell. A step that skips a setter
     * inherits the previous cell's state, so the order of calls matters.
     */
    private DPCompare compare;
    /**
     * update sets this to true on every message, so the close-date line in row 1 of column 1 is
     * always written.
     */
    private boolean hasClosed = true;
    /**
     * True when the last accepted message had a last sale above zero. It is passed as a formatting
     * flag for average, ceiling and floor, and updateBsctSometimes reuses the value from the
     * latest update.
     */
    private boolean hasTraded = true;
    private boolean hasOpened = true;
    /**
     * Recomputed before each price cell. True means a zero price is hidden, either blanked or
     * formatted with the hide-zero flag. False means zero is printed.
     */
    private boolean notShowZero = true;
    /**
     * A value of -1 means no header effect. A positive WindowStyle parameter is applied to the
     * info grid header in initScreenVariable.
     */
    private int winStyle = -1;
    /**
     * In VaxStyle, update starts the blink driver for an open price only while this is 0.
     * setShowType also rebuilds the info grid columns.
     */
    private int showType = 0;
    private MarketIndicator mi = null;
    /**
     * Reference used in projection mode. When the number parsed from an open cell equals it,
     * compareT gets this value, otherwise it gets the parsed number. It stays 0, so both choices
     * give the same figure.
     */
    private double openStart = 0;
    /**
     * Highlight helpers bound to the info grid in initialize. dpHighlight paints open prices in
     * column 2 and dpHighlightVol paints open volumes in column 4, rows 0 to 2, whenever no
     * projection blink is used.
     */
    protected DPHighlight dpHighlight;
    protected DPHighlight dpHighlight2;
    protected DPHighlight dpHighlight3;
    protected DPHighlight dpHighlightVol;
    protected DPHighlight dpHighlightVolN;
    /**
     * Read from the ShowMargin100 screen property in manageParameters, default false.
     */
    boolean ShowMargin100;

    private boolean showSpread = true;
    /**
     * Raw TSFCFlag property text. setTSFCFlag splits a non-empty value into TSFCData using
     * DELIMETER.
     */
    private String TSFCFlag = "";
    private String[] TSFCData = null;
    private char DELIMETER = ',';

    /**
     * manageParameters sets this to true after reading the properties, so update always takes the
     * VaxStyle branches once screen variables are initialised.
     */
    private boolean VaxStyle = false;// else Use BlinkHighlight Instead
    /**
     * Single highlight reused by callHighlight. callHighlightNew does not use it and keeps its own
     * per-index highlights inside bh.
     */
    private GridHighlight hg = null;
    private Color blinkedFg;
    private Color blinkedBg;
    /**
     * Delay handed to every GridHighlight. The BlinkTime property replaces it only when
     * BlinkProject is on.
     */
    private int blinkedTime = 500;
    /**
     * Blink driver shared by every projected cell. update makes a new instance whenever the
     * current one is null or no longer alive, and callHighlight replaces it on every call.
     */
    private BlinkHighlight bh = null;

    public boolean hideField = false;
    private ScsGrid secInfoGrid = null;
    private ScsGrid securitiesDetailGrid = null;
    private boolean showBlockVol;
    private boolean showMultiplier = false;
    /**
     * When true, projected opens are compared with the close price through compareTVax, and blinks
     * use black text on the compare foreground instead of the BACK2/BACK5 pair.
     */
    private boolean BlinkColorCompareClosePrice = false;
    private boolean blinkProject;
    private Label currencyLabel = null;
    private Label currencyValueLabel = null;
    /**
     * Cut-off in hh:mm:ss form. At or after it the currency cell shows the current rate, before it
     * the base rate. manageParameters overwrites this default with the screen-wide setting.
     */
    private String showCurrencyTime = "17:00:00";

    /**
     * Three labels that form the volume bar under the info grid. showGraph sets their sizes,
     * positions, colors and percentage texts.
     */
    private Label graphBuy = null;
    private Label graphSell = null;
    private Label graphOpenVol = null;

    /**
     * Open, buy and sell share counts from the last update, truncated to long. showGraph sizes the
     * bars from them, and all three are 0 before the first update, which gives zero-width bars.
     */
    private long sellVol = 0;
    private long buyVol = 0;
    private long openVol = 0;
    /**
     * Last SecurityData accepted by update. setBasisValue returns at once and showGraph writes no
     * percentages while it is null.
     */
    private SecurityData secData;
    /**
     * Optional external label for the security flag text, set through setTmpFlagLabel. When it is
     * null the flag steps are skipped.
     */
    private Label tmpFlagLabel = null;

    /**
     * Only the components are built here. compare, colors and parameters come later in
     * initScreenVariable, which needs the screen.
     */
    public GeneralSecurityInfoNasdaqPanel() {
        super();
        initialize();
    }

    /**
     * Starts a fresh blink on one cell. It returns before touching anything when the cell already
     * holds the same text (case ignored). After clearing the previous highlight it returns again
     * when the text is blank, so no blink starts. Colors come from compare, except the blink pair,
     * which is either black on the compare foreground or the BACK2/BACK5 colors from
     * initScreenVariable. Exceptions are swallowed.
     */
    public void callHighlight(DPCompare compare, ScsGrid grid, int row,
            int col, char mkt) {
        if (grid != null && grid.getGridCell(row, col) != null) {
            if (grid.getGridCell(row, col).equalsIgnoreCase(compare.getText()))
                return;
        }
        clearHighLight();
        if (hg == null) {
            hg = new GridHighlight();
        }
        try {
            if (compare.getText().trim().equalsIgnoreCase("")) {
                return;
            }
            hg.setText(compare.getText());
            hg.setGrid(grid);
            hg.setFg(compare.getForeground());
            hg.setBg(compare.getBackground());
            if (this.isBlinkColorCompareClosePrice()) {
                hg.setBlinkFg(Color.black);
                hg.setBlinkBg(compare.getForeground());
            } else {
                hg.setBlinkFg(blinkedFg);
                hg.setBlinkBg(blinkedBg);
            }
            hg.setRow(row);
            hg.setColoum(col);
            hg.setMkStatus(mkt);
            hg.setTime_delay(blinkedTime);
            // A new driver replaces bh on each call and is started at once, with hg as its only
            // highlight object.
            bh = new BlinkHighlight();
            bh.setHighlightObj(hg);
            bh.start();
        } catch (Exception e) {
        }
    }

    /**
     * Adds or refreshes the highlight for one kind of cell inside bh's hash, keyed by index:
     * update passes 0 for open prices and 1 for open volumes, so each key holds only the latest
     * row and text. It turns highlighting on but never starts bh, so callers start it when it is
     * not alive. A blank compare text returns before anything changes.
     */
    public void callHighlightNew(DPCompare compare, ScsGrid grid, int row,
            int col, char mkt, int index) {
        try {
            if (StringUtils.blank(compare.getText().trim())) {
                return;
            }
            GridHighlight gh = null;
            // The key is boxed as an Integer to match the get(new Integer(i)) lookups in
            // clearHighLight.
            Integer indexObj = new Integer(index);
            if (bh == null)
                bh = new BlinkHighlight();
            bh.setHighlight(true);
            if (bh.getHashGridH().containsKey(indexObj)) {
                gh = (GridHighlight) bh.getHashGridH().get(indexObj);
            } else {
                gh = new GridHighlight();
                bh.getHashGridH().put(indexObj, gh);
            }

            gh.setText(compare.getText());
            gh.setGrid(grid);
            gh.setFg(compare.getForeground());
            gh.setBg(compare.getBackground());
            if (this.isBlinkColorCompareClosePrice()) {
                gh.setBlinkFg(Color.black);
                gh.setBlinkBg(compare.getForeground());
            } else {
                gh.setBlinkFg(blinkedFg);
                gh.setBlinkBg(blinkedBg);
            }
            gh.setRow(row);
            gh.setColoum(col);
            gh.setMkStatus(mkt);
            gh.setTime_delay(blinkedTime);
        } catch (Exception e) {
            IFisdSystem
                    .println("GeneralSecurityInfoPanel Exception : callHighlightNew");
            IFisdSystem.println(e);
        }
    }

    /**
     * Every cancel and request message is accepted. The panel adds no filtering of its own.
     */
    protected boolean checkCancelMessage(int messageListItemId, MessageBase msg) {
        return true;
    }

    protected boolean checkRequestMessage(int messageListItemId, MessageBase msg) {
        return true;
    }

    /**
     * Resets the panel for a new symbol while info grid repaint is suspended. Every cell in both
     * grids returns to the grid's default colors, value columns 2, 5, 6 and 7 are emptied, open
     * highlights are cleared, the detail captions are rewritten and the bars turn black. An
     * exception skips the rest and is printed, but repaint is still switched back on.
     */
    public void clear() {
        setRepaint(false);
        

        try {
            for (int y = 0; y < getSecInfoGrid().getNumberOfRows(); y++) {
                for (int x = 0; x < getSecInfoGrid().getNumberOfColumns(); x++) {
                    getSecInfoGrid().setCellBackColor(y, x,
                            getSecInfoGrid().getBackground());
                    getSecInfoGrid().setCellForeColor(y, x,
                            getSecInfoGrid().getForeground());
                    // Only columns 2, 5, 6 and 7 hold values. Caption columns keep their text, and
                    // only their colors were reset above.
                    switch (x) {
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                        getSecInfoGrid().setGridCell(y, x, null);
                        break;
                    }
                }
            }

            for (int y = 0; y < getSecuritiesDetailGrid().getNumberOfRows(); y++) {
                for (int x = 0; x < getSecuritiesDetailGrid()
                        .getNumberOfColumns(); x++) {
                    getSecuritiesDetailGrid().setCellBackColor(y, x,
                            getSecuritiesDetailGrid().getBackground());
                    getSecuritiesDetailGrid().setCellForeColor(y, x,
                            getSecuritiesDetailGrid().getForeground());
                    switch (x) {
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                        getSecuritiesDetailGrid().setGridCell(y, x, null);
                        break;
                    }
                }
            }

            // Rows 0 to 2 of columns 2 and 4 are the first-session, second-session and night open
            // price and volume.
            dpHighlight.clearField(0, 2);
            dpHighlight.clearField(1, 2);
            dpHighlight.clearField(2, 2);
            dpHighlightVol.clearField(0, 4);
            dpHighlightVol.clearField(1, 4);
            dpHighlightVol.clearField(2, 4);
            clearHighLight();

            // Captions are written again with BASE1 colors because the loops above reset every
            // cell to the grid defaults.
            compare.displayTextField(getSecuritiesDetailGrid(), "LTD", 0, 1,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "OI", 1, 1,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "TickSize", 2,
                    1, getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "MQTY", 3, 1,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "MDeal", 4, 1,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "MValue(T)", 5,
                    1, getForeground("BASE1"), getBackground("BASE1"));

            compare.displayTextField(getSecuritiesDetailGrid(), "Multiplier", 0,
                    4, getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "Basis/Theo",
                    1, 4, getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "BT Qty", 2, 4,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "Open Qty", 3,
                    4, getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "Buy Qty", 4, 4,
                    getForeground("BASE1"), getBackground("BASE1"));
            compare.displayTextField(getSecuritiesDetailGrid(), "Sell Qty", 5,
                    4, getForeground("BASE1"), getBackground("BASE1"));
            // The bars stay black until the next showGraph recolors them.
            getGraphBuy().setBackground(Color.BLACK);
            getGraphOpenVol().setBackground(Color.BLACK);
            getGraphSell().setBackground(Color.BLACK);
        } catch (Exception e) {
            System.out
                    .println("Catch Exception in GeneralSecuityInfoPanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Acts only in VaxStyle or BlinkProject mode and only while bh is alive. With entries present
     * it reads keys 0 to size-1, turns highlighting off, restores those cells' default colors and
     * stops bh. A stop failure is logged separately so the colors are still restored. With a null
     * hash only bh's own default colors are restored.
     */
    public synchronized void clearHighLight() {
        if (isVaxStyle() || isBlinkProject())
            try {
                if (bh != null && bh.isAlive()) {
                    if (bh.getHashGridH() != null) {
                        if (bh.getHashGridH().size() > 0) {

                            GridHighlight[] highObj = new GridHighlight[bh
                                    .getHashGridH().size()];
                            for (int i = 0; i < bh.getHashGridH().size(); i++) {
                                highObj[i] = (GridHighlight) bh.getHashGridH()
                                        .get(new Integer(i));
                            }
                            bh.setHighlight(false);
                            bh.toDefaultColor(highObj);
                            try {
                                bh.stop();
                            } catch (Exception ex) {
                                IFisdSystem
                                        .println("GeneralSecurityInfoPanel Exception : clearHighligh : stop");
                                IFisdSystem.println(ex);
                            }
                        }
                    } else {
                        bh.toDefaultColor();
                        bh.setHighlight(false);
                    }
                }
            } catch (Exception ex) {
                IFisdSystem
                        .println("GeneralSecurityInfoPanel Exception : clearHighlight");
                IFisdSystem.println(ex);
            }
    }

    /**
     * Builds the dynamic A02 request for the security's internal number. It returns null when the
     * symbol is not in SecuritiesTable.
     */
    private A02 generateA02(String secSymbol) {

        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        A02 a02;
        if (sec != null) {
            long secNumber = sec.getSecNumber();
            a02 = new A02(this.getScreen());
            a02.setSecurNo(secNumber);
            a02.setRequestDynamic();
            return a02;
        }
        return null;
    }

    /**
     * @param secSymbol
     * @return
     */
    private A40 generateA40(String secSymbol) {

        // Same lookup as generateA02, but builds the A40 request. It returns null for an unknown
        // symbol.
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        A40 a40;
        if (sec != null) {
            long secNumber = sec.getSecNumber();
            a40 = new A40(this.getScreen());
            a40.setSecurNo(secNumber);
            a40.setRequestDynamic();
            return a40;
        }
        return null;
    }

    /**
     * Return the security info grid, creating it on first use.
     * 
     * @return fws.ifisd.scs.awt.ScsGrid
     */
    private ScsGrid getSecInfoGrid() {
        // Built once on first use. Each column string holds a header text, alignments, a width and
        // flag fields. Its three rows are the first-session, second-session and night rows that
        // update fills.
        if (secInfoGrid == null) {
            try {
                secInfoGrid = new ScsGrid();
                secInfoGrid.setName("SecInfoGrid");

                // Columns 0 and 3 are narrow spacers and column 8 has zero width. update writes
                // only to columns 1, 2, 4, 5, 6 and 7.
                String[] columnSettings = {
                        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                        "PRIOR(D/N)|LEFT|CENTER|46|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                        "OP.QTY|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                        "HI./LO.|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                        "AVG|RIGHT|CENTER|48|false|true|false|VARIABLEWIDTH",
                        "CE./FL.|RIGHT|CENTER|48|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
                secInfoGrid.setColumnSettings(columnSettings);
                secInfoGrid.setNumberOfRows(3);
                secInfoGrid.setColumnAllowResize(false);
                secInfoGrid.setGridTextFontAutoResize(true);
                secInfoGrid.setLocation(0, 0);
                secInfoGrid.setEnabled(false);
                secInfoGrid.setDisableMouse(true);
                secInfoGrid.setHeaderHeight(16);
                secInfoGrid.setRowHeight(17);
                secInfoGrid.setCustomizeGrid(false);
                secInfoGrid.setForceChangeFont(true);
                secInfoGrid.setRowGap(0);
                secInfoGrid.setCustomizeGrid(false);
                secInfoGrid.setForceChangeFont(true);
                secInfoGrid
                        .setGridTextFont(IFisScreenParameter.getSelf().getFont(
                                1, 13));
                secInfoGrid.setFont(IFisScreenParameter.getSelf()
                        .getFont(1, 13));
                secInfoGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1,
                        12));
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return secInfoGrid;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public int getShowType() {
        return showType;
    }

    public String getTSFCFlag() {
        return TSFCFlag;
    }

    /**
     * Built on first use. update writes the currency code into it.
     */
    private Label getCurrencyLabel() {
        if (currencyLabel == null) {
            try {
                currencyLabel = new Label();
                currencyLabel.setName("CurrencyLabel");
                currencyLabel.setFont(new Font("dialog", Font.BOLD, 12));
                currencyLabel.setText("");
                currencyLabel.setBounds(180, 65, 50, 20);
                currencyLabel.setVisible(true);
                currencyLabel.setForeground(Color.white);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return currencyLabel;
    }

    private Label getCurrencyValueLabel() {
        if (currencyValueLabel == null) {
            try {
                currencyValueLabel = new Label();
                currencyValueLabel.setName("CurrencyValueLabel");
                currencyValueLabel.setFont(new Font("dialog", Font.BOLD, 12));
                currencyValueLabel.setText("");
                currencyValueLabel.setBounds(235, 65, 110, 20);
                currencyValueLabel.setVisible(true);
                currencyValueLabel.setForeground(Color.gray);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return currencyValueLabel;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // Lazy builders only print the failure here. Their getters then return whatever was
        // assigned before the exception.
        exception.printStackTrace(System.out);
    }

    public boolean handleKeyPressed(KeyEvent e) {
        return false;
    }

    /**
     * Bars are added before the grids, each under its component name. getGraphBuy reads the info
     * grid's height, so that grid is built first. The two DPHighlight helpers are created outside
     * the try so they exist even when adding components fails.
     */
    private void initialize() {
        try {
            this.setName("GeneralSecurityInfoPanel");
            this.setSize(320, 200);
            this.add(getGraphBuy(), getGraphBuy().getName());
            this.add(getGraphSell(), getGraphSell().getName());
            this.add(getGraphOpenVol(), getGraphOpenVol().getName());

            this.add(getSecInfoGrid(), getSecInfoGrid().getName());
            this.add(getSecuritiesDetailGrid(), getSecuritiesDetailGrid()
                    .getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        dpHighlight = new DPHighlight(getSecInfoGrid());
        dpHighlightVol = new DPHighlight(getSecInfoGrid());

    }

    /**
     * Screen-dependent setup: creates compare from the schema, colors the header and reads
     * parameters before choosing blink colors, because those colors depend on VaxStyle and
     * BlinkProject. It then applies a positive window style and writes the fixed detail captions.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());

        String[] newColumnSecInfo = {
                "PRIOR(D/N)|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTHH",
                "OPEN|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
                "OP.QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH",
                "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
        getSecInfoGrid().setHeaderBackground(getBackground("TITLE1"));
        getSecInfoGrid().setHeaderColor(getForeground("TITLE1"));

        // Two message slots are used: slot 0 holds the A02 request and slot 1 the A40 request that
        // setSecSymbol installs.
        setMessageListSize(2);
        manageParameters();
        // Both blink modes use the same pair: background from BACK5, and foreground from the
        // background color of key BACK2.
        if (this.isVaxStyle()) {
            blinkedBg = getBackground("BACK5");
            blinkedFg = getBackground("BACK2");
        } else if (this.isBlinkProject()) {
            blinkedBg = this.getBackground("BACK5");
            blinkedFg = this.getBackground("BACK2");
        }
        if (getWinStyle() > 0) {
            getSecInfoGrid().setHeaderEffect(getWinStyle());
            getSecInfoGrid().refresh();
        }
        // Columns 1 and 4, rows 0 to 5, of the detail grid are fixed captions. update writes
        // values into columns 2, 5 and 6 beside them.
        compare.displayTextField(getSecuritiesDetailGrid(), "LTD", 0, 1,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "OI", 1, 1,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "TickSize", 2, 1,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "MQTY", 3, 1,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "MDeal", 4, 1,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "MValue(T)", 5, 1,
                getForeground("BASE1"), getBackground("BASE1"));

        compare.displayTextField(getSecuritiesDetailGrid(), "Multiplier", 0, 4,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "Basis/Theo", 1, 4,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "BT Qty", 2, 4,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "Open Qty", 3, 4,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "Buy Qty", 4, 4,
                getForeground("BASE1"), getBackground("BASE1"));
        compare.displayTextField(getSecuritiesDetailGrid(), "Sell Qty", 5, 4,
                getForeground("BASE1"), getBackground("BASE1"));

    }

    public boolean isHideField() {
        return hideField;
    }

    public boolean isShowBlockVol() {
        return showBlockVol;
    }

    public boolean isShowSpread() {
        return showSpread;
    }

    public boolean isVaxStyle() {
        return VaxStyle;
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {

        // Shows the panel alone in an AWT Frame sized to it, and closing the window exits the JVM.
        // initScreenVariable is not called here, so compare stays null.
        try {
            Frame frame = new Frame();
            GeneralSecurityInfoNasdaqPanel aGeneralSecurityInfoPanel;
            aGeneralSecurityInfoPanel = new GeneralSecurityInfoNasdaqPanel();
            frame.add("Center", aGeneralSecurityInfoPanel);
            frame.setSize(aGeneralSecurityInfoPanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each screen property falls back to the current field value, or to false where a literal is
     * given, when it is absent. BlinkTime is read only while BlinkProject is on and then defaults
     * to the global highlight time.
     */
    private void manageParameters() {
        this.setWinStyle(Parameter.getParameterInt(getScreen()
                .getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
        ShowMargin100 = Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "ShowMargin100", false);
        setShowSpread(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "ShowSPD", isShowSpread()));
        setTSFCFlag(Parameter.getParameterString(getScreen()
                .getPropertiesScreen(), "TSFCFlag", getTSFCFlag()));
        setVaxStyle(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setBlinkProject(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "BlinkProject", isBlinkProject()));
        if (this.isBlinkProject()) {
            blinkedTime = Parameter.getParameterInt(getScreen()
                    .getPropertiesScreen(), "BlinkTime", IFisScreenParameter
                    .getSelf().getHighlightTime());
        }

        setShowBlockVol(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "showBlockVol", false));
        setBlinkColorCompareClosePrice(Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(),
                "BlinkColorCompareClosePrice",
                isBlinkColorCompareClosePrice()));
        // Overrides the VaxStyle property read above, so VaxStyle is true from here on.
        setVaxStyle(true);
        setShowCurrencyTime(IFisScreenParameter.getSelf()
                .getShowCurrencyTime());

    }

    public void reorganizedGrid() {
        String[] columnSettings = {
                "PRIOR(D/N)|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTHH",
                "OPEN|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                "HI./LO.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "CE./FL.|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|59|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };

    }

    /**
     * Height is detail grid + info grid + one info row for the bar + 10 pixels scaled by the Y
     * multiplier, and width follows the info grid. Example: 102 + 67 + 17 + 10 = 196. showGraph
     * runs first because the detail grid's new y uses the bar height that showGraph sets.
     */
    public void resize() {

        this.setSize(
                getSecInfoGrid().getSize().width,
                getSecuritiesDetailGrid().getSize().height
                        + getSecInfoGrid().getSize().height
                        + getSecInfoGrid().getRowHeight()
                        + (int) (10 * ScreenFunction.getMultiplierY()));
        showGraph();

        getSecuritiesDetailGrid().setLocation(
                0,
                (getSecInfoGrid().getLocation().y
                        + getSecInfoGrid().getSize().height + getGraphBuy()
                        .getSize().height)
                        + (int) (2 * ScreenFunction.getMultiplierY()));

    }

    public void setHideField(boolean newHideField) {

        hideField = newHideField;
    }

    /**
     * Only the info grid's repaint is switched. The detail grid and labels repaint as usual.
     */
    public void setRepaint(boolean r) {
        getSecInfoGrid().setRepaint(r);
    }

    /**
     * An equal symbol returns without any work. Otherwise the old values are cleared before the
     * symbol changes, slots 0 and 1 get new A02 and A40 requests, and the flag label, if one is
     * attached, shows the security flag or empty text.
     */
    public void setSecSymbol(String newSecSymbol) {

        if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
            return;
        }
        clear();
        this.secSymbol = newSecSymbol;
        changeMessage(0, generateA02(secSymbol));
        changeMessage(1, generateA40(secSymbol));
        if (getTmpFlagLabel() != null) {
            String flag = SecurityFunction.getSecurityFlag(getSecSymbol(),
                    false);
            if (!StringUtils.blank(flag)) {
                getTmpFlagLabel().setText(flag);
            } else {
                getTmpFlagLabel().setText("");
            }
        }
    }

    public void setShowBlockVol(boolean newShowBlockVol) {
        showBlockVol = newShowBlockVol;
    }

    public void setShowSpread(boolean newShowSpread) {
        showSpread = newShowSpread;
    }

    /**
     * Stores the type, then reapplies a nine-column layout matching the initial one. The grid is
     * refreshed and the panel resized so the bar and detail grid follow any width change.
     */
    public void setShowType(int newShowType) {
        showType = newShowType;
        String[] newSecInfoGrigSettings2 = {
                "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                "PRIOR(D/N)|LEFT|CENTER|46|false|true|false|VARIABLEWIDTHH",
                "OPEN|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                "OP.QTY|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                "HI./LO.|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                "AVG|RIGHT|CENTER|48|false|true|false|VARIABLEWIDTH",
                "CE./FL.|RIGHT|CENTER|48|false|true|false|VARIABLEWIDTH",
                "|RIGHT|CENTER|" + (this.isShowSpread() ? 0 : 0)
                        + "|false|true|false|VARIABLEWIDTH" };
        getSecInfoGrid().setColumnSettings(newSecInfoGrigSettings2);
        getSecInfoGrid().refresh();
        this.resize();
    }

    /**
     * An empty flag leaves TSFCData as it was. A non-empty flag is upper-cased, split on DELIMETER
     * by FieldsList.list and copied into a new TSFCData array of the same length. The argument
     * must not be null.
     */
    public void setTSFCFlag(String newTSFCFlag) {
        TSFCFlag = newTSFCFlag;
        if (!TSFCFlag.equalsIgnoreCase("")) {
            String[] fields = FieldsList.list(newTSFCFlag.toUpperCase(),
                    DELIMETER);
            int count = 0;
            if (fields.length >= 1) {
                TSFCData = new String[fields.length];
                count = 0;
                while (count < fields.length) {
                    TSFCData[count] = fields[count];
                    count++;
                }
            }
        }
    }

    public void setVaxStyle(boolean newVaxStyle) {
        VaxStyle = newVaxStyle;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Repaints every data cell from one message. The sections run in a fixed order because compare
     * carries state between them: prior and close in column 1; the three sessions' opens and
     * volumes in columns 2 and 4; high, low, average, ceiling and floor; then detail values, the
     * volume bar and the currency cell.
     */
    public void update(Observable msg) {
        SecurityData sd = SecurityData.parse(msg);
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

        if (sd != null) {
            // Only R02 subtype 3 and R40 data go on. Both checks happen before repaint is
            // suspended, so these returns never leave the grid with repaint off.
            if (!(((sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) && ((sd
                    .getLastUpdatedMsgSubType() == 3))) || (sd
                    .getLastUpdatedMsgType().equalsIgnoreCase("R40")))) {
                return;// Don't process if not in Request category.
            }
            // Also stops when the shown symbol is unknown or the data belongs to another security
            // number.
            if ((sec == null) || (sd.getSecNumber() != sec.getSecNumber()))
                return;
            // compare needs the security for its own comparisons and formatting of the cells
            // below.
            compare.setSec(sec);
            secData = sd;
            setRepaint(false);

            MarketStatus mkStatus = sec.getMkstatus();

            double cprice;
            hasClosed = true;
            hasTraded = sd.getLastSale() > 0.0;
            compare.comparePrior();
            // Row 0, column 1: the previous close price, written after comparePrior set the mode.
            compare.setText(KnFormat.getDouble(sec.getClosePrice(),
                    sec.getDecInPrice(), false, false, 'S'));
            compare.displayField(getSecInfoGrid(), 0, 1);

            if (hasClosed) {
                compare.setColor("FORE7");
                compare.setDate(sec.getCloseDate());
                compare.displayField(getSecInfoGrid(), 1, 1);
            }

            compare.comparePrior();

            // The prior price falls back from prior night to the message's settlement to the
            // table's settlement; for example 0, 0 and 812.5 give 812.5. A result of 0 is blanked
            // below, except for a combination outside day sessions 1 and 2.
            cprice = sd.getPriorNight();
            if (cprice == 0.0) // Prior night price.
                cprice = sd.getDailySettlementPrice();
            if (cprice == 0.0)
                cprice = sec.getDailySettlementPrice();
            compare.setText(KnFormat.getDouble(cprice, sec.getDecInPrice(),
                    false, false, 'S'));

            // For a combination with no prior price, the cell is blanked only during the day in
            // session 1 or 2. Otherwise the formatted zero stays.
            if (sec.getCombinationFlag() == 'Y' && cprice == 0.0) {
                System.out.println("mkStatus.getSessionNumber()="
                        + mkStatus.getSessionNumber()
                        + " mkStatus.getDayNightFlag()="
                        + mkStatus.getDayNightFlag() + " cprice=" + cprice);
                if ((mkStatus.getDayNightFlag() == 'D')
                        && (mkStatus.getSessionNumber() <= 2)) {
                    compare.setText("");
                }
            }
            if (sec.getCombinationFlag() != 'Y' && cprice == 0.0) {
                compare.setText("");
            }
            // Row 2, column 1: the prior price in FORE8 on BASE1.
            compare.displayField(getSecInfoGrid(), 2, 1, getForeground("FORE8"),
                    getBackground("BASE1"));
            // 1st Session
            hasOpened = sd.getOpen1st() > 0.0;
            // An open not above zero is hidden for a non-combination. For a combination it is
            // hidden only when the open is exactly 0 and the first-session open volume is 0 as
            // well.
            if (!(sd.getOpen1st() > 0) && (sec.getCombinationFlag() != 'Y')) {
                notShowZero = true;
            }
            else if (sd.getOpen1st() == 0.0 && sd.getOpenVol1st() == 0) {
                notShowZero = true;
            }
            else {
                notShowZero = false;
            }
            
            double Open1 = sd.getOpen1st();
            long OpenVol1 = sd.getOpenVol1st();
            
            // Projection case: status code 'P', session 1, day flag 'D' and a positive projected
            // open. The projected open and volume then replace the first-session figures.
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'D')
                    && (sd.getProjectOpen() > 0.0)) {
                Open1 = sd.getProjectOpen();
                OpenVol1 = sd.getProjectVol();
            }

            // Comparison reference: with BlinkColorCompareClosePrice and any projected open, the
            // close price through compareTVax. In the projection case, the number now in the cell,
            // so the color follows the change since the last projection. Otherwise, the close
            // price through compareU.
            if (isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.00) {
                compare.compareTVax(Open1, sec.getClosePrice(), false);
            }else if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'D') && (sd.getProjectOpen() > 0.0)) {
                
                if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 2)) == openStart) {
                    compare.compareT(Open1, this.openStart);
                } else {
                    compare.compareT(Open1, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(0, 2)));
                }
                
            }else compare.compareU(Open1, sec.getClosePrice());
            
            if (Open1 == 0.00 && notShowZero) {
                compare.setText("");
            } else {
                compare.setText(KnFormat.getDouble(Open1, sec.getDecInPrice(), false, false, 'S'));
            }
            
            // In the projection case the price blinks through bh under key 0 instead of
            // dpHighlight. A hidden zero clears all blinking and empties the cell. In VaxStyle
            // with showType not 0, the entry is registered but bh is not started at this step.
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'D') && (sd.getProjectOpen() > 0.0)) {
                System.out.println("mkStatus.getSessionNumber()="
                        + mkStatus.getSessionNumber());
                if (Open1 == 0.00 && notShowZero) {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(0, 2, null);
                } else {
                    if (isVaxStyle()) {
                        if (bh == null || (!bh.isAlive())) {
                            bh = new BlinkHighlight();
                        }
                        this.callHighlightNew(compare, getSecInfoGrid(), 0, 2, 'P', 0);                        
                        
                        if (this.getShowType() == 0 && !bh.isAlive())
                            bh.start();
                    } else {
                        if (this.isBlinkProject()) {
                            if (bh == null || (!bh.isAlive()))
                                bh = new BlinkHighlight();
                            this.callHighlightNew(compare, getSecInfoGrid(), 0,
                                    2, 'P', 0);
                            if (!bh.isAlive())
                                bh.start();
                        } else
                            dpHighlight.displayField(compare, 0, 2);
                    }
                }
            } else
                dpHighlight.displayField(compare, 0, 2);

            // Row 0, column 4: the open volume, or the projected volume in the projection case.
            compare.setText(KnFormat.getDtoS2(OpenVol1, 5));

            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'D')
                    && (sd.getProjectOpen() > 0.0)) {

                // The volume blinks under key 1 and bh is started whenever it is not alive, with
                // no showType check. Exceptions from starting are ignored. A zero volume clears
                // every highlight and empties the cell.
                if (OpenVol1 > 0) {
                    this.callHighlightNew(compare, getSecInfoGrid(), 0, 4, 'P', 1);
                    try {
                        if (!bh.isAlive()) {
                            bh.start();
                        }
                    } catch (Exception ex) {
                    }
                }
                else {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(0, 4, null);
                }

            } else
                dpHighlightVol.displayField(compare, 0, 4);
            // 2nd Session
            double Open2 = sd.getOpen2nd();
            // The second session repeats the first-session steps on row 1, with projection at
            // session 2 by day. Here the hide-zero rule is worked out after the comparison, and
            // the five-argument getDouble receives notShowZero instead of the text being blanked.
            long OpenVol2 = sd.getOpenVol2nd();
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 2)
                    && (mkStatus.getDayNightFlag() == 'D')
                    && (sd.getProjectOpen() > 0.0) ) {
                Open2 = sd.getProjectOpen();
                OpenVol2 = sd.getProjectVol();
            }
            if (this.isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.00) {                
                compare.compareTVax(Open2, sec.getClosePrice(), false);
            } else
               if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 2)
                    && (mkStatus.getDayNightFlag() == 'D') && (sd.getProjectOpen() > 0.0) ) {
                if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 2)) == openStart) {
                    compare.compareT(Open2, this.openStart);
                } else {
                    compare.compareT(Open2, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(1, 2)));
                }

            } else
                compare.compareU(Open2, sec.getClosePrice());
            // The hide-zero test reads the real second-session open volume, even when the
            // projected volume replaced OpenVol2.
            hasOpened = Open2 > 0.0;
            if (!(Open2 > 0) && (sec.getCombinationFlag() != 'Y')) {
                notShowZero = true;
            }
            else if (Open2 == 0.0 && sd.getOpenVol2nd() == 0) {
                notShowZero = true;
            }
            else {
                notShowZero = false;
            }
            
            // A zero that must show goes through the three-argument getDouble. Every other value
            // goes through the five-argument form with the hide-zero flag.
            if (Open2 == 0.00 && !notShowZero) {
                compare.setText(KnFormat.getDouble(Open2, sec.getDecInPrice(),
                        false));
            }
            else compare.setText(KnFormat.getDouble(Open2, sec.getDecInPrice(),
                    notShowZero, false, 'S'));

            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 2)
                    && (mkStatus.getDayNightFlag() == 'D')
                    && (sd.getProjectOpen() > 0.0)) {
                if (Open2 == 0.00 && notShowZero) {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(1, 2, null);
                } else {
                    if (isVaxStyle()) {
                        if (bh == null || !bh.isAlive()) {
                            bh = new BlinkHighlight();
                        }

                        this.callHighlightNew(compare, getSecInfoGrid(), 1, 2, 'P', 0);

                        if (this.getShowType() == 0 && !bh.isAlive())
                            bh.start();
                    } else {
                        if (this.isBlinkProject()) {
                            if (bh == null || (!bh.isAlive()))
                                bh = new BlinkHighlight();
                            this.callHighlightNew(compare, getSecInfoGrid(), 1, 2, 'P', 0);
                            if (!bh.isAlive())
                                bh.start();
                        } else
                            dpHighlight.displayField(compare, 1, 2);
                    }
                }
            } else
                dpHighlight.displayField(compare, 1, 2);

            compare.setText(KnFormat.getDtoS2(OpenVol2, 5));
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 2)
                    && (mkStatus.getDayNightFlag() == 'D')
                    && (sd.getProjectOpen() > 0.0)) {
                if (OpenVol2 > 0) {
                    this.callHighlightNew(compare, getSecInfoGrid(), 1, 4, 'P', 1);

                    try {
                        if (!bh.isAlive()) {
                            bh.start();
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(1, 4, null);
                }
            } else
                dpHighlightVol.displayField(compare, 1, 4);
            // 3rd Session
            double OpenN = sd.getOpenNight();
            // The night session uses row 2, with projection at session 1 under day flag 'N'. The
            // close-price mode compares with the prior price cprice, and the plain comparison uses
            // the daily settlement price.
            long OpneVolN = sd.getOpenVolNight();
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'N')
                    && (sd.getProjectOpen() > 0.0)) {
                OpenN = sd.getProjectOpen();
                OpneVolN = sd.getProjectVol();
            }

            if(this.isBlinkColorCompareClosePrice() && sd.getProjectOpen() > 0.00){  
                compare.compareTVax(OpenN, cprice, false);
            }else
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'N') && (sd.getProjectOpen() > 0.0)) {
                if (KnFormat.stringToDouble(getSecInfoGrid().getGridCell(2, 2)) == openStart) {
                    compare.compareT(OpenN, this.openStart);
                } else {
                    compare.compareT(OpenN, KnFormat.stringToDouble(getSecInfoGrid().getGridCell(2, 2)));
                }

            }
            
            else
                compare.compareU(OpenN, sec.getDailySettlementPrice());

            hasOpened = OpenN > 0.0;
            if (!(OpenN > 0) && (sec.getCombinationFlag() != 'Y')) {
                notShowZero = true;
            }
            else if (OpenN == 0.0 && sd.getOpenVolNight() == 0) {
                notShowZero = true;
            }
            else {
                notShowZero = false;
            }
            if (OpenN == 0.00 && !notShowZero) {
                compare.setText(KnFormat.getDouble(OpenN, sec.getDecInPrice(),
                        false));
            }
            else compare.setText(KnFormat.getDouble(OpenN, sec.getDecInPrice(),
                    notShowZero, false, 'S'));
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'N')
                    && (sd.getProjectOpen() > 0.0)) {
                if (OpenN == 0.00 && notShowZero) {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(2, 2, null);
                } else {
                    if (isVaxStyle()) {
                        if (bh == null || !bh.isAlive()) {
                            bh = new BlinkHighlight();
                        }

                        this
                                .callHighlightNew(compare, getSecInfoGrid(), 2,
                                        2, 'P', 0);
                        if (this.getShowType() == 0 && !bh.isAlive())
                            bh.start();
                    } else {
                        if (this.isBlinkProject()) {
                            if (bh == null || (!bh.isAlive()))
                                bh = new BlinkHighlight();
                            this.callHighlightNew(compare, getSecInfoGrid(), 2,
                                    2, 'P', 0);
                            if (!bh.isAlive())
                                bh.start();
                        } else
                            dpHighlight.displayField(compare, 2, 2);
                    }
                }
            } else
                dpHighlight.displayField(compare, 2, 2);

            compare.setText(KnFormat.getDtoS2(OpneVolN, 5));
            if ((mkStatus.getScCode() == 'P')
                    && (mkStatus.getSessionNumber() == 1)
                    && (mkStatus.getDayNightFlag() == 'N')
                    && (sd.getProjectOpen() > 0.0)) {
                if (OpneVolN > 0) {
                    this
                            .callHighlightNew(compare, getSecInfoGrid(), 2, 4,
                                    'P', 1);

                    try {
                        if (!bh.isAlive()) {
                            bh.start();
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    clearHighLight();
                    getSecInfoGrid().setGridCell(2, 4, null);
                }
            } else
                dpHighlightVol.displayField(compare, 2, 4);
            // Reference for high, low and average: the close price by day or at night with status
            // code 'T', otherwise the daily settlement price. VaxStyle compares with compareTVax,
            // the other style with compareU.
            if (isVaxStyle()) {
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare
                            .compareTVax(sd.getHigh(), sec.getClosePrice(),
                                    false);
                else
                    compare.compareTVax(sd.getHigh(), sec
                            .getDailySettlementPrice(), false);

                // A zero high is hidden for a non-combination, and for a combination only when no
                // combination trades happened.
                if (sd.getHigh() == 0.0 && sec.getCombinationFlag() != 'Y')
                    notShowZero = true;
                else if (sd.getHigh() == 0.0
                        && sd.getTotalTradeCombination() == 0)
                    notShowZero = true;
                else notShowZero = false;

                if (sd.getHigh() == 0.0 && !notShowZero) {
                    compare.setText(KnFormat.getDouble(sd.getHigh(), sec
                            .getDecInPrice(), false));
                }
                else  compare.setText(KnFormat.getDouble(sd.getHigh(), sec
                        .getDecInPrice(), notShowZero, false, 'S'));

                // Row 0, column 5: the session high.
                compare.displayField(getSecInfoGrid(), 0, 5);
            } else {
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare.compareU(sd.getHigh(), sec.getClosePrice());
                else
                    compare.compareU(sd.getHigh(), sec
                            .getDailySettlementPrice());
                if (sd.getHigh() == 0.0 && sec.getCombinationFlag() != 'Y')
                    notShowZero = true;
                else if (sd.getHigh() == 0.0
                        && sd.getTotalTradeCombination() == 0)
                    notShowZero = true;
                else notShowZero = false;
                
                if (sd.getHigh() == 0.0 && !notShowZero) {
                    compare.setText(KnFormat.getDouble(sd.getHigh(), sec
                            .getDecInPrice(), false));
                }
                else  compare.setText(KnFormat.getDouble(sd.getHigh(), sec
                        .getDecInPrice(), notShowZero, false, 'S'));
                compare.displayField(getSecInfoGrid(), 0, 5);
            }// endif

            // The low follows the same reference and zero rules and goes to row 1, column 5.
            if (isVaxStyle()) {
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare
                            .compareTVax(sd.getLow(), sec.getClosePrice(),
                                    false);
                else
                    compare.compareTVax(sd.getLow(), sec
                            .getDailySettlementPrice(), false);
                
                if (sd.getLow() == 0.0 && sec.getCombinationFlag() != 'Y')
                    notShowZero = true;
                else if (sd.getLow() == 0.0
                        && sd.getTotalTradeCombination() == 0)
                    notShowZero = true;
                    else notShowZero = false;

                if (sd.getLow() == 0.0 && !notShowZero) {
                    compare.setText(KnFormat.getDouble(sd.getLow(), sec
                            .getDecInPrice(), false));
                }
                else  compare.setText(KnFormat.getDouble(sd.getLow(), sec
                        .getDecInPrice(), notShowZero, false, 'S'));
                compare.displayField(getSecInfoGrid(), 1, 5);
            } else {
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare.compareU(sd.getLow(), sec.getClosePrice());
                else
                    compare.compareU(sd.getLow(), sec
                            .getDailySettlementPrice());
                if (sd.getLow() == 0.0 && sec.getCombinationFlag() != 'Y')
                    notShowZero = true;
                else if (sd.getLow() == 0.0
                        && sd.getTotalTradeCombination() == 0)
                    notShowZero = true;
                else notShowZero = false; 
                
                if (sd.getLow() == 0.0 && !notShowZero) {
                    compare.setText(KnFormat.getDouble(sd.getLow(), sec
                            .getDecInPrice(), false));
                }
                else  compare.setText(KnFormat.getDouble(sd.getLow(), sec
                        .getDecInPrice(), notShowZero, false, 'S'));
                compare.displayField(getSecInfoGrid(), 1, 5);
            }// endif

            // In VaxStyle the average is blank when 0. Otherwise getAvgDecInPriceShrink picks its
            // decimal count from the value and security. The other style applies the high/low zero
            // rule, prints a permitted zero with the security's decimals, and clears comparison
            // state with notCompare first.
            if (isVaxStyle()) {
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare.compareU(sd.getMainAvgPrice(), sec.getClosePrice());
                else compare.compareU(sd.getMainAvgPrice(), sec
                        .getDailySettlementPrice());
                compare.setText((sd.getMainAvgPrice() == 0.0) ? "" : KnFormat
                        .getDouble(sd.getMainAvgPrice(), KnFormat
                                .getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec
                                        .getSecNumber()), hasTraded, false, 'S'));
                compare.displayField(getSecInfoGrid(), 0, 6);

            }
            else {
                compare.notCompare();
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                .getScCode() == 'T'))
                    compare.compareU(sd.getMainAvgPrice(), sec.getClosePrice());
                else compare.compareU(sd.getMainAvgPrice(), sec
                        .getDailySettlementPrice());

                if (sd.getMainAvgPrice() == 0.0 && sec.getCombinationFlag() != 'Y')
                    notShowZero = true;
                else if (sd.getMainAvgPrice() == 0.0
                        && sd.getTotalTradeCombination() == 0)
                    notShowZero = true;
                else notShowZero = false;

                if (sd.getMainAvgPrice() == 0.0 && !notShowZero) {
                    compare.setText(KnFormat.getDouble(0.0, sec
                            .getDecInPrice(), false));
                }
                else  compare.setText(KnFormat.getDouble(sd.getMainAvgPrice(), KnFormat
                        .getAvgDecInPriceShrink(sd.getMainAvgPrice(), sec
                                .getSecNumber()), true, false, 'S'));
                compare.displayField(getSecInfoGrid(), 0, 6);
            }
            // Row 0, column 7: the ceiling, compared with the same day/night reference. Values
            // above 99999 show as the fixed text 99,999.
            if (mkStatus.getDayNightFlag() == 'D'
                    || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                            .getScCode() == 'T'))
                compare.compareU(sec.getCeiling(), sec.getClosePrice());
            else
                compare.compareU(sec.getCeiling(), sec
                        .getDailySettlementPrice());
            if (sec.getCeiling() > 99999) {
                compare.setText("99,999");
            } else {
                compare.setText(KnFormat.getDouble(sec.getCeiling(), sec
                        .getDecInPrice(), hasTraded, false, 'S'));
            }
            compare.displayField(getSecInfoGrid(), 0, 7);
            // The floor in row 1, column 7 gets a fixed comparison of -1.0 against 0.0, whatever
            // the floor value is.
            compare.compareU(-1.0, 0.0);
            compare.setText(KnFormat.getDouble(sec.getFloor(), sec
                    .getDecInPrice(), hasTraded, false, 'S'));
            compare.displayField(getSecInfoGrid(), 1, 7);
            // Detail row 0, column 2: the last trading date in FORE7.
            compare.setColor("FORE7");
            compare.setDate(sec.getLastTradingDate());

            compare.displayField(getSecuritiesDetailGrid(), 0, 2);

            // Each detail value is preceded by compareW with a letter: 'O' for plain figures, and
            // 'P', ' ', 'B' and 'S' for block, open, buy and sell quantities.
            compare.compareW('O');
            compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 6));
            compare.displayField(getSecuritiesDetailGrid(), 1, 2);

            // Tick size is based on the last sale if it is non-zero. Otherwise it uses the close
            // price by day or at night under status 'T', and the daily settlement price in any
            // other state.
            double price = 0.0;
            if (sd.getLastSale() != 0.0)
                price = sd.getLastSale();
            else if (mkStatus.getDayNightFlag() != 'D'
                    && (mkStatus.getDayNightFlag() != 'N' || mkStatus
                    .getScCode() != 'T')) {
                price = sec.getDailySettlementPrice();
            }else
                price = sec.getClosePrice();
            // Looks up the tick for that price in the security's tick size band.
            double tickprice = TickSizeTable.getTicksize(price, sec
                    .getTicksizeIndex());
            compare.setText(KnFormat.removeTrailingZero(KnFormat
                    .adjustDecimal6digit(tickprice, sec.getDecInPrice(), 6), 1,
                    '.'));
            compare.setText(KnFormat.adjustDecimal6digit(tickprice, sec
                    .getDecInPrice(), 6));
            compare.displayField(getSecuritiesDetailGrid(), 2, 2);

            compare.compareW('O');
            compare.setText(KnFormat.getDtoS2(sd.getTotalShares()
                    .getMainBoard(), 10));
            compare.displayField(getSecuritiesDetailGrid(), 3, 2);

            compare.compareW('O');
            compare.setText(KnFormat.getDtoS(
                    sd.getTotalTrades().getMainBoard(), 8));
            compare.displayField(getSecuritiesDetailGrid(), 4, 2);

            compare.compareW('O');
            // Main-board value is divided by 1000, so 2,500,000 is shown as 2,500.
            compare.setText(KnFormat.getDtoS_Value(sd.getTotalValue()
                    .getMainBoard() / 1000.0, 10));
            compare.displayField(getSecuritiesDetailGrid(), 5, 2);

            compare.compareW('O');
            compare.setText(KnFormat.getPrice(sec.getMultiplier(), 'S', true));
            compare.displayField(getSecuritiesDetailGrid(), 0, 5);

            // Options and combinations get no basis. For others, setBasisValue fills row 1, column
            // 5 from the stored secData.
            if (!SecurityFunction.isOption(getSecSymbol())
                    && !SecurityFunction.isCombination(getSecSymbol())) {
                this.setBasisValue();
            }

            // Theory
            Underlying und = UnderlyingTable.getUnderlyingByIndex(sec
                    .getUnderlyingIndex());
            // Theoretical price for row 1, column 6 from the underlying's current indicator value.
            // It is 0.0 when the security has no underlying.
            double fairPrice = (und == null) ? 0.0 : this.calTheoryPrice(sec, und
                    .getCurrentIndicatorValue());
            compare.compareW('O');
            compare.setText(KnFormat.getDouble(fairPrice, 2));
            compare.displayField(getSecuritiesDetailGrid(), 1, 6);

            // Block-trade quantity color is FORE8 at night and FORE12 by day, set before
            // compareW('P').
            if (mkStatus.getDayNightFlag() == 'N')
                compare.setForeground(getForeground("FORE8"));
            else
                compare.setForeground(getForeground("FORE12"));
             compare.compareW('P');
            compare.setText(KnFormat.getDtoS2(sd.getBlockTradeShare(), 8));
            compare.displayField(getSecuritiesDetailGrid(), 2, 5);
            // Open, buy and sell shares are stored as longs for showGraph, which runs after the
            // three rows are written.
            openVol = (long) sd.getOpenShare();
            compare.compareW(' ');

            compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 8));
            compare.displayField(getSecuritiesDetailGrid(), 3, 5);

            // Column 6 beside each quantity holds its percentage share.
            compare.setText(KnFormat.getPercent(sd.getPercentOpen(), true,
                    false));
            compare.displayField(getSecuritiesDetailGrid(), 3, 6);

            buyVol = (long) sd.getBuyShares();
            compare.compareW('B');
            compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 8));
            compare.displayField(getSecuritiesDetailGrid(), 4, 5);

            compare
                    .setText(KnFormat.getPercent(sd.getPercentBuy(), true,
                            false));
            compare.displayField(getSecuritiesDetailGrid(), 4, 6);

            sellVol = (long) sd.getSellShares();
            compare.compareW('S');
            compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 8));
            compare.displayField(getSecuritiesDetailGrid(), 5, 5);

            compare.setText(KnFormat.getPercent(sd.getPercentSell(), true,
                    false));
            compare.displayField(getSecuritiesDetailGrid(), 5, 6);
            // show graph
            showGraph();

            // Row 0, column 6 first shows the currency code alone. When the currency is known and
            // a cut-off time is set, the code/rate text below overwrites it.
            compare.notCompare();
            compare.setText("." + sec.getCurrency());
            compare.displayField(getSecuritiesDetailGrid(), 0, 6);
            Currency curr = CurrencyTable.getCurrencyHash(sec.getCurrency());
            if (curr != null) {
                getCurrencyLabel().setText("  ." + curr.getCurrency());
                if (!StringUtils.blank(this.getShowCurrencyTime())) {
                    // Both times are parsed as hh:mm:ss by java.sql.Time and compared in
                    // milliseconds on the same date base. Example: cut-off 17:00:00 and current
                    // 171500, which getTime turns into 17:15:00. That is past the cut-off, so the
                    // current rate shows, or the base rate when the current rate is 0.
                    Time t = Time.valueOf(getShowCurrencyTime());
                    long cutTime = t.getTime();
                    getScreen().getApplet();
                    t = Time.valueOf(getTime(String.valueOf(MainApplet
                            .getTimeCurrent())));
                    long currTime = t.getTime();
                    if (currTime >= cutTime) {
                        compare.setText("."
                                + curr.getCurrency()
                                + "/"
                                + KnFormat.getPrice(
                                        curr.getCurrentRate() == 0 ? curr
                                                .getRate() : curr
                                                .getCurrentRate(), 'S', true));
                        compare
                                .displayField(getSecuritiesDetailGrid(), 0, 6);
                    } else {
                        compare.setText("."
                                + curr.getCurrency()
                                + "/"
                                + KnFormat.getPrice(curr.getRate(), 'S', true));
                        compare
                                .displayField(getSecuritiesDetailGrid(), 0, 6);
                    }
                }
            } else {
                compare.setText("." + sec.getCurrency());
                compare.displayField(getSecuritiesDetailGrid(), 0, 6);
            }
        }
        // Reached both after a full repaint and when parsing returned null. The filter returns
        // above happen before repaint is switched off.
        setRepaint(true);
    }

    /**
     * Timed updates change nothing on this panel.
     */
    public void updateBsctByTime(Object[] updatedBsctObj) {

    }

    /**
     * Handles a batch of changed objects. The shown Securities record repaints prior, ceiling,
     * floor, flag label and last trading date. A CurrencyTable change repaints the currency cell
     * by cut-off time. A MarketStatus change repaints it by market code. Each check runs on every
     * element, so one element can match more than one kind.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
        for (int i = 0; i < updatedBsctObj.length; i++) {
            if (updatedBsctObj[i] instanceof Securities) {
                Securities sec = (Securities) updatedBsctObj[i];
                if (!(sec.getSecSymbol().equalsIgnoreCase(getSecSymbol())))
                    continue;
                MarketStatus mkStatus = sec.getMkstatus();

                // Prior comes only from the table's settlement price here, without the prior-night
                // fallback that update uses.
                double prior = sec.getDailySettlementPrice();

                compare.notCompare();
                compare.setText(KnFormat.getDouble(prior, sec.getDecInPrice(),
                        false, false, 'S'));

                if (sec.getCombinationFlag() == 'Y' && prior == 0.0) {
                    System.out.println("mkStatus.getSessionNumber()="
                            + mkStatus.getSessionNumber()
                            + " mkStatus.getDayNightFlag()="
                            + mkStatus.getDayNightFlag() + " prior=" + prior);
                    if ((mkStatus.getDayNightFlag() == 'D')
                            && (mkStatus.getSessionNumber() <= 2)) {
                        compare.setText("");
                    }
                }
                if (sec.getCombinationFlag() != 'Y' && prior == 0.0) {
                    compare.setText("");
                }
                compare.displayField(getSecInfoGrid(), 2, 1, getForeground("FORE8"),
                        getBackground("BASE1"));

                // The ceiling is compared with that prior price, unlike update, which uses the
                // close price by day.
                compare.compareU(sec.getCeiling(), prior);

                if (sec.getCeiling() > 99999) {
                    compare.setText("99,999");
                } else {
                    // hasTraded still holds the value from the last update.
                    compare.setText(KnFormat.getDouble(sec.getCeiling(), sec
                            .getDecInPrice(), hasTraded, false, 'S'));
                }
                compare.displayField(getSecInfoGrid(), 0, 7);
                compare.compareU(-1.0, 0.0);
                compare.setText(KnFormat.getDouble(sec.getFloor(), sec
                        .getDecInPrice(), hasTraded, false, 'S'));
                compare.displayField(getSecInfoGrid(), 1, 7);
                if (this.getTmpFlagLabel() != null) {
                    String flag = SecurityFunction.getSecurityFlag(this
                            .getSecSymbol(), false);
                    if (!StringUtils.blank(flag)) {
                        getTmpFlagLabel().setText(flag);
                    } else {
                        getTmpFlagLabel().setText("");
                    }
                }

                compare.setColor("FORE7");
                compare.setDate(sec.getLastTradingDate());
                compare.displayField(getSecuritiesDetailGrid(), 0, 2);
            }
            if (updatedBsctObj[i] instanceof CurrencyTable) {
                // Without a cut-off time, continue skips the rest of the currency handling for
                // this element.
                if (StringUtils.blank(this.getShowCurrencyTime()))
                    continue;
                Time t = Time.valueOf(getShowCurrencyTime());
                long cutTime = t.getTime();
                getScreen().getApplet();
                t = Time.valueOf(getTime(String.valueOf(MainApplet
                        .getTimeCurrent())));
                long currTime = t.getTime();
                Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
                if (sec != null) {
                    Currency curr = CurrencyTable.getCurrencyHash(sec
                            .getCurrency());
                    if (curr != null) {
                        compare.notCompare();
                        compare.setText("." + curr.getCurrency());
                        compare.displayField(getSecuritiesDetailGrid(), 0, 6);
                        if (currTime >= cutTime) {

                            compare.setText("."
                                    + curr.getCurrency()
                                    + "/"
                                    + KnFormat.getPrice(
                                            curr.getCurrentRate() == 0 ? curr
                                                    .getRate() : curr
                                                    .getCurrentRate(), 'S',
                                            true));
                            compare.displayField(getSecuritiesDetailGrid(), 0,
                                    6);
                        } else {
                            compare
                                    .setText("."
                                            + curr.getCurrency()
                                            + "/"
                                            + KnFormat.getPrice(curr
                                                    .getRate(), 'S', true));
                            compare.displayField(getSecuritiesDetailGrid(), 0,
                                    6);
                        }
                    }
                }
            }
            if (updatedBsctObj[i] instanceof MarketStatus) {
                MarketStatus mktStatus = (MarketStatus) updatedBsctObj[i];
                Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
                if (sec != null) {
                    Currency curr = CurrencyTable.getCurrencyHash(sec
                            .getCurrency());
                    if (curr != null) {
                        compare.notCompare();
                        compare.setText("." + curr.getCurrency());
                        compare.displayField(getSecuritiesDetailGrid(), 0, 6);
                        // Only market short code B3 shows the current rate, falling back to the
                        // base rate when it is 0. Every other code shows the base rate.
                        if (mktStatus.getShortMarketCode().equals("B3")) {
                            compare.setText("."
                                    + curr.getCurrency()
                                    + "/"
                                    + KnFormat.getPrice(
                                            curr.getCurrentRate() == 0 ? curr
                                                    .getRate() : curr
                                                    .getCurrentRate(), 'S',
                                            true));
                            compare.displayField(getSecuritiesDetailGrid(), 0,
                                    6);
                        } else {
                            compare
                                    .setText("."
                                            + curr.getCurrency()
                                            + "/"
                                            + KnFormat.getPrice(curr
                                                    .getRate(), 'S', true));
                            compare.displayField(getSecuritiesDetailGrid(), 0,
                                    6);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes last sale minus the underlying's current value into row 1, column 5. It returns
     * silently when no data, security or underlying is available. The difference is shown to 2
     * decimals only when the KnFormat.getIndex checks on it pass, otherwise the cell is blank.
     * Example: 1005.5 − 1000.0 gives 5.5.
     */
    private void setBasisValue() {
        if (secData == null)
            return;
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sec == null)
            return;
        Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec
                .getUnderlyingIndex());
        if (underly == null)
            return;
        double underlyValue = underly.getCurrentIndicatorValue();

        // These locals hide the fields of the same name and leave them unchanged.
        boolean hasClosed = underlyValue > 0;
        boolean hasTraded = secData.getLastSale() > 0;

        double diff = secData.getLastSale() - underlyValue;
        compare.notCompare();
        String basisValue = "";
        if (KnFormat.getIndex(diff, hasTraded) != ""
                && (KnFormat.getIndex(diff, (hasTraded && hasClosed)))
                        .compareTo("0.0") != 1) {
            compare.compareU(secData.getLastSale(), underlyValue);
            basisValue = KnFormat.getDouble(diff, 2, true, true);
        } else
            basisValue = "";
        compare.setText(basisValue);
        compare.displayField(getSecuritiesDetailGrid(), 1, 5);

    }

    /**
     * Builds a theoretical value from the security's month-code data. Type 'C' uses a European
     * call and 'P' a European put, both with yield. 'F' uses a futures price with dividend, and
     * any other type returns 0.0. Without a month code, rate, yield, volatility and time stay 0.
     * Exceptions print their message and return 0.0.
     */
    public double calTheoryPrice(Securities sec, double underlying) {
        double price = 0.0;
        double rish = 0.0;
        double yield = 0.0;
        double hisvol = 0.0;
        double timeM = 0.0;

        // Get Month Code
        String tempSymbol = sec.getSecSymbol();
        char type = sec.getInstrumentGroup();
        char pdg = sec.getProductGroup();
        price = sec.getStrikePrice();

        // The cut uses the field secSymbol, not the passed security's symbol. Text before the last
        // occurrence of the instrument group character becomes the month-code key, and a match at
        // index 0 or none keeps the whole symbol.
        int p = secSymbol.lastIndexOf(type);
        if (p > 0) {
            tempSymbol = secSymbol.substring(0, p);
        }
        MonthCode mc = MonthCodeTable.getMonthCode(tempSymbol);

        if (mc != null) {
            if (pdg == 'F') {
                rish = mc.getFutureRishFreeRate();
                yield = mc.getFutureDividendYield();
                hisvol = mc.getFutureHisVol();
            } else {
                rish = mc.getOptionrishFreeRate();
                yield = mc.getOptiondividendYield();
                hisvol = mc.getOptionhisVol();
            }
            // Time to maturity is divided by 365 to give a year fraction, so 73 becomes 0.2.
            timeM = mc.getTimeToMaturity(tempSymbol) / 365.0;

        }

        try {
            EuropeanEvaluation eval = null;
            Futures fts = null;
            if (type == 'C') {
                eval = new EuropeanEvaluation();
                return eval.callWithYield(yield, underlying, price, rish,
                        hisvol, timeM);
            } else if (type == 'P') {
                eval = new EuropeanEvaluation();
                return eval.putWithYield(yield, underlying, price, rish, hisvol,
                        timeM);
            } else if (type == 'F') {
                fts = new Futures();
                return fts.futuresPriceWithDividend(underlying, yield, rish,
                        timeM);

            } else {
                System.out.println("Instrument Other Format");
                return 0.0;
            }

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            return 0.0;
        }

    }

    public void setShowMultiplier(boolean newShowMultiplier) {
        this.showMultiplier = newShowMultiplier;
    }

    public boolean isShowMultiplier() {
        return this.showMultiplier;
    }

    public boolean isBlinkColorCompareClosePrice() {
        return BlinkColorCompareClosePrice;
    }

    public void setBlinkColorCompareClosePrice(
            boolean blinkColorCompareClosePrice) {
        BlinkColorCompareClosePrice = blinkColorCompareClosePrice;
    }

    public boolean isBlinkProject() {
        return blinkProject;
    }

    public void setBlinkProject(boolean blinkProject) {
        this.blinkProject = blinkProject;
    }

    /**
     * @return the showCurrencyTime
     */
    public String getShowCurrencyTime() {
        return showCurrencyTime;
    }

    /**
     * @param showCurrencyTime
     *            the showCurrencyTime to set
     */
    public void setShowCurrencyTime(String showCurrencyTime) {
        this.showCurrencyTime = showCurrencyTime;
    }

    /**
     * Turns an hhmmss number text into hh:mm:ss. Empty text or "0" gives 00:00:00, and a
     * five-digit value gets a leading zero, so 93015 becomes 09:30:15. Everything after the fourth
     * character becomes the last part.
     */
    public String getTime(String time) {
        time = time.trim();
        if (time.length() == 0 || time.equals("0"))
            return "00:00:00";

        if (time.length() == 5) {
            time = "0" + time;
        }
        String hour = time.substring(0, 2);
        String second = time.substring(2, 4);
        String misec = time.substring(4);
        return hour + ":" + second + ":" + misec;
    }

    /**
     * The initial bounds use the info grid height. showGraph later resets size and position.
     */
    public Label getGraphBuy() {
        if (graphBuy == null) {
            try {
                graphBuy = new Label();
                graphBuy.setName("graphBuy");
                graphBuy.setText("");

                graphBuy.setBounds(70, this.getSecInfoGrid().getSize().height,
                        300, 20);
                graphBuy.setAlignment(Label.LEFT);
                graphBuy.setFont(new Font("dialog", Font.BOLD, 12));
                graphBuy.setVisible(true);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return graphBuy;
    }

    public Label getGraphSell() {
        if (graphSell == null) {
            try {
                graphSell = new Label();
                graphSell.setName("graphSell");
                graphSell.setText("");

                graphSell.setBounds(70,
                        this.getSecInfoGrid().getSize().height, 300, 20);
                graphSell.setAlignment(Label.RIGHT);
                graphSell.setFont(new Font("dialog", Font.BOLD, 12));
                // Starts just below the buy bar until showGraph places it to the right of the open
                // bar.
                graphSell.setLocation(this.getGraphBuy().getLocation().x, this
                        .getGraphBuy().getLocation().y
                        + this.getGraphBuy().getSize().height);
                graphSell.setVisible(true);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return graphSell;
    }

    public Label getGraphOpenVol() {
        if (graphOpenVol == null) {
            try {
                graphOpenVol = new Label();
                graphOpenVol.setName("graphOpenVol");
                graphOpenVol.setText("");

                graphOpenVol.setBounds(70,
                        this.getSecInfoGrid().getSize().height, 100, 20);
                graphOpenVol.setAlignment(Label.CENTER);
                graphOpenVol.setFont(new Font("dialog", Font.BOLD, 12));
                graphOpenVol.setVisible(true);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return graphOpenVol;
    }

    // Lays out the buy / open / sell bars side by side, each sized by its share of the total volume.
    private void showGraph() {
        // Each bar's width is its share of open+buy+sell times the usable width, in long
        // arithmetic that truncates at each division. A bar is computed only when its volume is
        // positive, so the total is never 0. Example: 20, 50 and 30 with width 300 give 60, 150
        // and 90. The bars sit left to right as buy, open, sell under the info grid.
        int gwidth = getSize().width - (int) (12 * ScreenFunction.getMultiplierY());
        int ghi = getSize().height;
        int hposition = ghi - (this.getSecInfoGrid().getRowHeight() + 10);
        int gopen = 0;
        if (openVol > 0) {
            gopen = (int) Math.ceil(openVol * 100 / (openVol + sellVol + buyVol)
                    * gwidth / 100);
        }
        int gbuy = 0;
        if (buyVol > 0) {
            gbuy = (int) Math.ceil(buyVol * 100 / (openVol + sellVol + buyVol)
                    * gwidth / 100);
        }
        int gsell = 0;
        if (sellVol > 0) {
            gsell = (int) Math.ceil(sellVol * 100 / (openVol + sellVol + buyVol)
                    * gwidth / 100);
        }

        getGraphBuy().setSize(gbuy,
                getSecInfoGrid().getRowHeight() - (int) (3 * ScreenFunction.getMultiplierY()));
        getGraphBuy().setLocation(
                getSecInfoGrid().getLocation().x + (int) (4 * ScreenFunction.getMultiplierX()),
                getSecInfoGrid().getLocation().y + getSecInfoGrid().getSize().height
                        + (int) (5 * ScreenFunction.getMultiplierY()));
        getGraphBuy().setText("");

        getGraphOpenVol().setSize(
                gopen,
                getSecInfoGrid().getRowHeight()
                        - (int) (3 * ScreenFunction.getMultiplierY()));
        getGraphOpenVol().setLocation(
                getGraphBuy().getLocation().x + getGraphBuy().getSize().width,
                getSecInfoGrid().getLocation().y + getSecInfoGrid().getSize().height
                        + (int) (5 * ScreenFunction.getMultiplierY()));
        getGraphOpenVol().setText("");

        getGraphSell().setSize(gsell,
                getSecInfoGrid().getRowHeight() - (int) (3 * ScreenFunction.getMultiplierY()));
        getGraphSell().setLocation(
                getGraphBuy().getLocation().x + getGraphBuy().getSize().width
                        + getGraphOpenVol().getSize().width,
                getSecInfoGrid().getLocation().y + getSecInfoGrid().getSize().height
                        + (int) (5 * ScreenFunction.getMultiplierY()));
        getGraphSell().setText("");
        // A percentage is written only on bars wider than 50 pixels, so narrow bars stay
        // unlabelled.
        if (secData != null) {
            Securities sec = SecuritiesTable.getSecBySymbol(this
                    .getSecSymbol());
            if (getGraphOpenVol().getSize().width > 50)
                getGraphOpenVol().setText(
                        KnFormat.getPercent(secData.getPercentOpen(), true,
                                false, sec.getDecInPrice()));
            if (getGraphBuy().getSize().width > 50)
                getGraphBuy().setText(
                        KnFormat.getPercent(secData.getPercentBuy(), true,
                                false, sec.getDecInPrice()));
            if (getGraphSell().getSize().width > 50)
                getGraphSell().setText(
                        KnFormat.getPercent(secData.getPercentSell(), true,
                                false, sec.getDecInPrice()));
        }
        this.getGraphOpenVol().setForeground(this.getForeground("TITLE5"));
        this.getGraphBuy().setForeground(this.getForeground("TITLE5"));
        this.getGraphSell().setForeground(this.getForeground("TITLE5"));
        getGraphOpenVol().setBackground(this.getBackground("BACK11"));
        // The buy and sell fills use the foreground colors of keys W2 and W3. The open fill uses
        // the BACK11 background.
        getGraphBuy().setBackground(this.getForeground("W2"));
        getGraphSell().setBackground(this.getForeground("W3"));

    }

    /**
     * Built once with six headerless rows below the info grid and the bar. Column 4 is wide for
     * captions, and columns 2, 5 and 6 receive values from update and clear.
     */
    public ScsGrid getSecuritiesDetailGrid() {
        if (securitiesDetailGrid == null) {
            try {
                securitiesDetailGrid = new ScsGrid();
                securitiesDetailGrid.setName("securitiesDetailGrid");

                String[] columnSettings = {
                        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                        "PRIOR(D/N)|LEFT|CENTER|50|false|true|false|VARIABLEWIDTHH",
                        "OPEN|RIGHT|CENTER|46|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH",
                        "OP.QTY|LEFT|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "AVG|RIGHT|CENTER|38|false|true|false|VARIABLEWIDTH",
                        "CE./FL.|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|0|false|true|false|VARIABLEWIDTH" };
                securitiesDetailGrid.setColumnSettings(columnSettings);
                securitiesDetailGrid.setLocation(0,
                        getSecInfoGrid().getSize().height
                                + getGraphBuy().getSize().height);
                securitiesDetailGrid.setEnabled(false);
                securitiesDetailGrid.setNumberOfRows(6);
                securitiesDetailGrid.setRowHeight(17);
                securitiesDetailGrid.setRowGap(0);
                securitiesDetailGrid.setShowHeader(false);
                securitiesDetailGrid.setCustomizeGrid(false);
                securitiesDetailGrid.setForceChangeFont(true);
                securitiesDetailGrid
                        .setGridTextFont(IFisScreenParameter.getSelf().getFont(1,
                                13));
                securitiesDetailGrid.setFont(IFisScreenParameter.getSelf()
                        .getFont(1, 13));
                securitiesDetailGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(1,
                        12));
                securitiesDetailGrid.setGridTextFontAutoResize(true);

            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return securitiesDetailGrid;
    }

    /**
     * @return the tmpFlagLabel
     */
    public Label getTmpFlagLabel() {
        return tmpFlagLabel;
    }

    /**
     * @param tmpFlagLabel
     *            the tmpFlagLabel to set
     */
    public void setTmpFlagLabel(Label tmpFlagLabel) {
        this.tmpFlagLabel = tmpFlagLabel;
    }

}
