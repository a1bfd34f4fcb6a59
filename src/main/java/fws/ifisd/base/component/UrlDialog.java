/*
 * Lets the user pick a server URL from a list read from ListUrlFile.ini, test that it opens, and
 * optionally set a tunnel address and port, saving the choice to UrlFisFile.ini. The static
 * helpers build one shared modal dialog, load both files on first use, and push the saved settings
 * into the widgets before showing or testing. Pressing OK or Reload validates the tunnel fields,
 * opens the selected URL, stores the host and path in url_fis, writes the settings back and hides
 * the dialog. The URL list, tunnel settings and last result are static, so every caller reads the
 * same state.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.screen.component.SmoothLabel;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * AWT dialog with absolute layout; widgets are built lazily by get... methods and wired to one
 * shared IvjEventHandler in initConnections.
 */
public class UrlDialog extends Dialog {
    /**
     * Single shared instance, created by the first showUrlDialog or getUrlNotOpenDialog call and
     * reused afterwards.
     */
    private static UrlDialog urlDlg = null;
    /**
     * Result of the last successful chkUrl: host, or host plus path when the path is not just "/".
     */
    private static java.lang.String url_fis = null;
    private Button ivjCloseButton = null;
    private java.awt.Panel ivjContentsPane = null;
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private Button ivjOkButton = null;
    private SmoothLabel ivjUrlLabel = null;
    private fws.ifisd.base.screen.component.SmoothLabel ivjErrLabel = null;
    /**
     * Static so that the static loadListURL can fill its entries; the same panel is used by
     * whichever instance builds it.
     */
    private static fws.ifisd.base.screen.component.ChoicePanel ivjChoiceUrl = null;
    private Panel ivjConfigTunnellingPanel = null;
    private fws.ifisd.base.screen.component.SmoothLabel ivjListenaddr = null;
    private fws.ifisd.base.screen.component.SmoothLabel ivjLinstenport = null;
    private fws.ifisd.base.screen.component.SmoothLabel ivjErrorWarning = null;
    private java.awt.Checkbox ivjtunnelling = null;
    private java.awt.TextField ivjTextFieldLinstenport = null;
    private java.awt.TextField ivjTextFieldlListenaddr = null;
    /**
     * Set from the ftunnel argument on each showUrlDialog call; when false the tunnel panel is
     * hidden and the address and port checks always pass.
     */
    private boolean EnableTunneling = false;
    /**
     * Line separator written after each line of the config file.
     */
    private String newLine = "\r\n";
    /**
     * Frame decoration sizes measured by setSizeDlg; stays null when setSizeDlg was never called,
     * and reSizeDialog then adds nothing.
     */
    private Insets insetsDialog = null;
    /**
     * Both file names are relative, so they resolve against the process working directory.
     */
    private final static String URL_CNF_FILE = "UrlFisFile.ini";
    private final static String LIST_URL_FILE = "ListUrlFile.ini";
    @SuppressWarnings("unused")
	private boolean fWriteUrlFISFile = false;
    /**
     * Display name of the chosen entry, matched case-insensitively against the choice list by
     * setConfigToComponent.
     */
    private java.lang.String urlSelect = null;
    /**
     * Defaults used until loadURLConfig or a confirmed dialog replaces them.
     */
    private static boolean useTunnel = false;
    private static java.lang.String tunnelAddr = "127.0.0.1";
    private static java.lang.String tunnelPort = "10000";
    /**
     * UrlList, servList and nameList are parallel arrays indexed like the choice list entries; a
     * non-null UrlList is taken to mean the files are already loaded.
     */
    private static java.lang.String[] UrlList = null;
    private static java.lang.String[] servList = null;
    private static java.lang.String[] nameList = null;
    private Button ivjReloadButton = null;
    /**
     * Set only by the Frame-owner constructors; reloadButtonConfirm does nothing while it is null
     * or not a MainFrame.
     */
    private java.awt.Frame mainframe = null;

