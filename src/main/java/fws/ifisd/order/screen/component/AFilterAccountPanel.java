/*
 * Asks for a customer account ID, using a text field, a header label and an error label. When
 * Enter is pressed in the field, handleKeyPressed passes the text to the applet, reads the current
 * user's authorize code, and then either shows an error and returns focus to the field or clears
 * the error and dispatches a key event with code 9999 from this panel. The components are built
 * lazily by their getters, added in initialize, colored in initScreenVariable from the applet's
 * named color fields, and positioned by resize. The panel sends no messages of its own: both check
 * methods return false, and update does nothing.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.HotKey;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Screen for entering the customer account id.
 */
public class AFilterAccountPanel extends BaseOrderPanel {
    /**
     * Input field for the account ID; it converts input to upper case and accepts at most 10
     * characters.
     */
    private fws.ifisd.base.screen.component.TextFieldPanel custIDPanel = null;
    /**
     * Shows validation and authorization errors across the full 800-pixel width, at the bottom of
     * the panel.
     */
    private Label errorLabel = null;
    private Label headerLabel = null;

    public AFilterAccountPanel() {
        initialize();
    }

    /**
     * Rejects every cancel message; this panel takes part in no message traffic.
     */
    protected boolean checkCancelMessage(int affectSystem, MessageBase cancelMsg) {
        return false;
    }

    protected boolean checkRequestMessage(int affectSystem, MessageBase requestMsg) {
        return false;
    }

    public void clear() {
        // Empties the field and the error text; setAccID(null) then sets the stored account to
        // null and writes the same empty state again.
        getcustIDPanel().setInputText("");
        geterrorLabel().setText("");
        setAccID(null);

    }

