/*
 * Shows an advertisement entry panel inside a BaseOrderScreen, placing it by style and by the
 * ShowTitle screen property. The no-argument and MainApplet constructors run initialize, which
 * adds the lazily built panel and applies colours and title. initialize then reads ShowTitle
 * through manageParameters and calls resize to fit the screen to the panel. The order, account,
 * symbol and trader accessors hold no data here: the getters return null and the setters do
 * nothing. requestMessage clears the panel and requestFocus passes focus to it.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.AAdvertiseEntryPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;

public class AAdvertiseEntryScreen extends BaseOrderScreen {
    /**
     * Created on first use by getAAdvertiseEntryPanel1; every access goes through that getter so
     * the panel exists before it is added, resized or focused.
     */
    private AAdvertiseEntryPanel aAdvertiseEntryPanel1 = null;
    /**
     * Defaults to true and may be replaced by the ShowTitle property in manageParameters; resize
     * reads it to decide whether the panel moves to the top.
     */
    private boolean showTitle = true;

    /**
     * This is the default constructor
     */
    public AAdvertiseEntryScreen() {
        super();
        initialize();
    }

    /**
     * Only passes the layout to the base; initialize does not run, so nothing is added until the
     * panel getter is first called.
     */
    public AAdvertiseEntryScreen(LayoutManager layout) {
        super(layout);
    }

    public AAdvertiseEntryScreen(MainApplet owner) {
        super(owner);
        initialize();
    }

    private AAdvertiseEntryPanel getAAdvertiseEntryPanel1() {
        if (aAdvertiseEntryPanel1 == null) {
            try {
                aAdvertiseEntryPanel1 = new AAdvertiseEntryPanel();
                aAdvertiseEntryPanel1.setName("AAdvertiseEntryPanel1");
                // Starts 20 pixels down, below the title bar; resize may shift it down by 5 or
                // move it to 0,0.
                aAdvertiseEntryPanel1.setLocation(0, 20);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return aAdvertiseEntryPanel1;
    }

    public String getAccount() {
        return null;
    }

    private static void getBuilderData() {
    }

    public fws.ifisd.order.data.OrdersConfirmT getOrder() {
        return null;
    }

    public String getSecSymbol() {
        return null;
    }

    public String getTrader() {
        return null;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        try {
            setName("AAdvertiseEntryScreen");
            setShowPageControlBar(false);
            this.setSize(790, 201);
            this.setShowTitleBar(true);
            this.add(getAAdvertiseEntryPanel1(),
                    getAAdvertiseEntryPanel1().getName());
        } catch (Throwable exc) {
            handleException(exc);
        }
        // This size is provisional: resize at the end replaces it with the panel's width and a
        // height derived from the panel's position.
        this.setSize(400, 201);
        this.setBackground(getBackground("BASE1"));
        this.setForeground(getForeground("BASE1"));
        // Failures while styling or titling are caught so that parameter handling and resize still
        // run.
        try {
            if (isFisstdxStyle()) {
                this.setTitle(getApplet().getCurrentFuncKeyText());
                getControlBarPanel().setBackground(getBackground("BASE6"));
                getControlBarPanel().setForeground(getForeground("BASE6"));
            } else {
                this.setTitle("ADVERTISEMENT ENTRY");
            }
        } catch (Exception e) {
        }
        // Must run before the next two lines, which read showTitle; reading the property later
        // would leave the title bar and panel position on the default.
        manageParameters();
        this.setShowTitleBar(isShowTitle());
        resize();
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public static void main(String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            AAdvertiseEntryScreen aAdvertiseEntryScreen1 = new AAdvertiseEntryScreen();
            frame.add("Center", aAdvertiseEntryScreen1);
            frame.setSize(aAdvertiseEntryScreen1.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are read after show() because the frame only has them once it is displayable;
            // adding them grows the frame so its content area matches the screen size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame
                    .getHeight()
                    + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err
                    .println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
            exception.printStackTrace(System.out);
        }
    }

    private void manageParameters() {
        // The current value is the fallback, so a missing ShowTitle property keeps true.
        setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),
                "ShowTitle", isShowTitle()));
    }

    public void requestFocus() {
        getAAdvertiseEntryPanel1().requestFocus();
    }

    public void requestMessage() {
        this.getAAdvertiseEntryPanel1().clear();
    }

    /**
     * Example: a panel at y 20 and 200 tall. In Fisstdx style it moves to y 25 and the screen
     * becomes 195 tall (25+200-30). Otherwise, with the title hidden, it moves to 0,0 and the
     * screen becomes 170 tall, and with the title shown it stays put at 190.
     */
    public void resize() {
        int pointY = this.getAAdvertiseEntryPanel1().getLocation().y;
        int pointX = this.getAAdvertiseEntryPanel1().getLocation().x;
        if (isFisstdxStyle()) {
            this.getAAdvertiseEntryPanel1().setLocation(pointX, pointY + 5);
        } else {
            if (!this.isShowTitle())
                this.getAAdvertiseEntryPanel1().setLocation(0, 0);
        }
        int y = this.getAAdvertiseEntryPanel1().getLocation().y
                + this.getAAdvertiseEntryPanel1().getSize().height;
        this.setSize(this.getAAdvertiseEntryPanel1().getSize().width, y - 30);
    }

    public void setAccount(String acc) {
    }

    public void setOrder(Object ord) {
    }

    public void setShowTitle(boolean newShowTitle) {
        showTitle = newShowTitle;
    }

    public void setSymbol(String s) {
    }

    public void setTrader(String t) {
    }
}