    /**
     * Routes each event to a connEtoC method by comparing the event source with the cached
     * components; components without a listener never reach these branches.
     */
    class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.WindowListener {
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == UrlDialog.this.getCloseButton()) {
                UrlDialog.this.connEtoC2(e);
            }
            if (e.getSource() == UrlDialog.this.getOkButton()) {
                UrlDialog.this.connEtoC6(e);
            }
            // Key presses on the URL choice are handled exactly like those on the OK button, so
            // Enter there confirms the selection.
            if (e.getSource() == UrlDialog.this.getChoiceUrl()) {
                UrlDialog.this.connEtoC7(e);
            }
            if (e.getSource() == UrlDialog.this.getReloadButton()) {
                UrlDialog.this.connEtoC8(e);
            }
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (e.getSource() == UrlDialog.this.getCloseButton()) {
                UrlDialog.this.connEtoC3(e);
            }
            if (e.getSource() == UrlDialog.this.getOkButton()) {
                UrlDialog.this.connEtoC5(e);
            }
            if (e.getSource() == UrlDialog.this.getCheckBoxlTunnelling()) {
                UrlDialog.this.connEtoC10(e);
            }
            if (e.getSource() == UrlDialog.this.getReloadButton()) {
                UrlDialog.this.connEtoC11(e);
            }
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
        }

        public void windowActivated(java.awt.event.WindowEvent e) {
        }

        public void windowClosed(java.awt.event.WindowEvent e) {
        }

        /**
         * Closing the window disposes the dialog rather than just hiding it.
         */
        public void windowClosing(java.awt.event.WindowEvent e) {
            if (e.getSource() == UrlDialog.this) {
                UrlDialog.this.connEtoC1(e);
            }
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
     * Dialog-owner constructors build the widgets but leave mainframe null, which disables the
     * Reload action.
     */
    public UrlDialog(Dialog owner) {
        super(owner);
        initialize();
    }

    public UrlDialog(Dialog owner, String title) {
        super(owner, title);
        initialize();
    }

    public UrlDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
    }

    /**
     * Frame-owner constructors also record the owner so Reload can call back into it.
     */
    public UrlDialog(Frame owner) {
        super(owner);
        initialize();
        setMainframe(owner);
    }

    public UrlDialog(Frame owner, String title) {
        super(owner, title);
        initialize();
        setMainframe(owner);
    }

    public UrlDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        initialize();
        setMainframe(owner);
    }

    public UrlDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initialize();
        setMainframe(owner);
    }

    /**
     * getModifiers must equal BUTTON1_MASK exactly, so a left click while a modifier key is held
     * is ignored; the checkbox state after the click decides whether the tunnel fields are
     * enabled.
     */
    public void checkBox_MouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK) { // left click
            if (getCheckBoxlTunnelling().getState()) {
                setSelectCheckBox(true);
            } else {
                setSelectCheckBox(false);
            }
        }
    }

    public static boolean checkIpaddress(String ipaddress, boolean fnewcon) {
        if (!fnewcon)
            return true;
        boolean flag = false;
        if (ipaddress == null || ipaddress.equals("")) {
            return false;
        }
        ipaddress = ipaddress.replace(" ", "");
        if (ipaddress.indexOf(".") == 0 || ipaddress.lastIndexOf(".") == ipaddress.length() - 1 || ipaddress.indexOf("0") == 0) {
            return false;
        }
        int ip = -1;
        int n = 4;
        int k = 0;
        String chkNumber = "";
        int i = 0;
        // Each pass collects characters up to the next dot into chkNumber and steps k past that
        // dot, so four passes read four groups.
        while (i < n) {
            for (; k < ipaddress.length(); k++) {
                if (ipaddress.charAt(k) == '.') {
                    k++;
                    break;
                }
                chkNumber += ipaddress.charAt(k);
            }
            try {
                // A group such as "01" or "00" is rejected; a lone "0" is allowed.
                if (chkNumber.length() > 1 && chkNumber.indexOf("0") == 0) {
                    return false;
                }
                ip = Integer.parseInt(chkNumber);
                if (ip > -1 && ip < 256) {
                    flag = true;
                    // Cleared so the next pass starts a fresh group.
                    chkNumber = "";
                } else {
                    return false;
                }
            } catch (NumberFormatException ex) {
                return false;
            }
            i++;
        }
        return flag;
    }

    /**
     * Accepts any non-empty string of digits; no numeric range is applied, so "8080" and "99999"
     * pass while "80a" or an empty field fails. Skipped entirely when fnewcon is false.
     */
    private boolean checkLinstenport(String linsenport, boolean fnewcon) {
        if (fnewcon == false) {
            return true;
        }
        if (linsenport == null || linsenport.equals("")) {
            return false;
        }
        int i = 0;
        while (i < linsenport.length()) {
            if (!(Character.isDigit(linsenport.charAt(i)))) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Tests the URL at the selected choice index by opening and closing a stream to it; on success
     * stores the result in url_fis and returns true, on any exception shows a message in the error
     * label and returns false.
     */
    private boolean chkUrl() {
        java.io.InputStream iIs = null;
        try {
            boolean ssl = false;
            String url_connect = null;
            if (UrlList == null)
                return false;
            url_connect = UrlList[getChoiceUrl().getSelectedChoiceIndex()];
            if (url_connect.equalsIgnoreCase("")) {
                return false;
            }
            else if (url_connect.indexOf(":443") != -1) {
                ssl = true;
                MainFrame.MODE_SSL = true;
                MainFrame.PROTOCAL = "https://";
                url_connect = url_connect.replace(":443", "");
            } else {
                MainFrame.MODE_SSL = false;
                MainFrame.PROTOCAL = "http://";
            }
            getErrLabel().setText("");
            if (url_connect.trim().toUpperCase().indexOf("HTTP") != 0) {
                url_connect = MainFrame.PROTOCAL + url_connect;
            }
            URL u = new URL(url_connect);
            // Only reachability is tested; the stream is closed without reading.
            iIs = (InputStream) new DataInputStream(u.openStream());
            if (iIs != null)
                iIs.close();
            if (u.getFile().equalsIgnoreCase("/")) {
                url_fis = u.getHost();
            } else {
                url_fis = u.getHost() + u.getFile();
            }
            return true;
        } catch (Exception e) {
            getErrLabel().setText("This url cann't test open");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Right, Down or plain Tab moves focus to the URL choice; Left, Up or Alt+Tab moves it to OK;
     * Enter hides the dialog without saving, which releases a modal show() call.
     */
    public void closeButton_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || (keyEvent.getModifiers() == 0 && keyEvent
                .getKeyCode() == KeyEvent.VK_TAB)) {
            getChoiceUrl().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP || (keyEvent.getModifiers() == KeyEvent.ALT_MASK && keyEvent
                .getKeyCode() == KeyEvent.VK_TAB)) {
            getOkButton().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            setVisible(false);
        }
    }

    /**
     * Hides without saving; url_fis keeps whatever the last successful test left during this
     * showing.
     */
    public void closeButton_MouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK) { // left click
            setVisible(false);
        }
    }

    /**
     * Each connEtoC method forwards one event to its handler inside a try block and passes any
     * Throwable to handleException.
     */
    private void connEtoC1(WindowEvent arg1) {
        try {
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            this.closeButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(MouseEvent arg1) {
        try {
            this.closeButton_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(MouseEvent arg1) {
        try {
            this.okButton_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(KeyEvent arg1) {
        try {
            this.okButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(KeyEvent arg1) {
        try {
            this.okButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(KeyEvent arg1) {
        try {
            this.reloadButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC10(MouseEvent arg1) {
        try {
            this.checkBox_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC11(MouseEvent arg1) {
        try {
            this.reloadButton_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Like the other get... builders, creates and configures the component on the first call and
     * returns the cached one afterwards, so bounds and names are applied once.
     */
    private Checkbox getCheckBoxlTunnelling() {
        if (ivjtunnelling == null) {
            try {
                ivjtunnelling = new java.awt.Checkbox();
                ivjtunnelling.setName("CheckBoxlTunnelling");
                ivjtunnelling.setLabel("Use Tunnelling");
                ivjtunnelling.setBounds(10, 13, 100, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtunnelling;
    }

    private static fws.ifisd.base.screen.component.ChoicePanel getChoiceUrl() {
        if (ivjChoiceUrl == null) {
            try {
                ivjChoiceUrl = new fws.ifisd.base.screen.component.ChoicePanel();
                ivjChoiceUrl.setName("ChoiceUrl");
                ivjChoiceUrl.setSpaceKeyRolling(1);
                // Single-space placeholder entry until loadListURL replaces the list.
                String[] choiceList = new String[1];
                choiceList[0] = (" ");
                ivjChoiceUrl.setChoiceList(choiceList);
                ivjChoiceUrl.setEnableKeyArrow(true);
                ivjChoiceUrl.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ivjChoiceUrl.setBounds(49, 9, 442, 23);
                ivjChoiceUrl.setUpDownEnable(true);
                ivjChoiceUrl.setDisplayedText("");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjChoiceUrl;
    }

    /**
     * Return the CloseButton property value.
     * 
     * @return java.awt.Button
     */
    private Button getCloseButton() {
        if (ivjCloseButton == null) {
            try {
                ivjCloseButton = new java.awt.Button();
                ivjCloseButton.setName("CloseButton");
                ivjCloseButton.setBounds(288, 220, 60, 23);
                ivjCloseButton.setLabel("Close");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCloseButton;
    }

    private Panel getConfigTunnellingPanel() {
        if (ivjConfigTunnellingPanel == null) {
            try {
                // Paints a group-box look: a rectangle inset 5 pixels, then a background-coloured
                // strip as wide as the title text, and the blue title drawn over the top border.
                ivjConfigTunnellingPanel = new Panel() {
                    @Override
                    public void paint(Graphics g) {
                        super.paint(g);
                        g.setColor(Color.black);
                        g.drawRect(5, 5, this.getWidth() - 10, this.getHeight() - 10);
                        FontMetrics fm = null;
                        fm = g.getFontMetrics();
                        int width = fm.stringWidth("TUNNELLING");
                        g.setColor(this.getBackground());
                        // Clears the part of the border line behind the title so the text does not
                        // sit on a black line.
                        g.fillRect(10, 0, width, 10);
                        g.setColor(Color.blue);
                        g.drawString("TUNNELLING", 10, 10);
                    };
                };
                // Null layout, so the bounds given to each child are used as is.
                ivjConfigTunnellingPanel.setLayout(null);
                ivjConfigTunnellingPanel.setName("ConfigTunnellingPanel");
                ivjConfigTunnellingPanel.setBounds(0, 60, 500, 150);
                ivjConfigTunnellingPanel.add(getLebelListenaddr());
                ivjConfigTunnellingPanel.add(getCheckBoxlTunnelling());
                ivjConfigTunnellingPanel.add(getLebelLinstenport());
                ivjConfigTunnellingPanel.add(getTextFieldLinstenport());
                ivjConfigTunnellingPanel.add(getTextFieldlListenaddr());
                ivjConfigTunnellingPanel.add(getLebelErrorWarning());
                ivjConfigTunnellingPanel.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjConfigTunnellingPanel;
    }

    private java.awt.Panel getContentsPane() {
        if (ivjContentsPane == null) {
            try {
                ivjContentsPane = new java.awt.Panel();
                ivjContentsPane.setName("ContentsPane");
                ivjContentsPane.setLayout(null);
                // The field is assigned before these getContentsPane() calls, so they return the
                // same panel instead of recursing.
                getContentsPane().add(getUrlLabel(), getUrlLabel().getName());
                getContentsPane().add(getChoiceUrl(), getChoiceUrl().getName());
                getContentsPane().add(getOkButton(), getOkButton().getName());
                getContentsPane().add(getCloseButton(), getCloseButton().getName());
                getContentsPane().add(getErrLabel(), getErrLabel().getName());
                getContentsPane().add(getConfigTunnellingPanel(), getConfigTunnellingPanel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjContentsPane;
    }

    private fws.ifisd.base.screen.component.SmoothLabel getErrLabel() {
        if (ivjErrLabel == null) {
            try {
                ivjErrLabel = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjErrLabel.setName("ErrLabel");
                ivjErrLabel.setHorizontalAlignment(0);
                ivjErrLabel.setText("");
                ivjErrLabel.setBounds(9, 32, 482, 23);
                ivjErrLabel.setForeground(new java.awt.Color(230, 35, 35));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjErrLabel;
    }

    /**
     * Returns null unless setSizeDlg has run.
     */
    public Insets getInsetsDialog() {
        return insetsDialog;
    }

    private SmoothLabel getLebelErrorWarning() {
        if (ivjErrorWarning == null) {
            try {
                ivjErrorWarning = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjErrorWarning.setName("LebelErrorWarning");
                // Hidden warning label that setErrorWarning moves next to the invalid field and
                // shows.
                ivjErrorWarning.setText("!Invalid..");
                ivjErrorWarning.setBounds(210, 40, 60, 20);
                ivjErrorWarning.setVisible(false);
                ivjErrorWarning.setBackground(Color.yellow);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjErrorWarning;
    }

    private SmoothLabel getLebelListenaddr() {
        if (ivjListenaddr == null) {
            try {
                ivjListenaddr = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjListenaddr.setName("LebelListenaddr");
                ivjListenaddr.setText("Listenaddr :");
                ivjListenaddr.setBounds(10, 40, 80, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjListenaddr;
    }

    private SmoothLabel getLebelLinstenport() {
        if (ivjLinstenport == null) {
            try {
                ivjLinstenport = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjLinstenport.setName("LebelLinstenport");
                ivjLinstenport.setText("Linstenport :");
                ivjLinstenport.setBounds(10, 70, 80, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLinstenport;
    }

    /**
     * Return the OkButton property value.
     * 
     * @return java.awt.Button
     */
    private Button getOkButton() {
        if (ivjOkButton == null) {
            try {
                ivjOkButton = new java.awt.Button();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setBounds(152, 220, 60, 23);
                ivjOkButton.setLabel("OK");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOkButton;
    }

    /**
     * Same initial bounds as OK; reSizeDialog places both buttons on the button row side by side.
     */
    private Button getReloadButton() {
        if (ivjReloadButton == null) {
            try {
                ivjReloadButton = new java.awt.Button();
                ivjReloadButton.setName("ReloadButton");
                ivjReloadButton.setBounds(152, 220, 60, 23);
                ivjReloadButton.setLabel("Reload");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjReloadButton;
    }

    private TextField getTextFieldlListenaddr() {
        if (ivjTextFieldlListenaddr == null) {
            try {
                ivjTextFieldlListenaddr = new java.awt.TextField();
                ivjTextFieldlListenaddr.setName("TextFieldlListenaddr");
                ivjTextFieldlListenaddr.setText("");
                ivjTextFieldlListenaddr.setBounds(90, 40, 120, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTextFieldlListenaddr;
    }

    private TextField getTextFieldLinstenport() {
        if (ivjTextFieldLinstenport == null) {
            try {
                ivjTextFieldLinstenport = new java.awt.TextField();
                ivjTextFieldLinstenport.setName("TextFieldLinstenport");
                ivjTextFieldLinstenport.setText("");
                ivjTextFieldLinstenport.setBounds(90, 70, 120, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTextFieldLinstenport;
    }

    /**
     * Return the UrlLabel property value.
     * 
     * @return SmoothLabel
     */
    private SmoothLabel getUrlLabel() {
        if (ivjUrlLabel == null) {
            try {
                ivjUrlLabel = new fws.ifisd.base.screen.component.SmoothLabel();
                ivjUrlLabel.setName("UrlLabel");
                ivjUrlLabel.setText("URL : ");
                ivjUrlLabel.setBounds(9, 9, 40, 23);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUrlLabel;
    }

    /**
     * Tests the configured URL without showing the dialog.
     * 
     * @return the host and file of the URL, or null if it could not be opened
     */
    public static String getUrlNotOpenDialog(java.awt.Frame fm) {
        // Builds the shared dialog and measures frame insets on first use, then loads the files
        // only if no URL list is loaded yet.
        if (urlDlg == null) {
            urlDlg = new fws.ifisd.base.component.UrlDialog(fm, "Set Url Program", true);
            urlDlg.setSizeDlg();
        }
        if (urlDlg.UrlList == null) {
            urlDlg.loadListURL();
            urlDlg.loadURLConfig();
        }
        urlDlg.setConfigToComponent();
        // The boolean result is ignored; url_fis carries the outcome, and MainFrame's SSL mode and
        // protocol are changed as a side effect.
        urlDlg.chkUrl();
        return url_fis;
    }

    /**
     * Empty body, so any Throwable caught by the builders and connEtoC methods is dropped
     * silently.
     */
    private static void handleException(java.lang.Throwable exception) {
    }

    /**
     * Must run after the components exist; every getter here creates its component on demand, so
     * order does not matter.
     */
    private void initConnections() throws java.lang.Exception {
        this.addWindowListener(this.ivjEventHandler);
        getCloseButton().addKeyListener(ivjEventHandler);
        getCloseButton().addMouseListener(ivjEventHandler);
        getOkButton().addMouseListener(ivjEventHandler);
        getOkButton().addKeyListener(ivjEventHandler);
        getReloadButton().addMouseListener(ivjEventHandler);
        getReloadButton().addKeyListener(ivjEventHandler);
        getCheckBoxlTunnelling().addMouseListener(ivjEventHandler);
        getChoiceUrl().addKeyListener(ivjEventHandler);
    }

    /**
     * Builds the content panel, places it in the BorderLayout centre, then attaches listeners;
     * reSizeDialog later replaces the 508 by 300 size.
     */
    private void initialize() {
        try {
            setName("UrlDialog");
            setLayout(new java.awt.BorderLayout());
            setSize(508, 300);
            add(getContentsPane(), "Center");
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public static boolean isUseTunnel() {
        return useTunnel;
    }

    /**
     * Reads ListUrlFile.ini once into the static lists and fills the choice panel with the display
     * names. Returns true when already loaded or after reading, false when the file is missing,
     * and also true after an exception is printed.
     */
    public static boolean loadListURL() {
        java.io.File fi = null;
        try {
            if (UrlList != null)
                return true;
            fi = new java.io.File(LIST_URL_FILE);
            if (fi.exists()) {
                java.lang.String line = null;
                java.lang.String name = null;
                java.lang.String value = null;
                int pos = -1;
                java.io.FileInputStream fis = new java.io.FileInputStream(fi);
                java.io.InputStreamReader isr = new java.io.InputStreamReader(fis);
                java.io.BufferedReader br = new java.io.BufferedReader(isr);
                int index = 0;
                java.util.Vector<String> vUrl = new java.util.Vector<String>();
                while ((line = br.readLine()) != null) {
                    // Text after '#' is a comment and is dropped.
                    pos = line.indexOf("#");
                    if (pos >= 0) {
                        line = line.substring(0, pos).trim();
                    }
                    if (line.equalsIgnoreCase(""))
                        continue;
                    // Lines without '=' such as section headers are skipped; the key is the text
                    // before the first '=', the value everything after it.
                    pos = line.indexOf("=");
                    if (pos < 0)
                        continue;
                    name = line.substring(0, pos);
                    value = line.substring(pos + 1, line.length());
                    if (name.trim().equalsIgnoreCase(""))
                        continue;
                    name = name.trim();
                    if (value.trim().equalsIgnoreCase("")) {
                        value = null;
                    } else {
                        value = value.trim();
                    }
                    // Keys must run in order urllist0, urllist1 and so on; index advances only
                    // when an entry is accepted, so a gap or an out-of-order key stops all later
                    // entries from matching.
                    if (name.indexOf("urllist") >= 0 && name.equalsIgnoreCase("urllist" + index)) {
                        //list name|addr
                        pos = value.indexOf("|");
                        // The value needs a '|' that is not its last character. Example:
                        // "Main|srv:8080|9000" is kept, "Main|" is not.
                        if (pos >= 0 && pos < value.length() - 1) {
                            vUrl.addElement(value);
                            index++;
                        }
                    }
                }
                if (br != null)
                    br.close();
                br = null;
                if (isr != null)
                    isr.close();
                isr = null;
                if (fis != null)
                    fis.close();
                fis = null;
                // Arrays are sized from the accepted entries and rebuilt together so their indices
                // line up.
                String[] nameList = new String[vUrl.size()];
                UrlList = new String[vUrl.size()];
                servList = new String[vUrl.size()];

                for (int i = 0; i < vUrl.size(); i++) {
                    String tmp = vUrl.elementAt(i);
                    // Example: "Main|srv:8080|9000" splits into name "Main", URL "srv:8080" and,
                    // with a third part, server entry "srv:8080,9000".
                    String[] item = tmp.split("\\|");
                    if (item[0] != null) {
                        nameList[i] = item[0];
                    }
                    if (item[1] != null) {
                        UrlList[i] = item[1];
                    }
                    // servList entries stay null for items without a third part.
                    if (item.length > 2 && item[1] != null && item[2] != null) {
                        servList[i] = item[1] + "," + item[2]; // host,port
                    }
                }
                // The choice panel shows names while chkUrl looks up UrlList by the same index.
                getChoiceUrl().setChoiceList(nameList);
                setNameList(nameList);
                return true;
            } else {
                System.out.println("Cann't File " + LIST_URL_FILE);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads UrlFisFile.ini into urlSelect and the static tunnel settings, using the same '#', '='
     * and trimming rules as loadListURL. Returns false when the file is missing and true
     * otherwise, including after a printed exception.
     */
    private boolean loadURLConfig() {
        java.io.File fi = null;
        try {
            fi = new java.io.File(URL_CNF_FILE);
            if (fi.exists()) {
                java.lang.String line = null;
                java.lang.String name = null;
                java.lang.String value = null;
                int pos = -1;
                java.io.FileInputStream fis = new java.io.FileInputStream(fi);
                java.io.InputStreamReader isr = new java.io.InputStreamReader(fis);
                java.io.BufferedReader br = new java.io.BufferedReader(isr);
                while ((line = br.readLine()) != null) {
                    pos = line.indexOf("#");
                    if (pos >= 0) {
                        line = line.substring(0, pos).trim();
                    }
                    if (line.equalsIgnoreCase(""))
                        continue;
                    pos = line.indexOf("=");
                    if (pos < 0)
                        continue;
                    name = line.substring(0, pos);
                    value = line.substring(pos + 1, line.length());
                    if (name.trim().equalsIgnoreCase(""))
                        continue;
                    name = name.trim();
                    if (value.trim().equalsIgnoreCase("")) {
                        value = null;
                    } else {
                        value = value.trim();
                    }
                    // Keys are matched case-insensitively; unknown keys and section headers are
                    // ignored.
                    if (name.equalsIgnoreCase("urlselect")) {
                        urlSelect = value;
                    } else if (name.equalsIgnoreCase("usetunnelling")) {
                        // Only "Y" in any case turns tunnelling on; any other value turns it off.
                        if (value.equalsIgnoreCase("Y")) {
                            useTunnel = true;
                        } else {
                            useTunnel = false;
                        }
                    } else if (name.equalsIgnoreCase("TunnelAddr")) {
                        tunnelAddr = value;
                    } else if (name.equalsIgnoreCase("TunnelPort")) {
                        tunnelPort = value;
                    }
                }
                return true;
            } else {
                System.out.println("Cann't File " + URL_CNF_FILE);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Standalone launcher with a throwaway frame; closing the window exits the process.
     */
    public static void main(java.lang.String[] args) {
        try {
            UrlDialog aUrlDialog;
            aUrlDialog = new UrlDialog(new java.awt.Frame());
            aUrlDialog.setModal(true);
            aUrlDialog.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            // The dialog is modal, so show() blocks until it is hidden; only then are the insets
            // added to the size and the dialog shown again.
            aUrlDialog.show();
            java.awt.Insets insets = aUrlDialog.getInsets();
            aUrlDialog.setSize(aUrlDialog.getWidth() + insets.left + insets.right, aUrlDialog.getHeight() + insets.top
                    + insets.bottom);
            aUrlDialog.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Dialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Right or plain Tab moves focus to Close; Left, Up or Alt+Tab moves it to the URL choice;
     * Enter runs the confirm step.
     */
    public void okButton_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || (keyEvent.getModifiers() == 0 && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
            getCloseButton().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP
                || (keyEvent.getModifiers() == KeyEvent.ALT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
            getChoiceUrl().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            okButtonConfirm();
        }
    }

    public void okButton_MouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK) { // left click
            okButtonConfirm();
        }
    }

    /**
     * chkUrl is evaluated first in the condition, so the URL is always tested and url_fis updated
     * even when a tunnel field is invalid. Only when all three checks pass are the selection and
     * tunnel values stored, the config file rewritten and the dialog hidden.
     */
    public void okButtonConfirm() {
        getLebelErrorWarning().setVisible(false);
        // Spaces are removed from the address field itself, so the user sees the cleaned value.
        getTextFieldlListenaddr().setText(getTextFieldlListenaddr().getText().replace(" ", ""));
        boolean chkip = checkIpaddress(this.getTextFieldlListenaddr().getText(), this.EnableTunneling);
        boolean chkport = checkLinstenport(this.getTextFieldLinstenport().getText(), this.EnableTunneling);
        if (chkUrl() && chkip && chkport) {
            urlSelect = getChoiceUrl().getSelectedChoice();
            // Tunnel values are taken from the widgets into the static fields before
            // writeURLConfig reads them.
            useTunnel = this.getCheckBoxlTunnelling().getState();
            tunnelAddr = getTextFieldlListenaddr().getText().trim();
            tunnelPort = getTextFieldLinstenport().getText().trim();
            writeURLConfig();
            setVisible(false);
        } else {
            // Invalid fields get a warning; when the port is valid focus returns to the URL choice
            // instead.
            if (!chkip) {
                setErrorWarning("tunnelAddr");
            }
            if (!chkport) {
                setErrorWarning("tunnelPort");
            } else {
                getChoiceUrl().requestFocus();
            }
        }
    }

    public void reloadButton_KeyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_DOWN
                || (keyEvent.getModifiers() == 0 && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
            getOkButton().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP
                || (keyEvent.getModifiers() == KeyEvent.ALT_MASK && keyEvent.getKeyCode() == KeyEvent.VK_TAB)) {
            getCloseButton().requestFocus();
        }
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            reloadButtonConfirm();
        }
    }

    public void reloadButton_MouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getModifiers() == InputEvent.BUTTON1_MASK) { // left click
            reloadButtonConfirm();
        }
    }

    /**
     * Only for a MainFrame owner: flags the owner to reload, runs the same validate-and-save steps
     * as OK, and then starts the owner's download whichever branch was taken.
     */
    public void reloadButtonConfirm() {
        if (getMainframe() != null && getMainframe() instanceof fws.ifisd.applet.MainFrame) {
            ((fws.ifisd.applet.MainFrame) getMainframe()).setReloadApp(true);
            getLebelErrorWarning().setVisible(false);
            getTextFieldlListenaddr().setText(getTextFieldlListenaddr().getText().replace(" ", ""));
            boolean chkip = checkIpaddress(this.getTextFieldlListenaddr().getText(), this.EnableTunneling);
            boolean chkport = checkLinstenport(this.getTextFieldLinstenport().getText(), this.EnableTunneling);
            if (chkUrl() && chkip && chkport) {
                urlSelect = getChoiceUrl().getSelectedChoice();
                useTunnel = this.getCheckBoxlTunnelling().getState();
                tunnelAddr = getTextFieldlListenaddr().getText().trim();
                tunnelPort = getTextFieldLinstenport().getText().trim();
                writeURLConfig(); //write
                setVisible(false);
            } else {
                if (!chkip) {
                    setErrorWarning("tunnelAddr");
                }
                if (!chkport) {
                    setErrorWarning("tunnelPort");
                } else {
                    getChoiceUrl().requestFocus();
                }
            }
            ((fws.ifisd.applet.MainFrame) getMainframe()).runDownload_FisApp();
        }
    }

    /**
     * Stacks the rows from the choice downward and sets the height to fit. Example with width 508,
     * choice at y 9 and height 23, tunnelling on: h starts at 32, the 500-wide panel goes to x 4
     * and y 37, h becomes 187; the error label goes to x 13, h becomes 210; OK goes to x 179,
     * Close to 269, Reload to 359; h ends at 238 before insets.
     */
    private void reSizeDialog() {
        int pos = 0;
        int w = getSize().width;
        int h = getChoiceUrl().getLocation().y + getChoiceUrl().getSize().height;
        if (this.EnableTunneling) {
            pos = (w - this.getConfigTunnellingPanel().getSize().width) / 2;
            h = h + this.getOkButton().getSize().height / 4;
            getConfigTunnellingPanel().setLocation(pos, h);
            h = h + getConfigTunnellingPanel().getSize().height;
        }
        pos = (w - getErrLabel().getSize().width) / 2;
        getErrLabel().setLocation(pos, h);
        h = h + getErrLabel().getSize().height;
        // button row
        pos = (int) (w - (getOkButton().getSize().width * 2.5)) / 2;
        // The row spans 2.5 button widths: each next button starts 1.5 widths after the previous
        // one, leaving half a width between them.
        getOkButton().setLocation(pos, h);
        pos = pos + ((int) (getOkButton().getSize().width * 1.5));
        getCloseButton().setLocation(pos, h);
        pos = pos + ((int) (getCloseButton().getSize().width * 1.5));
        getReloadButton().setLocation(pos, h);
        // Adds a quarter of a button height below the row; the fraction is truncated, so 23 pixels
        // gives 28.
        h = h + ((int) (getOkButton().getSize().height * 1.25));
        //adjust h;
        if (getInsetsDialog() != null) {
            h += getInsetsDialog().top + getInsetsDialog().bottom;
        }
        setSize(w, h);
    }

    /**
     * Keeps the checkbox and the tunnel labels and fields in step; enabling moves focus to the
     * address field with its text selected, disabling returns focus to the URL choice.
     */
    private void setSelectCheckBox(boolean enable) {
        getCheckBoxlTunnelling().setState(enable);
        getLebelLinstenport().setEnabled(enable);
        getLebelListenaddr().setEnabled(enable);
        getTextFieldLinstenport().setEnabled(enable);
        getTextFieldlListenaddr().setEnabled(enable);
        if (enable) {
            getTextFieldlListenaddr().requestFocus();
            getTextFieldlListenaddr().setSelectionStart(0);
            getTextFieldlListenaddr().setSelectionEnd(getTextFieldlListenaddr().getText().length());
        } else {
            getChoiceUrl().requestFocus();
        }
    }

    /**
     * Selects index 0 first, then the first entry whose name matches urlSelect ignoring case; a
     * null urlSelect or no match leaves index 0 selected.
     */
    private void setConfigToComponent() {
        getChoiceUrl().setSelectedChoiceIndex(0);
        for (int i = 0; i < getChoiceUrl().getChoiceList().length; i++) {
            if (getChoiceUrl().getChoiceList()[i].equalsIgnoreCase(urlSelect)) {
                getChoiceUrl().setSelectedChoiceIndex(i);
                break;
            }
        }
        // Tunnelling
        if (!EnableTunneling) {
            getConfigTunnellingPanel().setVisible(false);
        } else {
            getConfigTunnellingPanel().setVisible(true);
            getCheckBoxlTunnelling().setState(useTunnel);
            getTextFieldlListenaddr().setText(tunnelAddr);
            getTextFieldLinstenport().setText(tunnelPort);
        }
    }

    /**
     * Used by the no-argument showUrlDialog instead of setSizeDlg, so insetsDialog stays null for
     * that path.
     */
    private void setDlg() {
        getErrLabel().setText("");
        getChoiceUrl().requestFocus();
    }

    /**
     * Recognises the types "ip" and "lisntenport", moving the shared warning label beside the
     * address or the port field and showing it; any other value leaves the label as it is.
     */
    private void setErrorWarning(String errtype) {
        if (errtype.equalsIgnoreCase("ip")) {
            getLebelErrorWarning().setText("! Invalid...");
            getLebelErrorWarning().setBounds(210, 40, 60, 20);
            getLebelErrorWarning().setVisible(true);
        } else if (errtype.equalsIgnoreCase("lisntenport")) {
            getLebelErrorWarning().setText("! Invalid...");
            getLebelErrorWarning().setBounds(210, 70, 60, 20);
            getLebelErrorWarning().setVisible(true);
        }
    }

    /**
     * Shows a tiny off-screen frame only to read the platform's decoration insets, grows the
     * dialog by them, and disposes the frame.
     */
    private void setSizeDlg() {
        Frame f = new Frame();
        f.setBounds(-100, -100, 10, 10);
        f.setVisible(true);
        this.insetsDialog = f.getInsets();
        setSize(getSize().width + insetsDialog.left + insetsDialog.right, getSize().height + insetsDialog.top + insetsDialog.bottom);
        f.dispose();
    }

    /**
     * Loads both files on first showing, pushes settings into the widgets, resizes, centres over a
     * MainFrame parent, then shows; for a modal dialog the call returns only after the dialog is
     * hidden.
     */
    public void show() {
        if (UrlList == null) {
            this.loadListURL();
            this.loadURLConfig();
        }
        this.setConfigToComponent();
        this.reSizeDialog();
        Container ctn = getParent();
        if (ctn instanceof MainFrame) {
            MainFrame mf = (MainFrame) ctn;
            // Example: a 1000 by 800 frame at (100, 50) and a 508 by 238 dialog give x = 246 + 100
            // = 346 and y = 281 + 50 = 331.
            int x = (mf.getSize().width - this.getSize().width) / 2 + mf.getLocation().x;
            int y = (mf.getSize().height - this.getSize().height) / 2 + mf.getLocation().y;
            this.setLocation(x, y);
        }
        super.show();
    }

    /**
     * Owns a throwaway frame and never changes EnableTunneling, so the tunnel panel stays as the
     * shared instance last left it.
     */
    public static java.lang.String showUrlDialog() {
        if (urlDlg == null) {
            urlDlg = new fws.ifisd.base.component.UrlDialog(new java.awt.Frame(), "Set Url Program", true);
            urlDlg.setDlg();
        }
        // Cleared first, so the return value is null unless a URL was tested successfully during
        // this showing.
        url_fis = null;
        urlDlg.show();
        return url_fis;
    }

    /**
     * The title is used only when the shared instance is first created. Later calls reuse that
     * instance with its original owner and title; ftunnel applies to every call.
     */
    public static java.lang.String showUrlDialog(java.awt.Frame fm, String dlg_title, boolean ftunnel) {
        if (urlDlg == null) {
            urlDlg = new fws.ifisd.base.component.UrlDialog(fm, dlg_title, true);
            urlDlg.setSizeDlg();
        }
        // Applied before show(), which uses it to hide or fill the tunnel panel and to decide
        // whether the tunnel checks run.
        urlDlg.EnableTunneling = ftunnel;
        url_fis = null;
        urlDlg.show();
        return url_fis;
    }

    /**
     * Overwrites UrlFisFile.ini with a [CONFIG] section holding urlselect and a [TUNNELLING]
     * section holding the three tunnel keys, in the layout loadURLConfig reads back; failures are
     * only printed.
     */
    private void writeURLConfig() {
        java.io.File fi = null;
        try {
            fi = new java.io.File(URL_CNF_FILE);
            java.io.FileOutputStream fos = new java.io.FileOutputStream(fi);
            StringBuffer str_buf_write = new StringBuffer();
            str_buf_write.append("[CONFIG]" + newLine);
            str_buf_write.append("urlselect = " + urlSelect + newLine);
            str_buf_write.append("[TUNNELLING]" + newLine);
            if (UrlDialog.isUseTunnel()) {
                str_buf_write.append("usetunnelling = Y" + newLine);
            } else {
                str_buf_write.append("usetunnelling = N" + newLine);
            }
            str_buf_write.append("TunnelAddr = " + UrlDialog.tunnelAddr + newLine);
            str_buf_write.append("TunnelPort = " + UrlDialog.tunnelPort + newLine);
            // The byte count comes from the string's character length, which matches the encoded
            // length only when each character encodes to one byte.
            fos.write(str_buf_write.toString().getBytes(), 0, str_buf_write.toString().length());
            fos.close();
            fos = null;
            str_buf_write = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared array itself, so changes by a caller are seen by the dialog.
     */
    public static String[] getUrlList() {
        return UrlList;
    }

    public static String[] getServList() {
        return servList;
    }

    public static java.lang.String getTunnelAddr() {
        return UrlDialog.tunnelAddr;
    }

    public static void setTunnelAddr(java.lang.String tunnelAddr) {
        UrlDialog.tunnelAddr = tunnelAddr;
    }

    public static java.lang.String getTunnelPort() {
        return UrlDialog.tunnelPort;
    }

    public static void setTunnelPort(java.lang.String tunnelPort) {
        UrlDialog.tunnelPort = tunnelPort;
    }

    public java.awt.Frame getMainframe() {
        return mainframe;
    }

    public void setMainframe(java.awt.Frame mainframe) {
        this.mainframe = mainframe;
    }

    /**
     * Setting a non-null list makes show() and getUrlNotOpenDialog skip reading both files.
     */
    public static void setUrlList(String[] urlList) {
        UrlList = urlList;
    }

    public static void setServList(String[] servList) {
        UrlDialog.servList = servList;
    }

    public static String[] getNameList() {
        return nameList;
    }

    /**
     * loadListURL calls this after building the names, so getNameList returns what the choice
     * panel shows.
     */
    public static void setNameList(String[] nameList) {
        UrlDialog.nameList = nameList;
    }

};