    /**
     * This method initializes the custIDPanel property.
     *
     * @return Returns the custIDPanel.
     */
    private fws.ifisd.base.screen.component.TextFieldPanel getcustIDPanel() {
        if (custIDPanel == null) {
            try {
                custIDPanel = new fws.ifisd.base.screen.component.TextFieldPanel();
                custIDPanel.setName("custIDPanel");
                custIDPanel.setHotKeyType(HotKey.TYPE_ACCOUNT);
                custIDPanel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                custIDPanel.setBounds(64, 64, 207, 23);
                custIDPanel.setUpperCase(true);
                custIDPanel.setMaxLength(10);
                custIDPanel.setDisplayedText("CUSTOMER ID : ");
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return custIDPanel;
    }

    /**
     * This method initializes the errorLabel property.
     *
     * @return Returns the errorLabel.
     */
    private Label geterrorLabel() {
        if (errorLabel == null) {
            try {
                errorLabel = new Label();
                errorLabel.setName("errorLabel");
                errorLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                errorLabel.setText("");
                errorLabel.setBounds(0, 118, 800, 23);
                errorLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return errorLabel;
    }

    /**
     * This method initializes the headerLabel property.
     *
     * @return Returns the headerLabel.
     */
    private Label getheaderLabel() {
        if (headerLabel == null) {
            try {
                headerLabel = new Label();
                headerLabel.setName("headerLabel");
                headerLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                headerLabel.setText("LOGIN MENU");
                headerLabel.setBounds(129, 18, 83, 23);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return headerLabel;
    }

    /**
     * The method provides an opportunity to handle the exception in a single place.
     *
     * @param exception The java.lang.Throwable object to handle.
     */
    private void handleException(Throwable exception) {
    }

    public boolean handleKeyPressed(KeyEvent e) {
        // Only Enter pressed in the account field is handled; any other key, or Enter elsewhere,
        // returns false.
        if ((e.getKeyCode() == KeyEvent.VK_ENTER) && e.getSource() == getcustIDPanel()) {
            String acc = getcustIDPanel().getInputText();
            User user;
            // Blank or whitespace-only input shows an error, puts focus back in the field and
            // returns true without contacting the applet.
            if (acc == null || acc.trim().equalsIgnoreCase("")) {
                geterrorLabel().setText("Please Enter Account.");
                getcustIDPanel().requestFocus();
                return true;
            } else {
                try {
                    // The untrimmed input is passed on, and the authorize code read next is taken
                    // from the current user after this call.
                    getScreen().getApplet().setAccIDNotCompareEqual(getcustIDPanel().getInputText());
                    user = getScreen().getApplet().getMsgM().getCurrentUser();
                    // Code 1 reports no authorization, naming the account name and AO ID. Code 2
                    // reports an invalid ID. Both keep focus in the field and return true. Code 0
                    // is the accepted case.
                    switch (user.getAuthorizeCode()) {
                    case 1:
                        geterrorLabel().setText("No Authorized to view " + user.getAccName() + " . AO is " + user.getAoID());
                        getcustIDPanel().requestFocus();
                        return true;
                    case 2:
                        geterrorLabel().setText("Invalid Account ID.");
                        getcustIDPanel().requestFocus();
                        return true;
                    case 0:
                        geterrorLabel().setText("");
                        // Synthetic key event (code 9999) signals that the account was accepted
                        KeyEvent kEvent = new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, e.getWhen(), 0,
                                9999);
                        // Listeners of this panel learn of the accepted account through this
                        // event, sent with the time of the original key press.
                        dispatchEvent(kEvent);
                        return false;
                    default:
                        // Any other code returns false and leaves the error label unchanged.
                        return false;
                    }
                } catch (NullPointerException e1) {
                    // A null anywhere in the applet, message manager or user chain ends handling
                    // quietly with false and shows no message.
                    return false;
                }
            }
        } else
            return false;
    }

    /**
     * Initializes the panel and adds its components.
     */
    private void initialize() {
        try {
            setName("AFilterAccountPanel");
            setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
            setSize(320, 142);
            // Each getter builds its component on this first call.
            add(getcustIDPanel(), getcustIDPanel().getName());
            add(getheaderLabel(), getheaderLabel().getName());
            add(geterrorLabel(), geterrorLabel().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    protected void initScreenVariable() {

        // BASE1 colors the panel, the field's label area and the error label background, BASE4
        // colors the header, BACK10 colors the input area, and FORE9 gives the error text its
        // color.
        setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        getheaderLabel().setBackground(getScreen().getApplet().getColorField("BASE4").getBackground());
        getheaderLabel().setForeground(getScreen().getApplet().getColorField("BASE4").getForeground());
        getcustIDPanel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        getcustIDPanel().setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
        getcustIDPanel().setInputBackground(getScreen().getApplet().getColorField("BACK10").getBackground());
        getcustIDPanel().setInputForeground(getScreen().getApplet().getColorField("BACK10").getForeground());
        geterrorLabel().setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
        geterrorLabel().setForeground(getScreen().getApplet().getColorField("FORE9").getForeground());

    }

    /**
     * Shows the panel in a standalone frame.
     */
    public static void main(String[] args) {
        try {
            // Opens the panel on its own, at 320 by 142, in a frame that exits when closed.
            Frame frame = new Frame();

            AFilterAccountPanel aAFilterAccountPanel;
            aAFilterAccountPanel = new AFilterAccountPanel();
            frame.add("Center", aAFilterAccountPanel);

            frame.setSize(aAFilterAccountPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });

            frame.setVisible(true);

        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.order.component.AFilterAccountPanel");
            exception.printStackTrace(System.out);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#onLogin()
     */
    public void onLogin() {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#onLogout()
     */
    public void onLogout() {
    }

    public void requestFocus() {
        // Redirects focus to the account field, so whoever focuses the panel can type at once.
        getcustIDPanel().requestFocus();
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#resetMessage()
     */
    public void resetMessage() {
    }

    public void resize() {
        // The height left over after the three components is split into three equal gaps. For a
        // panel 142 high with three components 23 high each, the gap is (142 - 69) / 3 = 24, so
        // the header goes at y 24, the field at 24 + 23 + 24 = 71 and the error label at 142 - 23
        // = 119.
        int height = (getSize().height - getheaderLabel().getSize().height - getcustIDPanel().getSize().height - geterrorLabel().getSize().height)
                / 3;
        // The header is centered by the pixel width of its text rather than by its own bounds.
        int strWidth = fws.ifisd.utils.StringUtils.getWidthInPixel(getheaderLabel(), getheaderLabel().getFont(), getheaderLabel().getText());
        getheaderLabel().setLocation(getSize().width / 2 - strWidth / 2, height);
        getcustIDPanel().setLocation(getSize().width / 2 - getcustIDPanel().getSize().width / 2,
                (getheaderLabel().getLocation().y + getheaderLabel().getSize().height + height));
        geterrorLabel().setLocation(0, (getSize().height - geterrorLabel().getSize().height));

    }

    /**
     * @param newAccID The accID to set.
     */
    public void setAccID(String newAccID) {
        // Takes any value, including null from clear, without checking it. It overwrites the
        // field's text and clears any earlier error.
        accID = newAccID;
        getcustIDPanel().setInputText(accID);
        geterrorLabel().setText("");
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#setRepaint(boolean)
     */
    public void setRepaint(boolean r) {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#update(java.util.Observable)
     */
    public void update(Observable msg) {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#updateBsctByTime(java.lang.Object[])
     */
    public void updateBsctByTime(Object[] updatedBsctByTime) {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#updateBsctSometimes(java.lang.Object[])
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    private static void getBuilderData() {

    }
}
