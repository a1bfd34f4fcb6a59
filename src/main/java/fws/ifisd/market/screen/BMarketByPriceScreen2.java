/*
 * Builds a fixed-position market-by-price screen that shows one security across six child panels:
 * an input bar, a five-row three-price panel, a security info panel, a three-row trade table with
 * Volume, Price and ExecuteTime columns, a price summary and a seven-row last-trade list with
 * Symbol, Volume and Price columns. Each panel is created lazily by its getter and placed by
 * initialize. initialize then applies the applet's BASE1 colours, wires the key listener and reads
 * the screen properties. A symbol reaches the panels through sendSymbol, which is called from the
 * StartSec property, from setSymbol, or when Enter is pressed in the symbol box. removeMessages
 * blanks the box and the panels' symbols, cancels outstanding requests and empties the last-trade
 * list.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.GeneralSecurityInfoPanel;
import fws.ifisd.market.screen.component.LastTradeMarketPricePanel;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketLastTradePanel;
import fws.ifisd.market.screen.component.MarketPriceInputBarPanel;
import fws.ifisd.market.screen.component.MarketPriceSummaryPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BMarketByPriceScreen2 extends BaseMarketScreen {
    /**
     * Single listener for the symbol box, registered in initConnections, so it only fires on
     * screens built through a constructor that calls initialize.
     */
    EventHandler eventHandler = new EventHandler();

    /**
     * Set back to true by removeMessages.
     */
    private boolean firstTime = true;
    /**
     * Filled from the ShowMargin100 screen property in manageParameters, default false.
     */
    boolean ShowMargin100;
    /**
     * Starts at 1, the same show type the summary panel getter applies, so
     * setMarketInformationDisplay only has to push values that differ from it.
     */
    private int MarketInformationDisplay = 1;
    /**
     * Raw comma-separated flag text from the TSFCFlag property; setTSFCFlag splits its upper-cased
     * form into TSFCData.
     */
    private String TSFCFlag = "";
    /**
     * Stays null until a non-empty TSFCFlag is set.
     */
    private String[] TSFCData = null;
    private char DELIMETER = ',';
    private GeneralSecurityInfoPanel generalSecurityInfoPanel = null;
    private LastTradeMarketPricePanel lastTradeMarketPricePanel = null;
    private Market3PricePanel market3PricePanel = null;
    private MarketLastTradePanel marketLastTradePanel1 = null;
    private MarketPriceInputBarPanel marketPriceInputBar = null;
    private MarketPriceSummaryPanel marketPriceSummaryPanel1 = null;
    private Label symbolLabel = null;
    private TextAutoPanel symbolText = null;
    /**
     * Read in initialize after manageParameters has set it; when true the last-trade list's class
     * filter selection is switched off.
     */
    private boolean ShowALLMarket;

    /**
     * Routes key presses from the symbol box to connEtoC1; key releases and typed characters are
     * ignored.
     */
    class EventHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == getSymbolText()) {
                connEtoC1(e);
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    public BMarketByPriceScreen2() {
        super();
        initialize();
    }

    public BMarketByPriceScreen2(MainApplet newMainApplet) {
        super(newMainApplet);
        initialize();
    }

    /**
     * Unlike the other constructors this one does not call initialize, so no child panels are
     * added, coloured or wired to the key listener.
     */
    public BMarketByPriceScreen2(LayoutManager layout) {
        super(layout);
    }

    /**
     * Wraps the Enter handling so that any Throwable goes to handleException instead of
     * propagating out of the AWT listener.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * This screen keeps no account, so the accessor returns null and setAccount ignores its
     * argument.
     */
    public String getAccount() {
        return null;
    }

    /**
     * Built on the first call and cached in the field; later calls return the same instance, so
     * initialize, sendSymbol and removeMessages all work on the one panel that was added to the
     * screen.
     */
    private GeneralSecurityInfoPanel getGeneralSecurityInfoPanel() {
        if (generalSecurityInfoPanel == null) {
            try {
                generalSecurityInfoPanel = new GeneralSecurityInfoPanel();
                generalSecurityInfoPanel.setName("GeneralSecurityInfoPanel");
                generalSecurityInfoPanel.setHideField(true);
                generalSecurityInfoPanel.setBounds(286, 25, 297, 105);
                generalSecurityInfoPanel.setSendRequestMessage(false);
                generalSecurityInfoPanel.setShowMultiplier(true);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return generalSecurityInfoPanel;
    }

    private LastTradeMarketPricePanel getLastTradeMarketPricePanel() {
        if (lastTradeMarketPricePanel == null) {
            try {
                lastTradeMarketPricePanel = new LastTradeMarketPricePanel();
                lastTradeMarketPricePanel.setName("LastTradeMarketPricePanel");
                lastTradeMarketPricePanel.setLocation(352, 132);
                lastTradeMarketPricePanel.setShowHeader(false);
                lastTradeMarketPricePanel.setSendRequestMessage(false);
                lastTradeMarketPricePanel.setRowCount(3);
                // Each entry gives a column name, a width and a one-letter code; the same array is
                // used as both the current and the default column layout.
                String ColumnSettings [] = {
                    "Volume,48,R",
                    "Price,88,R",
                    "ExecuteTime,68,C"
                };
                // The field is already assigned at this point, so these calls to the getter return
                // it rather than building a second panel.
                getLastTradeMarketPricePanel().setColumnSettings(ColumnSettings);
                getLastTradeMarketPricePanel().setColumnSettingDefault(ColumnSettings);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return lastTradeMarketPricePanel;
    }

    private Market3PricePanel getMarket3PricePanel() {
        if (market3PricePanel == null) {
            try {
                market3PricePanel = new Market3PricePanel();
                market3PricePanel.setName("Market3PricePanel");
                market3PricePanel.setBounds(0, 25, 286, 110);
                market3PricePanel.setSendRequestMessage(false);
                market3PricePanel.setNumberOfRows(5);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return market3PricePanel;
    }

    public int getMarketInformationDisplay() {
        return MarketInformationDisplay;
    }

    private MarketLastTradePanel getMarketLastTradePanel1() {
        if (marketLastTradePanel1 == null) {
            try {
                marketLastTradePanel1 = new MarketLastTradePanel();
                marketLastTradePanel1.setName("MarketLastTradePanel1");
                marketLastTradePanel1.setLocation(583, 25);
                marketLastTradePanel1.setSumStock(true);
                marketLastTradePanel1.setNumberOfRows(7);
                // The leading blank column is 1 wide; the Symbol and Volume entries carry a fourth
                // item naming a field.
                String columnSettings[] = {
                    "blank,1", "Symbol,90,L,INSTRUMENT", "Volume,55,R,QTY", "Price,65,R"};
                marketLastTradePanel1.setColumnSettings(columnSettings);
                marketLastTradePanel1.setColumnSettingDefault(columnSettings);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return marketLastTradePanel1;
    }

    private MarketPriceInputBarPanel getMarketPriceInputBar() {
        if (marketPriceInputBar == null) {
            try {
                marketPriceInputBar = new MarketPriceInputBarPanel();
                marketPriceInputBar.setName("MarketPriceInputBar");
                marketPriceInputBar.setHideField(true);
                marketPriceInputBar.setLocation(320, 1);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceInputBar;
    }

    private MarketPriceSummaryPanel getMarketPriceSummaryPanel1() {
        if (marketPriceSummaryPanel1 == null) {
            try {
                marketPriceSummaryPanel1 = new MarketPriceSummaryPanel();
                marketPriceSummaryPanel1.setName("MarketPriceSummaryPanel1");
                marketPriceSummaryPanel1.setHideField(true);
                marketPriceSummaryPanel1.setLocation(0, 133);
                marketPriceSummaryPanel1.setShowType(1);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceSummaryPanel1;
    }

    /**
     * Returns null; the current symbol is read from the text box through getSymbol instead.
     */
    public String getSecSymbol() {
        return null;
    }

    public String getSymbol() {
        // Returns the box text, which sendSymbol may have rewritten to trimmed upper case.
        return getSymbolText().getText();
    }

    private Label getSymbolLabel() {
        if (symbolLabel == null) {
            try {
                symbolLabel = new Label();
                symbolLabel.setName("SymbolLabel");
                symbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
                symbolLabel.setText(" MARKET BY PRICE :");
                symbolLabel.setBounds(0, 1, 119, 20);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return symbolLabel;
    }

    private TextAutoPanel getSymbolText() {
        if (symbolText == null) {
            try {
                symbolText = new TextAutoPanel();
                symbolText.setName("SymbolText");
                symbolText.setDataType(2);
                symbolText.setBounds(125, 1, 92, 20);
                symbolText.setMaxLength(20);
                // This later setBounds widens the box from 92 to 180, so the earlier call leaves
                // no lasting size.
                symbolText.setBounds(125, 1, 180, 20);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return symbolText;
    }

    public String getTrader() {
        return null;
    }

    public String getTSFCFlag() {
        return TSFCFlag;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        // The only listener hookup; without it Enter in the symbol box would not load a symbol.
        getSymbolText().addKeyListener(eventHandler);
    }

    /**
     * Order matters: children are added first, then coloured from the applet's BASE1 field, then
     * properties are read, because manageParameters calls sendSymbol on the already-added panels
     * and ShowALLMarket is only known after it runs.
     */
    private void initialize() {
        try {
            setName("BMarketByPriceScreen2");
            setSize(800, 200);
            add(getMarketPriceInputBar(), getMarketPriceInputBar().getName());
            add(getSymbolText(), getSymbolText().getName());
            add(getSymbolLabel(), getSymbolLabel().getName());
            add(getGeneralSecurityInfoPanel(), getGeneralSecurityInfoPanel().getName());
            add(getMarket3PricePanel(), getMarket3PricePanel().getName());
            add(getMarketPriceSummaryPanel1(), getMarketPriceSummaryPanel1().getName());
            add(getLastTradeMarketPricePanel(), getLastTradeMarketPricePanel().getName());
            add(getMarketLastTradePanel1(), getMarketLastTradePanel1().getName());
            initConnections();
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }

        // These calls sit outside the try block, so a failure while fetching colours propagates
        // out of the constructor instead of reaching handleException.
        getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
        getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
        getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
        setBackground(getApplet().getColorField("BASE1").getBackground());

        // Index 1 is set before manageParameters sends the StartSec symbol to this panel.
        getMarketLastTradePanel1().setIndex(1);
        manageParameters();
        if(isShowALLMarket())
            getMarketLastTradePanel1().setSelectFilterClass(false);
    }

    public boolean isShowALLMarket()
    {
        return ShowALLMarket;
    }

    /**
     * Standalone launcher: builds the screen with the no-argument constructor, sizes the frame to
     * the screen's 800x200 and exits the JVM when the window is closed.
     */
    public static void main(java.lang.String[] args) {
        try {
            Frame frame;

            frame = new java.awt.Frame();
            BMarketByPriceScreen2 aBMarketByPriceScreen2;
            aBMarketByPriceScreen2 = new BMarketByPriceScreen2();
            frame.add("Center", aBMarketByPriceScreen2);
            frame.setSize(aBMarketByPriceScreen2.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads the properties in a fixed order, each falling back to a default or the field's current
     * value when absent. With Input false the symbol box is disabled. StartSec defaults to an
     * empty string, which is still passed to every panel through sendSymbol.
     */
    private void manageParameters() {
        getSymbolText().setEnabled(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
        sendSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
        ShowMargin100 = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowMargin100", false);
        setMarketInformationDisplay(Parameter.getParameterInt(getPropertiesScreen(), "MarketInformationDisplay", getMarketInformationDisplay()));
        setTSFCFlag(Parameter.getParameterString(getPropertiesScreen(), "TSFCFlag", getTSFCFlag()));
        setShowALLMarket(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowALLMarket", isShowALLMarket()));
    }

    /**
     * Clears the box and nulls the security symbol on five panels; the last-trade list is not
     * given a null symbol but is cancelled and cleared, and the input bar also has its request
     * cancelled.
     */
    public void removeMessages() {
        getSymbolText().setText("");
        getMarketPriceInputBar().setSecSymbol(null);
        getMarket3PricePanel().setSecSymbol(null);
        getGeneralSecurityInfoPanel().setSecSymbol(null);
        getLastTradeMarketPricePanel().setSecSymbol(null);
        getMarketPriceSummaryPanel1().setSecSymbol(null);

        getMarketLastTradePanel1().cancelRequest();
        getMarketPriceInputBar().cancelRequest();
        getMarketLastTradePanel1().clear();

        firstTime = true;
    }

    /**
     * Focus is skipped when the Input property has disabled the box.
     */
    public void requestFocus() {
        if(getSymbolText().isEnabled())
            getSymbolText().requestFocus();
    }

    public void resize() {
    }

    /**
     * Pushes one symbol to every panel. The box is rewritten only when Compare.symbolEquals
     * reports a difference, and then with a trimmed, upper-cased copy, e.g. ' ptt ' shows as
     * 'PTT'. The panels still receive the string exactly as passed.
     */
    private void sendSymbol(String symbol) {
        if(!Compare.symbolEquals(getSymbolText().getText(), symbol))
            getSymbolText().setText(symbol.trim().toUpperCase());
        getMarketPriceInputBar().setSecSymbol(symbol);
        getMarket3PricePanel().setSecSymbol(symbol);
        getGeneralSecurityInfoPanel().setSecSymbol(symbol);
        getLastTradeMarketPricePanel().setSecSymbol(symbol);
        getMarketPriceSummaryPanel1().setSecSymbol(symbol);
        // Cleared before the new symbol is set so rows from the previous symbol do not remain in
        // the list.
        getMarketLastTradePanel1().clear();
        getMarketLastTradePanel1().setSecSymbol(symbol);
    }

    public void setAccount(String acc) {
    }

    public void setMarketInformationDisplay(int newMarketInformationDisplay) {
        // Equal values are skipped to avoid a redundant setShowType; e.g. property value 2 changes
        // both the field and the panel to 2, while value 1 leaves the getter's setting in place.
        if(newMarketInformationDisplay != getMarketInformationDisplay()) {
            MarketInformationDisplay = newMarketInformationDisplay;
            getMarketPriceSummaryPanel1().setShowType(MarketInformationDisplay);
        }
    }

    public void setOrder(Object ord) {
    }

    public void setShowALLMarket(boolean newShowALLMarket)
    {
        ShowALLMarket = newShowALLMarket;
    }

    /**
     * Updates market status for the symbol before distributing it, which Enter in the box does not
     * do because it calls sendSymbol directly.
     */
    public void setSymbol(String s) {
        changeMarketStatus(s);
        sendSymbol(s);
    }

    public void setTrader(String t) {
    }

    public void setTSFCFlag(String newTSFCFlag)
    {
        TSFCFlag = newTSFCFlag;
        // An empty flag leaves TSFCData as it was. Otherwise the upper-cased text is split on
        // DELIMETER by FieldsList.list. The first loop only allocates an array of the field count,
        // once, when at least one field exists. The second loop copies the fields in order.
        if(!TSFCFlag.equalsIgnoreCase(""))
        {
            String fields[] = FieldsList.list(newTSFCFlag.toUpperCase(), DELIMETER);
            int count;
            for(count = 0; count < fields.length; count++)
                if(fields.length >= 1)
                {
                    TSFCData = new String[fields.length];
                    break;
                }

            for(count = 0; count < fields.length; count++)
                TSFCData[count] = fields[count];
        }
    }

    /**
     * Only Enter acts: the typed text is sent to the panels, and then the box's second child
     * component is given the BASE1 colours again.
     */
    private void symbolText_KeyPressed(KeyEvent keyEvent) {
        if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            sendSymbol(getSymbolText().getText());
            getSymbolText().getComponent(1).setBackground(getApplet().getColorField("BASE1").getBackground());
            getSymbolText().getComponent(1).setForeground(getApplet().getColorField("BASE1").getForeground());
        }
    }

    /**
     * SecurityData.parse runs on the observable first, and the base class then handles the same
     * update.
     */
    public void update(Observable o, Object obj) {
        SecurityData.parse(o);
        super.update(o, obj);
    }
}
