/*
 * Displays the best bid and offer levels of one security in a five-column grid (bid quantity, bid,
 * ask, ask quantity, narrow spacer), with an optional one-row average-price grid below it, and
 * turns a right-button press on a level into a quick buy or sell entry. setSecSymbol clears the
 * grid and sends an A02 request built from the SecuritiesTable entry. update then takes
 * SecurityData messages, filters them by type, subtype and security number, and redraws each row
 * through DPCompare and DPHighlight. initScreenVariable must run before update, because it creates
 * compare and dpHighlight and reads the screen properties that set vax style, short volume, row
 * count and send behavior.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.order.data.QuickDataEntryObj;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Implements KeyListener with empty handlers; mouse input arrives through the inner
 * IvjEventHandler instead.
 */
public class Market3PricePanel extends BasePanel implements
        java.awt.event.KeyListener {

    /**
     * Created lazily by getMarket3PriceGrid, and every method reaches it through that getter, so
     * it exists before first use.
     */
    private ScsGrid market3PriceGrid = null;

    private boolean showHeader = true;

    /**
     * The symbol whose book is shown; setSecSymbol normalizes it and clear resets it to null.
     */
    protected String secSymbol = null;

    /**
     * Draws the two volume columns, 0 and 3. It is created in initScreenVariable, so clear checks
     * it for null before use.
     */
    protected DPHighlight dpHighlight;

    /**
     * One instance is reused for every cell in update: compareS or compareT set the comparison,
     * setText sets the text, then displayField writes the cell.
     */
    protected DPCompare compare;

    /**
     * Rows redrawn by update. Defaults to 5, and manageParameters can replace it from the
     * NumberOfRows property.
     */
    private int numberOfRows = 5;

    public static final char MARKET3PRICE = 'M';

    public static final char MARKET3PRICEODD = 'O';

    /**
     * In 'M' mode update accepts only R01 and R02 messages; in 'O' mode it also accepts RO1 with
     * subtype 1.
     */
    private char market3priceType = MARKET3PRICE; // 'M' or 'O'

    /**
     * Defaults to -1; only values above zero are applied as the grid header effect.
     */
    private int winStyle = -1;

    private boolean showAveragePrice = false; // show average price grid or

    // not

    private ScsGrid averagePriceGrid = null;

    /**
     * When true, setSecSymbol reloads even if the new symbol equals the current one.
     */
    protected boolean forceRequest = false;

    /**
     * Read from the vaxStyle property. When set, update skips the non-VAX highlight adjustments
     * and dpHighlight is built with the extra 1000 argument.
     */
    private boolean vaxStyle;

    /**
     * Set false when a new symbol is loaded and true after update finishes redrawing the rows.
     */
    private boolean repaintflag = false;

    /**
     * When true, volumes are shown divided by 100 with commas removed.
     */
    private boolean showShortVolume;

    /**
     * When true, setSecSymbol does not send the A02 request itself.
     */
    private boolean sendMsg;

    /**
     * Returned by checkCancelMessage; defaults to true.
     */
    private boolean cancelMsg = true;

    class IvjEventHandler implements java.awt.event.MouseListener {

        public void mouseClicked(java.awt.event.MouseEvent e) {
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
            // Only presses on the price grid are forwarded; the other mouse callbacks are empty.
            if (e.getSource() == Market3PricePanel.this.getMarket3PriceGrid())
                connEtoC1(e);
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
        }

    }

    /**
     * Registered on the price grid by initConnections during construction.
     */
    IvjEventHandler eventHandler = new IvjEventHandler();

    public Market3PricePanel() {
        super();
        // initialize builds and adds both grids; colors, highlight and parameters wait for
        // initScreenVariable.
        initialize();
    }

    protected boolean checkCancelMessage(int idx, MessageBase msg) {
        // Answers with the cancelMsg flag whatever the index and message are.
        return cancelMsg;
    }

    protected boolean checkRequestMessage(int idx, MessageBase msg) {
        // Accepts every request message.
        return true;
    }

    public void clear() {

        // Repaint is suspended during the cell-by-cell reset so the grid redraws once.
        // setRepaint(true) sits outside the try, so repaint comes back even after an exception.
        setRepaint(false);
        try {
            for (int y = 0; y < getMarket3PriceGrid().getNumberOfRows(); y++) {
                for (int x = 0; x < getMarket3PriceGrid().getNumberOfColumns(); x++) {
                    // Each cell gets the grid's own colors and a null value; update later reads
                    // these cells back as previous values through KnFormat.stringToDouble.
                    getMarket3PriceGrid().setCellBackColor(y, x,
                            getMarket3PriceGrid().getBackground());

                    getMarket3PriceGrid().setCellForeColor(y, x,
                            getMarket3PriceGrid().getForeground());

                    getMarket3PriceGrid().setGridCell(y, x, null);

                    // Only the volume columns 0 and 3 go through dpHighlight, so only they hold
                    // highlight state to drop.
                    if (dpHighlight != null && (x == 0 || x == 3))
                        dpHighlight.clearField(y, x);
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in Market3PricePanel : clear");
        }
        setRepaint(true);
        // Callers that keep the symbol across a clear, such as setMarket3priceType, must restore
        // it after this call.
        secSymbol = null;
    }

    public void destroy() {

        super.destroy();
        dpHighlight.destroy();
    }

    private A02 generateA02(String _secSymbol) {

        // Returns null when the symbol has no SecuritiesTable entry, and changeMessage then
        // receives null.
        Securities sec = SecuritiesTable.getSecBySymbol(_secSymbol);
        if (sec != null) {
            long secNumber = sec.getSecNumber();

            // The request carries only the security number and the dynamic-request setting.
            A02 a02 = new A02(getScreen());
            a02.setSecurNo(secNumber);
            a02.setRequestDynamic();
            return a02;
        }
        return null;
    }

    private ScsGrid getAveragePriceGrid() {
        // Lazily builds a disabled two-column, single-row grid with no header. Its first cell
        // holds the fixed label AVG, and update fills column 1 with the price. resize replaces the
        // starting location once the average is shown.
        if (averagePriceGrid == null) {
            try {
                averagePriceGrid = new fws.ifisd.scs.awt.ScsGrid();
                averagePriceGrid.setName("AveragePriceGrid");

                String averageColumnSettings[] = {
                        "AVG Header|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "Price|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };
                averagePriceGrid.setColumnSettings(averageColumnSettings);

                averagePriceGrid.setLocation(3, 110);
                averagePriceGrid.setEnabled(false);
                averagePriceGrid.setShowHeader(false);
                averagePriceGrid.setNumberOfRows(1);
                averagePriceGrid.setGridCell(0, 0, "AVG");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return averagePriceGrid;
    }

    public String[][] getClipBoardString() {
        // Copies the grid text into a table for the clipboard. With the average shown, the table
        // gets two more rows than the grid has. The average cells go into the row whose index
        // equals the number of arrays from getGridString, and cells that are not copied stay null.
        int row = getMarket3PriceGrid().getNumberOfRows();
        int col = getMarket3PriceGrid().getNumberOfColumns();

        if (isShowAveragePrice())
            row = row + 2;
        String[][] tmpStr = new String[row][col];

        String[][] gridStr = getMarket3PriceGrid().getGridString(true);
        for (int j = 0; j < gridStr.length; j++)
            System.arraycopy(gridStr[j], 0, tmpStr[j], 0, col);

        if (isShowAveragePrice()) {
            int i = gridStr.length;
            gridStr = getAveragePriceGrid().getGridString(false);
            // Only the first row and the first two columns of the average grid are copied, which
            // are its label and price cells.
            System.arraycopy(gridStr[0], 0, tmpStr[i], 0, 2);
        }

        return tmpStr;
    }

    protected ScsGrid getMarket3PriceGrid() {
        // Builds the grid once. The first column settings are replaced a few lines later by the
        // QTY/BID/ASK/QTY set, which is the one in effect; the fifth column is a narrow unlabeled
        // spacer.
        if (market3PriceGrid == null) {
            try {
                market3PriceGrid = new fws.ifisd.scs.awt.ScsGrid();
                market3PriceGrid.setName("Market3PriceGrid");

                String initialColumnSettings[] = { "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
                        "BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "OFFER|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "VOLUME|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH" };
                market3PriceGrid.setColumnSettings(initialColumnSettings);

                market3PriceGrid.setCustomizeGrid(false);

                // Starts with five rows; setNumberOfRows changes this when the NumberOfRows
                // property is read.
                market3PriceGrid.setNumberOfRows(5);
                market3PriceGrid.setCellSelection(false);
                market3PriceGrid.setGridTextFontAutoResize(true);

                market3PriceGrid.setLocation(0, 0);
                // Disabled and, with cell selection off, used only to display values.
                market3PriceGrid.setEnabled(false);
                market3PriceGrid.setRowHeight(17);
                market3PriceGrid.setHeaderHeight(16);

                market3PriceGrid.setForceChangeFont(true);

                String columnSettings[] = {
                        "QTY|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
                        "BID|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "ASK|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
                        "QTY|RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH",
                        "|RIGHT|CENTER|9|false|true|false|VARIABLEWIDTH" };

                initialColumnSettings = columnSettings;

                market3PriceGrid.setColumnSettings(initialColumnSettings);

                market3PriceGrid.setGridTextFont(IFisScreenParameter
                        .getSelf().getFont(Font.BOLD, 13));

                market3PriceGrid.setGridTextFontAutoResize(true);

                market3PriceGrid.setFont(IFisScreenParameter.getSelf().getFont(
                        Font.BOLD, 13));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return market3PriceGrid;
    }

    public char getMarket3priceType() {
        return market3priceType;
    }

    public int getNumberOfRows() {
        return numberOfRows;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public int getWinStyle() {
        return winStyle;
    }

    private void handleException(java.lang.Throwable exception) {

        // Prints to standard output; callers then carry on with whatever was built before the
        // failure.
        exception.printStackTrace(System.out);
    }

    public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
        // Always reports the key as not handled.
        return false;
    }

    private void initialize() {
        try {
            setName("Market3PricePanel");
            // The 320 by 200 size is only a starting value; resize recomputes it from the grid
            // sizes whenever rows, header or average display change.
            setSize(320, 200);
            add(getMarket3PriceGrid(), getMarket3PriceGrid().getName());
            add(getAveragePriceGrid(), getAveragePriceGrid().getName());
            // Runs last, so the mouse listener attaches to the grid created by the getters above.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    protected void initScreenVariable() {

        // compare uses the panel's schema, and the header and body colors come from the TITLE1 and
        // BASE1 color keys.
        compare = new DPCompare(getSchema());
        getMarket3PriceGrid().setHeaderBackground(
                getBackground("TITLE1"));
        getMarket3PriceGrid().setHeaderColor(
                getForeground("TITLE1"));
        getMarket3PriceGrid().setBackground(
                getBackground("BASE1"));
        getAveragePriceGrid().setBackground(
                getBackground("BASE1"));

        // Parameters are read before dpHighlight is created because the choice of constructor
        // depends on vaxStyle from the properties.
        manageParameters();

        if (!isVaxStyle())
            dpHighlight = new DPHighlight(getMarket3PriceGrid());
        else
            dpHighlight = new DPHighlight(getMarket3PriceGrid(),
                    1000);
        // The header effect is set only for a positive WindowStyle; the default of -1 leaves the
        // header unchanged.
        if (getWinStyle() > 0) {
            getMarket3PriceGrid().setHeaderEffect(getWinStyle());
        }
    }

    public boolean isCancelMsg() {
        return cancelMsg;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public boolean isShowAveragePrice() {
        return showAveragePrice;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public boolean isShowShortVolume() {
        return showShortVolume;
    }

    public boolean isVaxStyle() {
        return vaxStyle;
    }

    /**
     * Standalone launcher that puts one panel in a frame of the panel's size and exits the JVM
     * when the window closes. It never calls initScreenVariable, so no colors, parameters or
     * highlight are set.
     */
    public static void main(String[] args) {
        try {
            Frame frame;
            Market3PricePanel aMarket3PricePanel;
            frame = new Frame();
            aMarket3PricePanel = new Market3PricePanel();
            frame.add("Center", aMarket3PricePanel);
            frame.setSize(aMarket3PricePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // Each property falls back to the current value, or to false, when absent. NumberOfRows is
        // read last and, through setNumberOfRows, also resizes the grid and the panel.
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
                "WindowStyle", getWinStyle()));
        setVaxStyle(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "vaxStyle", false));

        setShowShortVolume(Parameter.getParameterBoolean(getScreen()
                .getPropertiesScreen(), "showShortVolume", false));

        setSendMsg(Parameter.getParameterBoolean(
                getScreen().getPropertiesScreen(), "sendMsg",
                false));

        setNumberOfRows(Parameter.getParameterInt(getScreen()
                .getPropertiesScreen(), "NumberOfRows",
                getNumberOfRows()));
    }

    public void resize() {

        // Only a three-row book gets a fixed height: 80 units with the header or 60 without,
        // scaled by the Y multiplier. Other row counts keep the grid's current height. For
        // example, a multiplier of 1.5 with the header shown gives 120.
        int height = getMarket3PriceGrid().getSize().height;
        if (getNumberOfRows() == 3)
            if (isShowHeader())
                height = (int) (80 * ScreenFunction.getMultiplierY());
            else
                height = (int) (60 * ScreenFunction.getMultiplierY());

        // The average grid is placed 20 pixels below the book, and the panel grows by its height
        // plus 20. The width always follows the price grid.
        if (showAveragePrice) {
            getAveragePriceGrid().setLocation(0, height + 20);
            height = height + getAveragePriceGrid().getSize().height + 20;
        }
        setSize(getMarket3PriceGrid().getSize().width, height);
    }

    public void setCancelMsg(boolean newCancelMsg) {
        cancelMsg = newCancelMsg;
    }

    public void setColumnSetting(String[] columnSetting) {
        // Replaces only the column layout; update still writes volumes to columns 0 and 3 and
        // prices to columns 1 and 2.
        getMarket3PriceGrid().setColumnSettings(columnSetting);

    }

    public void setForceRequest(boolean newForceRequest) {
        forceRequest = newForceRequest;
    }

    public void setMarket3priceType(char newMarket3priceType) {
        // An unchanged type does nothing, so there is no clear and no new request.
        if (market3priceType == newMarket3priceType)
            return;
        // The grid is cleared before the type changes, and clear() nulls secSymbol, so the
        // symbol is kept and restored after it for the following generateA02.
        String symbol = getSecSymbol();
        clear();
        secSymbol = symbol;
        market3priceType = newMarket3priceType;

        // changeMessage at index 0 receives null when the restored symbol is null or unknown.
        changeMessage(0, generateA02(getSecSymbol()));
    }

    public void setNumberOfRows(int newNumberOfRows) {
        numberOfRows = newNumberOfRows;
        // Both the grid's row count and the loop in update follow this value, and resize
        // recomputes the panel height right away.
        getMarket3PriceGrid().setNumberOfRows(numberOfRows);
        resize();
    }

    public void setRepaint(boolean r) {
        getMarket3PriceGrid().setRepaint(r);

        // The average grid's repaint is switched only while showAveragePrice is true.
        if (showAveragePrice)
            getAveragePriceGrid().setRepaint(r);
    }

    public void setSecSymbol(String newSecSymbol) {
        // The symbol is normalized first, so two inputs that normalize to the same symbol count as
        // a repeat and are skipped unless forceRequest is set.
        newSecSymbol = SecurityFunction.TTF_TDR_ToNormalStock(newSecSymbol);
        if (Compare.symbolEquals(secSymbol, newSecSymbol) && !isForceRequest()) {
            return;
        }

        // Clearing removes the previous security's values before the new symbol is stored. clear
        // nulls secSymbol, so the assignment has to come after it.
        clear();
        secSymbol = newSecSymbol;
        repaintflag = false;
        // With sendMsg set, the panel only clears and records the symbol, and no A02 request is
        // sent from here.
        if (!isSendMsg())
            changeMessage(0, generateA02(secSymbol));
    }

    public void setSendMsg(boolean newSendMsg) {
        sendMsg = newSendMsg;
    }

    public void setShowAveragePrice(boolean newShowAveragePrice) {
        // Visibility follows the flag, and resize then adds or removes the average grid's space.
        showAveragePrice = newShowAveragePrice;
        if (showAveragePrice) {
            getAveragePriceGrid().setVisible(true);
        } else {
            getAveragePriceGrid().setVisible(false);
        }
        resize();
    }

    public void setShowHeader(boolean newShowHeader) {
        showHeader = newShowHeader;
        // resize uses showHeader to choose between the 80 and 60 heights for a three-row book.
        getMarket3PriceGrid().setShowHeader(newShowHeader);
        resize();
    }

    public void setShowShortVolume(boolean newShowShortVolume) {
        showShortVolume = newShowShortVolume;
    }

    public void setVaxStyle(boolean newVaxStyle) {
        vaxStyle = newVaxStyle;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Messages pass only when they are R01, R02 with subtype 1 or 3, or RO1 with subtype 1; in 'M'
     * mode RO1 is dropped as well. A message must also carry the security number of the current
     * symbol. R02 subtype 3 updates only the average price, and the other types redraw every book
     * row.
     */
    public void update(Observable msg) {
        SecurityData sd = SecurityData.parse(msg);
        // Input that SecurityData.parse turns into null is ignored.
        if (sd == null)
            return;
        if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")
                || (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && (sd
                        .getLastUpdatedMsgSubType() == 1 || sd
                        .getLastUpdatedMsgSubType() == 3))
                || (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") && sd
                        .getLastUpdatedMsgSubType() == 1)) {
            if (getMarket3priceType() == 'M'
                    && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")
                    && !sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")) {
                return;
            }
            // The lookup uses the panel's current symbol, so messages for other securities change
            // nothing.
            Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
            if (sec != null && sd.getSecNumber() == sec.getSecNumber()) {

                // Average price update only
                if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")
                        && sd.getLastUpdatedMsgSubType() == 3) {

                    if (isShowAveragePrice()) {

                        setRepaint(false);

                        try {
                            // The average is main-board total value divided by main-board total
                            // shares; for example, 1,000,000 over 40,000 shares gives 25.0. It is
                            // formatted with the decimals from getAvgDecInPriceShrink.
                            double avgPrice = sd.getTotalValue().getMainBoard()
                                    / sd.getTotalShares().getMainBoard();
                            getAveragePriceGrid().setCellForeColor(0, 0,
                                    getForeground("FORE12"));
                            getAveragePriceGrid().setGridCell(0, 0, "AVG");
                            getAveragePriceGrid().setCellForeColor(0, 1,
                                    getForeground("FORE12"));
                            getAveragePriceGrid().setGridCell(
                                    0,
                                    1,
                                    KnFormat.getPrice(avgPrice, KnFormat
                                            .getAvgDecInPriceShrink(avgPrice,
                                                    sec.getSecNumber())));
                        } catch (Exception e) {
                            IFisdSystem
                                    .println("Catch Exception in Market3PricePanel : update");
                        }

                        setRepaint(true);
                    }
                    // Average-price messages return here whether or not the average grid is shown,
                    // so the book rows are left untouched.
                    return;
                }

                // The market status decides below which reference price is compared and which
                // label appears for a zero price.
                MarketStatus mkStatus = sec.getMkstatus();

                compare.setSec(sec);
                // Repaint stays off until every row is written. An exception skips the remaining
                // rows, but repaint is still restored after the catch.
                setRepaint(false);

                try {
                    // Previous values are parsed back from this row's grid text in column order
                    // quantity, bid, ask, quantity, then compared with the new level to pick
                    // highlights.
                    for (int i = 0; i < getNumberOfRows(); i++) {
                        double preBid = KnFormat.stringToDouble(
                                getMarket3PriceGrid().getGridCell(i, 1));
                        double preOffer = KnFormat.stringToDouble(
                                getMarket3PriceGrid().getGridCell(i, 2));
                        double preVolBid = KnFormat.stringToDouble(
                                getMarket3PriceGrid().getGridCell(i, 0));
                        double preVolOffer = KnFormat.stringToDouble(
                                getMarket3PriceGrid().getGridCell(i, 3));

                        // The highlight adjustments below apply only when vaxStyle is off; rows
                        // are redrawn in both styles.
                        if (!isVaxStyle()) {
                            // for not VAX - Highlight
                            if (preBid == 0)
                                preBid = 1;
                            // Outside vax style, a zero or empty previous price becomes 1, and the
                            // cancel checks below read 1 as having no previous price.
                            if (preOffer == 0)
                                preOffer = 1;
                            // A moved price replaces the previous volume with 1, so the new size
                            // is compared with 1 rather than with the old level's size. For
                            // example, a bid moving from 25.00 to 25.25 compares the new shares
                            // with 1.
                            if (preBid != sd.getTopPrice(i).getBidPrice())
                                preVolBid = 1;
                            if (preOffer != sd.getTopPrice(i).getOfferPrice())
                                preVolOffer = 1;
                        }

                            // for Cancel Order
                            if (preBid != 1
                                    && sd.getTopPrice(i).getBidCancel()
                                    && preBid == sd.getTopPrice(i)
                                            .getBidPrice()
                                    && preVolBid > sd.getTopPrice(i)
                                            .getBidShares())
                                preVolBid = -1;

                            // A cancel flag on an unchanged price, with fewer shares than before,
                            // makes the previous volume -1 for the bid above and the offer here.
                            // compareT then gets -1 in place of the old volume; for example, 800
                            // offered dropping to 500 at the same price gives -1.
                            if (preOffer != 1
                                    && sd.getTopPrice(i).getOfferCancel()
                                    && preOffer == sd.getTopPrice(i)
                                            .getOfferPrice()
                                    && preVolOffer > sd.getTopPrice(i)
                                            .getOfferShares())
                                preVolOffer = -1;

                            // compareT gets the new bid shares and the adjusted previous volume,
                            // and the text set next is what dpHighlight writes to column 0.
                            compare.compareT(sd.getTopPrice(i).getBidShares(),
                                    preVolBid);
                            // Short volume shows shares divided by 100, formatted to width 7 with
                            // commas removed; the normal form uses width 8.
                            if (isShowShortVolume()) {
                                compare
                                        .setText(KnFormat.cutComma(KnFormat
                                                .getDtoS2(sd.getTopPrice(i)
                                                        .getBidShares() / 100,// rounddown
                                                        7)));
                            } else {
                                compare.setText(KnFormat.getDtoS2(sd
                                        .getTopPrice(i).getBidShares(), 8));
                            }
                            dpHighlight.displayField(compare, i, 0);

                            // In the day session, or in the night session with scCode 'T', the bid
                            // is compared with the close price; otherwise it is compared with the
                            // daily settlement price.
                            if ((mkStatus.getDayNightFlag() == 'D')
                                    || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                            .getScCode() == 'T')) {
                                compare.compareS(sd.getTopPrice(i)
                                        .getBidPrice(), sec.getClosePrice());
                            } else {
                                compare.compareS(sd.getTopPrice(i)
                                        .getBidPrice(), sec
                                        .getDailySettlementPrice());
                            }

                            // Shares with a zero price are shown as 0 for combination securities,
                            // as ATC when scCode is 'A', and as ATO otherwise.
                            if (sd.getTopPrice(i).getBidShares() != 0
                                    && sd.getTopPrice(i).getBidPrice() == 0) {
                                if (sec.getCombinationFlag() == 'Y') {
                                    compare.setText("0");
                                } else if (mkStatus.getScCode() == 'A') {
                                    compare.setText("ATC");
                                } else {
                                    compare.setText("ATO");
                                }
                            } else {

                                // A zero price with no shares leaves the cell blank. Other prices
                                // use no decimals for symbols flagged by isNotShowDecimal and the
                                // security's decimal count otherwise.
                                if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                                    compare.setText(sd.getTopPrice(i)
                                            .getBidPrice() == 0 ? "" : KnFormat
                                            .getDouble(sd.getTopPrice(i)
                                                    .getBidPrice(), 0));
                                } else {
                                    compare.setText(sd.getTopPrice(i)
                                            .getBidPrice() == 0 ? "" : KnFormat
                                            .getDouble(sd.getTopPrice(i)
                                                    .getBidPrice(), sec.getDecInPrice()));
                                }

                            }

                            // Price cells go straight to the grid through compare, not through
                            // dpHighlight.
                            compare.displayField(getMarket3PriceGrid(), i, 1);

                            // The offer side repeats the bid side's reference price, zero-price
                            // and decimal rules for column 2.
                            if ((mkStatus.getDayNightFlag() == 'D')
                                    || (mkStatus.getDayNightFlag() == 'N' && mkStatus
                                            .getScCode() == 'T')) {
                                compare.compareS(sd.getTopPrice(i)
                                        .getOfferPrice(), sec.getClosePrice());
                            } else {
                                compare.compareS(sd.getTopPrice(i)
                                        .getOfferPrice(), sec
                                        .getDailySettlementPrice());
                            }

                            if (sd.getTopPrice(i).getOfferShares() != 0
                                    && sd.getTopPrice(i).getOfferPrice() == 0) {
                                if (sec.getCombinationFlag() == 'Y') {
                                    compare.setText("0");
                                } else if (mkStatus.getScCode() == 'A') {
                                    compare.setText("ATC");
                                } else {
                                    compare.setText("ATO");
                                }
                            } else {
                                
                                if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                                    compare.setText(sd.getTopPrice(i).getOfferPrice() == 0 ? "" : KnFormat.getDouble(
                                            sd.getTopPrice(i)
                                            .getOfferPrice(), 0));
                                } else {
                                    compare.setText(sd.getTopPrice(i).getOfferPrice() == 0 ? "" : KnFormat.getDouble(
                                            sd.getTopPrice(i)
                                            .getOfferPrice(), sec.getDecInPrice()));
                                }
                            }
                            compare.displayField(getMarket3PriceGrid(), i, 2);

                            // The offer volume follows the same comparison and short-volume rule,
                            // and goes to column 3 through dpHighlight.
                            compare.compareT(sd.getTopPrice(i)
                                    .getOfferShares(), preVolOffer);
                            if (isShowShortVolume()) {
                                compare
                                        .setText(KnFormat.cutComma(KnFormat
                                                .getDtoS2(sd.getTopPrice(i)
                                                        .getOfferShares() / 100,// rounddown
                                                        7)));
                            } else {
                                compare.setText(KnFormat.getDtoS2(sd
                                        .getTopPrice(i).getOfferShares(), 8));
                            }
                            dpHighlight.displayField(compare, i, 3);

                    }
                } catch (Exception e) {
                    IFisdSystem
                            .println("Catch Exception in Market3PricePanel : update");
                }

                repaintflag = true;
                setRepaint(true);
            }
        }
    }

    /**
     * Both Bsct callbacks are empty, so these updates change nothing in this panel.
     */
    public void updateBsctByTime(Object[] bsct) {
    }

    public void updateBsctSometimes(Object updatedBsctObj[]) {
    }

    private void initConnections() throws java.lang.Exception {
        // Only the price grid gets a mouse listener; the average grid has none.
        getMarket3PriceGrid().addMouseListener(eventHandler);
    }

    /**
     * The key callbacks are empty, and the shown code never registers the panel as a key listener.
     */
    public void keyPressed(java.awt.event.KeyEvent arg0) {
    }

    public void keyReleased(java.awt.event.KeyEvent arg0) {
    }

    public void keyTyped(java.awt.event.KeyEvent arg0) {
    }

    private void connEtoC1(java.awt.event.MouseEvent arg1) {

        // Wraps the press handler so that any Throwable is printed instead of escaping to the AWT
        // event thread.
        try {
            market3PriceGrid_MousePressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void market3PriceGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {

        try {

            // The modifiers must equal BUTTON3_MASK exactly, so a right press with Shift or Ctrl
            // held matches no case and does nothing.
            int mouseAct = mouseEvent.getModifiers();
            switch (mouseAct) {

            case java.awt.event.MouseEvent.BUTTON3_MASK:

                // Quick entry is refused on that screen, when quick entry is off, for an unknown
                // symbol and outside trading time.
                if (getScreen().getName().equals(
                        "BOrderVolumeByPriceTraderScreen")) {
                    return;
                }

                if (!IFisScreenParameter.getSelf().isQuickEntry())
                    return;

                Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

                if (sec == null)
                    return;

                if (!this.isTradingTime(sec.getSecSymbol()))
                    return;

                // Computes the row from the press height. With header 16, row height 17 and y =
                // 50, the result is (50 - 16) / 17 = 2, the third row. Presses on the header yield
                // row 0, because integer division truncates toward zero.
                int row = (mouseEvent.getY() - getMarket3PriceGrid()
                        .getHeaderHeight())
                        / getMarket3PriceGrid().getRowHeight();

                // The grid's x offset is added both to the press x and to each column position, so
                // both sides of every comparison carry it.
                int m3pGpos = getMarket3PriceGrid().getLocation().x;
                int mouseX = mouseEvent.getX() + m3pGpos;

                int colBqty = 0;
                int colBprice = 1;
                int colAprice = 2;
                int colAqty = 3;

                int bidQtyPos = getMarket3PriceGrid().getColPositionX(colBqty);
                int bidPricePos = getMarket3PriceGrid().getColPositionX(
                        colBprice);
                int askPricePos = getMarket3PriceGrid().getColPositionX(
                        colAprice);

                BaseScreen screen = null;

                String keyText = "";
                String screenName = "";

                String bv = "";
                String bp = "";
                String ap = "";
                String av = "";

                QuickDataEntryObj qdata = new QuickDataEntryObj();

                qdata.setInstrument(sec.getSecSymbol());

                // volSize plus priceSize equals askPricePos minus bidQtyPos. The bid side
                // therefore spans from the bid quantity column up to the ask column, and the ask
                // side spans the same width from the ask column. For example, column positions 0,
                // 78 and 136 give a bid side of 0 to 135 and an ask side of 136 to 271.
                int volSize = bidPricePos - bidQtyPos;
                int priceSize = askPricePos - bidPricePos;

                String ls = "";

                // A press on the bid side prepares a sell: the bid quantity and price become the
                // offer volume and price, together with the minus key and the sell screen.
                if (mouseX >= (bidQtyPos + m3pGpos)
                        && mouseX < (m3pGpos + bidQtyPos + volSize + priceSize)) {

                    bv = (getMarket3PriceGrid().getGridCell(row, colBqty) != null ? getMarket3PriceGrid()
                            .getGridCell(row, colBqty)
                            : "0");

                    bp = (getMarket3PriceGrid().getGridCell(row, colBprice) != null ? getMarket3PriceGrid()
                            .getGridCell(row, colBprice)
                            : "0");

                    ls = "Short";
                    keyText = "-";
                    screenName = "AOrderEntrySellIFISDScreen";
                    qdata.setOfferVolume(bv);
                    qdata.setOfferPrice(bp);
                    qdata.setQuickBuy(false);
                    qdata.setQuickSell(true);

                    // An empty or zero quantity stops the entry; this includes a null cell, which
                    // is read as 0.
                    if (bv.equals("0") || bv.length() == 0)
                        return;

                } else if (mouseX >= (askPricePos + m3pGpos)
                        && mouseX < (m3pGpos + askPricePos + volSize + priceSize)) {

                    // A press on the ask side prepares a buy from the ask quantity and price,
                    // together with the Numlock key and the buy screen.
                    av = (getMarket3PriceGrid().getGridCell(row, colAqty) != null ? getMarket3PriceGrid()
                            .getGridCell(row, colAqty)
                            : "0");

                    ap = (getMarket3PriceGrid().getGridCell(row, colAprice) != null ? getMarket3PriceGrid()
                            .getGridCell(row, colAprice)
                            : "0");

                    ls = "Long";

                    keyText = "Numlock";
                    screenName = "AOrderEntryBuyIFISDScreen";

                    qdata.setBidVolume(av);
                    qdata.setBidPrice(ap);
                    qdata.setQuickBuy(true);
                    qdata.setQuickSell(false);

                    if (av.equals("0") || av.length() == 0)
                        return;

                } else {

                    screenName = "";
                    keyText = "";
                }

                // A press outside both sides leaves screenName empty and exits the switch without
                // changing the applet.
                if (screenName.length() == 0)
                    break;

                // The applet's quick-entry state, symbol and data are set before the key event is
                // sent.
                getScreen().getApplet().setQuickEntry(true);
                getScreen().getApplet().setQuickScreen(
                        "QuickScreen");
                getScreen().getApplet().setSecSymbol(sec.getSecSymbol());
                getScreen().getApplet().setQuickDataEntry(qdata);

                // Numlock for buy and - for sell
                if (keyText.length() > 0) {

                    // The synthetic key press takes its code and modifier from InputKey for the
                    // key text. Its key char is '-' for a sell and a space for the multi-character
                    // Numlock.
                    KeyEvent ke = new KeyEvent(getParent(),
                            KeyEvent.KEY_PRESSED, System
                                    .currentTimeMillis(), InputKey
                                    .getKeyModifier(keyText), InputKey
                                    .getKeyCode(keyText),
                            (keyText.length() == 1 ? keyText.charAt(0) : ' '));
                    getParent().dispatchEvent(ke);

                    // After dispatch, the order screen is looked up by name and given the symbol
                    // unless isInputType(3) holds for it.
                    screen = getScreen().getApplet().getLoadScreen(screenName);
                    if (screen != null && !screen.isInputType(3)) {

                        screen.setSymbol(sec.getSecSymbol());
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTradingTime(String symbol) {

        // Looks up the security and passes its market status scCode to MarketStatusFunction. The
        // symbol must exist in SecuritiesTable, which the mouse handler checks before calling.
        Securities sec = SecuritiesTable.getSecBySymbol(symbol);
        MarketStatus mkStatus = sec.getMkstatus();

        return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
    }

}
