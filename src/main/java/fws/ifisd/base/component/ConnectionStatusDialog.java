/*
 * Builds a small fixed-layout status window that shows host, IP address, connection status and
 * sign-in state, and keeps one shared instance that static methods create on demand, fill and
 * show. Each child component is created lazily by its own getter, and initialize adds them all at
 * absolute pixel bounds and registers one event handler on the window and the close button.
 * setTextInfo copies a ConnectionStatusObj into the value labels, then picks a row layout through
 * reLocation and a clip image through setClipBg. showConnectionStatusDlg parses the applet origin,
 * places the dialog so its bottom edge sits at the object's point offset from that origin,
 * refreshes the text and shows it.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.SmoothLabel;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;

import javax.swing.SwingConstants;

/**
 * Every child sits at absolute pixel bounds under a null layout, so moving a row means changing
 * both its getter and the matching coordinates that reLocation restores.
 */
public class ConnectionStatusDialog extends fws.ifisd.base.component.BaseDialog {
    /**
     * One handler instance serves the window and the close button; initConnections registers it
     * for window, mouse and key events.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Caption labels sit in a column at x=13 and their value labels (the *Text fields) at x=93 on
     * the same row; reLocation always moves each pair together. ActivityLabel and ConnectionLabel
     * are headings that reLocation never moves.
     */
    private SmoothLabel ivjhostNameLabel = null;

    private SmoothLabel ivjhostNameText = null;

    private SmoothLabel ivjipAddressLabel = null;

    private SmoothLabel ivjipAddressText = null;

    private SmoothLabel ivjstatusLabel = null;

    private SmoothLabel ivjstatusText = null;

    private Button ivjcloseButton = null;

    /**
     * Applet origin on screen, filled by calculateAppletPosition before each show; it stays 0
     * until the first parse.
     */
    private double locationApplet_x = 0;

    private double locationApplet_y = 0;

    private SmoothLabel ivjActivityLabel = null;

    private SmoothLabel ivjConnectionLabel = null;

    private SmoothLabel ivjsigninLabel = null;

    private SmoothLabel ivjsigninText1 = null;

    private ImageButton ivjconnectionBgImage = null;

    private ImageButton ivjconnectionClipImage = null;

    private ImageButton ivjdisconnectionClipImage = null;

    /**
     * Applied by initialize after the getters run, so these paths replace whatever image file the
     * getters set.
     */
    private static String Connect_image = "images/connection_minimize.gif";

    private static String disConnect_image = "images/disConnection_minimize.gif";

    /**
     * Matched case-insensitively against the trimmed status text in setTextInfo; the static
     * setters change the match for every instance.
     */
    private static String connected = "Connected";

    private static String disConnected = "Disconnected";

    /**
     * Shown in the user row: logon when the object reports signed in, logoff otherwise.
     */
    private static String logon = "Log On";

    private static String logoff = "Log Off";

    /**
     * Shared dialog used by every static method; getConnectionDlg builds it on first use and
     * setConnectionDlg can replace it or clear it to null.
     */
    private static ConnectionStatusDialog connectionDlg = null;

    /**
     * Layout modes for reLocation: RESTORE moves the rows back to their initial positions,
     * NO_SWITCH_SERVER hides the host row and lifts the rest, BEFORE_LOGIN also hides the IP row.
     */
    private final int RESTORE = 0;

    private final int NO_SWITCH_SERVER = 1;

    private final int BEFORE_LOGIN = 2;

    /**
     * Blank label added before the clip images, so it lies above them in z-order and overlaps the
     * spot where setClipBg parks the inactive image.
     */
    private Label ivjHideClipLabel = null;

