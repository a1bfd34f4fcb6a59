/*
 * Shows one security's order book levels and its traded-price figures in a grid, one row per price
 * level, from highest to lowest. setSecSymbol puts two dynamic requests (A14 and A40) for the
 * chosen security into the message slots. update() keeps the latest parsed SecurityData and
 * LT_TradePrice snapshots and redraws through setGridValue once both are present for the same
 * security number. In full mode setGridValue merges bid levels, offer levels and trade prices,
 * then pages through the result in half-page steps, opening on the page that holds the last sale
 * price. In top-price mode it lists only quote levels, capped at the row count, and the rows of
 * each draw are kept in arrTemp so the next draw can compare volumes at the same price.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.market.msg.sec_info.A40;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Grid panel that is also its own column selector: the ColumnSelectable methods hand the column
 * setting arrays and the execute grid to the column-setting handling.
 */
public class TodayStockExecutePanel extends BasePanel implements ColumnSelectable
{
    /**
     * Built lazily by getExecuteGrid; every draw and clear goes through that getter so the grid
     * exists before use.
     */
    private ScsGrid ivjExecuteGrid = null;
    /**
     * Symbol whose data is shown; setSecSymbol compares it with Compare.symbolEquals, and each
     * update and draw looks it up in SecuritiesTable.
     */
    public String secSymbol = null;
    /**
     * Latest quote snapshot accepted by update(); null after reset until a matching R14 subtype-4
     * message arrives, and setGridValue draws nothing while it is null.
     */
    SecurityData SD = null;
    /**
     * Latest traded-price snapshot accepted by update(); setGridValue also requires its security
     * number to equal that of SD before drawing.
     */
    LT_TradePrice LT = null;
    /**
     * Rows of the previous draw in the same column layout as the new ones (price in column 3, bid
     * volume in 2, offer volume in 4), searched by price to find each level's earlier volume.
     */
    private double[][] arrTemp = null;
    /**
     * Rows drawn per page; in full mode a page advances by half of this, rounded up, so
     * consecutive pages overlap.
     */
    private int numberOfRows = 12;
    /**
     * Set by setGridValue; reset() sets it to 0 until the next full-mode draw, so nextPage does
     * nothing before then.
     */
    private int pageCount = 1;
    /**
     * One-based page shown in full mode; top-price mode ignores it and starts from the first
     * merged level.
     */
    private int pageNumber = 1;
    private DPHighlight dpHighlight;

    /**
     * -1 means the opening page has not yet been chosen for the current symbol; the first
     * full-mode draw sets it to the page holding the last sale price, or to 1.
     */
    private int pageFirst = -1;

    private DPCompare compare;
    /**
     * Each entry starts with the type name that setGridValue matches, case-insensitively, against
     * ColumnData.getType(); the default lists eight types, and the ninth array column (bid cancel)
     * and the offer cancel column have no entry.
     */
    private String[] columnSettings = { "BidExecute,83,r", "BidDeal,35,r", "BidVolume,90,r", "Price,58,c",
        "OfferVolume,90,r", "OfferExecute,83,r", "OfferDeal,35,r", "TotalExecute,106,r" };
    /**
     * -1 leaves the header effect untouched; initScreenVariable applies it only when the
     * WindowStyle property yields a positive value.
     */
    private int winStyle = -1;
    /**
     * In full mode, when set, most value cells are coloured by comparing the row's price with the
     * reference price instead of by side or volume change; top-price mode does not consult it.
     */
    private boolean VaxStyle = false;

    /**
     * Element-wise copy of columnSettings made in initScreenVariable.
     */
    private String[] columnSettingAll;
    /**
     * Starts as the very same array as columnSettings, assigned in initScreenVariable.
     */
    private String[] columnSettingDefault;
    /**
     * Picks the drawing mode in setGridValue: false merges all levels and trades with paging, true
     * lists quote levels only.
     */
    private boolean showTopPrice = false;
    /**
     * Returned unchanged by checkCancelMessage for every message slot.
     */
    private boolean cancelMessage = true;

    /**
     * Builds the grid and layout at construction; screen-dependent setup (colours, parameters,
     * message slots) waits for initScreenVariable.
     */
    public TodayStockExecutePanel()
    {
        super();
        initialize();
    }

