/*
 * Builds a market screen that lists the most active instruments by value: a MostActiveStocksPanel
 * with a total-market label above it, which can zoom between two row counts per page. Construction
 * creates both components, reads properties into the flags and into the default and expanded row
 * counts, then applies title, colours, visibility, layout and a checked market type. doExpand and
 * doBackExpand switch the panel's row count and set a request flag. removeMessages records the
 * first record shown, and the next requestMessage uses the flag and that record number to pick a
 * page for the new row count. zoomSavePage lets a later zoom return to the page it left, and
 * paging by hand clears it.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.screen.component.MostActiveStocksPanel;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;

import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

/**
 * MOST ACTIVE INSTRUMENT BY VALUE.
 */
public class AMostStocksActiveScreen extends BaseMarketScreen {
    /**
     * setMarketType accepts only 0 and 1, and 1 selects the SME indicator table.
     */
    private int marketType = 0;
    /**
     * Rows per page in normal view; it defaults to the panel's own row count when RowsCount is
     * missing.
     */
    private int defaultRow;
    /**
     * Rows per page in expanded view; it defaults to the panel's own row count when
     * ExpandRowsCount is missing.
     */
    private int expandRow;
    private int requestFlag = -1;    // -1 is default value, 0 is expand value, 1 is back expand value.
    /**
     * One-based number of the first record on the page shown when removeMessages last ran;
     * requestMessage passes it with the new row count to MathUtils.divide to pick a page.
     */
    private int recNo = 0;           // Saving current left record number to move next page.
    /**
     * Page to return to on the next zoom, with 0 meaning none is saved; nextPage, prevPage,
     * resetExpand and a default request clear it.
     */
    private int zoomSavePage = 0;
    private boolean showControlBar = true;
    private boolean showTitle = true;
    private boolean showTotalValue = false;
    private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
    private Label ivjTotalValueLabel = null;

    /**
     * AMostStocksActiveScreen constructor comment.
     */
    public AMostStocksActiveScreen() {
        super();
        initialize();
    }

    /**
     * AMostStocksActiveScreen constructor comment.
     * @param mainApplet fws.ifisd.applet.MainApplet
     */
    public AMostStocksActiveScreen(MainApplet mainApplet) {
        super(mainApplet);
        initialize();
    }

    /**
     * AMostStocksActiveScreen constructor comment.
     * @param layout java.awt.LayoutManager
     */
    public AMostStocksActiveScreen(LayoutManager layout) {
        // No initialize call here, so neither component is added and no property is read.
        super(layout);
    }

    /**
     * This is back expand method.
     */
    final public void doBackExpand() {
        // Restores defaultRow and refits the screen height; the flag value 1 tells the next
        // requestMessage to pick the page for defaultRow.
        requestFlag = 1;
        getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
        this.resize();
    }

    /**
     * This is expand method.
     */
    public void doExpand() {
        // Sets expandRow and refits the screen height; the flag value 0 tells the next
        // requestMessage to pick the page for expandRow.
        requestFlag = 0;
        getMostActiveStocksPanel1().setNumberOfRow(expandRow);
        this.resize();
    }

    /**
     * getAccount method comment.
     */
    public String getAccount() {
        // Account, symbol, trader and order have no role on this screen: the getters return null
        // and the setters do nothing.
        return null;
    }

    /**
     * Get marketType of this screen.
     * @return marketType.
     */
    public int getMarketType() {
        return marketType;
    }

