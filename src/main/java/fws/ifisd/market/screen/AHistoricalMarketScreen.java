/*
 * Shows a paged historical price table for one symbol in a HistoricalMarketPanel and switches it
 * between a default and an expanded row count. doExpand and doBackExpand set requestFlag and the
 * panel's row count; removeMessages records recNo, the first record of the current page, and
 * clears the flag. setSymbol then picks the page holding that record under the new row count, or
 * swaps back to the page kept in zoomSavePage on a second toggle. Paging and resetExpand drop that
 * kept page, and row counts and bar visibility come from screen parameters.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.util.Observable;

public class AHistoricalMarketScreen extends BaseMarketScreen
{

    private fws.ifisd.market.screen.component.HistoricalMarketPanel historicalMarketPanel1 = null;

    /**
     * defaultRow comes from RowsCount and expandRow from ExpandRowsCount; each becomes the panel's
     * row count and the divisor of recNo when setSymbol picks a page.
     */
    private int defaultRow = 0;
    private int expandRow = 0;

    private boolean nextDoExpand = false;
    /**
     * -1 means no pending change, 0 a pending expand and 1 a pending return to default rows;
     * setSymbol and removeMessages set it back to -1.
     */
    private int requestFlag = -1;
    private int recNo = 0;
    /**
     * Page shown before the last recalculation, or 0 when none is kept; a nonzero value makes
     * setSymbol swap pages instead of recomputing.
     */
    private int zoomSavePage = 0;

    public AHistoricalMarketScreen()
    {
        super();
        initialize();
    }

    public AHistoricalMarketScreen(MainApplet owner)
    {
        super(owner);
        initialize();
    }

    /**
     * Skips initialize, so no panel is added and no parameters are read.
     */
    public AHistoricalMarketScreen(java.awt.LayoutManager layout)
    {
        super(layout);
    }

    public void doBackExpand()
    {
        // Only the row count and the flag change here; the page is chosen later by setSymbol.
        requestFlag = 1;
        getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
        resize();
    }

    public void doExpand()
    {
        requestFlag = 0;
        getHistoricalMarketPanel1().setNumberOfRow(expandRow);
        resize();
    }

    public String getAccount()
    {
        return null;
    }

   /**
    * Return the HistoricalMarketPanel1 property value.
    * @return fws.ifisd.market.screen.component.HistoricalMarketPanel
    */
    private fws.ifisd.market.screen.component.HistoricalMarketPanel getHistoricalMarketPanel1()
    {
        if (historicalMarketPanel1 == null)
        {
            try
            {
                historicalMarketPanel1 = new fws.ifisd.market.screen.component.HistoricalMarketPanel();
                historicalMarketPanel1.setName("HistoricalMarketPanel1");

                String[] columnSettings = new String[]{"Blank,2,L", "Date,60,L,DATE", "HighPrice,85,R,HIGH,", "LowPrice,85,R,LOW" , "OpenPrice,80,R,OPEN",
                "ClosePrice,80,R,CLOSE", "Change,80,R,CHANGE", "PercentChange,65,R,%CHANGE", "Average,92,R,AVERAGE", "Volume,80,R,QTY", "Value,98,R,VALUE", "T_BuyValue,85,R,%BUY_VAL", "Blank,1,R"};
                historicalMarketPanel1.setColumnSettings(columnSettings);

                historicalMarketPanel1.setLocation(0, 0);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return historicalMarketPanel1;
    }

    public int getPage()
    {
        return getHistoricalMarketPanel1().getPageNumber();
    }

    public int getRecNo()
    {
        return recNo;
    }

    public String getSecSymbol()
    {
        return getHistoricalMarketPanel1().getSecSymbol();
    }

    public int getTotalPage()
    {
        return getHistoricalMarketPanel1().getPageCount();
    }

    public String getTrader()
    {
        return null;
    }

    /**
     * Empty, so any Throwable caught while building the panel or in initialize is dropped without
     * output.
     */
    private void handleException(Throwable exception)
    {
    }

    private void initialize()
    {
        try
        {
            setName("AHistoricalMarketScreen");
            setShowPageControlBar(true);
            setAdjustPosition(true);
            setSize(800, 249);
            setShowTitleBar(true);
            setShowAllPage(false);
            add(getHistoricalMarketPanel1(), getHistoricalMarketPanel1().getName());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // Colors are set outside the first try so they apply even if adding the panel failed.
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));

        try
        {
            // In fisstdx style the title comes from the current function key text and the control
            // bar takes BASE6 colors; an exception leaves the rest of this block undone.
            if (isFisstdxStyle())
            {
                setTitle(getApplet().getCurrentFuncKeyText());
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            }
            else
                setTitle("HISTORICAL MARKET CLOSE PRICE");
        }
        catch (Exception e)
        {}
        // Parameters are read after the defaults above, so ShowTitle and ShowControlBar override
        // them, and resize runs last to fit the configured row count.
        manageParameters();
        resize();
    }

    public static void main(java.lang.String[] args)
    {
        try
        {
            java.awt.Frame frame = new java.awt.Frame();
            AHistoricalMarketScreen aBaseMarketScreen;
            aBaseMarketScreen = new AHistoricalMarketScreen();
            frame.add("Center", aBaseMarketScreen);
            frame.setSize(aBaseMarketScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.setVisible(true);

        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters()
    {
        setShowTitleBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", true));
        setShowPageControlBar(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", true));
        // If RowsCount is missing the panel keeps its own current row count.
        defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getHistoricalMarketPanel1().getNumberOfRow());
        getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
        // If ExpandRowsCount is not set, expandRow falls back to defaultRow.
        expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", defaultRow);
    }

    public void nextPage()
    {
        getHistoricalMarketPanel1().nextPage();
        setPageLabel();
        // Paging drops the kept page, so the next expand or return recomputes the page from recNo
        // instead of swapping back.
        zoomSavePage = 0;
    }

    public void prevPage()
    {
        getHistoricalMarketPanel1().prevPage();
        setPageLabel();
        zoomSavePage = 0;
    }

    public void removeMessages()
    {
        // recNo becomes the one-based number of the first record on the current page before the
        // panel is cleared, e.g. 10 rows on page 3 gives 10 * 2 + 1 = 21; requestFlag is then
        // cleared, so setSymbol only acts on an expand requested after this call.
        recNo = getHistoricalMarketPanel1().getNumberOfRow() * ( getPage() - 1 ) + 1;
        super.removeMessages();
        getHistoricalMarketPanel1().clear();
        requestFlag = -1;
    }

    public void requestFocus()
    {
        // Focus goes to the panel only while its input is shown, otherwise to getTmpButton().
        if (getHistoricalMarketPanel1().isShowInput())
            getHistoricalMarketPanel1().requestFocus();
        else
            getTmpButton().requestFocus();
    }

    public void requestMessage()
    {
    }

    public void resetExpand()
    {
        // Returns to default rows on page 1 and drops recNo and the kept page, so the next expand
        // starts from the first record.
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        getHistoricalMarketPanel1().setNumberOfRow(defaultRow);
        getHistoricalMarketPanel1().setPageNumber(1);
    }

    public void resize()
    {
        // 20 px is added to the panel height unless both the title bar and the control bar are
        // hidden.
        int y = (!isShowTitleBar() && !isShowPageControlBar()) ? 0 : 20;
        setSize(getHistoricalMarketPanel1().getSize().width, getHistoricalMarketPanel1().getSize().height + y);
    }

    public void setAccount(String acc)
    {
    }

    public void setOrder(Object ord)
    {
    }

    private void setPageLabel()
    {
        setPage(getHistoricalMarketPanel1().getPageNumber());
        setAllPage(getHistoricalMarketPanel1().getPageCount());
    }

    public void setRecNo(int newRecNo)
    {
        recNo = newRecNo;
    }

    public void setSymbol(String s)
    {
        // An empty symbol keeps the current one; a null symbol throws NullPointerException here.
        if (!s.equals(""))
        {
            changeMarketStatus(s);
            getHistoricalMarketPanel1().setSecSymbolOnly(s);
        }

        // With no pending change, any symbol change starts at page 1 and forgets the kept page.
        if (requestFlag == -1)
        {
            getHistoricalMarketPanel1().setPageNumber(1);
            zoomSavePage = 0;
            return;
        }

        int page = 0;
        // A second toggle without paging in between swaps back: after expanding from page 3 to
        // page 2, going back shows page 3 and keeps 2.
        if (zoomSavePage != 0)
        {
            int temp = getHistoricalMarketPanel1().getPageNumber();
            getHistoricalMarketPanel1().setPageNumber(zoomSavePage);
            zoomSavePage = temp;
        }
        else
        {
            zoomSavePage = getHistoricalMarketPanel1().getPageNumber();
            switch (requestFlag)
            {
                // expanded view
                case 0:
                    // Example: recNo 21 with expandRow 20 gives ceil(1.05) = 2, the page holding
                    // record 21; a result of 0 or less, such as recNo 0 after resetExpand, becomes
                    // page 1.
                    page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
                    if (page <= 0)
                        page = 1;
                    getHistoricalMarketPanel1().setPageNumber(page);
                    break;
                // back to default view
                case 1:
                    page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
                    if (page <= 0)
                        page = 1;
                    getHistoricalMarketPanel1().setPageNumber(page);
                    break;
            }
        }
        requestFlag = -1;
    }

    public void setTrader(String t)
    {
    }

    public void update(Observable o, Object obj)
    {
        // Page number and page count are refreshed after the base handles the data, so the control
        // bar matches the panel.
        super.update(o, obj);
        setPageLabel();
    }
}
