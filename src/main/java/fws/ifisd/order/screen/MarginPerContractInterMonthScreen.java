/*
 * Builds an AWT order screen that pairs an underlying selector with a
 * MarginPerContractInterMonthPanel and keeps that panel's underlying index matched to the chosen
 * underlying. The no-argument and applet constructors run initialize. It lazily builds the panel,
 * label, choice and separator, adds them, attaches one ItemListener to the choice, and preselects
 * the current product's underlying. Both choice events and setSymbol look up an Underlying in
 * UnderlyingTable, by identity or by name depending on the panel's isShowUnderlyIndentity flag,
 * and pass its index on. Page moves, focus, message clearing and resize go through the panel,
 * while the account, order, symbol and trader accessors return null or do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.screen.component.UnderlyingChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.MarginPerContractInterMonthPanel;
import fws.ifisd.utils.StringUtils;

import java.awt.Label;

/**
 * Every child component field starts null and is created on the first call of its getter, after
 * which the getter returns the same object.
 */
public class MarginPerContractInterMonthScreen extends BaseOrderScreen {
    private MarginPerContractInterMonthPanel marginPerContractInterMonthPanel1 = null;
    private Label underlyingLabel = null;
    private UnderlyingChoice underlyingChoice = null;

    /**
     * Single listener shared across the screen, created during field initialisation so it exists
     * before initialize registers it.
     */
    EventHandler eventHandler = new EventHandler();
    private Label separatorLabel = null;