    /**
     * Return the MostActiveStocksPanel1 property value.
     * @return fws.ifisd.market.screen.component.MostActiveStocksPanel
     */
    private MostActiveStocksPanel getMostActiveStocksPanel1() {
        // Created on the first call and reused after that; if the constructor throws, the ignored
        // exception leaves this returning null.
        if (ivjMostActiveStocksPanel1 == null) {
            try {
                ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
                ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
                // Starting bounds only; resize moves the panel and sets the screen height from its
                // bottom edge.
                ivjMostActiveStocksPanel1.setBounds(0, 25, 778, 395);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMostActiveStocksPanel1;
    }

    /**
     * getSecSymbol method comment.
     */
    public String getSecSymbol() {
        return null;
    }

    /**
     * Return the TotalValueLabel property value.
     * @return java.awt.Label
     */
    private Label getTotalValueLabel() {
        if (ivjTotalValueLabel == null) {
            try {
                ivjTotalValueLabel = new Label();
                ivjTotalValueLabel.setName("TotalValueLabel");
                ivjTotalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjTotalValueLabel.setText("TOTAL MARKET:");
                ivjTotalValueLabel.setBounds(270, 1, 300, 19);
                // The field is already assigned at this point, so these getTotalValueLabel() calls
                // return the same label instead of recursing.
                getTotalValueLabel().setBackground(getBackground("TITLE5"));
                getTotalValueLabel().setForeground(getForeground("TITLE5"));
                // Widens the label to the screen's width, overriding the 300 from setBounds; the
                // first call comes after setSize(800, 450) in initialize, so the label ends up 800
                // wide and 19 high.
                getTotalValueLabel().setSize(getSize().width, getTotalValueLabel().getSize().height);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTotalValueLabel;
    }

    /**
     * getTrader method comment.
     */
    public String getTrader() {
        return null;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("AMostStocksActiveScreen");
            setShowPageControlBar(true);
            setSize(800, 450);
            setShowTitleBar(true);
            add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
            add(getTotalValueLabel(), getTotalValueLabel().getName());
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Properties are read after both components exist, because the row defaults come from the
        // panel, and before visibility and layout, which use the flags read here.
        manageParameters();
        setBackground(getBackground("BASE1"));
        setForeground(getForeground("BASE1"));
        // Any exception from setting the title or the control-bar colours is swallowed, and
        // construction carries on.
        try {
            if (isFisstdxStyle()) {
                setTitle(getApplet().getCurrentFuncKeyText());
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            } else {

                setTitle("MOST ACTIVE INSTRUMENT BY VALUE");
            }
        } catch (Exception exc) {
        }
        // With showTotalValue true the label is hidden; otherwise it is shown only when the
        // control bar is.
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else {
            getTotalValueLabel().setVisible(isShowControlBar());
        }
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowChoicePanel(true);

        // The panel's row count is not set here; defaultRow and expandRow take effect only through
        // doExpand, doBackExpand or resetExpand.
        resize();
        // Last step; setMarketType checks the value and passes it on to the panel.
        setMarketType(fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "MarketType", 0));
    }

    /**
     * Get showControlBar of this screen.
     * @return showControlBar.
     */
    public boolean isShowControlBar() {
        return showControlBar;
    }

    /**
     * Get showTitle of this screen.
     * @return showTitle.
     */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Get showTotalValue of this screen.
     * @return showTotalValue.
     */
    public boolean isShowTotalValue() {
        return showTotalValue;
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame;   // be used as the container
            frame = new java.awt.Frame();
            AMostStocksActiveScreen aAMostStocksActiveScreen;
            aAMostStocksActiveScreen = new AMostStocksActiveScreen();
            frame.add("Center", aAMostStocksActiveScreen);
            frame.setSize(aAMostStocksActiveScreen.getSize());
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

    /**
     * manageParameter method comment.
     */
    private void manageParameters() {
        // Each value falls back to the panel's row count or to the field's current value when its
        // property is missing.
        defaultRow = fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getMostActiveStocksPanel1().getNumberOfRow());
        expandRow = fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", getMostActiveStocksPanel1().getNumberOfRow());
        setShowControlBar(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
        setShowTitle(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
        setShowTotalValue(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "showTotalValue", isShowTotalValue()));
    }

    /**
     * nextPage method comment.
     */
    public void nextPage() {
        getMostActiveStocksPanel1().nextPage();
        setPageLabel();
        // Paging by hand drops the saved zoom page, so the next zoom works out its page from recNo
        // instead of restoring an old one.
        zoomSavePage = 0;
    }

    /**
     * prevPage method comment.
     */
    public void prevPage() {
        getMostActiveStocksPanel1().prevPage();
        setPageLabel();
        zoomSavePage = 0;
    }

    /**
     * removeMessages method comment.
     */
    public void removeMessages() {
        // Records the first record on the current page before anything is cleared, e.g. 10 rows on
        // page 3 gives 10 * 2 + 1 = 21. Because this uses the row count now in force and resets
        // requestFlag, it must run before doExpand or doBackExpand for the next requestMessage to
        // move to the matching page.
        recNo = getMostActiveStocksPanel1().getNumberOfRow() * (getPage() - 1) + 1;
        super.removeMessages();
        getMostActiveStocksPanel1().cancelRequest();
        getMostActiveStocksPanel1().clear();
        requestFlag = -1;
    }

    /**
     * requestMessage method comment.
     */
    public void requestMessage() {
        setSelectChoicIndex();
        int page = 0;
        int temp;
        // A default request restarts at page 1 and forgets any saved zoom page.
        if (requestFlag == -1) {
            getMostActiveStocksPanel1().setPageNumber(1);
            zoomSavePage = 0;
        } else {
            // With a page saved by an earlier zoom, the panel goes back to it and the page being
            // left is saved in its place, so repeated zooms swap between two pages without using
            // recNo.
            if (zoomSavePage != 0) {
                /*	Save's current page was blocked by zoom request; so,
                 *	when request is back, set current page as zoomSavePage.
                 */
                temp = getMostActiveStocksPanel1().getPageNumber();
                getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
                zoomSavePage = temp;

            } else {

                // Saves the page being left, then picks the page from recNo and the row count now
                // in use; a result of 0 or less is raised to page 1.
                zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
                switch (requestFlag) {
                    case 0:
                        // expand
                        page = (int) Math.ceil(MathUtils.divide(recNo, expandRow));
                        if (page <= 0) {
                            page = 1;
                        }
                        getMostActiveStocksPanel1().setPageNumber(page);
                        break;
                    case 1:
                        // back expand
                        page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
                        if (page <= 0) {
                            page = 1;
                        }
                        getMostActiveStocksPanel1().setPageNumber(page);
                        break;
                }
            }
            // Each non-default request uses up the flag, so a later request with no new doExpand
            // or doBackExpand starts again at page 1.
            requestFlag = -1;
        }
    }

    /**
     * Reset expand state to the default rows per page.
     */
    public void resetExpand() {
        // Clears all zoom state and restores defaultRow; unlike doBackExpand it does not call
        // resize, so the screen height stays as it was.
        requestFlag = -1;
        recNo = 0;
        zoomSavePage = 0;
        getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
    }

    /**
     * resize method comment.
     */
    public void resize() {
        // With both control bar and title hidden, only the panel moves, to the top; otherwise the
        // label goes under the control bar and the panel under the label, e.g. a control bar at y
        // 0 that is 25 high and the 19-high label put the panel at y 44.
        if (!isShowControlBar() && !isShowTitle()) {
            getMostActiveStocksPanel1().setLocation(0, 0);
        } else {
            getTotalValueLabel().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
            getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height + getTotalValueLabel().getSize().height);
        }
        // Height becomes the panel's bottom edge, which is how doExpand and doBackExpand refit the
        // screen after changing rows; the width is kept.
        setSize(getSize().width, getMostActiveStocksPanel1().getLocation().y + getMostActiveStocksPanel1().getSize().height);
    }

    /**
     * setAccount method comment.
     */
    public void setAccount(String newAccount) {
    }

    /**
     * Chooses the SME indicator table when marketType is 1 and the main table otherwise; if no
     * indicator for today comes back, the label keeps its previous text.
     */
    public void setMarketIndicatorTitle() {
        MarketIndicator mi;
        if (getMarketType() == 1) {
            mi = getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator();
        } else {
            mi = getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
        }
        if (mi != null) {
            getTotalValueLabel().setText("TOTAL MARKET : " + KnFormat.getDtoS2(mi.getTotalValue(), 18));
        }
    }

    /**
     * Set marketType of this screen.
     * @param newMarketType.
     */
    public void setMarketType(int newMarketType) {
        // Only 0 and 1 are kept; any other value, such as 2, is logged and replaced by 0.
        switch (newMarketType) {
            case 0:
            case 1:
                marketType = newMarketType;
                break;
            default:
                marketType = 0;
                IFisdSystem.println("Invalid Market Type [" + newMarketType + "] Use Default instead.");
                break;
        }
        // The checked value is always passed on, so the panel gets the same market type this
        // screen uses.
        getMostActiveStocksPanel1().setMarketType(this.marketType);
    }

    /**
     * setOrder method comment.
     */
    public void setOrder(Object newOrder) {
    }

    /**
     * setPageLabel method comment.
     */
    private void setPageLabel() {
        // Copies the panel's page number and page count into the base screen's page display, which
        // removeMessages reads back through getPage.
        setPage(getMostActiveStocksPanel1().getPageNumber());
        setAllPage(getMostActiveStocksPanel1().getPageCount());
    }

    /**
     * Set showControlBar of this screen.
     * @param newShowControlBar.
     */
    public void setShowControlBar(boolean newShowControlBar) {
        showControlBar = newShowControlBar;
    }

    /**
     * Set showTitle of this screen.
     * @param newShowTitle.
     */
    public void setShowTitle(boolean newShowTitle) {
        showTitle = newShowTitle;
    }

    /**
     * Set showTotalValue of this screen.
     * @param newShowTotalValue.
     */
    public void setShowTotalValue(boolean newShowTotalValue) {
        showTotalValue = newShowTotalValue;
    }

    /**
     * setSymbol method comment.
     */
    public void setSymbol(String newSymbol) {
    }

    /**
     * setTrader method comment.
     */
    public void setTrader(String newTrader) {
    }

    /**
     * update method comment.
     */
    public void update(Observable observable, Object object) {
        // The base update runs first, then the page figures are refreshed; unless showTotalValue
        // is set, the label text is rewritten for the current market type.
        super.update(observable, object);
        setPageLabel();
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else {
            setMarketIndicatorTitle();
        }
    }
}
