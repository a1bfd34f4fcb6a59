/*
 * Hosts one popup Panel at a time in a shared AWT frame, pFrame, created lazily by setScreen.
 * showPopup swaps the hosted panel when it differs from the current one, optionally refreshes it
 * when it is a BaseScreen, sizes the frame from the panel or from a requested size scaled by
 * ScreenFunction multipliers, centres it over the applet when first shown, and shows it. Frame
 * insets and the requested size are static, so they are measured or set once and shared by all
 * instances. Hiding or disposing the frame clears the messages of hosted BaseScreen panels unless
 * setVisible(false, true) is used.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.ScreenFunction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This popup message use a BorderLayout.
 */
public class PopupFrame extends Frame {
    /**
     * Null-layout panel in the frame's centre that holds ShowPanel.
     */
    private Panel ivjContentsPane = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private Panel ivjShowPanel = null;
    /**
     * Shared instance used by setScreen; null until the first setScreen call.
     */
    public static PopupFrame pFrame;
    /**
     * The sendMsg flag stored with the current panel, replayed by the no-argument showPopup.
     */
    private boolean sendMessage = false;
    /**
     * Panel currently hosted; resizing and requestFocus act on it, so it must be set before they
     * run.
     */
    private Panel popScr = null;
    /**
     * Last panel added; showPopup compares against it to decide whether to swap screens.
     */
    private Panel tempBS;

    /**
     * -1 means the frame insets have not been measured yet; resizeFrame fills all four once.
     */
    private static int insTop = -1;
    private static int insLeft = -1;
    private static int insBottom = -1;
    private static int insRight = -1;
    /**
     * Requested popup size in unscaled units; 0 means use the panel's own size.
     */
    private static int popWidth = -1;
    private static int popHeight = -1;


    /**
     * Registered on this frame by initConnections; each handler acts only when the event source is
     * this frame, and unhandled events are ignored.
     */
    class IvjEventHandler implements java.awt.event.ComponentListener, java.awt.event.KeyListener, java.awt.event.WindowListener {
        public void componentHidden(java.awt.event.ComponentEvent e) {
        }

        public void componentMoved(java.awt.event.ComponentEvent e) {
        }

        public void componentResized(java.awt.event.ComponentEvent e) {
            if (e.getSource() == PopupFrame.this)
                connEtoC2(e);
        }

        public void componentShown(java.awt.event.ComponentEvent e) {
        }

        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == PopupFrame.this)
                connEtoC3(e);
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        public void windowActivated(java.awt.event.WindowEvent e) {
        }

        public void windowClosed(java.awt.event.WindowEvent e) {
        }

        /**
         * Closing the window disposes the frame, which also clears the hosted screens' messages
         * through dispose.
         */
        public void windowClosing(java.awt.event.WindowEvent e) {
            if (e.getSource() == PopupFrame.this)
                connEtoC1(e);
        }

        public void windowDeactivated(java.awt.event.WindowEvent e) {
        }

        public void windowDeiconified(java.awt.event.WindowEvent e) {
        }

        public void windowIconified(java.awt.event.WindowEvent e) {
        }

