/*
 * Builds a compact instrument screen with a label and symbol box on top, an input bar beside them,
 * and a three-price panel and a second summary panel below. Each panel is created lazily by its
 * getter and added in initialize, which then applies the BASE1 colours and lets the Input property
 * decide whether the box is editable. Pressing Enter in the box calls setSecSymbol. setSecSymbol
 * stores the upper-cased symbol and, through setSymbol, updates market status, selects the box
 * text and hands the symbol to the three panels. resize places the summary panel and the box from
 * the children's measured sizes and fits the screen around them.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.MarketPriceInputBarPanel;
import fws.ifisd.market.screen.component.MarketPriceSummary2Panel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BMarketByPriceScreen3 extends BaseMarketScreen {
    private String secSymbol = null;
    /**
     * Shared key listener, registered only through initialize.
     */
    EventHandler eventHandler = new EventHandler();
    /**
     * Mirrored onto the symbol box's enabled state by setShowInput; defaults to true.
     */
    public boolean showInput = true;
    private Label label1 = null;
    private Market3PricePanel market3PricePanel1 = null;
    private MarketPriceInputBarPanel marketPriceInputBarPanel1 = null;
    private MarketPriceSummary2Panel marketPriceSummary2Panel1 = null;
    private TextAutoPanel symbolText = null;

    class EventHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if(e.getSource() == getsymbolText())
                connEtoC1(e);
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    public BMarketByPriceScreen3() {
        super();
        initialize();
    }

    public BMarketByPriceScreen3(MainApplet newMainApplet) {
        super(newMainApplet);
        initialize();
    }

    /**
     * Does not call initialize, so this instance gets no children and no key listener.
     */
    public BMarketByPriceScreen3(LayoutManager layout) {
        super(layout);
    }

    /**
     * Catches any Throwable from the Enter handling and passes it to handleException.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            symbolText_KeyPressed(arg1);
        } catch(java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    public void connEtoC1_ExceptionOccurred(java.lang.Throwable exception) {
    }

    public String getAccount() {
        return null;
    }

    private static void getBuilderData() {
    }

    /**
     * Built on the first call and cached, like every getter here, so all callers share the
     * instance that initialize added.
     */
    private Label getLabel1() {
        if(label1 == null) {
            try {
                label1 = new Label();
                label1.setName("Label1");
                label1.setFont(new Font("dialog", Font.BOLD, 14));
                label1.setText("INSTRUMENT :");
                label1.setBackground(Color.black);
                label1.setBounds(0, 0, 100, 23);
                label1.setForeground(Color.white);
                // Replaces the black and white set above with the base class's BASE1 background
                // and FORE10 foreground.
                label1.setBackground(getBackground("BASE1"));
                label1.setForeground(getForeground("FORE10"));
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return label1;
    }

    private Market3PricePanel getMarket3PricePanel1() {
        if(market3PricePanel1 == null) {
            try {
                market3PricePanel1 = new Market3PricePanel();
                market3PricePanel1.setName("Market3PricePanel1");
                market3PricePanel1.setLocation(0, 22);
                market3PricePanel1.setShowHeader(false);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return market3PricePanel1;
    }

    private MarketPriceInputBarPanel getMarketPriceInputBarPanel1() {
        if(marketPriceInputBarPanel1 == null) {
            try {
                marketPriceInputBarPanel1 = new MarketPriceInputBarPanel();
                marketPriceInputBarPanel1.setName("MarketPriceInputBarPanel1");
                marketPriceInputBarPanel1.setBounds(200, 0, 492, 20);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceInputBarPanel1;
    }

    private MarketPriceSummary2Panel getMarketPriceSummary2Panel1() {
        if(marketPriceSummary2Panel1 == null) {
            try {
                marketPriceSummary2Panel1 = new MarketPriceSummary2Panel();
                marketPriceSummary2Panel1.setName("MarketPriceSummary2Panel1");
                marketPriceSummary2Panel1.setLocation(330, 22);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return marketPriceSummary2Panel1;
    }

    /**
     * Holds the upper-cased symbol from setSecSymbol; calling setSymbol alone leaves it unchanged.
     */
    public String getSecSymbol() {
        return secSymbol;
    }

    private TextAutoPanel getsymbolText() {
        if(symbolText == null) {
            try {
                symbolText = new TextAutoPanel();
                symbolText.setName("symbolText");
                symbolText.setBounds(80, 0, 180, 20);
                symbolText.setMaxLength(20);
            } catch(java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return symbolText;
    }

    public String getTrader() {
        return null;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    private void initConnections() throws java.lang.Exception {
        getsymbolText().addKeyListener(eventHandler);
    }

    /**
     * Colours are applied after the try block and the Input property is read last, so the box's
     * enabled state comes from the property rather than the field default.
     */
    private void initialize() {
        try {
            setName("BMarketAllTrade2Screen");
            setSize(800, 116);
            add(getMarketPriceInputBarPanel1(), getMarketPriceInputBarPanel1().getName());
            add(getMarket3PricePanel1(), getMarket3PricePanel1().getName());
            add(getMarketPriceSummary2Panel1(), getMarketPriceSummary2Panel1().getName());
            add(getsymbolText(), getsymbolText().getName());
            add(getLabel1(), getLabel1().getName());
            initConnections();
        } catch(java.lang.Throwable exception) {
            handleException(exception);
        }
        setBackground(getBackground("BASE1"));
        getsymbolText().setForeground(getForeground("BASE1"));
        getsymbolText().setBackground(getBackground("BASE1"));
        manageParameters();
    }

    private boolean isShowInput() {
        return showInput;
    }

    public static void main(java.lang.String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            BMarketByPriceScreen3 aBMarketByPriceScreen3 = new BMarketByPriceScreen3();
            frame.add("Center", aBMarketByPriceScreen3);
            frame.setSize(aBMarketByPriceScreen3.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                };
            });
            // Once the frame is shown its insets are known, so it is grown by them. For example,
            // 800x116 content with insets of 30 at the top and 4 elsewhere gives an 808x150 frame,
            // leaving the full screen size inside the borders.
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch(java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // Input falls back to the current showInput, true unless changed, so an absent property
        // leaves the box enabled.
        setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", isShowInput()));
    }

    /**
     * Nulls the symbol on the input bar and three-price panel and cancels requests on the summary
     * panel and input bar; the box text and secSymbol keep their values.
     */
    public void removeMessages() {
        getMarketPriceInputBarPanel1().setSecSymbol(null);
        getMarket3PricePanel1().setSecSymbol(null);
        getMarketPriceSummary2Panel1().cancelRequest();
        getMarketPriceInputBarPanel1().cancelRequest();
    }

    public void requestFocus() {
        getsymbolText().requestFocus();
    }

    public void resize() {
        // Lays out from measured sizes. For example, a 320-wide three-price panel puts the summary
        // panel at x 330, and the screen becomes 320 plus the summary width plus 20 wide, and as
        // tall as the box plus the three-price panel.
        getMarketPriceSummary2Panel1().setLocation(getMarket3PricePanel1().getSize().width + 10, getMarket3PricePanel1().getLocation().y);
        getsymbolText().setLocation(getLabel1().getSize().width + 2, 0);
        setSize(getMarket3PricePanel1().getSize().width + getMarketPriceSummary2Panel1().getSize().width + 20,
            getsymbolText().getSize().height + getMarket3PricePanel1().getSize().height);
    }

    public void setAccount(String acc) {
    }

    public void setSecSymbol(String newSecSymbol) {
        // secSymbol keeps the upper-cased form, but setSymbol receives the string as given, so the
        // box and panels see its original case.
        secSymbol = newSecSymbol.toUpperCase();
        setSymbol(newSecSymbol);
    }

    private void setShowInput(boolean newShowInput) {
        showInput = newShowInput;
        this.getsymbolText().setEnabled(showInput);
    }

    public void setSymbol(String s) {
        changeMarketStatus(s);
        getsymbolText().setText(s);
        // Selecting the whole symbol lets the next typing replace it.
        getsymbolText().setSelectionStart(0);
        getsymbolText().setSelectionEnd(s.length());
        getMarket3PricePanel1().setSecSymbol(s);
        getMarketPriceSummary2Panel1().setSecSymbol(s);
        getMarketPriceInputBarPanel1().setSecSymbol(s);
    }

    public void setTrader(String t) {
    }

    /**
     * Enter is the only key handled; it goes through setSecSymbol, so secSymbol is updated along
     * with the panels.
     */
    public void symbolText_KeyPressed(KeyEvent keyEvent) {
        if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
            setSecSymbol(getsymbolText().getText());
    }
}