    /**
     * Passes an item event on to connEtoC1 only when it came from this screen's underlying choice.
     */
    class EventHandler implements java.awt.event.ItemListener {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == MarginPerContractInterMonthScreen.this.getUnderlyingChoice())
                connEtoC1(e);
        };
    };

    public MarginPerContractInterMonthScreen() {
        initialize();
    }

    public MarginPerContractInterMonthScreen(MainApplet ownerApplet) {
        super(ownerApplet);
        initialize();
    }

    /**
     * Hands the layout to the base class without calling initialize, so this screen gets no
     * children, no listener and no selected underlying.
     */
    public MarginPerContractInterMonthScreen(java.awt.LayoutManager layout) {
        super(layout);
    }

    /**
     * Catches any throwable from the selection handler and sends it to handleException so it does
     * not escape into AWT event dispatch.
     */
    private void connEtoC1(java.awt.event.ItemEvent e) {
        try {
            this.underlyingChoice_ItemStateChanged(e);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Always returns null; getOrder, getSecSymbol and getTrader below do the same.
     */
    public String getAccount() {
        return null;
    }

    /**
     * Return the UnderlyingLabel property value.
     *
     * @return Label
     */
    private Label getUnderlyingLabel() {
        if (underlyingLabel == null) {
            try {
                underlyingLabel = new java.awt.Label();
                underlyingLabel.setName("Label1");
                underlyingLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                underlyingLabel.setText("Underlying :");
                underlyingLabel.setBackground(java.awt.Color.black);
                // Covers x = 250 to 343 (250 + 94 - 1), leaving the label immediately left of the
                // choice at x = 345.
                underlyingLabel.setBounds(250, 0, 94, 20);
                underlyingLabel.setForeground(java.awt.Color.white);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return underlyingLabel;
    }

    /**
     * Return the SeparatorLabel property value.
     *
     * @return Label
     */
    private Label getSeparatorLabel() {
        if (separatorLabel == null) {
            try {
                separatorLabel = new java.awt.Label();
                separatorLabel.setName("Label2");
                separatorLabel.setText("");
                separatorLabel.setBackground(java.awt.Color.lightGray);
                // The initial y of 232 is replaced by resize, which places the rule under the
                // panel.
                separatorLabel.setBounds(0, 232, 800, 1);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return separatorLabel;
    }

    /**
     * Return the MarginPerContractInterMonthPanel1 property value.
     *
     * @return MarginPerContractInterMonthPanel
     */
    private MarginPerContractInterMonthPanel getMarginPerContractInterMonthPanel1() {
        if (marginPerContractInterMonthPanel1 == null) {
            try {
                marginPerContractInterMonthPanel1 = new fws.ifisd.order.screen.component.MarginPerContractInterMonthPanel();
                // Sits at y = 20, below the 20-pixel row with the underlying label and choice;
                // resize reads this panel's height.
                marginPerContractInterMonthPanel1.setSize(800, 541);
                marginPerContractInterMonthPanel1.setName("MarginPerContractInterMonthPanel1");
                marginPerContractInterMonthPanel1.setLocation(0, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return marginPerContractInterMonthPanel1;
    }

    public OrdersConfirmT getOrder() {
        return null;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    /**
     * Return the UnderlyingChoice property value.
     *
     * @return UnderlyingChoice
     */
    private UnderlyingChoice getUnderlyingChoice() {
        if (underlyingChoice == null) {
            try {
                underlyingChoice = new fws.ifisd.base.screen.component.UnderlyingChoice();
                underlyingChoice.setName("UnderlyingChoice");
                underlyingChoice.setLocation(345, 0);
                underlyingChoice.setForeground(java.awt.Color.black);
                // The nested getter call returns the field just assigned, so no second choice is
                // created.
                this.getUnderlyingChoice().setAlwayDispatch(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return underlyingChoice;
    }

    /**
     * Does nothing, so a throwable passed here from the getters, connEtoC1 or initialize is
     * discarded and the caller carries on after its catch.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        // Attaches the shared eventHandler; called from initialize once the choice is in place.
        getUnderlyingChoice().addItemListener(eventHandler);
    }

    /**
     * Steps run in a fixed order: the panel is needed before its page and isShowUnderlyIndentity
     * are read, and the choice's display mode is set before setChoiceList builds its entries.
     */
    private void initialize() {
        try {
            setName("MarginPerContractInterMonthScreen");
            setPage(1);
            setShowTitleBar(true);
            setForeground(java.awt.Color.white);
            setShowPageControlBar(false);
            setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
            setSize(800, 450);
            setTitle("  MARGIN PER CONTRACT INTER MONTH");
            add(getMarginPerContractInterMonthPanel1(), getMarginPerContractInterMonthPanel1().getName());
            add(getUnderlyingLabel(), getUnderlyingLabel().getName());
            add(getUnderlyingChoice(), getUnderlyingChoice().getName());
            add(getSeparatorLabel(), getSeparatorLabel().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Enabled after the try block, so the page control bar appears even if building the
        // children threw.
        setShowPageControlBar(true);
        // Copies the panel's page number into the screen's page indicator.
        setPageLabel();

        this.getUnderlyingChoice().setShowIdentity(this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity());
        this.getUnderlyingChoice().setChoiceList();
        // With an empty symbol setSymbol skips the security step and selects the product's
        // underlying, giving the panel an index.
        this.setSymbol("");
        Product product = fws.ifisd.base.MsgManager.getInstance().getProductObj();
        Underlying under = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
        // Reselects the product underlying only when its index resolves; otherwise the choice
        // keeps what setSymbol left.
        if (under != null) {
            if (this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity())
                this.getUnderlyingChoice().setSelectedChoice(under.getIdentity());
            else
                this.getUnderlyingChoice().setSelectedChoice(under.getName());
        }
    }

    /**
     * Starts the application.
     *
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            MarginPerContractInterMonthScreen aMarginPerContractScreen;
            aMarginPerContractScreen = new fws.ifisd.order.screen.MarginPerContractInterMonthScreen();
            frame.add("Center", aMarginPerContractScreen);
            // Frame begins at the screen's 800 x 450 size; the inset step below grows it.
            frame.setSize(aMarginPerContractScreen.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    // Closing the window exits the JVM.
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Insets are known only after show; adding them keeps the content area at the screen's
            // size, so insets of 4, 4, 23 and 4 make an 800 x 450 frame 808 x 477.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * The panel changes page first and the screen then copies its page number; prevPage does the
     * same.
     */
    public void nextPage() {
        this.getMarginPerContractInterMonthPanel1().nextPage();
        setPageLabel();
    }

    public void prevPage() {
        this.getMarginPerContractInterMonthPanel1().prevPage();
        setPageLabel();
    }

    /**
     * Message clearing is delegated to the panel's resetMessage.
     */
    public void removeMessages() {
        this.getMarginPerContractInterMonthPanel1().resetMessage();
    }

    /**
     * Sends focus to the panel rather than to the screen.
     */
    public void requestFocus() {
        this.getMarginPerContractInterMonthPanel1().requestFocus();
    }

    public void resize() {
        // SeparatorLabel is a 1-pixel grey rule placed just under the panel. For example, a panel height
        // of 541 puts the rule at y = 561 and makes the screen 562 high, which is the panel plus
        // the 20-pixel top row plus the 1-pixel rule.
        this.getSeparatorLabel().setLocation(0, this.getMarginPerContractInterMonthPanel1().getSize().height + 20);
        this.setSize(this.getSize().width, this.getMarginPerContractInterMonthPanel1().getSize().height + 21);
    }

    /**
     * Ignores its argument, like setOrder and setTrader.
     */
    public void setAccount(String acc) {
    }

    public void setOrder(Object newOrder) {
    }

    private void setPageLabel() {
        this.setPage(this.getMarginPerContractInterMonthPanel1().getPage());
    }

    /**
     * Selection happens in two stages: a non-blank symbol selects its security's underlying, then
     * the product's underlying settles the final choice.
     */
    public void setSymbol(String symbol) {
        if (!StringUtils.blank(symbol)) {
            // An unmatched symbol returns null and the first stage changes nothing.
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec != null) {
                Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
                if (this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity())
                    this.getUnderlyingChoice().setSelectedChoice(under.getIdentity());
                else
                    this.getUnderlyingChoice().setSelectedChoice(under.getName());
            }
        }
        // A resolvable product underlying replaces the first-stage pick; for a symbol under
        // underlying A and a product underlying B, the choice shows B and the panel gets B's
        // index.
        Product product = fws.ifisd.base.MsgManager.getInstance().getProductObj();
        Underlying underly = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
        // Lacking a product underlying, the choice's current text, perhaps just set from the
        // symbol, is trimmed and looked up by identity or name per the display mode.
        if (underly == null) {
            if (this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity())
                underly = UnderlyingTable.getUnderlyingByIdentity(this.getUnderlyingChoice().getSelectedChoice()
                        .trim());
            else
                underly = UnderlyingTable.getUnderlyingByName(this.getUnderlyingChoice().getSelectedChoice().trim());
        } else {
            if (this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity()) {
                // Looks the underlying up again by the key the choice shows, then selects that
                // key.
                underly = UnderlyingTable.getUnderlyingByIdentity(underly.getIdentity());
                this.getUnderlyingChoice().setSelectedChoice(underly.getIdentity());
            } else {
                underly = UnderlyingTable.getUnderlyingByName(underly.getName());
                this.getUnderlyingChoice().setSelectedChoice(underly.getName());
            }
        }
        // Either branch ends by handing the resolved underlying's index to the panel.
        this.getMarginPerContractInterMonthPanel1().setUnderlyingIndex(underly.getIndex());
    }

    protected void setTrader(String trader) {
    }

    /**
     * Called for every choice change by way of EventHandler and connEtoC1. The trimmed selection
     * is resolved by identity or name, as in setSymbol, and the panel switches to that
     * underlying's index.
     */
    public void underlyingChoice_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        Underlying underly = null;
        if (this.getMarginPerContractInterMonthPanel1().isShowUnderlyIndentity())
            underly = UnderlyingTable.getUnderlyingByIdentity(this.getUnderlyingChoice().getSelectedChoice().trim());
        else
            underly = UnderlyingTable.getUnderlyingByName(this.getUnderlyingChoice().getSelectedChoice().trim());
        this.getMarginPerContractInterMonthPanel1().setUnderlyingIndex(underly.getIndex());
    }
};
