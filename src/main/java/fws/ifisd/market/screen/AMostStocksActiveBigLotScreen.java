/*
 * Builds a market screen that lists the most active block trades by volume: a
 * MostActiveStocksPanel set to its big-lot type, with a total-market label above it. Construction
 * creates both components, reads the screen's properties into the display flags and row count,
 * then applies title, colours, visibility and layout. Paging calls move the panel first and then
 * copy its page number and page count to the base screen's page controls. Each update from the
 * observed data refreshes those page figures and, unless showTotalValue is set, rewrites the label
 * from today's market indicator for the current market type.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.screen.component.MostActiveStocksPanel;
import fws.ifisd.utils.KnFormat;

import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

/**
 * MOST ACTIVE BLOCKTRADE BY VOLUME.
 */
public class AMostStocksActiveBigLotScreen extends BaseMarketScreen {
    /**
     * Only 1 selects the SME indicator table in setMarketIndicatorTitle, and any other value uses
     * the main table; it is set from the MarketType property at the end of initialize, default 0.
     */
    private int marketType = 0;
    private boolean showControlBar = true;
    /**
     * Overwritten in manageParameters by the RowsCount property, or by the panel's own row count
     * when that property is absent, so 7 stays only when the LayoutManager constructor skips
     * initialize.
     */
    private int defaultRow = 7;
    private boolean showTitle = true;
    /**
     * When true, update hides the total-market label and skips refreshing its text.
     */
    private boolean showTotalValue = false;
    private MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
    private Label ivjTotalValueLabel = null;

    /**
     * AMostStocksActiveBigLotScreen constructor comment.
     */
    public AMostStocksActiveBigLotScreen() {
        super();
        initialize();
    }

    /**
     * AMostStocksActiveBigLotScreen constructor comment.
     * @param mainApplet fws.ifisd.applet.MainApplet
     */
    public AMostStocksActiveBigLotScreen(MainApplet mainApplet) {
        super(mainApplet);
        initialize();
    }

    /**
     * AMostStocksActiveBigLotScreen constructor comment.
     * @param layout java.awt.LayoutManager
     */
    public AMostStocksActiveBigLotScreen(LayoutManager layout) {
        // No initialize call here, so neither component is added, no property is read and the
        // fields keep their declared values.
        super(layout);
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
        // Created on the first call and reused after that; an exception is passed to
        // handleException, which ignores it, so if the constructor throws the method returns null.
        if (ivjMostActiveStocksPanel1 == null) {
            try {
                ivjMostActiveStocksPanel1 = new MostActiveStocksPanel();
                ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
                // Only a starting position; resize later moves the panel to the top or below the
                // control bar and label.
                ivjMostActiveStocksPanel1.setLocation(0, 25);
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
                ivjTotalValueLabel.setBounds(270, 3, 280, 20);
                // The field is already assigned at this point, so these getTotalValueLabel() calls
                // return the same label instead of recursing.
                getTotalValueLabel().setBackground(getBackground("TITLE5"));
                getTotalValueLabel().setForeground(getForeground("TITLE5"));
                // Widens the label to the screen's current width, overriding the 280 from
                // setBounds; initialize first reaches this after setSize(800, 450), so the label
                // ends up 800 wide and 20 high.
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
            // The big-lot type is set on the panel before it is added, so the panel is in that
            // mode from construction on.
            getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveBigLotType());
            setName("AMostStocksActiveBigLotScreen");
            setShowPageControlBar(true);
            setShowChoicePanel(true);
            setSize(800, 450);
            setShowTitleBar(true);
            add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
            add(getTotalValueLabel(), getTotalValueLabel().getName());
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Properties are read only after both components exist, because the RowsCount default
        // comes from the panel, and before the visibility and layout steps, which depend on the
        // flags read here.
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
                setTitle("MOST ACTIVE BLOCKTRADE BY VOLUME");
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
        // These repeat the earlier calls with the property values now known, replacing the fixed
        // true values set at the top.
        setShowPageControlBar(isShowControlBar());
        setShowTitleBar(isShowTitle());
        setShowChoicePanel(true);
        // The row count is applied before resize, which derives the screen height from the panel's
        // location and size.
        getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
        resize();
        setBackground(getApplet().getColorField("BASE1").getBackground());
        setForeground(getApplet().getColorField("BASE1").getForeground());
        // Read last and stored as is; it only decides which indicator table
        // setMarketIndicatorTitle reads.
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
        // Shows the screen alone in a frame sized to it, and exits the JVM when the window is
        // closed.
        try {
            java.awt.Frame aFrame;   // be used as the container
            aFrame = new java.awt.Frame();
            AMostStocksActiveBigLotScreen aAMostStocksActiveVolumeScreen;
            aAMostStocksActiveVolumeScreen = new AMostStocksActiveBigLotScreen();
            aFrame.add("Center", aAMostStocksActiveVolumeScreen);
            aFrame.setSize(aAMostStocksActiveVolumeScreen.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * manageParameter method comment.
     */
    private void manageParameters() {
        // Each flag falls back to its current field value, and RowsCount to the panel's row count,
        // when the property is missing.
        setShowControlBar(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowControlBar", isShowControlBar()));
        defaultRow = fws.ifisd.utils.Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getMostActiveStocksPanel1().getNumberOfRow());
        setShowTitle(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "ShowTitle", isShowTitle()));
        setShowTotalValue(fws.ifisd.utils.Parameter.getParameterBoolean(getPropertiesScreen(), "showTotalValue", isShowTotalValue()));
    }

    /**
     * nextPage method comment.
     */
    public void nextPage() {
        // The panel turns the page first, so setPageLabel copies the new page number and count.
        getMostActiveStocksPanel1().nextPage();
        setPageLabel();
    }

    /**
     * prevPage method comment.
     */
    public void prevPage() {
        getMostActiveStocksPanel1().prevPage();
        setPageLabel();
    }

    /**
     * removeMessages method comment.
     */
    public void removeMessages() {
        super.removeMessages();
        // The panel's pending request is cancelled before its rows are cleared.
        getMostActiveStocksPanel1().cancelRequest();
        getMostActiveStocksPanel1().clear();
    }

    /**
     * requestMessage method comment.
     */
    public void requestMessage() {
        // Every new request restarts the listing at page 1.
        setSelectChoicIndex();
        getMostActiveStocksPanel1().setPageNumber(1);
    }

    /**
     * resize method comment.
     */
    public void resize() {
        // With both control bar and title hidden, only the panel moves, to the top-left corner;
        // otherwise the label sits right under the control bar and the panel right under the
        // label, e.g. a control bar at y 0 that is 25 high and the 20-high label put the label at
        // y 25 and the panel at y 45.
        if (!isShowControlBar() && !isShowTitle()) {
            getMostActiveStocksPanel1().setLocation(0, 0);
        } else {
            setLocationChoice(getTotalValueLabel().getSize().width, getTotalValueLabel().getSize().height);
            getTotalValueLabel().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
            getMostActiveStocksPanel1().setLocation(0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height + getTotalValueLabel().getSize().height);
        }
        // Only the height is recomputed, down to the bottom of the panel, so it takes in the
        // control bar and the label above the panel. The width is left unchanged.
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
        // Stored without any check; a value other than 1 behaves like 0.
        marketType = newMarketType;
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
        // Copies the panel's page number and page count into the base screen's page display.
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
        // The base update runs first, then the page figures are refreshed to match the panel.
        super.update(observable, object);
        setPageLabel();
        if (isShowTotalValue()) {
            getTotalValueLabel().setVisible(false);
        } else {
            setMarketIndicatorTitle();
        }
    }
}