    /**
     * Routes events from closeButton and from the dialog to the connEtoC* wrappers. Those wrappers
     * pass any Throwable to handleException, which ignores it.
     */
    class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener,
            java.awt.event.WindowListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
            // Key events from any other source are ignored; only the close button's releases reach
            // the space or enter check.
            if (e.getSource() == ConnectionStatusDialog.this.getcloseButton())
                connEtoC3(e);
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
            // Only releases on closeButton are handled. A release closes the dialog without disposing
            // it, so the shared instance can be shown again.
            if (e.getSource() == ConnectionStatusDialog.this.getcloseButton())
                connEtoC2(e);
        }

        public void windowActivated(java.awt.event.WindowEvent e) {
        }

        public void windowClosed(java.awt.event.WindowEvent e) {
        }

        public void windowClosing(java.awt.event.WindowEvent e) {
            // The window-close path disposes the dialog instead of hiding it, but the static
            // connectionDlg reference is left pointing at the disposed dialog.
            if (e.getSource() == ConnectionStatusDialog.this)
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
    };

    /**
     * @param owner java.awt.Frame
     */
    public ConnectionStatusDialog(Frame owner) {
        super(owner);
        // initialize runs after the base constructor, so BaseDialog's setup is in place before
        // children are added and sized; every constructor follows this order.
        initialize();
    }

    /**
     * @param owner java.awt.Frame
     * @param title java.lang.String
     */
    public ConnectionStatusDialog(Frame owner, String title) {
        super(owner, title);
        initialize();
    }

    /**
     * @param owner java.awt.Frame
     * @param title java.lang.String
     * @param modal boolean
     */
    public ConnectionStatusDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    /**
     * @param owner java.awt.Frame
     * @param modal boolean
     */
    public ConnectionStatusDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
    }

    public void closeButton_FocusLost(java.awt.event.FocusEvent focusEvent) {
        // Keeps keyboard focus on the close button, where the key listener that closes on space or
        // enter is attached.
        getcloseButton().requestFocus();
    }

    /**
     * Closes the dialog on space or enter.
     */
    public void closeButton_KeyReleased(java.awt.event.KeyEvent keyEvent) {
        // Any other key is ignored; closeDialog only hides the window, so the shared instance
        // keeps its state.
        if ((keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_SPACE) || (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER))
            closeDialog();
    }

    public void closeButton_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
        closeDialog();
    }

    /**
     * Parses the applet location given as "x,y".
     */
    public void calculateAppletPosition(String mainAppletLocation) {
        // Expects at least two comma-separated fields; if fewer come back, reading the second
        // index throws, which showConnectionStatusDlg catches by logging and disposing.
        String tempStr[] = fws.ifisd.utils.FieldsList.list(mainAppletLocation, ',');
        setLocationApplet_x(fws.ifisd.utils.KnFormat.stringToDouble(tempStr[0]));
        setLocationApplet_y(fws.ifisd.utils.KnFormat.stringToDouble(tempStr[1]));
    }

    public void closeDialog() {
        // Hiding rather than disposing lets showConnectionStatusDlg reuse the same instance; focus
        // is then handed back through the base class.
        setVisible(false);
        requestFocusToScreen();
    }

    public void connectionStatusDialog_FocusLost(java.awt.event.FocusEvent focusEvent) {
        // Unlike closeDialog, this releases the window's native resources.
        dispose();
    }

    /**
     * The connEtoC wrappers run one action each and pass any Throwable to handleException, so a
     * failure while closing is silently dropped.
     */
    private void connEtoC1(java.awt.event.WindowEvent arg1) {
        try {
            dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.MouseEvent arg1) {
        try {
            closeButton_MouseReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.KeyEvent arg1) {
        try {
            closeButton_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the ActivityLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getActivityLabel() {
        // Lazy getter: the first call creates and configures the component, and later calls return
        // that same object. If configuration throws, the error is swallowed and a partly
        // configured component is returned; every getter below follows this pattern.
        if (ivjActivityLabel == null) {
            try {
                ivjActivityLabel = new SmoothLabel();
                ivjActivityLabel.setName("ActivityLabel");
                ivjActivityLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjActivityLabel.setText(" Activity ");
                ivjActivityLabel.setBounds(21, 121, 48, 20);
                ivjActivityLabel.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActivityLabel;
    }

    private static void getBuilderData() {
    }

    /**
     * Return the closeButton property value.
     * 
     * @return java.awt.Button
     */
    private java.awt.Button getcloseButton() {
        // Its name, like each child's name, is passed as the constraint in initialize; with a null
        // layout that constraint is not used for placement.
        if (ivjcloseButton == null) {
            try {
                ivjcloseButton = new java.awt.Button();
                ivjcloseButton.setName("Button1");
                ivjcloseButton.setBounds(136, 194, 45, 23);
                ivjcloseButton.setLabel("Close");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcloseButton;
    }

    public static String getConnected() {
        return connected;
    }

    /**
     * Return the connectionBgImage property value.
     * 
     * @return ImageButton
     */
    private ImageButton getconnectionBgImage() {
        // Stretched to fill the area below the headings; it is added last, so it lies beneath
        // every other child in z-order and acts as the backdrop.
        if (ivjconnectionBgImage == null) {
            try {
                ivjconnectionBgImage = new ImageButton();
                ivjconnectionBgImage.setName("connectionBgImage");
                ivjconnectionBgImage.setImageStretch(true);

                ivjconnectionBgImage.setBackground(java.awt.Color.white);
                ivjconnectionBgImage.setBackColor(java.awt.Color.white);

                ivjconnectionBgImage.setShowHandCursor(false);
                ivjconnectionBgImage.setImageFile("images/bgConnectDlg4.jpg");

                ivjconnectionBgImage.setBounds(0, 29, 187, 197);
                ivjconnectionBgImage.setImageFile("images/bgConnectDlg4.jpg");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconnectionBgImage;
    }

    /**
     * Return the connectionClipImage property value.
     * 
     * @return ImageButton
     */
    private ImageButton getconnectionClipImage() {
        // Shares its bounds with the disconnection image; setClipBg decides which of the two
        // occupies this spot and which is moved aside.
        if (ivjconnectionClipImage == null) {
            try {
                ivjconnectionClipImage = new ImageButton();
                ivjconnectionClipImage.setName("connectionClipImage");
                ivjconnectionClipImage.setImageStretch(false);

                ivjconnectionClipImage.setBackground(java.awt.Color.white);
                ivjconnectionClipImage.setBackColor(java.awt.Color.white);

                ivjconnectionClipImage.setPressed(false);
                ivjconnectionClipImage.setShowHandCursor(false);

                ivjconnectionClipImage.setInvisibleIfNoPic(false);
                ivjconnectionClipImage.setImageFile("images/connection_minimize.gif");
                ivjconnectionClipImage.setBounds(33, 144, 119, 37);
                ivjconnectionClipImage.setImageFile("images/connection_minimize.gif");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjconnectionClipImage;
    }

    /**
     * Returns the shared dialog, creating it on first use.
     * 
     * @return fws.ifisd.base.component.ConnectionStatusDialog
     */
    public static ConnectionStatusDialog getConnectionDlg() {
        // Built non-modal with a fresh hidden Frame as owner; construction runs initialize, which
        // reads the applet's connection object through MsgManager, so that must be reachable
        // before first use.
        if (connectionDlg == null) {
            connectionDlg = new ConnectionStatusDialog(new Frame(), false);

        }
        return connectionDlg;
    }

    /**
     * Return the ConnectionLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getConnectionLabel() {
        if (ivjConnectionLabel == null) {
            try {
                ivjConnectionLabel = new SmoothLabel();
                ivjConnectionLabel.setName("ConnectionLabel");
                ivjConnectionLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjConnectionLabel.setText(" Connection");
                ivjConnectionLabel.setBackground(java.awt.Color.white);

                ivjConnectionLabel.setBounds(21, 32, 72, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjConnectionLabel;
    }

    public static String getDisConnected() {
        return disConnected;
    }

    /**
     * Return the disconnectionClipImage property value.
     * 
     * @return ImageButton
     */
    private ImageButton getdisconnectionClipImage() {
        if (ivjdisconnectionClipImage == null) {
            try {
                ivjdisconnectionClipImage = new ImageButton();
                ivjdisconnectionClipImage.setName("disconnectionClipImage");
                ivjdisconnectionClipImage.setImageStretch(false);

                ivjdisconnectionClipImage.setBackground(java.awt.Color.white);
                ivjdisconnectionClipImage.setBackColor(java.awt.Color.white);

                ivjdisconnectionClipImage.setPressed(false);
                ivjdisconnectionClipImage.setShowHandCursor(false);

                ivjdisconnectionClipImage.setInvisibleIfNoPic(false);
                ivjdisconnectionClipImage.setImageFile("images/disconnection_minimize.gif");
                ivjdisconnectionClipImage.setBounds(33, 144, 119, 37);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjdisconnectionClipImage;
    }

    /**
     * Return the HideClipLabel property value.
     * 
     * @return java.awt.Label
     */
    private java.awt.Label getHideClipLabel() {
        if (ivjHideClipLabel == null) {
            try {
                ivjHideClipLabel = new java.awt.Label();
                ivjHideClipLabel.setName("HideClipLabel");
                ivjHideClipLabel.setText("");
                ivjHideClipLabel.setBounds(2, 195, 120, 27);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHideClipLabel;
    }

    /**
     * Return the hostNameLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel gethostNameLabel() {
        if (ivjhostNameLabel == null) {
            try {
                ivjhostNameLabel = new SmoothLabel();
                ivjhostNameLabel.setName("hostNameLabel");
                ivjhostNameLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjhostNameLabel.setText("Host");
                ivjhostNameLabel.setBackground(java.awt.Color.white);
                ivjhostNameLabel.setBounds(13, 47, 35, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjhostNameLabel;
    }

    /**
     * Return the hostNameText property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel gethostNameText() {
        // The initial text is shown only until setTextInfo writes the real host name; the other
        // value getters work the same way.
        if (ivjhostNameText == null) {
            try {
                ivjhostNameText = new SmoothLabel();
                ivjhostNameText.setName("hostNameText");
                ivjhostNameText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjhostNameText.setText("MerMaid");
                ivjhostNameText.setBackground(java.awt.Color.white);
                ivjhostNameText.setBounds(93, 47, 80, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjhostNameText;
    }

    /**
     * Return the ipAddressLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getipAddressLabel() {
        if (ivjipAddressLabel == null) {
            try {
                ivjipAddressLabel = new SmoothLabel();
                ivjipAddressLabel.setName("ipAddressLabel");
                ivjipAddressLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjipAddressLabel.setText("IP Address");
                ivjipAddressLabel.setBackground(java.awt.Color.white);
                ivjipAddressLabel.setBounds(13, 65, 70, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjipAddressLabel;
    }

    /**
     * Return the ipAddressText property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getipAddressText() {
        if (ivjipAddressText == null) {
            try {
                ivjipAddressText = new SmoothLabel();
                ivjipAddressText.setName("ipAddressText");
                ivjipAddressText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjipAddressText.setText("160");
                ivjipAddressText.setBackground(java.awt.Color.white);
                ivjipAddressText.setBounds(93, 65, 80, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjipAddressText;
    }

    /**
     * @return double
     */
    public double getLocationApplet_x() {
        return locationApplet_x;
    }

    /**
     * @return double
     */
    public double getLocationApplet_y() {
        return locationApplet_y;
    }

    /**
     * Return the signinLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getsigninLabel() {
        if (ivjsigninLabel == null) {
            try {
                ivjsigninLabel = new SmoothLabel();
                ivjsigninLabel.setName("signinLabel");
                ivjsigninLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjsigninLabel.setText("User");
                ivjsigninLabel.setBackground(java.awt.Color.white);
                ivjsigninLabel.setBounds(13, 97, 55, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsigninLabel;
    }

    /**
     * Return the signinText1 property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getsigninText1() {
        if (ivjsigninText1 == null) {
            try {
                ivjsigninText1 = new SmoothLabel();
                ivjsigninText1.setName("signinText1");
                ivjsigninText1.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjsigninText1.setText("Trues");
                ivjsigninText1.setBackground(java.awt.Color.white);
                ivjsigninText1.setBounds(93, 97, 80, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjsigninText1;
    }

    /**
     * Return the statusLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getstatusLabel() {
        if (ivjstatusLabel == null) {
            try {
                ivjstatusLabel = new SmoothLabel();
                ivjstatusLabel.setName("statusLabel");
                ivjstatusLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                ivjstatusLabel.setText("Status");
                ivjstatusLabel.setBackground(java.awt.Color.white);
                ivjstatusLabel.setBounds(13, 81, 52, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstatusLabel;
    }

    /**
     * Return the statusText property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getstatusText() {
        if (ivjstatusText == null) {
            try {
                ivjstatusText = new SmoothLabel();
                ivjstatusText.setName("statusText");
                ivjstatusText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                // Starts as the default disConnected string, consistent with initialize placing
                // the disconnection image in view.
                ivjstatusText.setText("Disconnected");
                ivjstatusText.setBackground(java.awt.Color.white);
                ivjstatusText.setBounds(93, 81, 80, 19);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstatusText;
    }

    /**
     * Exceptions are ignored.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes connections
     * 
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // Window events drive the dispose path; mouse and key events on the close button drive the
        // hide path.
        this.addWindowListener(ivjEventHandler);
        getcloseButton().addMouseListener(ivjEventHandler);

        getcloseButton().addKeyListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("ConnectionStatusDialog");

            setResizable(false);
            setTimeAutoClose(0);

            // A null layout makes the setBounds calls in each getter the only placement.
            setLayout(null);

            setBackground(java.awt.Color.white);
            setVisible(false);

            setSize(187, 225);

            setEnabled(true);

            setTitle("iFIS Connection Status");
            // Add order sets z-order: earlier children paint above later ones, so the labels and
            // button stay above the background image added last.
            add(getActivityLabel(), getActivityLabel().getName());

            add(getConnectionLabel(), getConnectionLabel().getName());

            add(gethostNameLabel(), gethostNameLabel().getName());

            add(getipAddressLabel(), getipAddressLabel().getName());

            add(getsigninLabel(), getsigninLabel().getName());

            add(getstatusLabel(), getstatusLabel().getName());

            add(gethostNameText(), gethostNameText().getName());

            add(getstatusText(), getstatusText().getName());

            add(getipAddressText(), getipAddressText().getName());

            add(getsigninText1(), getsigninText1().getName());

            add(getcloseButton(), getcloseButton().getName());
            add(getHideClipLabel(), getHideClipLabel().getName());

            add(getdisconnectionClipImage(), getdisconnectionClipImage().getName());

            add(getconnectionClipImage(), getconnectionClipImage().getName());

            add(getconnectionBgImage(), getconnectionBgImage().getName());

            // Any Throwable in this block skips the remaining adds and the listener setup and is
            // swallowed; the steps after the try still run.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        this.repaint();
        // Runs outside the try, so value labels are centred even if setup failed partway.
        gethostNameText().setHorizontalAlignment(SwingConstants.CENTER);
        getipAddressText().setHorizontalAlignment(SwingConstants.CENTER);
        getstatusText().setHorizontalAlignment(SwingConstants.CENTER);
        getsigninText1().setHorizontalAlignment(SwingConstants.CENTER);

        // Without a connection object or a host name the host row starts hidden and the other rows
        // start lifted 10 pixels, as in the NO_SWITCH_SERVER layout.
        if (MsgManager.getInstance().getApplet().getConnectionObj() == null
                || MsgManager.getInstance().getApplet().getConnectionObj().getHostName() == null) {
            gethostNameLabel().setVisible(false);
            gethostNameText().setVisible(false);
            reLocation(NO_SWITCH_SERVER);
        }

        getdisconnectionClipImage().setImageFile(disConnect_image);
        getconnectionClipImage().setImageFile(Connect_image);

        // Both clip images start at the same spot; setClipBg(false) then moves the connection
        // image aside so the disconnection image is the one in view.
        getconnectionClipImage().setBounds(33, 144, 119, 37);
        getdisconnectionClipImage().setBounds(33, 144, 119, 37);

        this.setClipBg(false);
        // Final height is 235, replacing the 225 set earlier; showConnectionStatusDlg subtracts
        // this height to place the bottom edge.
        setSize(187, 235);
    }

    /**
     * Starts the application.
     * 
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher: builds a modal dialog on a fresh Frame and exits the process when
        // the window is closed; initialize still needs MsgManager's applet.
        try {
            ConnectionStatusDialog aConnectionStatusDialog;
            aConnectionStatusDialog = new ConnectionStatusDialog(new Frame());
            aConnectionStatusDialog.setModal(true);
            aConnectionStatusDialog.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aConnectionStatusDialog.show();
            java.awt.Insets insets = aConnectionStatusDialog.getInsets();

            aConnectionStatusDialog.setSize(aConnectionStatusDialog.getWidth() + insets.left + insets.right,
                    aConnectionStatusDialog.getHeight() + insets.top + insets.bottom);
            aConnectionStatusDialog.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.component.BaseDialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Moves the labels depending on which rows are shown.
     */
    public void reLocation(int switchStatus) {
        // reset location label.
        switch (switchStatus) {
        // Only moves rows and never changes visibility; setTextInfo turns the host and IP rows on
        // before choosing this mode.
        case RESTORE:
            gethostNameLabel().setLocation(13, 47);
            gethostNameText().setLocation(93, 47);

            getipAddressLabel().setLocation(13, 65);
            getipAddressText().setLocation(93, 65);

            getstatusLabel().setLocation(13, 81);
            getstatusText().setLocation(93, 81);

            getsigninLabel().setLocation(13, 97);
            getsigninText1().setLocation(93, 97);
            break;

        // Lifts the three lower rows by 10 pixels into the host row's space: IP from 65 to 55,
        // status from 81 to 71, user from 97 to 87.
        case NO_SWITCH_SERVER:
            getipAddressLabel().setLocation(13, 65 - 10);
            getipAddressText().setLocation(93, 65 - 10);

            getstatusLabel().setLocation(13, 81 - 10);
            getstatusText().setLocation(93, 81 - 10);

            getsigninLabel().setLocation(13, 97 - 10);
            getsigninText1().setLocation(93, 97 - 10);

            gethostNameLabel().setVisible(false);
            gethostNameText().setVisible(false);
            break;

        // With host and IP hidden, status moves from 81 to 63 and user from 97 to 80. A value
        // other than the three modes matches no case and changes nothing.
        case BEFORE_LOGIN:
            getstatusLabel().setLocation(13, 81 - 18);
            getstatusText().setLocation(93, 81 - 18);

            getsigninLabel().setLocation(13, 97 - 17);
            getsigninText1().setLocation(93, 97 - 17);

            gethostNameLabel().setVisible(false);
            gethostNameText().setVisible(false);

            getipAddressLabel().setVisible(false);
            getipAddressText().setVisible(false);
            break;
        }
    }

    /**
     * Shows the clip image matching the connect status and moves the other one aside.
     * 
     * @param connectStatus boolean
     */
    public void setClipBg(boolean connectStatus) {
        // true puts the connection image at (33,144) and parks the disconnection image at (2,192);
        // false swaps them.
        if (connectStatus) {
            getconnectionClipImage().setBounds(33, 144, 119, 37);
            getdisconnectionClipImage().setBounds(2, 192, 119, 37);
        } else {
            getdisconnectionClipImage().setBounds(33, 144, 119, 37);
            getconnectionClipImage().setBounds(2, 192, 119, 37);
        }
    }

    public static void setConnected(String newConnected) {
        // Static, so the new text changes the match in setTextInfo for every instance, including
        // the shared one.
        connected = newConnected;
    }

    /**
     * @param newConnectionDlg fws.ifisd.base.component.ConnectionStatusDialog
     */
    public static void setConnectionDlg(ConnectionStatusDialog newConnectionDlg) {
        connectionDlg = newConnectionDlg;
    }

    public static void setDisConnected(String newDisConnected) {
        disConnected = newDisConnected;
    }

    /**
     * @param newLocationApplet_x double
     */
    public void setLocationApplet_x(double newLocationApplet_x) {
        locationApplet_x = newLocationApplet_x;
    }

    /**
     * @param newLocationApplet_y double
     */
    public void setLocationApplet_y(double newLocationApplet_y) {
        locationApplet_y = newLocationApplet_y;
    }

    /**
     * @param locationXMouse int
     * @param locationYMouse int
     */
    public void setLocationDialog(int locationXMouse, int locationYMouse) {
        // Coordinates are screen positions; showConnectionStatusDlg computes them from the applet
        // origin and the object's point.
        setLocation(locationXMouse, locationYMouse);

    }

    /**
     * @param status boolean connect status
     */
    public static void setStatusConnect(boolean status) {
        // Works on the shared dialog, creating it first if needed, without changing any text.
        getConnectionDlg().setClipBg(status);
    }

    public static void setStatusText() {
        // Does nothing when the applet has no connection object; otherwise refreshes the shared
        // dialog from it.
        if (MsgManager.getInstance().getApplet().getConnectionObj() != null) {
            getConnectionDlg().setTextInfo(MsgManager.getInstance().getApplet().getConnectionObj());
        }
    }

    /**
     * @param connectionObj fws.ifisd.base.component.ConnectionStatusObj
     */
    public void setTextInfo(ConnectionStatusObj connectionObj) {
        // hostname
        if (connectionObj.getHostName() != null) {
            // Rows are only ever made visible here when their field is non-null; a row hidden by
            // an earlier call stays hidden while its field is null.
            gethostNameText().setText(connectionObj.getHostName());

            gethostNameLabel().setVisible(true);
            gethostNameText().setVisible(true);
        }
        // ip address
        if (connectionObj.getIpAddress() != null) {
            getipAddressText().setText(connectionObj.getIpAddress());

            getipAddressLabel().setVisible(true);
            getipAddressText().setVisible(true);
        }
        // connection status
        if (connectionObj.getConnectedStatus() != null) {
            getstatusText().setText(connectionObj.getConnectedStatus());

            // Matches after trimming, ignoring case: with the default strings, " connected "
            // selects the connection image. A status matching neither, such as "Connecting",
            // leaves both images where they were; a null status keeps the old text but shows the
            // disconnection image.
            if (getstatusText().getText().trim().equalsIgnoreCase(getConnected()))
                this.setClipBg(true);
            else if (getstatusText().getText().trim().equalsIgnoreCase(getDisConnected()))
                this.setClipBg(false);
        } else
            this.setClipBg(false);

        // signin
        if (connectionObj.isSigned_in())
            getsigninText1().setText(logon);
        else
            getsigninText1().setText(logoff);

        // Layout follows which fields are null: a host name selects RESTORE whatever the IP is; no
        // host but an IP selects NO_SWITCH_SERVER; neither selects BEFORE_LOGIN.
        if (connectionObj.getHostName() == null) {
            if (connectionObj.getIpAddress() == null) {
                reLocation(BEFORE_LOGIN);
            } else {
                reLocation(NO_SWITCH_SERVER);
            }
        } else {
            reLocation(RESTORE);
        }
    }

    /**
     * Shows the shared dialog above the given position, relative to the applet.
     * 
     * @param connectionObj fws.ifisd.base.component.ConnectionStatusObj
     */
    public static void showConnectionStatusDlg(ConnectionStatusObj connectionObj) {
        // Example: if the applet origin parses to (100, 200), the object's point is (30, 400) and
        // the dialog is 235 tall, the dialog goes to x=130 and y=600-235=365, so its bottom edge
        // sits at that point.
        try {

            getConnectionDlg().calculateAppletPosition(MsgManager.getInstance().getApplet().getMainAppletLocation());
            // The preceding getConnectionDlg call guarantees the shared instance exists, so
            // reading connectionDlg directly here is non-null. The double sum is cast to int
            // before the height is subtracted.
            getConnectionDlg().setLocationDialog((int) (connectionDlg.getLocationApplet_x() + connectionObj.getLocation_x()),
                    (int) (connectionDlg.getLocationApplet_y() + connectionObj.getLocation_y())
                            - connectionDlg.getSize().height);

            // Text and layout are refreshed after positioning; the layout changes rows inside the
            // dialog but not its size, so the computed location still holds.
            getConnectionDlg().setTextInfo(connectionObj);
            // The shared instance is non-modal, so this returns without waiting for the user.
            getConnectionDlg().show();
        } catch (Exception ex) {
            // Any Exception from parsing, placing or filling is logged and the shared dialog
            // disposed; the static reference is kept, so the next call reuses that instance.
            fws.ifisd.utils.IFisdSystem.println("ERROR in Auto Closed ConnectonStatusDialog [" + ex + "]");
            connectionDlg.dispose();
        }

    }
}