        public void windowOpened(java.awt.event.WindowEvent e) {
        }

    }

    public PopupFrame() {
        super();
        initialize();
    }

    /**
     * Unlike the no-argument constructor, this one skips initialize, so no layout, contents pane
     * or listeners are set up.
     */
    public PopupFrame(String title) {
        super(title);
    }

    /**
     * ShowPanel has a null layout, so the panel keeps its own bounds; recording it in tempBS marks
     * it as the current screen.
     */
    private void addScreen(Panel popupScreen) {
        getShowPanel().add("Center", popupScreen);
        setTempBS(popupScreen);
    }

    /**
     * The connEtoC wrappers pass any Throwable to handleException, which discards it, so event
     * errors never reach AWT.
     */
    private void connEtoC1(WindowEvent arg1) {
        try {
            this.dispose();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.ComponentEvent arg1) {
        try {
            this.popupFrame_ComponentResized(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        try {
            this.popupFrame_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Messages are cleared before the native frame is released.
     */
    public void dispose() {
        removeAllMessage();
        super.dispose();
    }

    /**
     * Return the ContentsPane property value.
     * @return java.awt.Panel
     */
    private Panel getContentsPane() {
        if (ivjContentsPane == null) {
            try {
                ivjContentsPane = new java.awt.Panel();
                ivjContentsPane.setName("ContentsPane");
                ivjContentsPane.setLayout(null);
                // The nested getContentsPane call returns the field just assigned, so it does not
                // recurse further.
                getContentsPane().add(getShowPanel(), getShowPanel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjContentsPane;
    }

    /**
     * Return the ShowPanel property value.
     * @return java.awt.Panel
     */
    private Panel getShowPanel() {
        if (ivjShowPanel == null) {
            try {
                ivjShowPanel = new Panel();
                ivjShowPanel.setName("ShowPanel");
                ivjShowPanel.setLayout(null);
                // Initial bounds only; resizeFrame sets the real size on each showPopup.
                ivjShowPanel.setBounds(0, 0, 183, 73);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjShowPanel;
    }

    public Panel getTempBS() {
        return tempBS;
    }

    /**
     * Uncaught exceptions are ignored.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Called once from initialize; calling it again would register the handler twice.
     */
    private void initConnections() throws Exception {
        this.addWindowListener(ivjEventHandler);
        this.addComponentListener(ivjEventHandler);
        this.addKeyListener(ivjEventHandler);
    }

    /**
     * Initializes the frame and its connections.
     */
    private void initialize() {
        try {
            setName("PopupFrame");
            setLayout(new java.awt.BorderLayout());
            setSize(188, 94);
            setResizable(true);
            add(getContentsPane(), "Center");
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Set outside the try so the colours apply even if the setup above failed.
        setBackground(Color.black);
        setForeground(Color.white);
    }

    /**
     * Starts the application.
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher: closing the window exits the JVM.
        try {
            PopupFrame aPopupFrame;
            aPopupFrame = new PopupFrame();
            aPopupFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            aPopupFrame.show();
            java.awt.Insets insets = aPopupFrame.getInsets();
            // Grows the frame by its insets so the content area keeps the original size.
            aPopupFrame.setSize(aPopupFrame.getWidth() + insets.left + insets.right, aPopupFrame.getHeight() + insets.top + insets.bottom);
            aPopupFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Frame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Method to handle events for the ComponentListener interface.
     * @param componentEvent java.awt.event.ComponentEvent
     */
    public void popupFrame_ComponentResized(java.awt.event.ComponentEvent componentEvent) {
        // Content size is frame size minus the measured insets: a 300x200 frame with insets 30, 4,
        // 4, 4 gives a 292x166 panel.
        popScr.setSize(getSize().width - insLeft - insRight, getSize().height - insTop - insBottom);
        getShowPanel().setSize(popScr.getSize());
    }

    /**
     * Method to handle events for the KeyListener interface.
     * @param keyEvent java.awt.event.KeyEvent
     */
    public void popupFrame_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    }

    /**
     * Removes the messages of every screen shown in this frame.
     */
    public void removeAllMessage() {
        // Only BaseScreen components are asked to remove their messages; other panels are left
        // alone.
        Component[] cpn = getShowPanel().getComponents();
        for (int i = 0; i < cpn.length; i++) {
            if (cpn[i] instanceof BaseScreen) {
                ((BaseScreen) cpn[i]).removeMessages();
            }
        }
    }

    private void removeScreen() {
        // Messages are cleared before the panels are removed.
        removeAllMessage();
        getShowPanel().removeAll();
    }

    /**
     * Focus goes to the hosted panel rather than the frame.
     */
    public void requestFocus() {
        popScr.requestFocus();
    }

    /**
     * Sizes the frame to the popup screen; the frame insets are measured
     * once by showing the frame off screen.
     */
    private void resizeFrame() {
        // Insets are only valid once the frame has been shown, so it is shown 1x1 at (-100,-100)
        // and hidden again with noRemoveMsg set, keeping messages intact.
        if (insTop == -1 && insLeft == -1 && insBottom == -1 && insRight == -1) {
            setSize(1, 1);
            setLocation(-100, -100);
            setVisible(true);
            setVisible(false, true);
            insTop = this.getInsets().top;
            insLeft = this.getInsets().left;
            insBottom = this.getInsets().bottom;
            insRight = this.getInsets().right;
        }

        int w = 0;
        int h = 0;

        // With popWidth 200 and an X multiplier of 1.5, w is 300 and the frame is 300 plus left
        // and right insets wide.
        if (popWidth == 0) {
            w = popScr.getSize().width;
        } else {
            w = (int) (popWidth * ScreenFunction.getMultiplierX());
        }
        if (popHeight == 0) {
            h = popScr.getSize().height;
        } else {
            h = (int) (popHeight * ScreenFunction.getMultiplierY());
        }
        getShowPanel().setSize(w, h);
        getShowPanel().setLocation(0, 0);
        setSize(w + insLeft + insRight, h + insTop + insBottom);
    }

    /**
     * Size 0,0 makes resizeFrame use the panel's own size.
     */
    public static void setScreen(String title, Panel popupScreen, boolean sendMsg) {
        setScreen(title, popupScreen, sendMsg, 0, 0);
    }

    public static void setScreen(String title, Panel popupScreen, boolean sendMsg, int sizeWidth, int sizeHeight) {
        if (pFrame == null) {
            pFrame = new PopupFrame();
        }
        pFrame.showPopup(title, popupScreen, sendMsg, sizeWidth, sizeHeight);
    }

    public void setTempBS(Panel newTempBS) {
        tempBS = newTempBS;
    }

    /**
     * Shows or hides this frame; hiding it also removes the messages
     * of the shown screens.
     * @param b  if <code>true</code>, shows this frame;
     *             otherwise, hides this frame
     */
    public void setVisible(boolean b) {
        setVisible(b, false);
    }

    /**
     * noRemoveMsg lets a hide keep the hosted screens' messages; showing never clears them.
     */
    public void setVisible(boolean b, boolean noRemoveMsg) {
        super.setVisible(b);
        if (b == false && noRemoveMsg == false) {
            removeAllMessage();
        }
    }

    /**
     * Re-shows with the stored title, panel and flag; popWidth and popHeight are static, so the
     * last size requested on any frame is used.
     */
    public void showPopup() {
        showPopup(this.getTitle(), popScr, sendMessage, popWidth, popHeight);
    }

    public void showPopup(String title, Panel popupScreen, boolean sendMsg) {
        showPopup(title, popupScreen, sendMsg, 0, 0);
    }

    public void showPopup(String title, Panel popupScreen, boolean sendMsg, int sizeWidth, int sizeHeight) {
        try {
            // Stored before the swap because resizeFrame reads them later in this call.
            popWidth = sizeWidth;
            popHeight = sizeHeight;

            // Each step runs in its own try, so a failure is logged with a step marker and the
            // next step still runs.
            this.setTitle(title);
        } catch (Exception e) {
            IFisdSystem.println(e);
            IFisdSystem.println("1");
        }
        try {
            // Showing the same panel again skips the swap, so its contents and the stored
            // sendMessage flag stay as they were.
            if (getTempBS() != popupScreen) {
                removeScreen();
                popScr = popupScreen;
                addScreen(popScr);
                sendMessage = sendMsg;
            }
        } catch (Exception e) {
            IFisdSystem.println(e);
            IFisdSystem.println("2");
        }
        try {
            // Uses the sendMsg argument of this call, not the stored field.
            if (sendMsg && popScr instanceof BaseScreen) {
                BaseScreen bs = (BaseScreen) popScr;
                bs.removeMessages();
                bs.showScreen();
            }
        } catch (Exception e) {
            IFisdSystem.println(e);
            IFisdSystem.println("3");
        }

        try {
            resizeFrame();
            // Centring happens only when hidden, so a visible popup keeps its position; an 800x600
            // applet and a 300x200 frame give (250,200), with negatives clamped to 0.
            if (!isVisible()) {
                int w = (MsgManager.getInstance().getApplet().getSize().width - getSize().width) / 2;
                int h = (MsgManager.getInstance().getApplet().getSize().height - getSize().height) / 2;
                if (w < 0)
                    w = 0;
                if (h < 0)
                    h = 0;
                this.setLocation(w, h);
            }
            setVisible(true);
            requestFocus();
        } catch (Exception e) {
            IFisdSystem.println(e);
            IFisdSystem.println("4");
        }
    }
}