    /**
     * Answers for both message slots from the cancelMessage flag, ignoring the index and message.
     */
    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg)
    {
        return isCancelMessage();
    }

    /**
     * Every request message is accepted.
     */
    @Override
    protected boolean checkRequestMessage(int index, MessageBase msg)
    {
        return true;
    }

    /**
     * Blanks every grid row with empty strings and restores the grid's default colours; repaint is
     * suspended around the loop so the grid redraws once, and a failure part way leaves the
     * remaining rows untouched.
     */
    @Override
    public void clear()
    {
        setRepaint(false);
        int y = 0;
        try
        {
            for (; y < getExecuteGrid().getNumberOfRows(); y++)
            {
                for (int x = 0; x < getExecuteGrid().getNumberOfColumns(); x++)
                {
                    getExecuteGrid().setCellBackColor(y, x, getExecuteGrid().getBackground());
                    getExecuteGrid().setCellForeColor(y, x, getExecuteGrid().getForeground());
                    getExecuteGrid().setGridCell(y, x, "");
                }
            }
        }
        catch (Exception e)
        {
            IFisdSystem.println("Catch Exception in TodayStockExecutePanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Same as clear() but only from row starty down and with null cell text; setGridValue calls it
     * to blank the rows below the last drawn level.
     */
    public void clear(int starty)
    {
        setRepaint(false);
        int y = starty;
        try
        {
            for (; y < getExecuteGrid().getNumberOfRows(); y++)
            {
                for (int x = 0; x < getExecuteGrid().getNumberOfColumns(); x++)
                {
                    getExecuteGrid().setCellBackColor(y, x, getExecuteGrid().getBackground());
                    getExecuteGrid().setCellForeColor(y, x, getExecuteGrid().getForeground());
                    getExecuteGrid().setGridCell(y, x, null);
                }
            }
        }
        catch (Exception e)
        {
            IFisdSystem.println("Catch Exception in TodayStockExecutePanel : clear");
        }
        setRepaint(true);
    }

    /**
     * Returns the largest of three prices, where -99999.9999 marks a source with nothing left. If
     * the first two are both exhausted, k is returned as is, so for prices above the marker the
     * result is the marker only when all three are. Example: (10.5, -99999.9999, 10.5) returns
     * 10.5, and the caller then fills both the bid and the trade part of that row.
     */
    public double findMaxValue(double i, double j, double k)
    {
        if (i == -99999.9999 && j == -99999.9999)
            return k;

        // The comparisons use >=, so equal values still return that shared value; the caller
        // compares each source with the result, so tied sources land in the same row.
        if (i >= j && i >= k)
            return i;
        else if (j >= i && j >= k)
            return j;
        else if (k >= i && k >= j)
            return k;
        return 0;

    }

    /**
     * Builds a dynamic A14 request for the symbol's security number; returns null when the symbol
     * is not in SecuritiesTable.
     */
    private A14 generateA14(String secSymbol)
    {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        A14 a14;
        if (sec != null)
        {
            long secNumber = sec.getSecNumber();
            a14 = new A14(getScreen());
            a14.setSecurNo(secNumber);
            a14.setRequestDynamic();
        }
        else
            return null;
        return a14;
    }

    /**
     * A40 counterpart of generateA14, with the same lookup and the same null result for an unknown
     * symbol.
     */
    private A40 generateA40(String secSymbol)
    {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        A40 a40;
        if (sec != null)
        {
            long secNumber = sec.getSecNumber();
            a40 = new A40(getScreen());
            a40.setSecurNo(secNumber);
            a40.setRequestDynamic();
        }
        else
            return null;
        return a40;
    }

    @Override
    public String[] getColumnSettingAll()
    {
        return columnSettingAll;
    }

    @Override
    public String[] getColumnSettingDefault()
    {
        return columnSettingDefault;
    }

    public String[] getColumnSettings()
    {
        return columnSettings;
    }

    /**
     * The default column setting reported to the column selector is the current columnSettings
     * array.
     */
    @Override
    public String[] getDefaultColumnSetting()
    {
        return getColumnSettings();
    }

    /**
     * Creates the grid on first call with nine pipe-separated column definitions (the last two
     * narrow and untitled), eight rows, no cell selection and input disabled; a failure is only
     * printed.
     */
    private ScsGrid getExecuteGrid()
    {
        if (ivjExecuteGrid == null)
        {
            try
            {
                ivjExecuteGrid = new ScsGrid();
                ivjExecuteGrid.setName("ExecuteGrid");
                String[] ivjLocal41columnSettings = {
                    "EXECUTED|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
                    "#|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
                    "BID|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
                    "PRICE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
                    "OFFER|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
                    "EXECUTED|RIGHT|CENTER|83|false|true|false|VARIABLEWIDTH",
                    "#|RIGHT|CENTER|35|false|true|false|VARIABLEWIDTH",
                    "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH",
                    "|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH" };
                ivjExecuteGrid.setColumnSettings(ivjLocal41columnSettings);
                ivjExecuteGrid.setNumberOfRows(8);
                ivjExecuteGrid.setCellSelection(false);
                ivjExecuteGrid.setGridTextFontAutoResize(true);
                ivjExecuteGrid.setLocation(0, 0);
                ivjExecuteGrid.setEnabled(false);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjExecuteGrid;
    }

    /**
     * The grid handed to column-setting handling is the execute grid itself.
     */
    @Override
    public ScsGrid getGridToSetting()
    {
        return getExecuteGrid();
    }

    public int getNumberOfRows()
    {
        return numberOfRows;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public int getPageFirst()
    {
        return pageFirst;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    public String getSecSymbol()
    {
        return secSymbol;
    }

    public int getWinStyle()
    {
        return winStyle;
    }

    /**
     * Exceptions from building the panel go to standard output as stack traces and are otherwise
     * ignored.
     */
    private void handleException(Throwable exception)
    {
        exception.printStackTrace(System.out);
    }

    /**
     * Sizes the panel and adds the grid under its own name, then attaches the highlight helper to
     * that grid and registers this panel as the grid's column selector; the helper must exist
     * before any update can draw.
     */
    private void initialize()
    {
        try
        {
            setName("TodayStockExecutePanel");
            setSize(511, 196);
            add(getExecuteGrid(), getExecuteGrid().getName());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        dpHighlight = new DPHighlight(getExecuteGrid());
        getGridToSetting().setColumnSelectTable(this);
    }

    /**
     * Called with the screen attached: creates the comparer from the screen schema and colours the
     * header from TITLE1. It reads parameters before applying the window style, and opens two
     * message slots, which setSecSymbol fills with A14 in slot 0 and A40 in slot 1.
     */
    @Override
    protected void initScreenVariable()
    {
        compare = new DPCompare(getSchema());
        getExecuteGrid().setHeaderBackground(getBackground("TITLE1"));
        getExecuteGrid().setHeaderColor(getForeground("TITLE1"));
        manageParameters();
        if (getWinStyle() > 0)
        {
            getExecuteGrid().setHeaderEffect(getWinStyle());
            getExecuteGrid().refresh();
        }
        setMessageListSize(2);
        // columnSettingDefault shares the columnSettings array, while columnSettingAll gets its
        // own copy of the elements, so replacing entries in one array does not reach the copy.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++)
            columnSettingAll[i] = getColumnSettings()[i];
    }

    public boolean isCancelMessage()
    {
        return cancelMessage;
    }

    public boolean isShowTopPrice()
    {
        return showTopPrice;
    }

    public boolean isVaxStyle()
    {
        return VaxStyle;
    }

    /**
     * Standalone harness: shows a bare panel in a frame and exits the JVM when the window closes;
     * no symbol is set, so nothing is requested.
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            Frame frame = new Frame();
            TodayStockExecutePanel aTodayStockExecutePanel;
            aTodayStockExecutePanel = new TodayStockExecutePanel();
            frame.add("Center", aTodayStockExecutePanel);
            frame.setSize(aTodayStockExecutePanel.getSize());
            frame.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads WindowStyle, VaxStyle and showTopPrice from the screen properties, passing each
     * field's current value as the default.
     */
    private void manageParameters()
    {
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));
        setShowTopPrice(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "showTopPrice", isShowTopPrice()));
    }

    /**
     * Moves forward one page and redraws, stopping at pageCount; after reset pageCount is 0, so
     * nothing happens until a full-mode draw has run.
     */
    public void nextPage()
    {
        if (getPageNumber() >= getPageCount())
            return;
        setPageNumber(getPageNumber() + 1);
    }

    /**
     * Moves back one page and redraws, never below page 1.
     */
    public void prevPage()
    {
        if (getPageNumber() <= 1)
            return;
        setPageNumber(getPageNumber() - 1);
    }

    /**
     * Drops both snapshots and the paging state so the next symbol gets a freshly chosen opening
     * page; arrTemp is kept.
     */
    private void reset()
    {
        SD = null;
        LT = null;
        pageCount = 0;
        pageNumber = 1;
        pageFirst = -1;
    }

    /**
     * Panel width follows the grid's width less 6 pixels; the height matches the grid.
     */
    @Override
    public void resize()
    {
        setSize(getExecuteGrid().getSize().width - 6, getExecuteGrid().getSize().height);
    }

    public void setCancelMessage(boolean newCancelMessage)
    {
        cancelMessage = newCancelMessage;
    }

    /**
     * Replaces both default and current settings with the same array without refreshing the column
     * list; setColumnSettings is the path that refreshes and resizes.
     */
    @Override
    public void setColumnSettingDefault(String[] newColumnSetting)
    {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * After storing the new settings, the column list is refreshed and its parameters applied,
     * then the panel is resized to the grid.
     */
    public void setColumnSettings(String[] newColumnSettings)
    {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
        resize();
    }

    @Override
    public void setDefaultColumnSetting(String[] newColumnSetting)
    {
        setColumnSettings(newColumnSetting);
    }

    /**
     * Rebuilds all visible rows from SD and LT. Nothing is drawn until both snapshots exist and
     * share a security number, and every price cell compares its row price with the reference
     * price cprice chosen below.
     */
    private void setGridValue(boolean isUpdate)
    {
        // isUpdate is false when called from setPageNumber()

        int count = 0;
        int max_index = 0;

        boolean isCom = false;

        if (LT == null || SD == null)
            return;
        Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (LT.getSecurNumber() != SD.getSecNumber())
            return;

        MarketStatus mkStatus = sec.getMkstatus();
        double cprice = 0;
        // Reference price: the close price when the day/night flag is 'D', or when it is 'N' with
        // SC code 'T'; the daily settlement price otherwise.
        if (mkStatus.getDayNightFlag() == 'D' || ((mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')))
            cprice = sec.getClosePrice();
        else
            cprice = sec.getDailySettlementPrice();
        // Full mode: merge quotes and trades into one price ladder, then page through it.
        if (!isShowTopPrice())
        {
            setRepaint(false);
            dpHighlight.clear();
            try
            {
                ColumnData cd = null;
                int bid_idx = 0;
                int off_idx = 0;
                int lt_idx = 0;
                int sd_len = SD.getTopPrice().length;
                // A missing trade list counts as zero trades, so only quote levels are merged.
                int lt_len = LT.getStockActive() != null ? LT.getStockActive().length : 0;

                double bid_value = 0;
                double lt_value = 0;
                double max_value = 0;

                int count_idx = 0;

                // find the last offer and bid levels that have shares
                for (off_idx = SD.getTopPrice().length - 1; off_idx >= 0
                        && SD.getTopPrice(off_idx).getOfferShares() == 0; off_idx--);
                // Bids are read upward from index 0 to bid_len and offers downward from off_idx to
                // 0. The merge below takes the highest remaining price at each step, so rows come
                // out in falling order when each walk yields falling prices.
                int bid_len = 0;
                for (bid_len = SD.getTopPrice().length - 1; bid_len >= 0
                        && SD.getTopPrice(bid_len).getBidShares() == 0; bid_len--);

                // Each merged row consumes at least one bid, offer or trade entry, so twice the
                // quote depth plus the trade count bounds the number of rows; the cancel columns
                // hold -1 when the level's cancel flag is set, else 0.
                double[][] arrExePrice = new double[sd_len * 2 + lt_len][9];
                // bidExecute,bidDeal,bidvol,price,offervol,offerexe,offerdeal,bidCancel,offerCancel

                // fill arrExePrice
                while (true)
                {
                    // -99999.9999 marks an exhausted source for findMaxValue and for the equality
                    // checks below.
                    if (bid_idx > bid_len) // มากกว่าคือไม่มีค่า
                        bid_value = -99999.9999;
                    else
                        bid_value = SD.getTopPrice(bid_idx).getBidPrice();

                    double off_value;
                    if (off_idx < 0) // น้อยกว่าคือไม่มีค่า
                        off_value = -99999.9999;
                    else
                        off_value = SD.getTopPrice(off_idx).getOfferPrice();

                    if (lt_idx == lt_len) // เท่ากันคือไม่มีค่า
                        lt_value = -99999.9999;
                    else
                        lt_value = LT.getStockActive(lt_idx).getPrice();

                    if (bid_idx >= sd_len && off_idx >= sd_len && lt_idx >= lt_len)
                    {
                        break;
                    }

                    // Worked step: bid 10.2, offer 10.4 and trade 10.4 give a max of 10.4, so this
                    // row gets the offer volume and the trade figures, the offer walk moves down
                    // and the trade walk moves on, while the bid waits for a later row.
                    max_value = findMaxValue(bid_value, off_value, lt_value);

                    // All three sources are exhausted, which ends the merge.
                    if (max_value == -99999.9999)
                        break;

                    arrExePrice[count_idx][3] = max_value;
                    // Each source whose head equals the row price fills its own columns and
                    // advances, so a bid and an offer at the same price share one row.
                    if (bid_value == max_value)
                    {
                        arrExePrice[count_idx][2] = SD.getTopPrice(bid_idx).getBidShares();
                        arrExePrice[count_idx][7] = SD.getTopPrice(bid_idx).getBidCancel() ? -1.0 : 0.0;
                        bid_idx++;
                    }

                    if (off_value == max_value)
                    {
                        arrExePrice[count_idx][4] = SD.getTopPrice(off_idx).getOfferShares();
                        arrExePrice[count_idx][8] = SD.getTopPrice(off_idx).getOfferCancel() ? -1.0 : 0.0;
                        off_idx--;
                    }

                    if (lt_value == max_value)
                    {
                        arrExePrice[count_idx][0] = LT.getStockActive(lt_idx).getBidExecute();
                        arrExePrice[count_idx][1] = LT.getStockActive(lt_idx).getBidDeal();
                        arrExePrice[count_idx][5] = LT.getStockActive(lt_idx).getOfferExecute();
                        arrExePrice[count_idx][6] = LT.getStockActive(lt_idx).getOfferDeal();
                        lt_idx++;
                    }
                    // count_idx ends as the number of rows filled.
                    count_idx++;
                }
                // end fill arrExePrice

                // set Page

                int temp_page;
                // temp_page is the page step, half the row count rounded up: 12 rows give 6, 13
                // give 7.
                if (getNumberOfRows() % 2 == 0)
                    temp_page = getNumberOfRows() / 2;
                else
                    temp_page = (getNumberOfRows() + 1) / 2;

                // The page count makes the last page end at the last ladder row. With 12 rows and
                // 20 levels: (20+5)/6-1 = 3 pages starting at rows 0, 6 and 12, and page 3 shows
                // rows 12 to 19 and blanks the rest. With 13 rows and 20 levels: 20/7 = 2 pages,
                // starting at rows 0 and 7.
                if (count_idx <= getNumberOfRows())
                    setPageCount(1);
                else if (getNumberOfRows() % 2 != 0)
                    setPageCount(count_idx / temp_page);
                else
                    setPageCount(((count_idx + (temp_page - 1)) / temp_page) - 1);
                // Keeps the page in range when the ladder shrinks; setPageNumber re-enters
                // setGridValue(false), which draws the grid and stores arrTemp before this pass
                // goes on.
                if (getPageNumber() > getPageCount())
                    setPageNumber(getPageCount());
                // end set page

                // find page first

                if (getPageFirst() == -1)
                {
                    // Only a ladder longer than one page needs a starting page, and the first row
                    // priced at the last sale picks it. Example with step 6: a match at row 14
                    // gives (14+6)/6 = 3, the page starting at row 12. The scan covers the whole
                    // array, including zero rows past count_idx, and the clamp below keeps the
                    // result within pageCount.
                    if (count_idx > getNumberOfRows())
                    {
                        for (int i = 0; i < arrExePrice.length; i++)
                        {
                            if (SD.getLastSale() == arrExePrice[i][3])
                            {
                                // setPageFirst runs before setPageNumber so that the nested draw
                                // started by setPageNumber skips this search.
                                setPageFirst((i + temp_page) / temp_page);
                                setPageNumber(getPageFirst());

                                if (getPageFirst() > getPageCount())
                                {
                                    setPageFirst(getPageCount());
                                    setPageNumber(getPageCount());
                                }
                                break;
                            }
                        }
                    }
                    // With no match, or a ladder that fits on one page, the view opens on page 1.
                    if (getPageFirst() == -1)
                    {
                        setPageFirst(1);
                        setPageNumber(getPageFirst());
                    }

                }

                // end find page first

                compare.setSec(sec);

                // i is the grid row and index the ladder row; page p starts at ladder row (p-1)
                // times the page step, so page 3 with 12 rows starts at row 12.
                int i = 0;
                for (; i < getNumberOfRows(); i++)
                {
                    int index;
                    if (getNumberOfRows() % 2 == 0)
                        index = (getPageNumber() - 1) * getNumberOfRows() / 2 + i;
                    else
                        index = (getPageNumber() - 1) * (getNumberOfRows() + 1) / 2 + i;
                    // Past the end of the ladder; the remaining grid rows are blanked after the
                    // loop.
                    if (index >= count_idx)
                        break;

                    // Each grid column is filled by matching its ColumnData type name; a null
                    // entry leaves that cell as it was.
                    for (int col = 0; col < getColumnList().size(); col++)
                    {
                        cd = getColumnList().getColumnData(col);
                        if (cd != null)
                        {
                            if (cd.getType().equalsIgnoreCase("BidExecute"))
                            {
                                // Execute cells are coloured by side in the default style ('S' for
                                // bid columns, 'B' for offer columns), or in VaxStyle by the row
                                // price against cprice; a zero shows an empty cell.
                                if (arrExePrice[index][0] != 0)
                                {
                                    if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareW('S');
                                    compare.setText(KnFormat.getDtoS2(arrExePrice[index][0], 9));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("BidDeal"))
                            {
                                if (arrExePrice[index][1] != 0)
                                {
                                    // isFisstdxStyle gives deal counts the plain BASE1 colour
                                    // ahead of both other styles.
                                    if (isFisstdxStyle())
                                        compare.setForeground(getForeground("BASE1"));
                                    else if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareW('S');
                                    compare.setText(KnFormat.getDouble(arrExePrice[index][1], 0));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);

                            }
                            else if (cd.getType().equalsIgnoreCase("BidVolume"))
                            {
                                if (arrExePrice[index][2] != 0)
                                {
                                    // The previous volume at the same price is looked up in
                                    // arrTemp, and a new level gets 0. If the volume shrank and
                                    // the level's cancel flag is set, -1 is passed instead.
                                    // Example: previous 5000, now 3000 with the cancel flag set
                                    // gives compareT(3000, -1).
                                    boolean found = false;
                                    int x = 0;
                                    if (arrTemp != null)
                                    {
                                        for (x = 0; x < arrTemp.length; x++)
                                        {
                                            if (arrExePrice[index][3] == arrTemp[x][3])
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    double preVolBid = found ? arrTemp[x][2] : 0;
                                    if (preVolBid > arrExePrice[index][2] && arrExePrice[index][7] == -1)
                                        preVolBid = -1;
                                    if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareT(arrExePrice[index][2], preVolBid);
                                    compare.setText(KnFormat.getDtoS2(arrExePrice[index][2], 9));
                                }
                                else
                                    compare.setText(null);
                                // Volume cells go through the highlight helper on live updates and
                                // straight to the grid on page changes.
                                if (isUpdate)
                                    dpHighlight.displayField(compare, i, col);
                                else
                                    compare.displayField(getExecuteGrid(), i, col);

                            }
                            else if (cd.getType().equalsIgnoreCase("Price"))
                            {
                                // Price text uses no decimals for symbols flagged by
                                // isNotShowDecimal, else the security's own decimal count; a zero
                                // price shows 0.00.
                                if (arrExePrice[index][3] != 0)
                                {
                                    compare.compareS(arrExePrice[index][3], cprice);
                                    if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
                                        compare.setText(KnFormat.getDouble(arrExePrice[index][3], 0, true));
                                    else
                                        compare.setText(KnFormat.getDouble(arrExePrice[index][3], sec.getDecInPrice(), true));
                                }
                                else
                                    compare.setText("0.00");
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferVolume"))
                            {
                                // Same lookup as the bid side, using offer volume column 4 and
                                // offer cancel column 8.
                                if (arrExePrice[index][4] != 0)
                                {
                                    boolean found = false;
                                    int x = 0;
                                    if (arrTemp != null)
                                    {
                                        for (x = 0; x < arrTemp.length; x++)
                                        {
                                            if (arrExePrice[index][3] == arrTemp[x][3])
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    double preVolOffer = found ? arrTemp[x][4] : 0;
                                    if (preVolOffer > arrExePrice[index][4] && arrExePrice[index][8] == -1)
                                        preVolOffer = -1;
                                    if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareT(arrExePrice[index][4], preVolOffer);
                                    compare.setText(KnFormat.getDtoS2(arrExePrice[index][4], 9));
                                }
                                else
                                    compare.setText(null);
                                if (isUpdate)
                                    dpHighlight.displayField(compare, i, col);
                                else
                                    compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferExecute"))
                            {
                                if (arrExePrice[index][5] != 0)
                                {
                                    if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareW('B');
                                    compare.setText(KnFormat.getDtoS2(arrExePrice[index][5], 9));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferDeal"))
                            {
                                if (arrExePrice[index][6] != 0)
                                {
                                    if (isFisstdxStyle())
                                        compare.setForeground(getForeground("BASE1"));
                                    else if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.compareW('B');
                                    compare.setText(KnFormat.getDouble(arrExePrice[index][6], 0));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);

                            }
                            else if (cd.getType().equalsIgnoreCase("TotalExecute"))
                            {
                                // The total is bid execute plus offer execute at this price, blank
                                // when both are zero, and coloured S1 unless VaxStyle is set.
                                if (arrExePrice[index][0] == 0 && arrExePrice[index][5] == 0)
                                {
                                    compare.setText(null);
                                }
                                else
                                {
                                    if (isVaxStyle())
                                        compare.compareS(arrExePrice[index][3], cprice);
                                    else
                                        compare.setColor("S1");
                                    compare.setText(KnFormat.getDtoS2(arrExePrice[index][0] + arrExePrice[index][5], 10));
                                }
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            compare.notCompare();
                        }
                    }
                }
                // if gride'row left
                if (i < getNumberOfRows())
                    clear(i);

                // Kept for the next draw's volume comparison; when an exception is thrown, the
                // previous rows stay in place.
                arrTemp = arrExePrice;
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            // Repaint is turned back on even after an exception, since the catch ends before this
            // line.
            setRepaint(true);
        }
        else
        {
            // Top-price mode: one row per quote price with no paging; trades only add figures to
            // rows whose price they match.
            if (SD.getTopPrice() == null)
                return;
            // Combination securities (flag 'Y') show 0.00 rather than ATO for a zero-priced level
            // with volume.
            if (sec.getCombinationFlag() == 'Y')
                isCom = true;

            setRepaint(false);
            dpHighlight.clear();
            int bid_idx = 0;
            int off_idx = 0;

            // find offer for cancel color
            for (off_idx = SD.getTopPrice().length - 1; off_idx >= 0
                    && SD.getTopPrice(off_idx).getOfferShares() == 0; off_idx--);
            // find bid for cancel color
            int bid_len;// ค่าที่มีข้อมูล
            // Only bid levels 0 to 2 are considered, so SD's top price list must hold at least
            // three entries here; offers still start from the last level with shares.
            for (bid_len = 2; bid_len >= 0 && SD.getTopPrice(bid_len).getBidShares() == 0; bid_len--);

            int lt_idx = 0;
            int num = 0;

            double bid_price = 0;
            double off_price = 0;
            double lt_price = 0;
            double max_price = 0;
            // Same column layout as full mode, sized from the grid's column count plus two, with
            // rows capped at getNumberOfRows().
            double[][] topPrice = new double[getNumberOfRows()][getExecuteGrid().getNumberOfColumns() + 2];

            // length is not read anywhere in the code shown.
            int length = 3;
            try
            {
                while (num < getNumberOfRows())
                {
                    if (bid_idx > bid_len)// เมื่อไม่มีค่า
                        bid_price = -99999.9999;
                    else
                        bid_price = SD.getTopPrice(bid_idx).getBidPrice();

                    if (off_idx < 0)// เมื่อไม่มีค่า
                        off_price = -99999.9999;
                    else
                        off_price = SD.getTopPrice(off_idx).getOfferPrice();
                    // Trades are not a third source here: passing the marker as k makes the row
                    // price come from bids and offers only.
                    max_price = findMaxValue(bid_price, off_price, -99999.9999);

                    // fill lt
                    if (LT.getStockActive() != null)
                    {
                        if (lt_idx >= LT.getStockActive().length)
                            lt_price = -1;
                        else
                        {
                            // Skips trades priced above the current row, which have no quote row
                            // to attach to; -1 marks that no trades remain.
                            while (lt_idx < LT.getStockActive().length && LT.getStockActive(lt_idx).getPrice() > max_price)
                                lt_idx++;
                            if (lt_idx >= LT.getStockActive().length)
                                lt_price = -1;
                            else
                                lt_price = LT.getStockActive(lt_idx).getPrice();
                        }
                    }

                    // end fill lt
                    if (max_price == -99999.9999)
                        break;

                    // fill data
                    topPrice[num][3] = max_price;
                    // As in full mode, a bid and an offer at the same price share the row and both
                    // walks advance.
                    if (max_price == bid_price)
                    {
                        topPrice[num][2] = SD.getTopPrice(bid_idx).getBidShares();
                        topPrice[num][7] = SD.getTopPrice(bid_idx).getBidCancel() ? -1.0 : 0.0;
                        bid_idx++;
                    }

                    if (max_price == off_price)
                    {
                        topPrice[num][4] = SD.getTopPrice(off_idx).getOfferShares();
                        topPrice[num][8] = SD.getTopPrice(off_idx).getOfferCancel() ? -1.0 : 0.0;
                        off_idx--;
                    }

                    if (LT.getStockActive() != null)
                    {
                        // Trade figures attach only when the next remaining trade has exactly this
                        // row's price; that trade then advances.
                        if (max_price == lt_price)
                        {
                            topPrice[num][0] = LT.getStockActive(lt_idx).getBidExecute();
                            topPrice[num][1] = LT.getStockActive(lt_idx).getBidDeal();
                            topPrice[num][5] = LT.getStockActive(lt_idx).getOfferExecute();
                            topPrice[num][6] = LT.getStockActive(lt_idx).getOfferDeal();
                            lt_idx++;
                        }
                    }
                    // num counts finished rows and rises only after a row is fully filled, so a
                    // row that throws part way is left out of the drawing below.
                    num++;
                    // end fill data
                }

            }
            catch (Exception e)
            {
                // A failure ends the filling, and the rows finished so far are still drawn.
                IFisdSystem.println("exception in loop while");
            }

            ColumnData cd = null;

            compare.setSec(sec);

            try
            {
                int i = 0;
                for (; i < getNumberOfRows(); i++)
                {
                    // Rows map one to one onto grid rows, starting from the first level.
                    int index = i;

                    if (index >= num)
                        break;

                    for (int col = 0; col < getColumnList().size(); col++)
                    {
                        cd = getColumnList().getColumnData(col);
                        if (cd != null)
                        {
                            if (cd.getType().equalsIgnoreCase("BidExecute"))
                            {
                                if (topPrice[index][0] != 0)
                                {
                                    // Top-price mode colours execute and deal cells by side only,
                                    // with no VaxStyle or BASE1 variants.
                                    compare.compareW('S');
                                    compare.setText(KnFormat.getDtoS2(topPrice[index][0], 9));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("BidDeal"))
                            {
                                if (topPrice[index][1] != 0)
                                {
                                    compare.compareW('S');
                                    compare.setText(KnFormat.getDouble(topPrice[index][1], 0));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("BidVolume"))
                            {
                                if (topPrice[index][2] != 0)
                                {
                                    boolean found = false;
                                    int x = 0;
                                    if (arrTemp != null)
                                    {
                                        for (x = 0; x < arrTemp.length; x++)
                                        {
                                            if (topPrice[index][3] == arrTemp[x][3])
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    double preVolBid = found ? arrTemp[x][2] : 0;
                                    if (preVolBid > topPrice[index][2] && topPrice[index][7] == -1)
                                        preVolBid = -1;
                                    compare.compareT(topPrice[index][2], preVolBid);

                                    compare.setText(KnFormat.getDtoS2(topPrice[index][2], 9));
                                }
                                else
                                    compare.setText(null);
                                if (isUpdate)
                                    dpHighlight.displayField(compare, i, col);
                                else
                                    compare.displayField(getExecuteGrid(), i, col);

                            }
                            else if (cd.getType().equalsIgnoreCase("Price"))
                            {
                                if (topPrice[index][3] != 0)
                                {
                                    compare.compareS(topPrice[index][3], cprice);
                                    if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
                                        compare.setText(KnFormat.getDouble(topPrice[index][3], 0, true));
                                    else
                                        compare.setText(KnFormat.getDouble(topPrice[index][3], sec.getDecInPrice(), true));

                                }
                                else
                                {
                                    // A zero price with volume shows 0.00 for combination
                                    // securities and ATO otherwise; with no volume the cell is
                                    // blank.
                                    if (topPrice[index][2] == 0 && topPrice[index][4] == 0)
                                        compare.setText(null);
                                    else if (isCom)
                                    {
                                        compare.setText("0.00");
                                    }
                                    else
                                        compare.setText("ATO");
                                }
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferVolume"))
                            {
                                if (topPrice[index][4] != 0)
                                {
                                    boolean found = false;
                                    int x = 0;
                                    if (arrTemp != null)
                                    {
                                        for (x = 0; x < arrTemp.length; x++)
                                        {
                                            if (topPrice[index][3] == arrTemp[x][3])
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    double preVolOffer = found ? arrTemp[x][4] : 0;
                                    if (preVolOffer > topPrice[index][4] && topPrice[index][8] == -1)
                                        preVolOffer = -1;
                                    compare.compareT(topPrice[index][4], preVolOffer);
                                    compare.setText(KnFormat.getDtoS2(topPrice[index][4], 9));
                                }
                                else
                                    compare.setText(null);
                                if (isUpdate)
                                    dpHighlight.displayField(compare, i, col);
                                else
                                    compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferExecute"))
                            {
                                if (topPrice[index][5] != 0)
                                {
                                    compare.compareW('B');
                                    compare.setText(KnFormat.getDtoS2(topPrice[index][5], 9));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            else if (cd.getType().equalsIgnoreCase("OfferDeal"))
                            {
                                if (topPrice[index][6] != 0)
                                {
                                    compare.compareW('B');
                                    compare.setText(KnFormat.getDouble(topPrice[index][6], 0));
                                }
                                else
                                    compare.setText(null);
                                compare.displayField(getExecuteGrid(), i, col);
                            }
                            compare.notCompare();
                        }
                    }
                }
                // if gride'row left
                if (i < getNumberOfRows())
                    clear(i);
            }
            catch (Exception e)
            {
                IFisdSystem.println("exception in for");
            }
            // Stored here even after an exception, because this line is outside the try.
            arrTemp = topPrice;
            setRepaint(true);
        }
    }

    /**
     * Does nothing when the value is unchanged; otherwise the grid's row count follows and the
     * panel is resized, and the next draw pages with the new value.
     */
    public void setNumberOfRows(int newNumberOfRows)
    {
        if (numberOfRows == newNumberOfRows)
        {
            return;
        }
        numberOfRows = newNumberOfRows;
        getExecuteGrid().setNumberOfRows(numberOfRows);
        resize();
    }

    private void setPageCount(int newPageCount)
    {
        pageCount = newPageCount;
    }

    private void setPageFirst(int newPageFirst)
    {
        pageFirst = newPageFirst;
    }

    /**
     * Every page change redraws at once with isUpdate false, so volumes are drawn without the
     * highlight helper.
     */
    public void setPageNumber(int newPageNumber)
    {
        pageNumber = newPageNumber;
        setGridValue(false);
    }

    /**
     * Repaint control goes to the grid, which setGridValue and clear switch off and on around
     * their bulk writes.
     */
    @Override
    public void setRepaint(boolean r)
    {
        getExecuteGrid().setRepaint(r);
    }

    /**
     * Ignores a symbol equal to the current one. Otherwise it wipes highlights, cells and
     * snapshots, then puts an A14 request in slot 0 and an A40 request in slot 1; an unknown
     * symbol yields null requests.
     */
    public void setSecSymbol(String newSecSymbol)
    {
        if (Compare.symbolEquals(secSymbol, newSecSymbol))
        {
            return;
        }
        dpHighlight.clear();
        clear();
        reset();
        secSymbol = newSecSymbol;
        changeMessage(0, generateA14(secSymbol));
        changeMessage(1, generateA40(secSymbol));
    }

    public void setShowTopPrice(boolean newShowTopPrice)
    {
        showTopPrice = newShowTopPrice;
    }

    public void setVaxStyle(boolean newVaxStyle)
    {
        VaxStyle = newVaxStyle;
    }

    public void setWinStyle(int newWinStyle)
    {
        winStyle = newWinStyle;
    }

    /**
     * Parses each incoming message both as quote data and as trade data and keeps whichever fits
     * the current security; each accepted part triggers a live redraw, which stays blank until
     * both parts are present.
     */
    @Override
    public void update(Observable msg)
    {

        try
        {
            Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
            if (sec == null)
            {
                return;
            }

            SecurityData sd = SecurityData.parse(msg);
            LT_TradePrice lt = LT_TradePrice.parse(msg);
            // Quote data is taken only from R14 subtype 4 for this security number.
            if (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() == 4
                    && sd.getSecNumber() == sec.getSecNumber())
            {
                SD = sd;
                setGridValue(true);
            }
            // Trade data is taken from R14 subtype 2, or from subtype 8 once complete, since &&
            // binds tighter than ||.
            if (lt != null && lt.getLastUpdatedMsgType().equalsIgnoreCase("R14")
                    && (lt.getLastUpdatedMsgSubType() == 2 || lt.getLastUpdatedMsgSubType() == 8 && lt.isComplete())
                    && lt.getSecurNumber() == sec.getSecNumber())
            {
                LT = lt;
                setGridValue(true);
            }
        }
        catch (Exception e)
        {
            // Any failure while parsing or drawing ends the update with this console line.
            IFisdSystem.println("************* Exception *************");
        }
    }

    /**
     * Timed updates are ignored; the panel redraws only from update() and page changes.
     */
    @Override
    public void updateBsctByTime(Object[] updatedBsctObj)
    {
    }

    /**
     * Occasional updates are ignored as well.
     */
    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj)
    {
    }
}
